package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

public class StickerTextView extends RelativeLayout {
    public AutoResizeTextView textView;
    public View editButton;

    public StickerTextView(Context context) {
        super(context);
        textView = new AutoResizeTextView(context);
        textView.setText("Double tap to edit");
        addView(textView);
        editButton = new View(context);
        addView(editButton);
    }

    public void deselect() {
    }

    // Text styling setters.

    public void setColorText(int color) {
        textView.setTextColor(color);
    }

    public void setTextAlpha(float alpha) {
    }

    public void setFont(Typeface typeface) {
    }

    public void setShadowColor(int color) {
    }

    public void setIntensityOffset(int radius) {
    }

    public void setXOffset(int x) {
    }

    public void setYOffset(int y) {
    }

    public void setGradient(int top, int center, int bottom) {
    }

    public void setGradientTop(int color) {
    }

    public void setGradientCenter(int color) {
    }

    public void setGradientBottom(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setStrokeSize(float size) {
    }

    public void setGravitySet(int gravity) {
    }

    public void setLineSpacing(float spacing) {
    }

    public void setLetterSpace(float spacing) {
    }
}
