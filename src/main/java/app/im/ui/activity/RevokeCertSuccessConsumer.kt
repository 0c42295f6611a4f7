package app.im.ui.activity

import app.im.StringRes
import com.sxca.mybsdk.vo.Result
import io.reactivex.functions.Consumer

/**
 * The revocation's answer: done, the screen shows that no certificate is left; else the reason.
 */
class RevokeCertSuccessConsumer(private val listener: RevokeCertClickListener) : Consumer<Result> {
    override fun accept(result: Result) {
        val activity = listener.activity
        activity.iBaseActivity.dismissPGDialog()
        if ("0" == result.resultCode) {
            activity.iBaseActivity.showToast(activity.getString(StringRes.revoke_ca_success))
            activity.refresh()
        } else {
            activity.iBaseActivity.showToast(activity.getString(StringRes.revoke_ca_failed_x, result.resultValue))
        }
    }
}
