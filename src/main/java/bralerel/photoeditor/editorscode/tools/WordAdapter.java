/*
 * Gives the enum-based tool lists their views: each item is a white, centred TextView whose word
 * is derived from the constant's name. Subclasses supply the constants and handle taps.
 */
package bralerel.photoeditor.editorscode.tools;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A list of tools, each item the tool's name as a word.
 */
abstract class WordAdapter<T extends Enum<T>> extends ItemAdapter<T> {
    WordAdapter(T[] tools) {
        // Arrays.asList wraps the values array without copying it.
        super(Arrays.asList(tools));
    }

    @Override
    protected View createItemView(Context context) {
        TextView word = new TextView(context);
        // Width wraps the word; height fills the list.
        word.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        word.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        word.setPadding(24, 0, 24, 0);
        word.setTextColor(Color.WHITE);
        return word;
    }

    @Override
    protected void bindItem(View view, T tool) {
        // Strips every "TEXT_", turns underscores into spaces and lower-cases the rest, then
        // capitalises the first letter: TEXT_BACKGROUND_COLOR gives "Background color", and
        // GALLARY gives "Gallary".
        String name = tool.name().replace("TEXT_", "").replace('_', ' ').toLowerCase();
        ((TextView) view).setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }
}
