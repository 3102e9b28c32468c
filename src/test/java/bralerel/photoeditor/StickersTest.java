/*
 * Exercises the stickers placed in the editor's fram container through simulated taps, drags and
 * picks. Touch events are built by hand with explicit times, so a double tap, a drag and a plain
 * tap can be told apart. The edit helper drives the text dialog and reports what it opened with.
 * Other tests add text, emoji and image stickers, then check tinting, fading and which sticker is
 * selected.
 */
package bralerel.photoeditor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.emojiView.EmojiStickerView;
import bralerel.photoeditor.editorscode.textView.StickerBase;
import bralerel.photoeditor.editorscode.textView.StickerTextView;
import bralerel.photoeditor.editorscode.tools.MainTool;

import static bralerel.photoeditor.StartedEditor.tapItem;
import static bralerel.photoeditor.StartedEditor.tapTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * The open picker dialog's grid.
     */
    private static RecyclerView pickerGrid(MainActivity activity) {
        // Assumes the open picker is the only fragment, at index 0, and that its root view is the
        // grid itself.
        return (RecyclerView) ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();
    }

    private static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are the same value, with no modifier keys (metaState 0).
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /**
     * Two taps at (20, 20), starting at t and t + 150, each lifted 50 ms after it starts; the
     * second down follows the first up by 100 ms.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (long tap : new long[]{t, t + 150}) {
            touch(view, tap, MotionEvent.ACTION_DOWN, 20, 20);
            touch(view, tap + 50, MotionEvent.ACTION_UP, 20, 20);
        }
        // Past the double tap time, so that the next tap is a new one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Opens the text dialog with a double tap, types and taps its buttons; returns the text the dialog opened with.
     */
    private static String edit(StickerTextView sticker, String typed, int... buttons) {
        // The field is read before typing, so the return value shows what the dialog preloaded;
        // buttons are clicked in the order given, which lets a caller clear and then confirm.
        doubleTap(sticker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.dialog_edit_text);
        String opened = field.getText().toString();
        field.setText(typed);
        for (int button : buttons) {
            dialog.findViewById(button).performClick();
        }
        return opened;
    }

    @Test
    public void textStickerIsEditedThroughTheDialogAndDroppedWhenEmptied() {
        MainActivity activity = StartedEditor.start();
        RelativeLayout container = activity.findViewById(R.id.fram);
        tapTool(activity, MainTool.TEXT);
        StickerTextView sticker = (StickerTextView) container.getChildAt(0);
        assertEquals("Double tap to edit", sticker.textView.getText().toString());

        // The placeholder opens as an empty field.
        assertEquals("", edit(sticker, "Hello", R.id.done_text));
        assertEquals("Hello", sticker.textView.getText().toString());
        // Close throws away the typed Bye: the dialog opened with Hello and the sticker still
        // shows it.
        assertEquals("Hello", edit(sticker, "Bye", R.id.close_dismiss));
        assertEquals("Hello", sticker.textView.getText().toString());

        // Clear and then done leaves the text empty, yet the sticker stays in place until the
        // container is tapped, which removes it.
        edit(sticker, "Bye", R.id.clear_text, R.id.done_text);
        assertEquals("", sticker.textView.getText().toString());
        assertEquals(1, container.getChildCount());
        container.performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aDragMovesAStickerWithoutTappingIt() {
        MainActivity activity = StartedEditor.start();
        tapTool(activity, MainTool.TEXT);
        View sticker = ((RelativeLayout) activity.findViewById(R.id.fram)).getChildAt(0);
        float x = sticker.getX(), y = sticker.getY();
        long t = SystemClock.uptimeMillis();
        // The finger goes from (20, 20) to (70, 10), so the sticker must move by dx 50 and dy -10;
        // a null foreground shows the drag did not also select it as a tap would.
        touch(sticker, t, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sticker, t + 20, MotionEvent.ACTION_MOVE, 50, 30);
        touch(sticker, t + 40, MotionEvent.ACTION_MOVE, 70, 10);
        touch(sticker, t + 60, MotionEvent.ACTION_UP, 70, 10);
        assertEquals(x + 50, sticker.getX(), 0.01);
        assertEquals(y - 10, sticker.getY(), 0.01);
        assertNull(sticker.getForeground());
    }

    @Test
    public void aPickedEmojiBecomesAnEmojiStickerWithThatText() {
        MainActivity activity = StartedEditor.start();
        tapTool(activity, MainTool.EMOJI);
        RecyclerView grid = pickerGrid(activity);
        // The text at grid position 3 is read before the tap, so the new sticker can be compared
        // with it.
        String emoji = ((TextView) grid.findViewHolderForAdapterPosition(3).itemView).getText().toString();
        tapItem(grid, 3);

        EmojiStickerView sticker = (EmojiStickerView) ((RelativeLayout) activity.findViewById(R.id.fram)).getChildAt(0);
        assertEquals(emoji, ((TextView) sticker.getChildAt(0)).getText().toString());
        // Picking dismisses the picker, leaving no fragments.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aPickedStickerImageIsTintedBySwatchesAndFadedByTheBar() {
        MainActivity activity = StartedEditor.start();
        View categories = activity.findViewById(R.id.sticker_rv);
        // Two taps on STICKER leave the category list gone; the third brings it back so category 2
        // can be picked.
        tapTool(activity, MainTool.STICKER);
        tapTool(activity, MainTool.STICKER);
        assertEquals(View.GONE, categories.getVisibility());
        tapTool(activity, MainTool.STICKER);
        tapItem(categories, 2);
        tapItem(pickerGrid(activity), 0);
        StickerBase sticker = (StickerBase) ((RelativeLayout) activity.findViewById(R.id.fram)).getChildAt(0);

        sticker.performClick();
        // Selecting the sticker first makes its edit button the one that opens the colour panel.
        sticker.editButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sticker_color_layouts).getVisibility());
        // Swatch 3 tints the image red, and opacity progress 5 gives the middle pixel an alpha of
        // 128 within 2.
        tapItem(activity.findViewById(R.id.sticker_color_recycler_view), 3);
        ((SeekBar) activity.findViewById(R.id.sticker_color_opacity)).setProgress(5);

        Bitmap shown = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shown));
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // OR-ing in 0xFF000000 forces full alpha, so only the colour channels are compared with
        // Color.RED.
        assertEquals(Color.RED, middle | 0xFF000000);
        assertEquals(128, Color.alpha(middle), 2);
    }

    @Test
    public void aTappedStickerEndsSelectedAndTheOthersNot() {
        MainActivity activity = StartedEditor.start();
        tapTool(activity, MainTool.TEXT);
        // The emoji and bitmap stickers come straight from the activity's pick callbacks, so the
        // children are text, emoji and image in that order.
        activity.onEmojiPicked("x");
        activity.onBitmapPicked(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        RelativeLayout container = activity.findViewById(R.id.fram);
        StickerTextView text = (StickerTextView) container.getChildAt(0);
        View emoji = container.getChildAt(1);
        StickerBase image = (StickerBase) container.getChildAt(2);

        // A selected sticker has a non-null foreground and a visible edit button. Selecting
        // another clears that foreground and makes the button INVISIBLE, not GONE.
        text.performClick();
        assertNotNull(text.getForeground());
        assertEquals(View.VISIBLE, text.editButton.getVisibility());
        image.performClick();
        assertNotNull(image.getForeground());
        assertEquals(View.VISIBLE, image.editButton.getVisibility());
        assertNull(text.getForeground());
        assertEquals(View.INVISIBLE, text.editButton.getVisibility());
        emoji.performClick();
        assertNotNull(emoji.getForeground());
        assertNull(image.getForeground());
        assertEquals(View.INVISIBLE, image.editButton.getVisibility());
    }
}
