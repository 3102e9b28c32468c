/*
 * Checks the editor's first screen right after start. The background image holds the bb drawable's
 * bitmap, and the canvas view is laid out as a non-empty square. The tool list shows one item per
 * MainTool value, with Gallary first.
 */
package bralerel.photoeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheDefaultPictureOnASquareCanvasAndTheToolList() {
        MainActivity activity = StartedEditor.start();

        ImageView picture = activity.findViewById(R.id.background_image_main);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        Bitmap bb = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.bb)).getBitmap();
        // sameAs compares size, config and every pixel, so a scaled or recoloured copy would fail.
        assertTrue(shown.sameAs(bb));
        View canvas = activity.findViewById(R.id.changing_view);
        assertTrue(canvas.getWidth() > 0);
        assertEquals(canvas.getWidth(), canvas.getHeight());

        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        assertEquals(MainTool.values().length, tools.getAdapter().getItemCount());
        // Child 0 is the item at position 0, since nothing has scrolled the list yet.
        assertEquals("Gallary", ((TextView) tools.getChildAt(0)).getText().toString());
    }
}
