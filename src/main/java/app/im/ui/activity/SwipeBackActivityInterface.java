package app.im.ui.activity;

import im.ui.view.SwipeBackLayout;

/**
 * A screen that closes by a swipe from its left edge.
 */
public interface SwipeBackActivityInterface {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen out to the right and finishes it. */
    void scrollToFinishActivity();
}
