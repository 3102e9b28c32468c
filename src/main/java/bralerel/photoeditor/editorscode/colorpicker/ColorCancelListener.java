package bralerel.photoeditor.editorscode.colorpicker;

/**
 * Told the selected colour when the colour dialog is cancelled (back, a tap outside).
 */
public interface ColorCancelListener {
    void onCancel(int color);
}
