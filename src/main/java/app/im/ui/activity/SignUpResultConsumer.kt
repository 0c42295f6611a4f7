/*
 * Handles a sign-up request result on the phone step. It first re-enables the next-step button and
 * closes the input. On return code 0 it stores the result tagged with the full phone number and
 * opens the SMS-code or password screen. Any other code shows an error instead.
 */
package app.im.ui.activity

import app.im.ResourceIds
import app.im.StringRes
import ak.im.module.RequestSignUpResult
import ak.im.sdk.manager.AppConfigManager
import app.im.utils.ActivityNavigator
import android.widget.Button
import io.reactivex.functions.Consumer

// 保存服务端返回的注册相关信息
internal class SignUpResultConsumer<T>(
        val presenter: PhoneNextClickListener,
        val wholePhone: String) : Consumer<RequestSignUpResult> {
    @Throws(Exception::class)
    override fun accept(t: RequestSignUpResult) {
        presenter.activity.apply {
            // The button is re-enabled on every outcome, so the user can retry after a failure.
            this.findViewById<Button>(ResourceIds.nextStep).isEnabled = true
            this.getIBaseActivity().closeInput()
        }
        if (t.returnCode == 0) {
            // The stored phone is overwritten with the locally entered number before saving.
            t.phone = wholePhone
            AppConfigManager.getInstance().apply { setReqSignUpResult(t) }
            if (AppConfigManager.isSupportSmsService()) {
                ActivityNavigator.startInputSMSCodeActivity(presenter.activity.getIBaseActivity(), presenter.activity.getPurpose())
            } else {
                ActivityNavigator.startInputPasswordActivity(presenter.activity.getIBaseActivity(), presenter.activity.getPurpose())
            }
        } else {
            presenter.activity.apply {
                // Only the sign_up_user_exist description maps to a localized message; any other
                // description is shown as-is.
                if ("sign_up_user_exist" == t.description) {
                    this.showError(StringRes.message_existed_username)
                } else {
                    val errMsg = t.description
                    this.showErrorMessage(errMsg)
                }
            }
        }
    }
}
