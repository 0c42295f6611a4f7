/*
 * Changes the bound phone number in two steps. requestSmsCode checks the new number and the login
 * password, remembers the number and asks UserManager to send a code to it. submit then sends
 * reqId, the typed code and that remembered number. The success that closes the screen arrives as
 * a ChangePhoneSuccessEvent while the EventHelper registration lasts, from onCreate to onDestroy.
 * startCountdown runs a 60-second count that keeps the code button disabled.
 */
package app.im.ui.activity

import ak.event.ChangePhoneSuccessEvent
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.comm.Md5Utils
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.ActivityNavigator
import app.im.utils.EventHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 更换绑定的手机号：新号码和登录密码换来发到新号码的短信验证码，提交验证码后即换成新号码。
 */
class ChangePhoneActivity : SwipeBackActivity() {

    /** The country code of the new number, without "+". */
    var mCurrentCountryCode: String = "86"
    /**
     * Set in onCreate; setTimerContent and startCountdown use it, so they must not run earlier.
     */
    lateinit var mGetSMSCodeTV: TextView
    /** The request the SMS code belongs to. */
    var reqId: String = ""
    /** The SMS code handed to the server. */
    var smsCode: String = ""

    /**
     * At most one countdown is live: startCountdown disposes the old one before it starts another,
     * and onDestroy disposes the last.
     */
    private var countdown: ChangePhoneTimerSubscriber? = null
    /**
     * Kept from the code request, so submit and the login update use the number the code was sent
     * to, even if the field was edited since.
     */
    private var newPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_change_phone)
        val saved = AppConfigManager.getInstance().countryCode
        if (!TextUtils.isEmpty(saved)) {
            mCurrentCountryCode = saved
        }
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        val countryTV = findViewById<TextView>(ResourceIds.countryCodeTV)
        countryTV.text = "+$mCurrentCountryCode"
        countryTV.setOnClickListener { ActivityNavigator.startSelectCountry(this) }
        mGetSMSCodeTV = findViewById(ResourceIds.get_sms_code_txt)
        mGetSMSCodeTV.setOnClickListener { requestSmsCode() }
        findViewById<View>(ResourceIds.nextStep).setOnClickListener { submit() }
        EventHelper.register(this)
    }

    override fun onDestroy() {
        countdown?.dispose()
        EventHelper.unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data from the country picker counts; without a countryNumber
        // extra the old code stays.
        if (requestCode == ActivityNavigator.SELECT_COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            mCurrentCountryCode = data.getStringExtra("countryNumber") ?: return
            findViewById<TextView>(ResourceIds.countryCodeTV).text = "+$mCurrentCountryCode"
        }
    }

    fun setErrorHint(hint: String) {
        findViewById<TextView>(ResourceIds.tv_error_hint).text = hint
    }

    /** Seconds left until another code may be asked for; at 0 it may. */
    fun setTimerContent(left: Long) {
        // E.g. left = 42 disables the button and shows the wait text with 42; left = 0 enables it
        // with the normal label.
        if (left > 0) {
            mGetSMSCodeTV.isEnabled = false
            mGetSMSCodeTV.text = getString(StringRes.get_sms_again, left.toInt())
        } else {
            mGetSMSCodeTV.isEnabled = true
            mGetSMSCodeTV.setText(StringRes.get_verify_code)
        }
    }

    fun startCountdown() {
        countdown?.dispose()
        // Shows 60 at once, because the interval's first tick only comes after one second.
        setTimerContent(COUNTDOWN_SECONDS)
        val timer = ChangePhoneTimerSubscriber(this)
        countdown = timer
        // take(60) emits ticks 0 to 59, which the map turns into 59 down to 0, so the count ends
        // at the 0 that re-enables the button.
        Observable.interval(1, TimeUnit.SECONDS).take(COUNTDOWN_SECONDS)
                .map { COUNTDOWN_SECONDS - 1 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer)
    }

    /** The new number and the login password ask for a code to the new number. */
    private fun requestSmsCode() {
        setErrorHint("")
        // Inner spaces are dropped too, e.g. "123 4567 8901" becomes 11 digits.
        val phone = findViewById<EditText>(ResourceIds.et_phone).text.toString().trim().replace(" ", "")
        val password = findViewById<EditText>(ResourceIds.et_pwd).text.toString()
        when {
            phone.isEmpty() -> setErrorHint(getString(StringRes.phone_should_not_be_null))
            // The 11-digit rule holds only for a code that ActivityNavigator.isChina accepts;
            // other codes take any non-empty number.
            ActivityNavigator.isChina(mCurrentCountryCode) && phone.length != 11 -> setErrorHint(getString(StringRes.illegal_phone_number))
            password.isEmpty() -> setErrorHint(getString(StringRes.hint_login_password))
            else -> {
                newPhone = phone
                mGetSMSCodeTV.isEnabled = false
                // The server gets the number joined with its country code by getWholePhone, and
                // only an MD5 digest of the password.
                UserManager.getInstance().requestPhoneNumberChange(
                        ActivityNavigator.getWholePhone(mCurrentCountryCode, phone), Md5Utils.MD5Encode(password))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindAutoDispose())
                        .subscribe(ChangePhoneRequestConsumer(this), ChangePhoneErrorConsumer2(this))
            }
        }
    }

    private fun submit() {
        setErrorHint("")
        smsCode = findViewById<EditText>(ResourceIds.et_sms_code).text.toString().trim()
        // Without a reqId from the code request, or without a typed code, the same hint is shown
        // and nothing is sent.
        if (reqId.isEmpty() || smsCode.isEmpty()) {
            setErrorHint(getString(StringRes.hint_sms_code))
            return
        }
        iBaseActivity.showPGDialog(StringRes.please_wait)
        UserManager.getInstance().submitPhoneNumberChange(reqId, smsCode, newPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe(ChangePhoneSubResponseHandler(this), ChangePhoneErrorConsumer(this))
    }

    /** The number is changed: a phone login goes on with the new one. */
    fun onEventMainThread(event: ChangePhoneSuccessEvent) {
        val config = AppConfigManager.getInstance()
        // The key is replaced only if it equals the saved non-empty phone; savePhone then keeps
        // the two equal for any later change.
        if (!TextUtils.isEmpty(config.phone) && config.phone == config.loginKey) {
            config.loginKey = newPhone
            config.savePhone(newPhone)
            config.saveLoginKeyAndCategory()
        }
        iBaseActivity.showToast(StringRes.phone_changed)
        finish()
    }

    companion object {
        const val COUNTDOWN_SECONDS = 60L
    }
}
