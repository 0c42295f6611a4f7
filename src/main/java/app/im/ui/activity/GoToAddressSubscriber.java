package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * "Select from the address book" on VideoUserListActivity: opens the enterprise address book for
 * the same purpose; its picks come back through onActivityResult and close the screen.
 */
class GoToAddressSubscriber extends BaseObserver<Object> {
    final VideoUserListActivity activity;

    GoToAddressSubscriber(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra("purpose", activity.purpose);
        intent.putExtra("radioMode", activity.radioMode);
        intent.putExtra("message.im.key", activity.getIntent().getStringExtra("message.im.key"));
        if (activity.aimGroup != null) {
            intent.putExtra("group_simplename", activity.aimGroup.getSimpleName());
        }
        activity.startActivityForResult(intent, 16);
    }
}
