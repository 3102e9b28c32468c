/*
 * Collects the colour dialog's settings through chained setters, each returning the builder, then
 * turns them into an AlertDialog in build(). The title, initial colour, density, texts and
 * hex-field flag are read while build() runs, so they must be set before it. build() makes a
 * ColorWheelView set to the initial colour and, when the hex field is shown, links the two both
 * ways: valid text selects on the wheel, and a wheel pick rewrites the text before reaching the
 * caller's change listener. The buttons and cancel read the wheel's selection at the moment they
 * fire.
 */
package bralerel.photoeditor.editorscode.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import bralerel.photoeditor.R;

/**
 * Builds the colour dialog: a colour wheel, optionally a hex field, and ok and cancel buttons that report the
 * selected colour.
 */
public class ColorPickerBuilder {
    private final Context context;
    private CharSequence title;
    /**
     * Selects on the wheel and fills the hex field when build() runs.
     */
    private int initialColor = Color.WHITE;
    /**
     * Passed to ColorWheelView, which puts max(1, 6 * ring) dots on each ring, so the default 10
     * gives 1 + 6 * (1 + 2 + ... + 9) = 271 dots.
     */
    private int density = 10;
    private ColorChangeListener changeListener;
    private ColorCancelListener cancelListener;
    private String positiveText;
    private ColorPickerCallback pickCallback;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    /**
     * An int field starts at 0, so the hex field's text colour is 0 (transparent black) unless
     * setColorEditTextColor is called.
     */
    private int colorEditTextColor;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder setTitleRes(int title) {
        // Resolved here, so the id must name a string resource of this context.
        this.title = context.getString(title);
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * FLOWER is the only style, so the wheel always draws it.
     */
    public ColorPickerBuilder wheelType(ColorPickerStyle.WheelType type) {
        return this;
    }

    /**
     * Sets the number of rings of dots, the centre dot counted as the first.
     */
    public ColorPickerBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerBuilder setOnColorChangeListener(ColorChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public ColorPickerBuilder setOnColorCancelListener(ColorCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, ColorPickerCallback callback) {
        positiveText = text;
        pickCallback = callback;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Sixteen density-independent pixels as real pixels, e.g. 32 px at density 2.0; the bottom
        // gets no padding, as the dialog's buttons follow.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        // The wheel only keeps density here; it lays out its dots once it knows its size.
        final ColorWheelView wheel = new ColorWheelView(context, density);
        wheel.setId(R.id.color_wheel);
        // select never calls a listener, and none is set yet, so the initial colour reaches no
        // listener.
        wheel.select(initialColor);
        layout.addView(wheel);
        // Without the hex field, the caller's listener goes to the wheel unchanged.
        ColorChangeListener wheelListener = changeListener;
        if (showColorEdit) {
            final EditText colorEdit = new EditText(context);
            colorEdit.setId(R.id.color_edit);
            colorEdit.setSingleLine();
            colorEdit.setTextColor(colorEditTextColor);
            // hex writes all eight digits, e.g. white as #FFFFFFFF, which the text watcher
            // accepts.
            colorEdit.setText(hex(initialColor));
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that is not yet a whole RRGGBB or AARRGGBB colour leaves the selection as it was.
                    String digits = s.toString().replaceFirst("^#", "");
                    // Six or eight hex digits, e.g. "#ff0000" gives "ff0000", which parses to
                    // opaque red 0xFFFF0000; five or seven digits leave the wheel unchanged.
                    if (digits.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
                        wheel.select(Color.parseColor("#" + digits));
                    }
                }
            });
            // A colour picked on the wheel shows in the field too.
            wheelListener = new ColorChangeListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    // setText fires afterTextChanged, which selects the same colour again; select
                    // tells no listener, so this does not loop.
                    colorEdit.setText(hex(selectedColor));
                    changeListener.onColorChanged(selectedColor);
                }
            };
            layout.addView(colorEdit);
        }
        // Set last, so it is either the caller's listener or the wrapper that also updates the
        // field.
        wheel.setListener(wheelListener);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    // The wheel is read at the press, so a colour typed in the field is what gets
                    // reported.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wheel holds one selection, so it is the whole list of selected colours.
                        pickCallback.onColorPicked(dialog, wheel.getSelected(), new Integer[]{wheel.getSelected()});
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The text colour button sets no cancel listener.
                        if (cancelListener != null) {
                            // The colour selected when the dialog is cancelled, which may differ
                            // from the initial one.
                            cancelListener.onCancel(wheel.getSelected());
                        }
                    }
                })
                .create();
    }

    private static String hex(int color) {
        // %08X prints the alpha byte first, zero-padded and upper case, e.g. 0x00FF0000 as
        // #00FF0000 and -1 as #FFFFFFFF.
        return String.format("#%08X", color);
    }
}
