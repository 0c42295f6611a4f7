/*
 * Final step of the PIN reset chain. A result code equal to the string "0" shows a success toast
 * and closes the activity; any other code shows resultValue as the error hint.
 */
package app.im.ui.activity

import app.im.StringRes
import app.im.utils.Logger
import com.sxca.mybsdk.vo.Result
import io.reactivex.functions.Consumer

internal class ResetPinResultConsumer(private val activity: ResetPinActivity) : Consumer<Result> {
    override fun accept(result: Result) {
        Logger.w(ResetPinActivity::class.java.name, "should be main thread in sub:" + Thread.currentThread().name)
        if ("0" == result.resultCode) {
            activity.iBaseActivity.showToast(StringRes.reset_pin_success)
            activity.finish()
        } else {
            activity.setErrorHint(result.resultValue)
        }
    }
}
