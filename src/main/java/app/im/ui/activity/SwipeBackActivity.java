/*
 * Base screen whose swipe-to-close behaviour lives in an ActivityHolder. The holder is created in
 * onCreate right after super.onCreate and is given onPostCreate. The interface methods reach its
 * SwipeBackLayout, and view lookups fall back to the holder when the window has no view with that
 * id.
 */
package app.im.ui.activity;

import im.ui.view.SwipeBackLayout;

import android.os.Bundle;
import android.view.View;

/**
 * A screen that closes with a swipe from its left edge (see SwipeBackLayout).
 */
public class SwipeBackActivity extends ActivitySupport implements SwipeBackActivityInterface {

    private ActivityHolder activityHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHolder = new ActivityHolder(this);
        activityHolder.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        activityHolder.onPostCreate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // The null check on activityHolder covers lookups made during super.onCreate, before the
        // holder exists; those just return the window's result.
        if (view == null && activityHolder != null) {
            return (T) activityHolder.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return activityHolder.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
