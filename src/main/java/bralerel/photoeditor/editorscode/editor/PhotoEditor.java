package bralerel.photoeditor.editorscode.editor;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * The editor behind a PhotoEditorView: it keeps the screen's callback and tells the device about saved pictures.
 */
public class PhotoEditor {
    private final Context context;
    private EditorCallback editorCallback;

    private PhotoEditor(PhotoEditorBuilder builder) {
        context = builder.context;
    }

    public void setEditorCallback(EditorCallback editorCallback) {
        this.editorCallback = editorCallback;
    }

    /**
     * Scans the saved file into the media store, so gallery apps show it. It does not call onSaveRequested: the
     * callback saves again, so that would save forever.
     */
    public void notifyImageSaved(File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Builds a PhotoEditor for one PhotoEditorView.
     */
    public static class PhotoEditorBuilder {
        private final Context context;

        public PhotoEditorBuilder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
        }

        /**
         * The text stickers are the screen's own views, which scale themselves; the editor holds no text.
         */
        public PhotoEditorBuilder setTextScalable(boolean textScalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
