/*
 * Checks that every text panel restyles the selected text sticker, driving the panels by their
 * list ordinals and seek bars. A second test calls the sticker's setters directly. It checks that
 * each setter keeps what the others set, and that the stroke and gradient render as expected pixel
 * by pixel. The render and inked helpers turn a view into a bitmap and count its drawn pixels.
 */
package bralerel.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.textView.AutoResizeTextView;
import bralerel.photoeditor.editorscode.textView.StickerTextView;
import bralerel.photoeditor.editorscode.tools.MainTool;
import bralerel.photoeditor.editorscode.tools.TextOption;

import static bralerel.photoeditor.StartedEditor.tapItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextStylingTest {
    /**
     * Set by addSticker; open, tap and slide read it, so addSticker must run first in each test.
     */
    private MainActivity activity;

    private StickerTextView addSticker() {
        activity = StartedEditor.start();
        StartedEditor.tapTool(activity, MainTool.TEXT);
        return (StickerTextView) ((RelativeLayout) activity.findViewById(R.id.fram)).getChildAt(0);
    }

    private void open(TextOption option) {
        // The text option list is ordered like TextOption, so the ordinal is the list position.
        tapItem(activity.findViewById(R.id.rvTextTools), option.ordinal());
    }

    private View tap(int list, int position) {
        return tapItem(activity.findViewById(list), position);
    }

    /**
     * Setting progress in code reaches the bar's change listener as a slide would.
     */
    private void slide(int bar, int progress) {
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
    }

    private static Bitmap render(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /**
     * Counts pixels with nonzero alpha as a rough measure of drawn area; an outline that widens
     * the letters raises the count.
     */
    private static int inked(Bitmap drawn) {
        int count = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                count += Color.alpha(drawn.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void everyTextPanelStylesTheSelectedSticker() {
        StickerTextView sticker = addSticker();
        AutoResizeTextView text = sticker.textView;
        sticker.performClick();
        sticker.editButton.performClick();

        open(TextOption.TEXT_COLOR);
        View swatch = tap(R.id.color_text_recycler_view, 3);
        slide(R.id.color_opacity, 51);
        // The text takes the tapped swatch's colour, and opacity 51 becomes view alpha 51 / 255 =
        // 0.2.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), text.getCurrentTextColor());
        assertEquals(0.2f, text.getAlpha(), 0.001);

        open(TextOption.TEXT_FONT);
        assertSame(((TextView) tap(R.id.font_text_recycler_view, 2)).getTypeface(), text.getTypeface());

        open(TextOption.TEXT_BACKGROUND_COLOR);
        // Swatch 8 is blue; background opacity 100 is passed on unchanged as the ShapeDrawable's
        // alpha, out of 255.
        tap(R.id.bgcolor_text_recycler_view, 8);
        slide(R.id.background_color_opacity, 100);
        ShapeDrawable background = (ShapeDrawable) sticker.getBackground();
        assertEquals(Color.BLUE, background.getPaint().getColor());
        assertEquals(100, background.getAlpha());

        open(TextOption.TEXT_SHADOW);
        // Intensity 6 is the radius as given; x 60 gives dx 10 and y 30 gives dy -20, both
        // matching the bar value minus 50.
        slide(R.id.intensity_seekbar, 6);
        slide(R.id.x_offset_seekbar, 60);
        slide(R.id.y_offset_seebar, 30);
        assertArrayEquals(new float[]{6, 10, -20}, new float[]{text.getShadowRadius(), text.getShadowDx(),
                text.getShadowDy()}, 0.001f);

        open(TextOption.TEXT_GRADIENT);
        tap(R.id.gradient_rv, 0);
        // Drawn area with the gradient alone, the baseline for the stroke check.
        int plain = inked(render(text));
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);

        open(TextOption.TEXT_STROKE);
        slide(R.id.stroke_width_seekbar, 5);
        assertTrue(inked(render(text)) > plain);

        open(TextOption.TEXT_GRAVITY);
        activity.findViewById(R.id.left_gravity_text).performClick();
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, text.getGravity());

        open(TextOption.TEXT_SPACING);
        // Line progress 10 gives a multiplier of 2, and letter progress 2 gives 0.2 em of spacing.
        slide(R.id.line_space_seekbar, 10);
        slide(R.id.letter_space_seekbar, 2);
        assertEquals(2f, text.getLineSpacingMultiplier(), 0.001);
        assertEquals(0.2f, text.getLetterSpacing(), 0.001);

        open(TextOption.TEXT_SCALING);
        slide(R.id.scale_x_seekbar, 15);
        slide(R.id.scale_y_seekbar, 5);
        // Scaling applies to the sticker itself, not its text view: 15 gives 1.5 and 5 gives 0.5.
        assertEquals(1.5f, sticker.getScaleX(), 0.001);
        assertEquals(0.5f, sticker.getScaleY(), 0.001);
    }

    @Test
    public void eachSetterKeepsWhatTheOthersSet() {
        StickerTextView sticker = addSticker();
        AutoResizeTextView text = sticker.textView;
        text.setText("I");
        ShadowLooper.idleMainLooper();

        // Setting the shadow colour last must keep the radius and offsets set before it, as well
        // as take effect itself.
        sticker.setShadowColor(Color.RED);
        sticker.setIntensityOffset(4);
        sticker.setXOffset(3);
        sticker.setYOffset(-2);
        sticker.setShadowColor(Color.BLUE);
        assertArrayEquals(new float[]{4, 3, -2}, new float[]{text.getShadowRadius(), text.getShadowDx(),
                text.getShadowDy()}, 0.001f);
        assertEquals(Color.BLUE, text.getShadowColor());
        // Radius 0 removes the shadow so it cannot colour the outline checks.
        sticker.setIntensityOffset(0);

        // A red outline around the white letter's bar, its inner half under the fill.
        sticker.setStrokeColor(Color.RED);
        sticker.setStrokeSize(8);
        Bitmap outlined = render(text);
        // Scanning inward at mid-height finds the first drawn column on each side. With width 8,
        // about 4 pixels of stroke lie outside the letter, so left + 1 is red and left + 6 is
        // already on the white fill.
        int y = outlined.getHeight() / 2, left = 0, right = outlined.getWidth() - 1;
        while (Color.alpha(outlined.getPixel(left, y)) == 0) left++;
        while (Color.alpha(outlined.getPixel(right, y)) == 0) right--;
        assertEquals(Color.RED, outlined.getPixel(left + 1, y));
        assertEquals(Color.WHITE, outlined.getPixel(left + 6, y));
        sticker.setStrokeSize(0);

        // Changing only the centre colour afterwards must render exactly like passing that centre
        // to setGradient at once.
        sticker.setGradient(Color.RED, Color.GREEN, Color.BLUE);
        sticker.setGradientCenter(Color.WHITE);
        Bitmap changed = render(text);
        sticker.setGradient(Color.RED, Color.WHITE, Color.BLUE);
        Bitmap direct = render(text);
        int[] changedPixels = new int[changed.getWidth() * changed.getHeight()];
        int[] directPixels = new int[changedPixels.length];
        changed.getPixels(changedPixels, 0, changed.getWidth(), 0, 0, changed.getWidth(), changed.getHeight());
        direct.getPixels(directPixels, 0, direct.getWidth(), 0, 0, direct.getWidth(), direct.getHeight());
        assertArrayEquals(directPixels, changedPixels);
        // Red at the top of the letter, blue at its bottom.
        int x = (left + right) / 2, top = 0, bottom = changed.getHeight() - 1;
        while (Color.alpha(changed.getPixel(x, top)) < 255) top++;
        while (Color.alpha(changed.getPixel(x, bottom)) < 255) bottom--;
        assertTrue(Color.red(changed.getPixel(x, top)) > Color.blue(changed.getPixel(x, top)));
        assertTrue(Color.blue(changed.getPixel(x, bottom)) > Color.red(changed.getPixel(x, bottom)));
    }
}
