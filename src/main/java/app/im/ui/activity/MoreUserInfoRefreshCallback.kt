/*
 * Callback that just asks the user info screen to refresh its user info.
 */
package app.im.ui.activity

import ak.im.listener.Callback

internal class MoreUserInfoRefreshCallback(private val activity: MoreUserInfoActivity) :
    Callback {

    override fun callback() {
        activity.refreshUserInfo()
    }
}
