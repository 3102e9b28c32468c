package bralerel.photoeditor.editorscode.colorpicker;

public interface ColorChangeListener {
    void onColorChanged(int selectedColor);
}
