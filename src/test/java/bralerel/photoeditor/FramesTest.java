/*
 * Checks the frames tool end to end. Tapping the first frame in the list lays it over the picture
 * in the view that is saved, and the clear control hides it again.
 */
package bralerel.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    @Test
    public void aTappedFrameLiesOverThePictureUntilCleared() {
        MainActivity activity = StartedEditor.start();
        View panel = activity.findViewById(R.id.frame_layout_linear);

        StartedEditor.tapTool(activity, MainTool.FRAMES);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Item 0 is frame_red in FrameAdapter's order.
        StartedEditor.tapItem(activity.findViewById(R.id.frames_rv), 0);

        View saved = activity.findViewById(R.id.frame_view_save);
        // Renders the saved view into an ARGB bitmap of its own size so that single pixels can be
        // read.
        Bitmap shot = Bitmap.createBitmap(saved.getWidth(), saved.getHeight(), Bitmap.Config.ARGB_8888);
        saved.draw(new Canvas(shot));
        // The red border at the edge, the default picture (solid) through the middle.
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bb);
        // Pixel (1, 1) lies inside the frame's border.
        assertEquals(Color.RED, shot.getPixel(1, 1));
        assertEquals(picture.getPixel(0, 0), shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));

        activity.findViewById(R.id.frame_clear_view).performClick();
        // Clearing hides the overlay with GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.frame_view_set_image).getVisibility());
        StartedEditor.tapTool(activity, MainTool.FRAMES);
        // The panel was still open, so this tap toggles it closed.
        assertEquals(View.GONE, panel.getVisibility());
    }
}
