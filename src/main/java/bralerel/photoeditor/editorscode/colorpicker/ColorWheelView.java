package bralerel.photoeditor.editorscode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour dialog's wheel: rings of colour dots, hue by angle and saturation by the distance from the centre, the
 * dots growing toward the rim (the FLOWER style). A touch selects the nearest dot.
 */
class ColorWheelView extends View {
    /** One dot of the wheel. */
    static class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    final List<Dot> dots = new ArrayList<>();
    private final int density;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeListener listener;
    private int selected;
    private float centerX;
    private float centerY;
    private float rimRadius;
    private float ringStep;

    ColorWheelView(Context context, int density) {
        super(context);
        this.density = density;
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.GRAY);
    }

    void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    int getSelected() {
        return selected;
    }

    /**
     * Selects color without telling the listener: the initial colour and a typed one come from the caller.
     */
    void select(int color) {
        selected = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A round wheel needs a square view, as wide as the dialog allows.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        // Half a step is left outside the rim for the outer dots, the largest.
        ringStep = Math.min(w, h) / 2f / (density - 0.5f);
        rimRadius = ringStep * (density - 1);
        dots.clear();
        for (int ring = 0; ring < density; ring++) {
            float saturation = ring / (float) (density - 1);
            // Six more dots on each ring keep neighbours about one step apart, as the rings are.
            int count = Math.max(1, 6 * ring);
            float radius = ringStep / 2 * (0.4f + 0.6f * saturation);
            for (int i = 0; i < count; i++) {
                float hue = 360f * i / count;
                dots.add(new Dot(placeX(hue, saturation), placeY(hue, saturation), radius,
                        Color.HSVToColor(new float[]{hue, saturation, 1})));
            }
        }
    }

    // Angle 0 is to the right of the centre and hues turn counter-clockwise, as on a colour circle.
    private float placeX(float hue, float saturation) {
        return centerX + saturation * rimRadius * (float) Math.cos(Math.toRadians(hue));
    }

    private float placeY(float hue, float saturation) {
        return centerY - saturation * rimRadius * (float) Math.sin(Math.toRadians(hue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Dot dot : dots) {
            dotPaint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, dotPaint);
        }
        // The mark sits where the selected colour's hue and saturation put it, so a typed colour that no dot
        // holds is marked too.
        float[] hsv = new float[3];
        Color.colorToHSV(selected, hsv);
        canvas.drawCircle(placeX(hsv[0], hsv[1]), placeY(hsv[0], hsv[1]), ringStep / 2, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Dot nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float distance = (dot.x - event.getX()) * (dot.x - event.getX())
                    + (dot.y - event.getY()) * (dot.y - event.getY());
            if (distance < nearestDistance) {
                nearest = dot;
                nearestDistance = distance;
            }
        }
        select(nearest.color);
        listener.onColorChanged(selected);
        return true;
    }
}
