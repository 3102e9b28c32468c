/*
 * Shows four frame drawables as 48 dp thumbnails and hands the tapped drawable's resource id to
 * the FrameListener set through setListener.
 */
package bralerel.photoeditor.editorscode.tools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import bralerel.photoeditor.R;

/**
 * The frames list: one item a frame's drawable, shown as a thumbnail of the frame.
 */
public class FrameAdapter extends ItemAdapter<Integer> {
    public interface FrameListener {
        void onFrameSelected(int frameResId);
    }

    private FrameListener listener;

    public FrameAdapter(Context context) {
        // Position 0 is frame_red, the item FramesTest taps.
        super(Arrays.asList(R.drawable.frame_red, R.drawable.frame_green, R.drawable.frame_yellow, R.drawable.frame_white));
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(Context context) {
        ImageView thumbnail = listItem(new ImageView(context), 48);
        // FIT_XY stretches the whole frame into the square, border included, instead of cropping
        // it.
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        return thumbnail;
    }

    @Override
    protected void bindItem(View view, Integer frame) {
        ((ImageView) view).setImageResource(frame);
    }

    @Override
    protected void onItemTapped(Integer frame) {
        // listener is null until setListener is called.
        listener.onFrameSelected(frame);
    }
}
