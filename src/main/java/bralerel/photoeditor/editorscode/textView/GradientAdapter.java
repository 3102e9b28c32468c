/*
 * Offers five fixed three-colour gradients. Each item is a 40 dp square whose background is a
 * top-to-bottom GradientDrawable of that item's colours. A tap passes the GradientColors object
 * itself to the GradientListener set through setListener.
 */
package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.Arrays;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * Preset text gradients, each shown as a swatch of its colours from top to bottom.
 */
public class GradientAdapter extends ItemAdapter<GradientColors> {
    public interface GradientListener {
        void onGradientSelected(GradientColors gradient);
    }

    private GradientListener listener;

    public GradientAdapter(Context context) {
        // The presets appear in the list in this order.
        super(Arrays.asList(new GradientColors(Color.RED, Color.YELLOW, Color.GREEN),
                new GradientColors(Color.BLUE, Color.CYAN, Color.WHITE),
                new GradientColors(0xFFFF9800, Color.MAGENTA, 0xFF9C27B0),
                new GradientColors(Color.WHITE, Color.GRAY, Color.BLACK),
                new GradientColors(Color.YELLOW, 0xFFFF9800, Color.RED)));
    }

    public void setListener(GradientListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(Context context) {
        // 40 dp at density 2 gives an 80 px side and, from listItem's eighth, a 10 px margin.
        return listItem(new View(context), 40);
    }

    @Override
    protected void bindItem(View view, GradientColors gradient) {
        // Under TOP_BOTTOM the array's order runs down the square: top, then centre, then bottom.
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{gradient.getTopColor(), gradient.getCenterColor(), gradient.getBottomColor()}));
    }

    @Override
    protected void onItemTapped(GradientColors gradient) {
        // listener is null until setListener is called.
        listener.onGradientSelected(gradient);
    }
}
