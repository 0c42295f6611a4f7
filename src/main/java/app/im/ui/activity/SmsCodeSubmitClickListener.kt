/*
 * Submits the entered SMS code for verification when the next button is tapped. The activity's
 * flow decides whether the sign-up check or the reset-password check is used. Each request runs on
 * the io scheduler, and its result is handled on the main thread by consumers that are given this
 * listener. If the activity is in neither flow, no request is sent.
 */
package app.im.ui.activity

import app.im.StringRes
import app.im.ResourceIds
import ak.im.sdk.manager.AppConfigManager
import im.ui.view.ClearEditText

import android.view.View
import android.widget.Button

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SmsCodeSubmitClickListener(val activity: InputSMSCodeActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val nextBtn = activity.findViewById<Button>(ResourceIds.nextStep)
        // The button is disabled before the request so a repeated tap cannot send the code again.
        // The error consumer enables it again.
        nextBtn.isEnabled = false
        val smsCodeInput = activity.findViewById<ClearEditText>(ResourceIds.smsCodeInput)
        // Surrounding spaces are trimmed, so " 123456 " is sent as "123456".
        val smsCode = smsCodeInput.text.trim().toString()
        activity.iBaseActivity.showPGDialog(StringRes.please_wait)
        if (activity.isSignUpFlow()) {
            val reqSignUpResult = AppConfigManager.getInstance().reqSignUpResult
            AppConfigManager.getInstance().verifySMSCodeForSignUp(reqSignUpResult.reqId, smsCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(InputSMSCodeResultConsumer<Any>(this), SmsVerifyErrorConsumer<Throwable>(this))
        } else if (activity.isResetPwdFlow()) {
            val resetPwdData = AppConfigManager.getInstance().getmReqsetPwdData()
            // Without reset-password request data, no verification is sent.
            if (resetPwdData != null) {
                AppConfigManager.getInstance().verifySMSCodeForResetPwd(resetPwdData.reqId, smsCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(ResetPwdSuccessConsumer2<Any>(this, smsCode), InputSMSCodeErrorConsumer<Any>(this, smsCode))
            }
        }
    }

}
