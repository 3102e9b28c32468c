/*
 * Fills a static list with the emoticon code points once, when the class loads, and shows them
 * through an ItemAdapter in a grid that grid() builds. The same grid() serves the sticker dialog.
 * A tap passes the emoji string to the listener set by setEmojiListener, then closes the dialog,
 * so the listener must be set before the dialog is shown.
 */
package bralerel.photoeditor.editorscode.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * A grid of emoji, the Unicode emoticons block (U+1F600 to U+1F64F); a tap hands the emoji to the listener and closes
 * the dialog.
 */
public class EmojiDialogFragment extends DialogFragment {
    public interface EmojiSelectListener {
        void onEmojiPicked(String emojiData);
    }

    private static final List<String> EMOJI = new ArrayList<>();

    static {
        // The bounds are inclusive, so the list holds 0x1F64F - 0x1F600 + 1 = 80 emoji.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            // These code points lie above U+FFFF, so toChars gives a surrogate pair and each
            // string is two chars long.
            EMOJI.add(new String(Character.toChars(codePoint)));
        }
    }

    private EmojiSelectListener listener;

    public void setEmojiListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A grid of the items an adapter shows, the view of both picker dialogs.
     */
    static RecyclerView grid(Context context, ItemAdapter<?> adapter) {
        RecyclerView grid = new RecyclerView(context);
        // Six columns for both the emoji and the sticker grids.
        grid.setLayoutManager(new GridLayoutManager(context, 6));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return grid(getContext(), new ItemAdapter<String>(EMOJI) {
            @Override
            protected View createItemView(Context context) {
                TextView emoji = new TextView(context);
                emoji.setTextSize(32);
                emoji.setGravity(Gravity.CENTER);
                return emoji;
            }

            @Override
            protected void bindItem(View view, String emoji) {
                ((TextView) view).setText(emoji);
            }

            @Override
            protected void onItemTapped(String emoji) {
                // Called before dismiss, so the listener receives the emoji while the dialog is
                // still attached.
                listener.onEmojiPicked(emoji);
                dismiss();
            }
        });
    }
}
