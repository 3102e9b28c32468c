package bralerel.photoeditor.editorscode.colorpicker;

/**
 * The looks the colour wheel can take.
 */
public class ColorPickerStyle {
    /** FLOWER: rings of dots that grow toward the rim. */
    public enum WheelType {
        FLOWER
    }
}
