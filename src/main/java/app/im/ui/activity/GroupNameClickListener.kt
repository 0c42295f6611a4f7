/*
 * A click handler for the notification details screen that passes that activity and the group's
 * full name to ActivityNavigator.startGroupInfoOrGroupPreviewActivity.
 */
package app.im.ui.activity

import ak.im.module.Group
import android.view.View
import app.im.utils.ActivityNavigator

// 查看申请加入的群
internal class GroupNameClickListener(private val activity: NotificationDetailsActivity, private val group: Group) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.startGroupInfoOrGroupPreviewActivity(activity, group.name)
    }
}
