/*
 * Clicking closes the group receipt details screen by finishing it.
 */
package app.im.ui.activity

import android.view.View

class FinishClickListener2(val activity: GroupReceiptDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }


}
