/*
 * Click handler that switches ApprovalMangerActivity to its fragment at index 1.
 */
package app.im.ui.activity

import android.view.View

internal class ApprovalSecondTabClickListener(private val activity: ApprovalMangerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setCurrentFragment(1)
    }
}
