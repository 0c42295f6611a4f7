/*
 * Click handler that switches ApprovalMangerActivity to its fragment at index 0.
 */
package app.im.ui.activity

import android.view.View

internal class ApprovalFirstTabClickListener(private val activity: ApprovalMangerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setCurrentFragment(0)
    }
}
