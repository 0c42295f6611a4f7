/*
 * Requests a new SMS code for InputSMSCodeActivity, running the request on an IO thread and
 * handling the result on the main thread.
 */
package app.im.ui.activity

import app.im.StringRes
import ak.im.sdk.manager.AppConfigManager

import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class InputSMSCodeClickListener(val activity: InputSMSCodeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Sign-up mode is checked first and returns early, using the phone from the stored sign-up
        // result behind a wait dialog.
        if (activity.isSignUpMode()) {
            val sr = AppConfigManager.getInstance().reqSignUpResult
            activity.iBaseActivity.showPGDialog(StringRes.please_wait)
            AppConfigManager.getInstance().getRequestIdBeforeSign(sr.phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SignUpResultConsumer2<Any>(this), SmsObtainErrorConsumer<Any>(this))
            return
        }

        if (activity.isResetPwdMode()) {
            val data = AppConfigManager.getInstance().getmReqsetPwdData()
            // Reset-password mode does nothing when no reset data is stored, and it opens no wait
            // dialog.
            if (data != null) {
                val phone = data.phone
                AppConfigManager.getInstance().getRequestAndSMSCodeForResetPwd(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResetPwdConsumer<Any>(this), SmsCodeErrorConsumer<Any>(this))
            }

        }
    }

}
