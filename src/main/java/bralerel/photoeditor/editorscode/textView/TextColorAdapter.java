/*
 * Shows twelve colours as 40 dp squares filled with that colour. A tap hands the colour int to the
 * TextColorListener set through setListener, and that listener decides what gets coloured.
 */
package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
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
        // Unboxes the Integer; the tap finds listener null if setListener was never called.
        listener.onColorSelected(color);
    }
}
