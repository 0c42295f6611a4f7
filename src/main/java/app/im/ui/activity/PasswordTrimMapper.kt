package app.im.ui.activity

import ak.api.ApprovalResponse
import ak.im.sdk.manager.AppConfigManager
import io.reactivex.functions.Function

/**
 * Changes the login password to the (trimmed) new one at the app server; runs on an io thread.
 */
class PasswordTrimMapper private constructor() : Function<String, ApprovalResponse> {

    override fun apply(password: String): ApprovalResponse {
        return AppConfigManager.getInstance().modifyPassword(password.trim())
    }

    companion object {
        val instance = PasswordTrimMapper()
    }
}
