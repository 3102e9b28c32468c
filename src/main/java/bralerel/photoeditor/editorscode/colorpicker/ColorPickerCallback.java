package bralerel.photoeditor.editorscode.colorpicker;

import android.content.DialogInterface;

/**
 * Told the chosen colour when the colour dialog's positive button is pressed.
 */
public interface ColorPickerCallback {
    void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors);
}
