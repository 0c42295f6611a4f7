/*
 * On a zero return code, copies the stored sign-up request's user name and phone into
 * AppConfigManager. The response is passed on unchanged either way.
 */
package app.im.ui.activity

import ak.api.ApprovalResponse
import ak.im.sdk.manager.AppConfigManager
import io.reactivex.functions.Function

object SignUpResultMapper : Function<ApprovalResponse, ApprovalResponse> {
    override fun apply(t: ApprovalResponse): ApprovalResponse {
        if (t.returnCode == 0) {
            val config = AppConfigManager.getInstance()
            val result = config.reqSignUpResult
            result?.let {
                AppConfigManager.getInstance().username = it.userName
                AppConfigManager.getInstance().phone = result.phone
            }
        }
        return t
    }

}
