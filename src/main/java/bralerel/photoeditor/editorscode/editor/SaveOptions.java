package bralerel.photoeditor.editorscode.editor;

/**
 * How a capture is saved: whether it is trimmed to its visible part first.
 */
public class SaveOptions {
    private final boolean trimEnabled;

    private SaveOptions(boolean trimEnabled) {
        this.trimEnabled = trimEnabled;
    }

    public boolean isTrimEnabled() {
        return trimEnabled;
    }

    public static class SaveOptionsBuilder {
        private boolean trimEnabled;

        /**
         * The screen captures its own views, background included, so nothing here changes with this.
         */
        public SaveOptionsBuilder setTransparent(boolean transparent) {
            return this;
        }

        public SaveOptionsBuilder setTrimEnabled(boolean trimEnabled) {
            this.trimEnabled = trimEnabled;
            return this;
        }

        public SaveOptions build() {
            return new SaveOptions(trimEnabled);
        }
    }
}
