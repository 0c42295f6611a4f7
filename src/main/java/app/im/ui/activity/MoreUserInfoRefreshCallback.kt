package app.im.ui.activity

import ak.im.callback.Callback

internal class MoreUserInfoRefreshCallback(private val activity: MoreUserInfoActivity) :
    Callback {

    override fun callback() {
        // Each callback reloads the user info shown by the activity.
        activity.refreshUserInfo()
    }
}
