/*
 * Robolectric tests of the colour picker. The first test draws a ColorWheelView off screen and
 * touches it, checking that the drawn pixels, the listener's reports and getSelected agree. The
 * second test drives the dialog built by ColorPickerBuilder through its colour edit box, its OK
 * button and cancelling. Callbacks record their values into one-element arrays, which the
 * anonymous listeners can write to.
 */
package bralerel.photoeditor.editorscode.colorpicker;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.R;
import bralerel.photoeditor.StartedEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorWheelTest {
    /**
     * Holds the last colour passed to report. It is read right after each touch, so the wheel must
     * report within the dispatch call.
     */
    private final int[] reported = new int[1];

    private final ColorChangeListener report = new ColorChangeListener() {
        @Override
        public void onColorChanged(int selectedColor) {
            reported[0] = selectedColor;
        }
    };

    @Test
    public void aTouchAtADotSelectsItsColourTheCentreIsWhiteTheRimAtAngleZeroIsThePureHue() {
        ColorWheelView wheel = new ColorWheelView(RuntimeEnvironment.getApplication(), 12);
        wheel.setListener(report);
        // Width is exactly 600. A height spec of 0 is UNSPECIFIED with no size, and layout then
        // fixes the view at 600 by 600, so its centre is (300, 300).
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        wheel.layout(0, 0, 600, 600);
        Bitmap drawn = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn));

        // Each dot must be painted in its own colour at its centre, and touching it there must
        // report that same colour through the listener.
        for (ColorWheelView.Dot dot : wheel.dots) {
            assertEquals(dot.color, drawn.getPixel((int) dot.x, (int) dot.y));
            touch(wheel, dot.x, dot.y);
            assertEquals(dot.color, reported[0]);
        }
        touch(wheel, 300, 300);
        assertEquals(Color.WHITE, wheel.getSelected());
        // 599 is on the rim straight to the right of the centre, which is angle zero, and the
        // wheel gives pure red there.
        touch(wheel, 599, 300);
        assertEquals(Color.RED, wheel.getSelected());
    }

    @Test
    public void okListsTheSelectionCancelReportsItAndABadHexIsIgnored() {
        final int[] picked = new int[1];
        final Integer[][] all = new Integer[1][];
        final int[] cancelled = new int[1];
        AlertDialog dialog = ColorPickerBuilder.with(StartedEditor.start())
                .initialColor(0xFF336699)
                .setOnColorChangeListener(report)
                .setOnColorCancelListener(new ColorCancelListener() {
                    @Override
                    public void onCancel(int color) {
                        cancelled[0] = color;
                    }
                })
                .setPositiveButton("ok", new ColorPickerCallback() {
                    @Override
                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                        picked[0] = selectedColor;
                        all[0] = allColors;
                    }
                })
                .showColorEdit(true)
                .build();
        dialog.show();
        // Runs the tasks the dialog posted to the main looper, so its views are in place before
        // they are read.
        ShadowLooper.idleMainLooper();
        EditText colorEdit = dialog.findViewById(R.id.color_edit);
        assertEquals("#FF336699", colorEdit.getText().toString());

        // Five hex digits do not make a valid colour, so the edit is ignored and OK still returns
        // the initial colour, listed alone.
        colorEdit.setText("#12345");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF336699, picked[0]);
        assertArrayEquals(new Integer[]{0xFF336699}, all[0]);

        dialog.show();
        ShadowLooper.idleMainLooper();
        View wheel = dialog.findViewById(R.id.color_wheel);
        // Touching the centre of the wheel selects white. The edit box then shows it, and the
        // cancel listener receives it.
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        assertEquals("#FFFFFFFF", colorEdit.getText().toString());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, cancelled[0]);
    }

    /**
     * Sends only ACTION_DOWN; the assertions show the wheel selects on the down event, with no
     * move or up needed.
     */
    private static void touch(View wheel, float x, float y) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
