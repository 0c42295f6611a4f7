/*
 * Dismisses the meeting order screen's full-window dialog on any click.
 */
package app.im.ui.activity

import android.view.View

/**
 * des:预约会议中的界面点击事件
 */
class OrderMeetingDismissAltListener(private val activity:OrderMeetingActivity):View.OnClickListener {
  override fun onClick(v: View?) {
        activity.iBaseActivity.dismissFullWindowDialog()
  }

}
