/*
 * Resets the PIN after the server confirms the login password. resetPin checks the input locally
 * first: the password must be non-empty, the trimmed PIN must be exactly six digits, and the
 * confirmation must match. Only then is the password's MD5 sent to checkLoginPassword. The answer
 * passes through PinCheckResultMapper on the main thread and then RepeatPinMapper with the new PIN
 * on an io thread. ResetPinResultConsumer or ResetPinErrorConsumer handles the outcome on the main
 * thread.
 */
package app.im.ui.activity

import ak.im.sdk.manager.UserManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.comm.Md5Utils
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 重置签名证书的 PIN：登录密码经服务器核对后，设置新的 6 位 PIN。
 */
class ResetPinActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_reset_pin)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        findViewById<View>(ResourceIds.nextStep).setOnClickListener { resetPin() }
    }

    /**
     * Public so that code outside this class can show text in the hint view; passing an empty
     * string clears it.
     */
    fun setErrorHint(hint: String) {
        findViewById<TextView>(ResourceIds.tv_error_hint).text = hint
    }

    private fun resetPin() {
        val password = findViewById<EditText>(ResourceIds.et_pwd).text.toString()
        val pin = findViewById<EditText>(ResourceIds.et_pin).text.toString().trim()
        when {
            password.isEmpty() -> setErrorHint(getString(StringRes.hint_login_password))
            // matches needs the whole string to fit: "12345" and "1234567" fail, while "012345"
            // passes.
            !pin.matches(Regex("[0-9]{6}")) -> setErrorHint(getString(StringRes.pin_is_six_digits))
            // The confirmation is trimmed the same way as the PIN, so surrounding spaces never
            // cause a mismatch.
            pin != findViewById<EditText>(ResourceIds.new_pwd_cfm_input).text.toString().trim() ->
                setErrorHint(getString(StringRes.two_pin_not_same))
            else -> {
                setErrorHint("")
                iBaseActivity.showPGDialog(StringRes.please_wait)
                // Each map runs on the scheduler set by the observeOn just before it. The first
                // mapper runs on the main thread, the PIN step on io, and the final consumers on
                // the main thread again.
                UserManager.getInstance().checkLoginPassword(Md5Utils.MD5Encode(password))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(PinCheckResultMapper(this))
                        .observeOn(Schedulers.io())
                        .map(RepeatPinMapper(pin))
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindAutoDispose())
                        .subscribe(ResetPinResultConsumer(this), ResetPinErrorConsumer(this))
            }
        }
    }
}
