/*
 * Click listener that closes the more-user-info activity.
 */
package app.im.ui.activity

import android.view.View

class MoreUserInfoCloseListener(val activity: MoreUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }


}
