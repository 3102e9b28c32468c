package bralerel.photoeditor.editorscode.colorpicker;

public class ColorPickerStyle {
    public enum WheelType {
        FLOWER
    }
}
