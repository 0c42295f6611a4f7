package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * "Select a group" on NewVideoUserListActivity: opens the group list for the same purpose. A
 * broadcast pick comes back as request 6 (the selected members are invited), the card and
 * forwarding picks as request 22.
 */
class OtherClickObserver extends BaseObserver<Object> {
    final NewVideoUserListActivity activity;

    OtherClickObserver(NewVideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        Intent intent = new Intent(activity, GroupListActivity.class);
        intent.putExtra("purpose", activity.actionType);
        if (activity.getIntent().getBooleanExtra("message_forwarding", false)) {
            intent.putExtra("message_forwarding", true);
        }
        activity.startActivityForResult(intent, "broadcast".equals(activity.actionType) ? 6 : 22);
    }
}
