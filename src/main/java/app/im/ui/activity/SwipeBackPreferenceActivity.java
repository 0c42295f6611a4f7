/*
 * Preference screen with swipe-back support that delegates the swipe layout to an ActivityHolder.
 * The holder is created in onCreate and notified again in onPostCreate. findViewById asks the
 * normal hierarchy first and then the holder. getSwipeBackLayout, scrollToFinishActivity and
 * setSwipeBackEnable all go through the holder, so they need onCreate to have run.
 */
package app.im.ui.activity;

import im.ui.view.SwipeBackLayout;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityInterface
{

    private ActivityHolder activityHolder;

    @Override
    public View findViewById(int id) {
        final View view = super.findViewById(id);
        // The holder is consulted only when the framework lookup finds nothing and the holder
        // exists, so lookups made before onCreate return null rather than throwing.
        if (view == null && activityHolder != null) {
            return activityHolder.findViewById(id);
        } else {
            return view;
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout()
    {
        return activityHolder.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityHolder = new ActivityHolder(this);
        activityHolder.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        activityHolder.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity()
    {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean isEnabled)
    {
        getSwipeBackLayout().setEnableGesture(isEnabled);
    }
}
