/*
 * Checks the filter screen the editor opens for result, and the result it hands back.
 * openFilterScreen taps the Filter tool and builds the screen from the recorded intent, storing
 * the editor and that intent in fields. handBack checks how the screen finished and feeds its
 * result to the editor, so it must follow openFilterScreen. A third test applies the filters to a
 * single known pixel. The empty shadow class makes image loading read real files.
 */
package bralerel.photoeditor.editorscode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.MainActivity;
import bralerel.photoeditor.R;
import bralerel.photoeditor.StartedEditor;
import bralerel.photoeditor.editorscode.fragment.FilterShared;
import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageFilterActivityTest.RealGetBitmap.class)
public class ImageFilterActivityTest {
    /**
     * Robolectric's own shadow makes MediaStore.Images.Media.getBitmap return a blank 100x100 bitmap; this empty
     * shadow takes its place, so the real getBitmap reads the file the editor is handed.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
    }

    /**
     * Assumes the view is an ImageView holding a BitmapDrawable.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void tap(Activity activity, int listId, int position) {
        StartedEditor.tapItem(activity.findViewById(listId), position);
    }

    /**
     * Written by openFilterScreen and read by handBack.
     */
    private MainActivity main;
    private Intent started;

    /** Starts the editor, taps its Filter tool and builds the screen from the intent the tool recorded. */
    private ImageFilterActivity openFilterScreen() {
        main = StartedEditor.start();
        tap(main, R.id.rvConstraintTools, MainTool.FILTER.ordinal());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The Filter tool starts the screen for result with request code 103; handBack passes the
        // same intent back so the editor can match the result to its request.
        assertEquals(103, request.requestCode);
        started = request.intent;
        return Robolectric.buildActivity(ImageFilterActivity.class, started).setup().visible().get();
    }

    /** Checks the screen finished with resultCode and hands its result back to the editor. */
    private Intent handBack(ImageFilterActivity screen, int resultCode) {
        assertTrue(screen.isFinishing());
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        shadowOf(main).receiveResult(started, resultCode, data);
        ShadowLooper.idleMainLooper();
        return data;
    }

    @Test
    public void aTappedFilterBecomesTheEditorsPictureAtTheRatioHandedOn() {
        ImageFilterActivity screen = openFilterScreen();
        Bitmap before = shown(main, R.id.background_image_main);
        // The filter screen shows the same Bitmap object the editor shows, not a copy.
        assertSame(before, shown(screen, R.id.filter_image));
        // As the editor hands on for a tall picture.
        FilterShared.ratioX = 5;
        FilterShared.ratioY = 6;

        tap(screen, R.id.filter_list, ImageFilterActivity.Filter.INVERT.ordinal());
        screen.findViewById(R.id.filter_done).performClick();
        handBack(screen, Activity.RESULT_OK);

        Bitmap after = shown(main, R.id.background_image_main);
        assertEquals(before.getWidth(), after.getWidth());
        assertEquals(before.getHeight(), after.getHeight());
        // Invert maps each channel c to 255 - c, checked at pixel (200, 200); a red of 200 becomes
        // 55.
        int b = before.getPixel(200, 200), a = after.getPixel(200, 200);
        assertEquals(255 - Color.red(b), Color.red(a));
        assertEquals(255 - Color.green(b), Color.green(a));
        assertEquals(255 - Color.blue(b), Color.blue(a));
        View canvas = main.findViewById(R.id.changing_view);
        // Width to height must be 5:6, with 6 * width equal to 5 * height within 30; for example,
        // width 500 needs height 600.
        assertEquals(5 * canvas.getHeight(), 6 * canvas.getWidth(), 6 * 5);
    }

    @Test
    public void backFinishesWithNoDataAndTheEditorKeepsItsPicture() {
        ImageFilterActivity screen = openFilterScreen();
        Bitmap before = shown(main, R.id.background_image_main);
        tap(screen, R.id.filter_list, ImageFilterActivity.Filter.SEPIA.ordinal());

        screen.onBackPressed();
        // Back finishes with RESULT_CANCELED and no data; the editor still receives the result and
        // keeps its very same bitmap, though SEPIA was tapped.
        assertNull(handBack(screen, Activity.RESULT_CANCELED));
        assertSame(before, shown(main, R.id.background_image_main));
    }

    @Test
    public void filtersTurnAKnownPixelByTheirRule() {
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.setPixel(0, 0, Color.rgb(200, 100, 50));

        // ORIGINAL returns its input object itself.
        assertSame(pixel, ImageFilterActivity.Filter.ORIGINAL.apply(pixel));
        int grey = ImageFilterActivity.Filter.BLACK_AND_WHITE.apply(pixel).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Luma weights: 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 59.8 + 58.7 + 5.7 = 124.2, so
        // grey is 124, within 1.
        assertEquals(Math.round(0.299f * 200 + 0.587f * 100 + 0.114f * 50), Color.red(grey), 1);
        // Sepia is warm: red over green over blue.
        int sepia = ImageFilterActivity.Filter.SEPIA.apply(pixel).getPixel(0, 0);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        // Inverting (200, 100, 50) gives (55, 155, 205).
        assertEquals(Color.rgb(55, 155, 205), ImageFilterActivity.Filter.INVERT.apply(pixel).getPixel(0, 0));
    }
}
