/*
 * Maps a password-check response to the result of AppConfigManager.repeatPin for the PIN given at
 * construction. The response itself is ignored, and the thread name is logged.
 */
package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import app.im.utils.Logger
import com.asim.protobuf.Akeychat
import com.sxca.mybsdk.vo.Result
import io.reactivex.functions.Function

internal class RepeatPinMapper(private val pin: String) : Function<Akeychat.PasswordCheckResponse, Result> {
    override fun apply(it: Akeychat.PasswordCheckResponse): Result {
        Logger.w(ResetPinActivity::class.java.name, "should be id thread:" + Thread.currentThread().name)
        return AppConfigManager.getInstance().repeatPin(pin)
    }
}
