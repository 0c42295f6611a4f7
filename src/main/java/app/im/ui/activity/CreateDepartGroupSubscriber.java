package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * "Create a department group": the address book picks the department whose members make up the
 * new group.
 */
class CreateDepartGroupSubscriber extends BaseObserver<Object> {
    final VideoUserListActivity activity;

    CreateDepartGroupSubscriber(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra("purpose", "set_department");
        intent.putExtra("select_a_group_from_more", activity.fromMoreBtn);
        activity.startActivityForResult(intent, 16);
    }
}
