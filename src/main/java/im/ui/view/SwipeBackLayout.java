package im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that a drag from the left edge slides the screen to the right,
 * showing the screen below. Let go past the threshold (30% of the width) or flung to the right,
 * the content slides out and the activity finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int SHADOW_WIDTH_DP = 12;
    private static final int SCRIM_COLOR = 0x99000000;
    // slid this far past the content's width, the content is surely off screen
    private static final int OVERSCROLL_DISTANCE = 10;

    private final ViewDragHelper dragHelper;
    private final GradientDrawable shadowLeft;
    private final int shadowWidth;
    private final List<EdgeListener> listeners = new ArrayList<>();

    private Activity activity;
    private View contentView;
    private boolean enable = true;
    private boolean inLayout;
    private int contentLeft;
    private float scrollPercent;
    private float scrimOpacity;
    // true until the current drag has reported passing the threshold
    private boolean scrollOverValid;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        float density = getResources().getDisplayMetrics().density;
        dragHelper.setMinVelocity(400 * density);
        shadowWidth = (int) (SHADOW_WIDTH_DP * density);
        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0x44000000, 0x00000000});
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(EdgeListener listener) {
        listeners.add(listener);
    }

    /** Slides the content out to the right; the activity finishes when it is gone. */
    public void scrollToFinishActivity() {
        int left = contentView.getWidth() + shadowWidth + OVERSCROLL_DISTANCE;
        dragHelper.smoothSlideViewTo(contentView, left, 0);
        invalidate();
    }

    /**
     * Moves the activity's content out of the decor view into this layout and puts this layout in
     * its place. The content takes the theme's window background, since the window's own is
     * cleared so that the screen below shows while sliding.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // the helper loses track of pointers when a multi-touch gesture starts mid-drag
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        if (contentView != null) {
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == contentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (drawContent && scrimOpacity > 0 && dragHelper.getViewDragState() != STATE_IDLE) {
            shadowLeft.setBounds(child.getLeft() - shadowWidth, child.getTop(), child.getLeft(), child.getBottom());
            shadowLeft.setAlpha((int) (scrimOpacity * 255));
            shadowLeft.draw(canvas);
            int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * scrimOpacity);
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        scrimOpacity = 1 - scrollPercent;
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Told about the edge drags of a SwipeBackLayout. */
    public interface EdgeListener {

        /** state is STATE_IDLE, STATE_DRAGGING or STATE_SETTLING; scrollPercent runs from 0 to 1. */
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        /** The first time in a drag that the content passes the finishing threshold. */
        void onScrollOverThreshold();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            boolean edgeTouched = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edgeTouched) {
                scrollOverValid = true;
                for (EdgeListener listener : listeners) {
                    listener.onEdgeTouch(EDGE_LEFT);
                }
            }
            return view == contentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            scrollPercent = Math.abs((float) left / (contentView.getWidth() + shadowWidth));
            contentLeft = left;
            invalidate();
            if (scrollPercent < SCROLL_THRESHOLD && !scrollOverValid) {
                scrollOverValid = true;
            }
            if (dragHelper.getViewDragState() == STATE_DRAGGING && scrollPercent >= SCROLL_THRESHOLD
                    && scrollOverValid) {
                scrollOverValid = false;
                for (EdgeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD)
                    ? releasedChild.getWidth() + shadowWidth + OVERSCROLL_DISTANCE : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (EdgeListener listener : listeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
