package app.im.ui.activity;

import ak.rx.BaseObserver;

/**
 * Confirm on NewVideoUserListActivity: invites the selected users to the meeting, then closes the
 * selection screens and clears the shared selection.
 */
class ConfirmClickObserver extends BaseObserver<Object> {
    final NewVideoUserListActivity activity;

    ConfirmClickObserver(NewVideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        int count = activity.selectedUserAdapter.getCount();
        if (count == 0) {
            return;
        }
        activity.inviteVoipMembers(count);
        activity.finishAndClearSelectedData();
    }
}
