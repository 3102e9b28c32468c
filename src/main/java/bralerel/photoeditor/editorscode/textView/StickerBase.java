package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker: a picture in a fixed box, and an edit button that MainActivity wires to the sticker colour panel,
 * whose swatches tint the picture and whose bar fades it.
 */
public class StickerBase extends StickerView {
    public View editButton;
    private final ImageView image;

    public StickerBase(Context context, Drawable drawable) {
        super(context);
        image = addContent(new ImageView(context), dp(120), dp(120));
        image.setImageDrawable(drawable);
        editButton = addEditButton();
    }

    /**
     * Paints the picture's shape in that colour, keeping the picture's own transparency.
     */
    public void setColor(int color) {
        image.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setOpacity(float opacity) {
        image.setAlpha(opacity);
    }
}
