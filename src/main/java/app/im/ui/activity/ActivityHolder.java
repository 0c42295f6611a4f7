package app.im.ui.activity;

import im.ui.view.SwipeBackLayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Puts an activity's content into a SwipeBackLayout: onActivityCreate from the activity's
 * onCreate, onPostCreate from its onPostCreate (the content view exists by then).
 */
class ActivityHolder {

    final Activity activity;

    private SwipeBackLayout swipeBackLayout;

    ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /** The window is cleared so that the screen below shows while this one slides away. */
    void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = new SwipeBackLayout(activity);
        swipeBackLayout.addSwipeListener(new SwipeBackEdgeListener(this));
    }

    void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
