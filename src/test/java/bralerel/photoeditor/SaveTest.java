/*
 * Drives the editor's save button end to end under Robolectric. It starts the editor with its
 * permissions granted and runs the save task's background work on the calling thread. It then
 * checks the spinner, the single PNG written under external storage, and that PNG's pixels against
 * a fresh drawing of the canvas view. It also checks the media scan, the toast and the gallery
 * screen opened afterwards. The pixels helper flattens a bitmap so two images compare in one array
 * assertion.
 */
package bralerel.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import bralerel.photoeditor.editorscode.SaveImageGallary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Test
    public void saveWritesTheCanvasAsPngAndTheGalleryListsIt() {
        MainActivity activity = StartedEditor.start();
        View spinner = activity.findViewById(R.id.download_spin);
        View canvas = activity.findViewById(R.id.frame_view_save);

        // With a direct executor the background step runs inside performClick, while the step that
        // hides the spinner waits in the main looper; that is why the spinner is still visible
        // until the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        activity.findViewById(R.id.imgSave).performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, spinner.getVisibility());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
        assertEquals(1, saved.length);
        // Expected shape is EditEffect_, then digits and dashes, an underscore, digits and colons,
        // and .png; for example EditEffect_1-2_3:4.png matches.
        assertTrue(saved[0].getName().matches("EditEffect_[\\d-]+_[\\d:]+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The canvas view is drawn into a bitmap of its own size, so equal pixel arrays mean the
        // file holds exactly what the view draws, with nothing scaled or lost.
        Bitmap drawn = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        assertArrayEquals(pixels(drawn), pixels(png));
        // Exactly one path reached the media scanner, and it is the saved file's absolute path.
        assertEquals(Collections.singleton(saved[0].getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(" Saved successfully", ShadowToast.getTextOfLatestToast());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageGallary.class.getName(), started.getComponent().getClassName());
        // The gallery is built from the very intent the save started, so it reads the same storage
        // directory.
        SaveImageGallary gallery = Robolectric.buildActivity(SaveImageGallary.class, started).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.saved_images_rv);
        assertEquals(1, grid.getAdapter().getItemCount());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable()).getBitmap();
        // The first grid cell's image agrees with the saved file at its top-left pixel.
        assertEquals(png.getPixel(0, 0), thumbnail.getPixel(0, 0));
    }

    /**
     * Reads with stride equal to the width, so index y * width + x holds pixel (x, y); a 3x2
     * bitmap gives 6 ints.
     */
    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
