package bralerel.photoeditor.editorscode.editor;

public class SaveOptions {
    public boolean isTrimEnabled() {
        return false;
    }

    public static class SaveOptionsBuilder {
        public SaveOptionsBuilder setTransparent(boolean transparent) {
            return this;
        }

        public SaveOptionsBuilder setTrimEnabled(boolean trim) {
            return this;
        }

        public SaveOptions build() {
            return new SaveOptions();
        }
    }
}
