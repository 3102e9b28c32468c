package bralerel.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aTappedFrameLiesOverThePictureUntilCleared() {
        MainActivity activity = StartedEditor.start();
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        View panel = activity.findViewById(R.id.frame_layout_linear);

        tap(tools, MainTool.FRAMES.ordinal());
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper();
        tap((RecyclerView) activity.findViewById(R.id.frames_rv), 0);
        ShadowLooper.idleMainLooper();

        View saved = activity.findViewById(R.id.frame_view_save);
        Bitmap shot = Bitmap.createBitmap(saved.getWidth(), saved.getHeight(), Bitmap.Config.ARGB_8888);
        saved.draw(new Canvas(shot));
        // The red border at the edge, the default picture (solid) through the middle.
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bb);
        assertEquals(Color.RED, shot.getPixel(1, 1));
        assertEquals(picture.getPixel(0, 0), shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));

        activity.findViewById(R.id.frame_clear_view).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.frame_view_set_image).getVisibility());
        tap(tools, MainTool.FRAMES.ordinal());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
