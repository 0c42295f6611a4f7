package im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind a screen's content: the content slides aside to show it (toggle, or a
 * fling when sliding is enabled) and back to hide it; a tap on the content that is still in view
 * hides it too. attachToActivity puts the activity's content (SLIDING_CONTENT) or its whole
 * window (SLIDING_WINDOW) above the menu.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu is on the left (the content slides right) or on the right. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /** Where a fling opens the menu: from the content's edge only, anywhere, or nowhere. */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final long DURATION = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final GestureDetector gestures;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x44000000, 0x00000000});
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean slidingEnabled = true;
    private boolean showing;
    /** A touch that began on the content while the menu was shown: it hides the menu. */
    private boolean closeOnUp;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                boolean towardsMenu = mode == LEFT ? velocityX > 0 : velocityX < 0;
                if (towardsMenu && !showing && mayOpenFrom(e1)) {
                    showMenu(true);
                    return true;
                }
                if (!towardsMenu && showing) {
                    showContent(true);
                    return true;
                }
                return false;
            }
        });
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
        ((LayoutParams) behind.getLayoutParams()).gravity = mode == LEFT ? Gravity.START : Gravity.END;
        shadow.setOrientation(mode == LEFT ? GradientDrawable.Orientation.RIGHT_LEFT
                : GradientDrawable.Orientation.LEFT_RIGHT);
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** How much of the content stays in view while the menu is shown. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu fades (0 not at all, 1 to transparent) while it slides in. */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * Takes the activity's content (or window) into this menu's content. The flag keeps the
     * action bar over the content and is not needed by screens without one.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        if (getParent() != null) {
            throw new IllegalStateException("the sliding menu is attached already");
        }
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            host = activity.findViewById(android.R.id.content);
        }
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            above.addView(child);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (showing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    public void showMenu(boolean animate) {
        showing = true;
        behind.setVisibility(VISIBLE);
        int width = behind.getWidth();
        float x = mode == LEFT ? width : -width;
        if (animate) {
            behind.setAlpha(1 - fadeDegree);
            behind.animate().alpha(1).setDuration(DURATION);
            above.animate().translationX(x).setDuration(DURATION).setUpdateListener(a -> invalidate());
        } else {
            behind.setAlpha(1);
            above.setTranslationX(x);
            invalidate();
        }
    }

    public void showContent(boolean animate) {
        showing = false;
        if (animate) {
            behind.animate().alpha(1 - fadeDegree).setDuration(DURATION);
            above.animate().translationX(0).setDuration(DURATION).setUpdateListener(a -> invalidate())
                    .withEndAction(() -> {
                        if (!showing) {
                            behind.setVisibility(INVISIBLE);
                        }
                    });
        } else {
            above.setTranslationX(0);
            behind.setVisibility(INVISIBLE);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        int menuWidth = Math.max(width - behindOffset, 0);
        if (params.width != menuWidth) {
            params.width = menuWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && showing) {
            // the menu's width may have changed: the content keeps beside it
            above.setTranslationX(mode == LEFT ? behind.getWidth() : -behind.getWidth());
        }
    }

    private boolean mayOpenFrom(MotionEvent down) {
        if (!slidingEnabled || down == null) {
            return false;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            float edge = mode == LEFT ? down.getX() : getWidth() - down.getX();
            return edge < getResources().getDisplayMetrics().density * 48;
        }
        return false;
    }

    /** Whether the touch is on the part of the content still in view beside the shown menu. */
    private boolean onContent(MotionEvent ev) {
        float x = ev.getX();
        float edge = above.getLeft() + above.getTranslationX();
        return mode == LEFT ? x >= edge : x <= edge + above.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeOnUp = showing && onContent(ev);
        }
        if (closeOnUp) {
            return true;
        }
        if (!slidingEnabled && !showing) {
            return false;
        }
        return gestures.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestures.onTouchEvent(ev)) {
            closeOnUp = false;
            return true;
        }
        if (closeOnUp && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            closeOnUp = false;
            showContent(true);
        }
        return closeOnUp || showing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = above.getTranslationX();
        if (shadowWidth > 0 && x != 0) {
            int edge = (int) (above.getLeft() + x);
            if (mode == LEFT) {
                shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            } else {
                shadow.setBounds(edge + above.getWidth(), 0, edge + above.getWidth() + shadowWidth, getHeight());
            }
            shadow.draw(canvas);
        }
    }
}
