package bralerel.photoeditor.editorscode.colorpicker;

import android.content.DialogInterface;

public interface ColorPickerCallback {
    void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors);
}
