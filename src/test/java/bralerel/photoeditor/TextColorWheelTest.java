/*
 * Checks the colour wheel dialog of the text colour panel. A hex typed into its field colours the
 * selected text sticker when OK is pressed, while Cancel or back leave the colour as it was. The
 * activity's tool and option callbacks are called directly rather than through taps on the lists.
 */
package bralerel.photoeditor;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.textView.StickerTextView;
import bralerel.photoeditor.editorscode.tools.MainTool;
import bralerel.photoeditor.editorscode.tools.TextOption;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextColorWheelTest {
    @Test
    public void aHexTypedInTheWheelDialogColoursTheTextOnOkAndCancelLeavesIt() {
        MainActivity activity = StartedEditor.start();
        activity.onMainToolSelected(MainTool.TEXT);
        ViewGroup stickers = activity.findViewById(R.id.fram);
        // The newest child is the sticker just added.
        StickerTextView sticker = (StickerTextView) stickers.getChildAt(stickers.getChildCount() - 1);
        sticker.performClick();
        sticker.editButton.performClick();
        activity.onTextOptionSelected(TextOption.TEXT_COLOR);

        AlertDialog dialog = openWheel(activity, "#FF123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK press posted to the main looper before the colour is read.
        ShadowLooper.idleMainLooper();
        // The typed #FF123456 is the int 0xFF123456: fully opaque, with the RGB given in the hex.
        assertEquals(0xFF123456, sticker.textView.getCurrentTextColor());

        // Both discarded hexes differ from the applied one, so if either reached the text the
        // final check would fail.
        openWheel(activity, "#FF00FF00").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        openWheel(activity, "#FF0000FF").onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF123456, sticker.textView.getCurrentTextColor());
    }

    /**
     * Each call clicks the wheel button, so a new dialog opens and getLatestDialog returns it; the
     * hex replaces the field's contents but nothing is confirmed.
     */
    private static AlertDialog openWheel(MainActivity activity, String hex) {
        activity.findViewById(R.id.color_select_wheel).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.color_edit)).setText(hex);
        return dialog;
    }
}
