package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * "Select from the address book" while creating a group (or picking any users) from the more
 * menu: the address book picks the members for the same purpose.
 */
class CreateGroupAddressSubscriber extends BaseObserver<Object> {
    final VideoUserListActivity activity;

    CreateGroupAddressSubscriber(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra("purpose", activity.purpose);
        intent.putExtra("radioMode", activity.radioMode);
        intent.putExtra("select_a_group_from_more", activity.fromMoreBtn);
        intent.putExtra("forbidden_list", activity.getIntent().getStringArrayListExtra("forbidden_list"));
        activity.startActivityForResult(intent, 16);
    }
}
