/*
 * Checks a password-check response in the reset-PIN chain. It closes the progress dialog, then
 * throws on a nonzero return code so the stream's error path gets the server description;
 * otherwise it passes the response on unchanged.
 */
package app.im.ui.activity

import app.im.utils.Logger
import com.asim.protobuf.Akeychat
import io.reactivex.functions.Function

internal class PinCheckResultMapper(private val activity: ResetPinActivity) : Function<Akeychat.PasswordCheckResponse, Akeychat.PasswordCheckResponse> {
    override fun apply(it: Akeychat.PasswordCheckResponse): Akeychat.PasswordCheckResponse {
        Logger.w(ResetPinActivity::class.java.name, "should be main thread:" + Thread.currentThread().name)
        activity.iBaseActivity.dismissPGDialog()
        val result = it.result
        if (result.returnCode != 0) {
            throw  Exception(result.description)
        }
        return it
    }

}
