package app.im.ui.activity;

import ak.rx.BaseObserver;

/**
 * Confirm on VideoUserListActivity: hands the selection on for the screen's purpose (bulk send,
 * forward, invite, call ...).
 */
class ConfirmSubscriber extends BaseObserver<Object> {
    final VideoUserListActivity activity;

    ConfirmSubscriber(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        int count = activity.selectedUserAdapter.getCount();
        if (count == 0 && !"create_group".equals(activity.purpose)) {
            return;
        }
        activity.sendSelectedUsers(count);
    }
}
