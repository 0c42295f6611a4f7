/*
 * On click, looks up the current user and opens ModifyAsimIdActivity with that user's jid for
 * request code 52. It only does so when the user has no akeyId yet. A missing user is logged and
 * the click ignored.
 */
package app.im.ui.activity

import ak.im.sdk.manager.UserManager
import app.im.utils.Logger
import android.content.Intent
import android.view.View

/**
 * Asim Id Click Listener
 *
 */
internal class AsimIdClickListener(private val activity: ProfileActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        var akeyId: String? = null
        val me = UserManager.getInstance().getUserMe()
        if (null != me) {
            akeyId = me.akeyId
        } else {
            Logger.e("ProfileActivity", "click my asim id but me is null")
            return
        }
        // A null or empty id counts as unset; a user who already has an id gets no screen, so the
        // click does nothing.
        if (null == akeyId || akeyId.length <= 0) {
            val intent = Intent(activity.context, ModifyAsimIdActivity::class.java)
            val userme = UserManager.getInstance().getUserMe()
            intent.putExtra("user_jid", userme.jid)
            activity.startActivityForResult(intent, 52)
        }
    }
}
