/*
 * Drives a started MainActivity through its tool panels with Robolectric. Each main tool opens a
 * panel; a second tap on the tool, or a tap on the canvas, closes it. The back key closes an open
 * panel before it opens the exit dialog. The tests also check what the opacity and blur bars do to
 * the picture and what each exit dialog button does.
 */
package bralerel.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly started editor.
     */
    private final MainActivity activity = StartedEditor.start();

    private void tap(MainTool tool) {
        StartedEditor.tapTool(activity, tool);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opacityPanelTogglesAndItsBarFadesThePicture() {
        tap(MainTool.OPACITY);
        assertEquals(View.VISIBLE, visibility(R.id.main_opacity_bg_linear_layout));
        ((SeekBar) activity.findViewById(R.id.main_bg_opacity_seekbar)).setProgress(5);
        // Progress 5 must give alpha 0.5 exactly; the delta is 0.
        assertEquals(0.5f, activity.findViewById(R.id.background_image_main).getAlpha(), 0);
        tap(MainTool.OPACITY);
        // A second tap on the same tool hides the panel as GONE, not INVISIBLE.
        assertEquals(View.GONE, visibility(R.id.main_opacity_bg_linear_layout));
    }

    @Test
    public void blurBarSetsANewBitmapOfThePicturesSize() {
        ImageView picture = activity.findViewById(R.id.background_image_main);
        Bitmap before = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        tap(MainTool.BLUR);
        assertEquals(View.VISIBLE, visibility(R.id.main_blur_linear_layout));
        ((SeekBar) activity.findViewById(R.id.main_blur_seekbar)).setProgress(10);
        Bitmap blurred = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Blurring puts a new Bitmap object in place of the old one but keeps its width and
        // height.
        assertNotSame(before, blurred);
        assertEquals(before.getWidth(), blurred.getWidth());
        assertEquals(before.getHeight(), blurred.getHeight());
    }

    @Test
    public void emptyCanvasTapClosesThePanel() {
        tap(MainTool.FRAMES);
        assertEquals(View.VISIBLE, visibility(R.id.frame_layout_linear));
        // A tap on the canvas view fram closes the open frames panel.
        activity.findViewById(R.id.fram).performClick();
        assertEquals(View.GONE, visibility(R.id.frame_layout_linear));
    }

    @Test
    public void backClosesThePanelThenTheExitDialogActs() {
        Dialog exit = activity.exitDialog;
        tap(MainTool.BLUR);
        activity.onBackPressed();
        // With a panel open, back only closes the panel and leaves the exit dialog hidden.
        assertEquals(View.GONE, visibility(R.id.main_blur_linear_layout));
        assertFalse(exit.isShowing());

        activity.onBackPressed();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tv_no).performClick();
        assertFalse(exit.isShowing());

        for (int id : new int[]{R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6}) {
            exit.findViewById(id).performClick();
            // getNextStartedActivity consumes each started intent, so every pass checks the intent
            // from its own button: a view intent for the Play Store app pointing at a store page.
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("com.android.vending", link.getPackage());
            assertTrue(link.getDataString().startsWith("http://play.google.com/store/apps/details?id="));
        }

        activity.onBackPressed();
        exit.findViewById(R.id.tv_yes).performClick();
        assertFalse(exit.isShowing());
        // Exactly one file is expected in the PhotoEditor folder, so the save must write a single
        // file there.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles().length);

        // The discard button, still reachable after the dialog has closed, finishes the activity.
        exit.findViewById(R.id.tv_discard).performClick();
        assertTrue(activity.isFinishing());
    }
}
