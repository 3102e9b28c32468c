package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * What every sticker shares: a content view, framed while the sticker is selected, and an edit button shown only
 * then. A drag moves the sticker in its container; a tap runs the click listener and then selects the sticker.
 */
public class StickerView extends FrameLayout {
    private final GradientDrawable frame = new GradientDrawable();
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragged;
    private long doubleTapDeadline;

    protected StickerView(Context context) {
        super(context);
        // A new sticker starts in the middle of the sticker container (a RelativeLayout).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        frame.setStroke(dp(1), Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds the sticker's content, with a margin around it where the frame and the edit button sit.
     */
    protected <T extends View> T addContent(T content, int width, int height) {
        LayoutParams params = new LayoutParams(width, height, Gravity.CENTER);
        params.setMargins(dp(12), dp(12), dp(12), dp(12));
        addView(content, params);
        return content;
    }

    /**
     * Adds the edit button at the top right corner, hidden until the sticker is selected.
     */
    protected View addEditButton() {
        TextView button = new TextView(getContext());
        button.setText("Edit");
        button.setTextSize(10);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF1565C0);
        button.setPadding(dp(4), dp(2), dp(4), dp(2));
        button.setVisibility(INVISIBLE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }

    public void deselect() {
        showSelection(false);
    }

    private void showSelection(boolean selected) {
        setForeground(selected ? frame : null);
        // Every child after the content is the edit button.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Runs the click listener, then selects this sticker: MainActivity's listener deselects every sticker, this one
     * included.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        showSelection(true);
        return handled;
    }

    /**
     * A second tap within the double tap time.
     */
    protected void onDoubleTap() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw (screen) coordinates, since the event's own are relative to this view, which moves with the finger.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                dragged |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                    if (event.getEventTime() < doubleTapDeadline) {
                        doubleTapDeadline = 0;
                        onDoubleTap();
                    } else {
                        doubleTapDeadline = event.getEventTime() + ViewConfiguration.getDoubleTapTimeout();
                    }
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
