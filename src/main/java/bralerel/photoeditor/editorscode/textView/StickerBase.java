package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StickerBase extends RelativeLayout {
    public View editButton;

    public StickerBase(Context context, Drawable drawable) {
        super(context);
        ImageView image = new ImageView(context);
        image.setImageDrawable(drawable);
        addView(image);
        editButton = new View(context);
        addView(editButton);
    }

    public void deselect() {
    }

    public void setColor(int color) {
    }

    public void setOpacity(float opacity) {
    }
}
