/*
 * Click handler for the friend options dialog that deletes the captured user through
 * ActivityNavigator and then dismisses the fragment's options dialog.
 */
package app.im.ui.activity;

import ak.im.listener.BaseDoubleClickListener;
import ak.im.module.User;
import app.im.utils.ActivityNavigator;

import android.view.View;

/**
 * 删除点击事件
 */
/*package*/ class FriendDeleteClickListener extends BaseDoubleClickListener {
    final FriendOptionsDialog host;
    final User user;

    FriendDeleteClickListener(FriendOptionsDialog host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onNoDoubleClick(View p1) {
        // The fragment's activity is cast to HasBaseActivity to obtain the base-activity interface
        // that the delete call needs.
        ActivityNavigator.deleteOneFriend(user, ((HasBaseActivity) host.fragment.getActivity()).getIBaseActivity());
        host.fragment.optionsDialog.dismiss();
    }
}
