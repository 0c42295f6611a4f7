/*
 * Validates the profile form and submits sign-up. The nickname must be non-blank after trimming,
 * and a physical network must be available. The optional contact fields are trimmed, and the
 * activity's own input check runs before anything starts. The request combines the pending sign-up
 * stored in AppConfigManager, key data from AKeyManager and the contact fields. It runs on the io
 * scheduler, and its outcome is handled on the main thread by InputProfilesSignUpConsumer on
 * success, or by the error consumer, which hides the animation and shows the error.
 */
package app.im.ui.activity

import ak.view.ViewUtils
import android.text.TextUtils
import android.view.View
import app.im.ResourceIds
import app.im.StringRes
import ak.im.sdk.manager.AKeyManager
import ak.im.sdk.manager.AppConfigManager
import ak.im.uitls.NetworkUtils
import app.im.utils.ActivityNavigator
import app.im.utils.Logger
import im.ui.view.ClearEditText
import ak.im.module.SignUpBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SignUpClickListener(var owner: InputProfilesActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val nn = owner.mNameEt.text.toString()
        val user_nick_name = nn.trim()
        if (TextUtils.isEmpty(user_nick_name)) {
            owner.showError(StringRes.nickname_not_null)
            return
        }
        if (!NetworkUtils.isNetWorkAvailableInPhysical()) {
            owner.showError(app.im.StringRes.have_not_accessiable_network)
            return
        }
        val mWeChatName = owner.findViewById<ClearEditText>(ResourceIds.mWeChatET)?.text.toString().trim()

        val mEmailName = owner.findViewById<ClearEditText>(ResourceIds.mEmailET)?.text.toString().trim()

        val mBDSIDName = owner.findViewById<ClearEditText>(ResourceIds.mBDSIDET)?.text.toString().trim()

        val mThurayaName = owner.findViewById<ClearEditText>(ResourceIds.mThurayaET)?.text.toString().trim()

        val mWhtasAppName = owner.findViewById<ClearEditText>(ResourceIds.mWhtasAppET)?.text.toString().trim()

        if (owner.hasInputError()) return

        owner.onSignUpStart()

        ViewUtils.visible(owner.mSignUpAnim)
        val mgr = AppConfigManager.getInstance()
        // Without a stored sign-up request, the loading state is hidden and nothing is sent.
        val reqSignUp = mgr.reqSignUpResult ?: return owner.hideSignUpLoading()
        reqSignUp.nickname = user_nick_name
        AppConfigManager.getInstance().phone = reqSignUp.phone

        val builder = SignUpBuilder()
        builder.reqId = reqSignUp.reqId
        builder.password = reqSignUp.password
        builder.userName = reqSignUp.userName
        builder.nickname = reqSignUp.nickname
        // The returned array supplies key data at index 0 and the serial number at index 1, so it
        // needs at least two entries.
        val keydata = AKeyManager.getInstance().bindingAkeyWhenSignUp()
        builder.keydata = keydata[0]
        builder.sn = keydata[1]

        builder.emailAddress = mEmailName
        builder.weChatNickName = mWeChatName
        builder.bdsId = mBDSIDName
        builder.thurayaId = mThurayaName
        builder.whatsAppId = mWhtasAppName

        // Success passes through SignUpResultMapper first, so username and phone are stored before
        // the consumer sees the response.
        mgr.doRealSignUp(builder)
                .map(SignUpResultMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(owner.bindAutoDispose())
                .subscribe(InputProfilesSignUpConsumer<Any>(this, user_nick_name, mEmailName, mWeChatName, mBDSIDName, mThurayaName, mWhtasAppName), Consumer
                { throwable ->
                    ViewUtils.gone(owner.mSignUpAnim)
                    // A failure is logged and passed to logException before its message is shown.
                    owner.onSignUpFailed()
                    Logger.w("InputNameActivity", "check error message:" + throwable.message)
                    ActivityNavigator.logException(throwable)
                    owner.showSignUpError(throwable.message)
                }
                )

    }
}
