package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * "Select from the address book" on NewVideoUserListActivity: opens the address book for the same
 * purpose; its picks come back through onActivityResult.
 */
class AddressClickObserver extends BaseObserver<Object> {
    final NewVideoUserListActivity activity;

    AddressClickObserver(NewVideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra("purpose", activity.actionType);
        intent.putExtra("forbidden_list", activity.getIntent().getStringArrayListExtra("forbidden_list"));
        intent.putExtra("radioMode", activity.getIntent().getBooleanExtra("radioMode", false));
        if (activity.aimGroup != null) {
            intent.putExtra("group_simplename", activity.aimGroup.getSimpleName());
        }
        activity.startActivityForResult(intent, 16);
    }
}
