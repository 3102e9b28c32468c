package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * Colour swatches of a fixed palette. It serves the text colour, text background and image sticker colour panels.
 */
public class TextColorAdapter extends ItemAdapter<Integer> {
    public interface TextColorListener {
        void onColorSelected(int color);
    }

    private TextColorListener listener;

    public TextColorAdapter(Context context) {
        super(Arrays.asList(Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548));
    }

    public void setListener(TextColorListener listener) {
        this.listener = listener;
    }

    /**
     * Gives a list item view a square of the given side in dp, with a margin around it.
     */
    static <T extends View> T listItem(T view, int side) {
        int px = (int) (side * view.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(px, px);
        params.setMargins(px / 8, px / 8, px / 8, px / 8);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected View createItemView(Context context) {
        return listItem(new View(context), 40);
    }

    @Override
    protected void bindItem(View view, Integer color) {
        view.setBackgroundColor(color);
    }

    @Override
    protected void onItemTapped(Integer color) {
        listener.onColorSelected(color);
    }
}
