package bralerel.photoeditor.editorscode.editor;

/**
 * Told by the editor when a save is requested.
 */
public interface EditorCallback {
    void onSaveRequested(boolean isImageSaved, String img);
}
