/*
 * A click finishes OrderMeetingActivity directly, bypassing onBackPressed.
 */
package app.im.ui.activity

import android.view.View

class BackButtonListener(private val activity: OrderMeetingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
