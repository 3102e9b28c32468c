/*
 * Offers one Typeface per entry of FAMILIES as a list of white, centred "Abc" samples in 48 dp
 * squares. The typefaces are created once, at construction, in that order and in the normal style.
 * ItemAdapter makes each view with createItemView and sets its typeface in bindItem. On a tap it
 * hands that item's Typeface to the FontListener set through setListener.
 */
package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * The fonts to pick from: the system's font families, each item a sample word drawn in its typeface.
 */
public class FontAdapter extends ItemAdapter<Typeface> {
    public interface FontListener {
        void onFontSelected(Typeface typeface);
    }

    /**
     * The order here is the order of the list items.
     */
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-light",
            "sans-serif-condensed", "sans-serif-medium", "serif-monospace", "casual", "cursive"};

    private FontListener listener;

    public FontAdapter(Context context) {
        // A static method builds the list because no instance code can run before the super call.
        super(typefaces());
    }

    private static List<Typeface> typefaces() {
        List<Typeface> typefaces = new ArrayList<>();
        for (String family : FAMILIES) {
            typefaces.add(Typeface.create(family, Typeface.NORMAL));
        }
        return typefaces;
    }

    public void setListener(FontListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(Context context) {
        TextView sample = listItem(new TextView(context), 48);
        sample.setText("Abc");
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        return sample;
    }

    @Override
    protected void bindItem(View view, Typeface typeface) {
        ((TextView) view).setTypeface(typeface);
    }

    @Override
    protected void onItemTapped(Typeface typeface) {
        // A tap that comes before setListener has been called finds listener null.
        listener.onFontSelected(typeface);
    }
}
