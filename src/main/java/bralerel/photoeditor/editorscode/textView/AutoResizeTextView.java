package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.view.Gravity;

/**
 * The text of a text sticker: a TextView that fits its text size to its box, and that also draws the gradient fill
 * and the outline StickerTextView gives it.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * The fill's colours from the top of the text to its bottom, or null for the plain text colour.
     */
    int[] gradient;
    int strokeColor = Color.BLACK;
    float strokeWidth;

    public AutoResizeTextView(Context context) {
        super(context);
        // AppCompat brings the platform's uniform autosizing to versions older than 27.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        if (gradient != null) {
            // The text's height changes with its text and size, so the gradient is made for each draw.
            paint.setShader(new LinearGradient(0, 0, 0, getLayout().getHeight(), gradient, null, Shader.TileMode.CLAMP));
        }
        if (strokeWidth == 0) {
            super.onDraw(canvas);
            return;
        }
        // The outline is the letters drawn as strokes, where TextView draws them (the sticker's gravities all centre
        // the text vertically), before TextView draws the fill over them.
        Shader fill = paint.getShader();
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + Math.max(0, (box - getLayout().getHeight()) / 2));
        getLayout().draw(canvas);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(fill);
        // The outline already carries the shadow; the fill's own would darken the outline.
        paint.clearShadowLayer();
        super.onDraw(canvas);
        paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
    }
}
