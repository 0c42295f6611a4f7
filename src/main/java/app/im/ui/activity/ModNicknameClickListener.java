/*
 * Opens UserInfoModActivity to edit the remark nickname of UserInfoActivity's user, sending
 * mod_type 8 and the current remark, or an empty string when none is set. The result comes back to
 * UserInfoActivity.onActivityResult under request code 8.
 */
package app.im.ui.activity;

import android.content.Intent;
import android.view.View;

class ModNicknameClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    ModNicknameClickListener(UserInfoActivity userInfoActivity){
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, UserInfoModActivity.class);
        intent.putExtra("mod_type", 8);
        intent.putExtra("nicknameremark",activity.user.getRemarkNickName()==null?"":activity.user.getRemarkNickName());
        activity.startActivityForResult(intent,  8);
    }
}
