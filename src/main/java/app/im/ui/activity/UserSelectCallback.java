package app.im.ui.activity;

import ak.im.listener.UserSelectListener;
import ak.im.sdk.manager.UserManager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * The selection listener of a user-selection screen: keeps UserManager's shared selected list in
 * step with the picks (one at most in radio mode) and closes the screen on request.
 */
class UserSelectCallback implements UserSelectListener {
    final Activity activity;
    final Context context;
    final boolean radioMode;

    UserSelectCallback(Activity activity, Context context, boolean radioMode) {
        this.activity = activity;
        this.context = context;
        this.radioMode = radioMode;
    }

    @Override
    public void callback(Object item, boolean selected) {
        if (item == null) {
            return;
        }
        ArrayList<Object> selectedList = UserManager.getInstance().getSelectedUserList();
        if (selected) {
            if (radioMode) {
                selectedList.clear();
            }
            if (!selectedList.contains(item)) {
                selectedList.add(item);
            }
        } else {
            selectedList.remove(item);
        }
        if (activity instanceof NewVideoUserListActivity) {
            ((NewVideoUserListActivity) activity).refreshConfirmButton();
        }
    }

    @Override
    public void finishActivityAndClearSelectedData() {
        UserManager.getInstance().clearSelectedUserList();
        activity.finish();
    }
}
