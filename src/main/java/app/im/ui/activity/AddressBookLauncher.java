/*
 * Reacts to an emitted event by opening AddressBookActivity for a result and forwarding the
 * activity's purpose. For select_any_users it also passes the caller's forbidden list and radio
 * mode, with request code 16. For other purposes it needs a target group and passes that group's
 * simple name, with request code 24.
 */
package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.content.Intent;

// 启动通讯录
/*package*/ class AddressBookLauncher extends BaseObserver<Object> {
    final VideoUserListActivity activity;
    final Intent intent;

    AddressBookLauncher(VideoUserListActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onNext(Object p0) {

        // A missing group is only logged here, so the branches below start nothing unless the
        // purpose is select_any_users.
        if (activity.aimGroup == null) {
            Logger.w("VideoUserListActivity", "group is null");
        }
        Intent intentGroup = new Intent(activity, AddressBookActivity.class);
        intentGroup.putExtra("purpose", activity.purpose);
        if ("select_any_users".equals(activity.purpose)) {
            intentGroup.putExtra("forbidden_list", intent.getStringArrayListExtra("forbidden_list"));
            //传递多选还是单选
            intentGroup.putExtra("radioMode", activity.radioMode);
            activity.startActivityForResult(intentGroup, 16);
        } else if (activity.aimGroup != null) {
            intentGroup.putExtra("group_simplename", activity.aimGroup.getSimpleName());
            activity.startActivityForResult(intentGroup, 24);
        }
    }
}
