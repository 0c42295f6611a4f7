/*
 * Flat-maps a resolved Server into AppConfigManager's reset-password request for the stored
 * account; the Server value itself is not used.
 */
package app.im.ui.activity

import ak.im.module.ResetPwdData
import ak.im.module.Server
import ak.im.sdk.manager.AppConfigManager
import io.reactivex.Flowable
import io.reactivex.functions.Function

internal class ResetPwdRequestMapper(private val account: String) :
    Function<Server, Flowable<ResetPwdData>> {
    override fun apply(it: Server): Flowable<ResetPwdData> {
        return AppConfigManager.getInstance()
                .getRequestAndSMSCodeForResetPwd(account)
    }
}
