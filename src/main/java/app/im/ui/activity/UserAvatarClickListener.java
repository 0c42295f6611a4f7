/*
 * Opens the full-size avatar of UserInfoActivity's user in ImageActivity. The original avatar key
 * is resolved to a URL and sent as image_uri, and group_name_key is copied from the activity's own
 * intent when present. When there is no user, nothing happens.
 */
package app.im.ui.activity;

import app.im.StringRes;
import ak.im.sdk.manager.AvatarManager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class UserAvatarClickListener implements View.OnClickListener{
    final UserInfoActivity activity;

    UserAvatarClickListener(UserInfoActivity userInfoActivity){
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        if (activity.user!=null){
                String avatarKey = activity.user.getHeadImgOrignal();
                String real_image_uri = AvatarManager.getInstance().getRealUrl(avatarKey);
                intent.putExtra("image_uri",real_image_uri);
                String groupSimpleName = activity.getIntent().getStringExtra("group_name_key");
                if (groupSimpleName!=null) intent.putExtra("group_name_key",groupSimpleName);
                // The viewer opens only when userInfo is also loaded and the resolved URL is
                // non-empty; otherwise a toast says no avatar is set.
                if (activity.userInfo!=null && activity.user != null && !TextUtils.isEmpty(real_image_uri)) {
                        intent.setClass(activity.context, ImageActivity.class);
                        activity.startActivity(intent);
                }
                else {
                    activity.getIBaseActivity().showToast(activity.getString(StringRes.not_set_avatar));
                }
        }
    }
};
