/*
 * Turns touches on an image into either a drag or an ordinary click. onTouchEvent decides by how
 * far the finger has moved since it went down. moveTo applies the offset as view translation,
 * clamped to the parent's bounds. The down position and starting translation are kept between
 * events, so each move is applied relative to where the gesture began.
 */
package im.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A round button floating over a screen's content (the home screen's security mode switch). The
 * user may drag it elsewhere within its parent; a touch that does not move is a click.
 */
public class FloatActionButton extends ImageView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public FloatActionButton(Context context) {
        this(context, null);
    }

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance in pixels a finger may wander before a touch counts as a move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since the view itself moves during a drag and its own
                // coordinates would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 24, a move of (10, 10) is about 14 pixels and stays a
                // press; (20, 20) is about 28 and starts the drag. Unpressing drops the press
                // highlight.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Consuming the up event here keeps the base class from treating the end of a
                    // drag as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the button, keeping it inside its parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Translation may range from -left to parentWidth - right. Example: left 100 and right
            // 250 in a 1080-wide parent allow -100 to 830.
            translationX = Math.max(-getLeft(), Math.min(translationX, parent.getWidth() - getRight()));
            translationY = Math.max(-getTop(), Math.min(translationY, parent.getHeight() - getBottom()));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
