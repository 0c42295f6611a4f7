/*
 * A ViewPager that ignores touch entirely while swipe is false, leaving page changes to code such
 * as setCurrentItem. The flag starts true, so the pager behaves normally until setSwipe(false).
 */
package im.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change by swiping only while swiping is on (setSwipe); otherwise only
 * from code.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean swipe = true;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipe(boolean swipe) {
        this.swipe = swipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with swipe off, ViewPager never sees the event, so no drag is intercepted
        // and the touch stays with the child views.
        return swipe && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe && super.onTouchEvent(ev);
    }
}
