/*
 * Takes the SMS code for either sign-up or password reset, chosen by the "purpose" extra as on the
 * phone screen. onCreate wires the input, editor actions, submit and resend listeners with this
 * activity, then assumes the code has already been sent: it shows where it went and starts the
 * resend countdown. The phone comes from the stored sign-up request or the stored reset data,
 * depending on the flow. Only one countdown subscription is held at a time; it is disposed before
 * each restart and in onDestroy.
 */
package app.im.ui.activity

import ak.im.module.ResetPwdData
import ak.im.sdk.manager.AppConfigManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import com.jakewharton.rxbinding2.widget.RxTextView
import im.ui.view.ClearEditText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 输入短信验证码：注册或找回密码（purpose 同 InputPhoneActivity），验证通过后设置密码。
 */
class InputSMSCodeActivity : SwipeBackActivity() {

    /** Seconds until the code may be asked for again. */
    var remainingSeconds = 0

    /**
     * Same default as the phone screen: only "for_reset_pwd" selects the reset flow.
     */
    private var purpose: String = InputPhoneActivity.PURPOSE_SIGN_UP
    /**
     * The running countdown, or null when none is running.
     */
    private var countdown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_input_sms_code)
        purpose = intent.getStringExtra("purpose") ?: InputPhoneActivity.PURPOSE_SIGN_UP
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        val next = findViewById<Button>(ResourceIds.nextStep)
        next.isEnabled = false
        next.setOnClickListener(SmsCodeSubmitClickListener(this))
        val input = findViewById<ClearEditText>(ResourceIds.smsCodeInput)
        input.addTextChangedListener(SmsCodeTextWatcher(this))
        RxTextView.editorActionEvents(input).`as`(bindAutoDispose()).subscribe(SmsEditorActionListener<Any>(this))
        findViewById<TextView>(ResourceIds.obtainSMSCode).setOnClickListener(InputSMSCodeClickListener(this))
        // the previous step has sent the code already
        finishStep()
        startCountdown()
    }

    override fun onDestroy() {
        // Stops the countdown first, so no later tick reaches CountdownDisplayConsumer once the
        // screen is being torn down.
        stopCountdown()
        super.onDestroy()
    }

    fun isSignUpFlow(): Boolean = !isResetPwdFlow()

    fun isResetPwdFlow(): Boolean = InputPhoneActivity.PURPOSE_RESET_PWD == purpose

    fun isSignUpMode(): Boolean = isSignUpFlow()

    fun isResetPwdMode(): Boolean = isResetPwdFlow()

    /** The phone the code went to. */
    fun getPhone(): String {
        val config = AppConfigManager.getInstance()
        // Sign-up reads the phone from the stored sign-up request, reset from the stored reset
        // data; if either is missing, the result is "" and the hint shows no number.
        return (if (isSignUpFlow()) config.reqSignUpResult?.phone else config.getmReqsetPwdData()?.phone) ?: ""
    }

    fun showError(msg: String?) {
        findViewById<TextView>(ResourceIds.tv_error_hint).text = msg ?: getString(StringRes.net_err_op_failed)
    }

    fun showError(msgId: Int) {
        showError(getString(msgId))
    }

    /**
     * Counts down from 60 s; the button to ask again is off until then (CountdownDisplayConsumer).
     */
    fun startCountdown() {
        // Disposing any earlier countdown keeps a restart from leaving two of them feeding the
        // button.
        stopCountdown()
        remainingSeconds = COUNTDOWN_SECONDS
        val smsBtn = findViewById<TextView>(ResourceIds.obtainSMSCode)
        smsBtn.isEnabled = false
        // The button shows 60 right away, before the first tick arrives.
        smsBtn.text = getString(StringRes.get_sms_again, remainingSeconds)
        // rangeLong(1, 60) emits the values 1 through 60. Each is mapped by CountdownFunction on
        // an io thread, and the result is shown by CountdownDisplayConsumer on the main thread.
        countdown = Observable.rangeLong(1, COUNTDOWN_SECONDS.toLong())
                .map(CountdownFunction<Long, Int>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownDisplayConsumer<Int>(this))
    }

    fun stopCountdown() {
        // Safe to call with nothing running; clearing the field makes a second call a no-op.
        countdown?.dispose()
        countdown = null
    }

    /**
     * The code has gone out: tell where to and wait for it in the input.
     */
    fun finishStep() {
        findViewById<TextView>(ResourceIds.tv_hint).text = getString(StringRes.sms_code_sent_to_x, getPhone())
        // Clears any error left from an earlier attempt.
        findViewById<TextView>(ResourceIds.tv_error_hint).text = ""
        findViewById<View>(ResourceIds.smsCodeInput).requestFocus()
    }

    /**
     * The answer to asking the reset code again: counting starts over on success, a refusal is
     * shown (and also toasted when toast is set).
     */
    fun handleResetPwdData(data: ResetPwdData, toast: Boolean) {
        // Success restarts the countdown, which disables the button again. A refusal enables the
        // button so another request can be made, and shows the description, with null falling back
        // to the generic failure text.
        if (data.returnCode == 0) {
            startCountdown()
        } else {
            findViewById<TextView>(ResourceIds.obtainSMSCode).isEnabled = true
            showError(data.description)
            if (toast) {
                iBaseActivity.showToast(data.description)
            }
        }
    }

    companion object {
        const val COUNTDOWN_SECONDS = 60
    }
}
