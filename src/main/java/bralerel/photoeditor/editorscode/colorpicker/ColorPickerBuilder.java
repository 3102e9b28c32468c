package bralerel.photoeditor.editorscode.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ColorPickerBuilder {
    private final Context context;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) { return this; }

    public ColorPickerBuilder setTitleRes(int title) { return this; }

    public ColorPickerBuilder initialColor(int color) { return this; }

    public ColorPickerBuilder wheelType(ColorPickerStyle.WheelType type) { return this; }

    public ColorPickerBuilder density(int density) { return this; }

    public ColorPickerBuilder setOnColorChangeListener(ColorChangeListener listener) { return this; }

    public ColorPickerBuilder setOnColorCancelListener(ColorCancelListener listener) { return this; }

    public ColorPickerBuilder setPositiveButton(String text, ColorPickerCallback callback) { return this; }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) { return this; }

    public ColorPickerBuilder showColorEdit(boolean show) { return this; }

    public ColorPickerBuilder setColorEditTextColor(int color) { return this; }

    public AlertDialog build() {
        return new AlertDialog.Builder(context).create();
    }
}
