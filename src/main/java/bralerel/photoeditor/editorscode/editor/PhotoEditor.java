package bralerel.photoeditor.editorscode.editor;

import android.content.Context;

import java.io.File;

public class PhotoEditor {
    public void setEditorCallback(EditorCallback callback) {
    }

    public void notifyImageSaved(File file) {
    }

    public static class PhotoEditorBuilder {
        public PhotoEditorBuilder(Context context, PhotoEditorView view) {
        }

        public PhotoEditorBuilder setTextScalable(boolean scalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor();
        }
    }
}
