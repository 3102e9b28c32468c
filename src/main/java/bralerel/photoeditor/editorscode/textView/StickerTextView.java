package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import bralerel.photoeditor.MainActivity;

/**
 * A text sticker: its text in a fixed box, an edit button that MainActivity wires to the text tools, and the setters
 * those tools style it with; each setter keeps what the others set. A double tap opens MainActivity's text dialog.
 */
public class StickerTextView extends StickerView {
    public AutoResizeTextView textView;
    public View editButton;
    private final int[] gradient = {Color.WHITE, Color.WHITE, Color.WHITE};

    public StickerTextView(Context context) {
        super(context);
        textView = addContent(new AutoResizeTextView(context), dp(200), dp(100));
        textView.setText("Double tap to edit");
        // No shadow (radius 0) until a radius is set; black until a colour is picked.
        textView.setShadowLayer(0, 0, 0, Color.BLACK);
        editButton = addEditButton();
    }

    @Override
    protected void onDoubleTap() {
        ((MainActivity) getContext()).showTextEditDialog(textView);
    }

    public void setColorText(int color) {
        textView.setTextColor(color);
    }

    public void setTextAlpha(float alpha) {
        textView.setAlpha(alpha);
    }

    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    // The shadow setters each change one value of the shadow TextView holds.

    public void setShadowColor(int color) {
        textView.setShadowLayer(textView.getShadowRadius(), textView.getShadowDx(), textView.getShadowDy(), color);
    }

    public void setIntensityOffset(int radius) {
        textView.setShadowLayer(radius, textView.getShadowDx(), textView.getShadowDy(), textView.getShadowColor());
    }

    public void setXOffset(int x) {
        textView.setShadowLayer(textView.getShadowRadius(), x, textView.getShadowDy(), textView.getShadowColor());
    }

    public void setYOffset(int y) {
        textView.setShadowLayer(textView.getShadowRadius(), textView.getShadowDx(), y, textView.getShadowColor());
    }

    public void setGradient(int top, int center, int bottom) {
        gradient[0] = top;
        gradient[1] = center;
        setGradientStop(2, bottom);
    }

    public void setGradientTop(int color) {
        setGradientStop(0, color);
    }

    public void setGradientCenter(int color) {
        setGradientStop(1, color);
    }

    public void setGradientBottom(int color) {
        setGradientStop(2, color);
    }

    private void setGradientStop(int stop, int color) {
        gradient[stop] = color;
        textView.gradient = gradient;
        textView.invalidate();
    }

    public void setStrokeColor(int color) {
        textView.strokeColor = color;
        textView.invalidate();
    }

    public void setStrokeSize(float size) {
        textView.strokeWidth = size;
        textView.invalidate();
    }

    public void setGravitySet(int gravity) {
        textView.setGravity(gravity);
    }

    public void setLineSpacing(float spacing) {
        textView.setLineSpacing(textView.getLineSpacingExtra(), spacing);
    }

    public void setLetterSpace(float spacing) {
        textView.setLetterSpacing(spacing);
    }
}
