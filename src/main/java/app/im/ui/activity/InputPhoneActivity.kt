/*
 * Collects a phone number either to sign up or to find back a password, chosen by the "purpose"
 * extra. onCreate clears any stored sign-up request, restores or stores the country code, and
 * hands the number input to PhoneTextWatcher and the next button to PhoneNextClickListener, each
 * given this activity. The country picker's result updates the code in both this field and the app
 * config. Hints, errors and the reset request's outcome all end up on the same hint line, or move
 * on to the SMS code screen with the same purpose.
 */
package app.im.ui.activity

import ak.im.module.ResetPwdData
import ak.im.sdk.manager.AppConfigManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.ActivityNavigator
import app.im.utils.Logger
import im.ui.view.ClearEditText

/**
 * 输入手机号：注册（发验证码到新号码）或找回密码（purpose "for_reset_pwd"，按账号或手机号发验证码）。
 */
class InputPhoneActivity : SwipeBackActivity() {

    /** The country code the number belongs to, without "+". */
    var currentCountryCode: String = "86"

    /**
     * Anything other than exactly "for_reset_pwd" counts as sign-up, since isAccountRegister
     * compares only with that value.
     */
    private var purpose: String = PURPOSE_SIGN_UP

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_input_phone)
        // A missing extra falls back to sign-up.
        purpose = intent.getStringExtra("purpose") ?: PURPOSE_SIGN_UP
        // A new flow: the password screen tells sign-up from reset by a stored sign-up request.
        AppConfigManager.getInstance().reqSignUpResult = null
        val saved = AppConfigManager.getInstance().countryCode
        // A stored code wins; when none is stored (null or empty), the default "86" is written to
        // the config so both hold the same value.
        if (!TextUtils.isEmpty(saved)) {
            currentCountryCode = saved
        } else {
            AppConfigManager.getInstance().countryCode = currentCountryCode
        }
        findViewById<TextView>(ResourceIds.tv_title).setText(
                if (isAccountRegister()) StringRes.find_back_password else StringRes.sign_up)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        val countryTV = findViewById<TextView>(ResourceIds.countryCodeTV)
        // Shown with a plus sign, so the default reads "+86".
        countryTV.text = "+$currentCountryCode"
        countryTV.setOnClickListener { ActivityNavigator.startSelectCountry(this) }
        val input = findViewById<ClearEditText>(ResourceIds.accountInput)
        input.addTextChangedListener(PhoneTextWatcher(this))
        val next = findViewById<Button>(ResourceIds.nextStep)
        // Starts disabled, and this class never enables it, so that is left to the listeners it is
        // handed.
        next.isEnabled = false
        next.setOnClickListener(PhoneNextClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the country picker that carries data is taken; a missing
        // "countryNumber" returns and keeps the current code. Picking "1", for example, stores "1"
        // and shows "+1".
        if (requestCode == ActivityNavigator.SELECT_COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val number = data.getStringExtra("countryNumber") ?: return
            currentCountryCode = number
            AppConfigManager.getInstance().countryCode = number
            findViewById<TextView>(ResourceIds.countryCodeTV).text = "+$number"
        }
    }

    /** Signing up a new number. */
    fun isPhoneRegister(): Boolean = !isAccountRegister()

    /** Finding back the password of a registered account. */
    fun isAccountRegister(): Boolean = PURPOSE_RESET_PWD == purpose

    fun getPurpose(): String = purpose

    fun onPhoneChanged(hint: String) {
        showHint(hint)
    }

    fun showHint(hint: String) {
        findViewById<TextView>(ResourceIds.hintTV).text = hint
    }

    fun showHint(hintId: Int) {
        showHint(getString(hintId))
    }

    fun showError(msgId: Int) {
        showHint(msgId)
    }

    /**
     * A null message falls back to the generic network failure text.
     */
    fun showErrorMessage(msg: String?) {
        showHint(msg ?: getString(StringRes.net_err_op_failed))
    }

    /**
     * The throwable's message is both logged and shown; a null one shows the generic failure text.
     */
    fun handleError(t: Throwable) {
        Logger.w(TAG, "request failed:" + t.message)
        showErrorMessage(t.message)
    }

    /**
     * The code went out to the account's phone: next the code is entered.
     */
    fun handleResetPwdResult(data: ResetPwdData) {
        // A returnCode of 0 means the code went out; the next screen gets the same purpose so it
        // knows which flow it is in. Any other code shows the server's description on the hint
        // line.
        if (data.returnCode == 0) {
            ActivityNavigator.startInputSMSCodeActivity(getIBaseActivity(), purpose)
        } else {
            showErrorMessage(data.description)
        }
    }

    companion object {
        const val TAG = "InputPhoneActivity"
        const val PURPOSE_SIGN_UP = "for_sign_up"
        const val PURPOSE_RESET_PWD = "for_reset_pwd"
    }
}
