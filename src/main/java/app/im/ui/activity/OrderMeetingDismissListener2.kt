/*
 * Click listener that closes the meeting activity's full-window dialog.
 */
package app.im.ui.activity

import android.view.View

class OrderMeetingDismissListener2(val activity: OrderMeetingActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.iBaseActivity.dismissFullWindowDialog()
    }

}
