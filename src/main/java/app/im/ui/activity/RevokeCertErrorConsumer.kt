package app.im.ui.activity

import app.im.StringRes
import io.reactivex.functions.Consumer

/**
 * The revocation could not run: the reason is told.
 */
class RevokeCertErrorConsumer(private val listener: RevokeCertClickListener) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val activity = listener.activity
        activity.iBaseActivity.dismissPGDialog()
        activity.iBaseActivity.showToast(activity.getString(StringRes.revoke_ca_failed_x, e.message))
    }
}
