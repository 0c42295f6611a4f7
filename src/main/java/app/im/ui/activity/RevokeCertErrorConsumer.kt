package app.im.ui.activity

import app.im.StringRes
import com.sxca.mybsdk.vo.Result
import io.reactivex.functions.Consumer

/**
 * The revocation could not run: the dialog goes (DismissDialogErrorHandler) and the reason is told.
 */
class RevokeCertErrorConsumer(private val listener: RevokeCertClickListener) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val activity = listener.activity
        DismissDialogErrorHandler<Result>(ActivityDelegate(activity)).accept(e)
        activity.iBaseActivity.showToast(activity.getString(StringRes.revoke_ca_failed_x, e.message))
    }
}
