package ak.im.base;

import app.im.ui.activity.HasBaseActivity;

import android.app.Activity;

/**
 * The end of a background job started from a screen: the result comes back through callback;
 * when the job was started with a progress dialog, the base handling dismisses it.
 */
public abstract class BoolCallbackTask {
    protected final Activity activity;
    protected final boolean showProgress;

    public BoolCallbackTask(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    public void callback(Object result, boolean succ) {
        if (showProgress && activity instanceof HasBaseActivity) {
            ((HasBaseActivity) activity).getIBaseActivity().dismissPGDialog();
        }
    }
}
