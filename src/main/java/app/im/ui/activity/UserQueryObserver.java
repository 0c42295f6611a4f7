/*
 * Handles a user lookup started from a chat screen, dismissing the progress dialog on both error
 * and result. An empty list shows the account-logged-out toast. Otherwise only the first user's
 * JID is used to open the user info screen, and any further entries are ignored.
 */
package app.im.ui.activity;

import ak.im.module.User;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import ak.rx.BaseObserver;

import java.util.List;

class UserQueryObserver extends BaseObserver<List<User>> {
    final BaseChatActivity activity;

    UserQueryObserver(BaseChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(List<User> userList) {
        activity.getIBaseActivity().dismissPGDialog();
        if (userList.isEmpty()) {
            activity.getIBaseActivity().showToast(StringRes.the_account_was_logout);
        } else {
            ActivityNavigator.startUserInfoActivity(activity, userList.get(0).getJID());
        }
    }
}
