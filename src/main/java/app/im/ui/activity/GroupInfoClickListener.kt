/*
 * Click handler that opens the group info or group preview screen for the group id fixed at
 * construction, whatever view was clicked.
 */
package app.im.ui.activity

import app.im.utils.ActivityNavigator
import android.view.View

// 查看群详细信息
internal class GroupInfoClickListener(
        val activity: NotificationDetailsActivity,
        val groupId: String) : View.OnClickListener {

    override fun onClick(v: View) {
        ActivityNavigator.startGroupInfoOrGroupPreviewActivity(activity, groupId)
    }
}
