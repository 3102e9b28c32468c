/*
 * Puts one TextView into a StickerView through addContent and keeps it; setText and setColorText
 * change only that view.
 */
package bralerel.photoeditor.editorscode.emojiView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import bralerel.photoeditor.editorscode.textView.StickerView;

/**
 * An emoji sticker: one emoji drawn as text. It has no edit button.
 */
public class EmojiStickerView extends StickerView {
    private final TextView emoji;

    public EmojiStickerView(Context context) {
        super(context);
        emoji = addContent(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a unit, setTextSize takes scaled pixels, so the emoji scales with the user's
        // font size.
        emoji.setTextSize(64);
    }

    public void setText(String text) {
        emoji.setText(text);
    }

    public void setColorText(int color) {
        emoji.setTextColor(color);
    }
}
