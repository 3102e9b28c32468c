package bralerel.photoeditor.editorscode.colorpicker;

/**
 * Told each colour picked on the colour wheel.
 */
public interface ColorChangeListener {
    void onColorChanged(int selectedColor);
}
