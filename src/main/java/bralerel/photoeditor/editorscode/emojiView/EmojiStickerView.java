package bralerel.photoeditor.editorscode.emojiView;

import android.content.Context;
import android.widget.TextView;

public class EmojiStickerView extends TextView {
    public EmojiStickerView(Context context) {
        super(context);
    }

    public void setColorText(int color) {
        setTextColor(color);
    }

    public void deselect() {
    }
}
