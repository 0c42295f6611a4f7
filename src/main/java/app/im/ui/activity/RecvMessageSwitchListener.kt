/*
 * On click, toggles message receiving through the activity's switcher, and does nothing while the
 * switcher is null.
 */
package app.im.ui.activity

import android.view.View

internal class RecvMessageSwitchListener(private val activity: MoreUserInfoActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.recvSwitcher?.switchRecvMessage()
    }
}
