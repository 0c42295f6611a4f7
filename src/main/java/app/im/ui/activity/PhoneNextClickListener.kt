/*
 * Handles the next-step button on the phone input screen. It validates the typed number, disables
 * the button, then runs server discovery followed by a request that depends on the screen's mode.
 * In phone registration, discovery is mapped through RequestIdMapper and the result goes to
 * SignUpResultConsumer or SignUpErrorConsumer. In account mode, it is mapped through
 * ResetPwdRequestMapper and goes to ResetPwdSuccessConsumer or InputPhoneErrorConsumer. The work
 * runs on the io scheduler, results are delivered on the main thread, and each consumer receives
 * this listener.
 */
package app.im.ui.activity

import app.im.R
import ak.im.module.Server
import ak.im.sdk.manager.AppConfigManager
import im.ui.view.ClearEditText
import app.im.utils.ActivityNavigator
import android.view.View
import android.widget.Button
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhoneNextClickListener(val activity:InputPhoneActivity) :View.OnClickListener {
    override fun onClick(v: View?) {
        // Clears any earlier hint first, so only the newest error is shown.
        activity.showHint("")
        val phoneNumEditText = activity.findViewById<ClearEditText>(R.id.accountInput)
        var phoneNumber = phoneNumEditText.text.toString()

        // Trims the ends and removes inner spaces: " 12 345 678 " becomes "12345678" before the
        // emptiness and length checks.
        phoneNumber = phoneNumber.trim().replace(" ", "")


        if (phoneNumber.isEmpty()) {
            activity.showHint(R.string.phone_should_not_be_null)
            return
        }

        val countryCode = AppConfigManager.getInstance().countryCode
        // 中国大陆的手机号才校验是否为11位
        if (ActivityNavigator.isChina(countryCode) && phoneNumber.length != 11) {
            activity.showHint(R.string.illegal_phone_number)
            return
        }


        // Joins the country code and the cleaned number into the username used by both request
        // chains.
        val username = ActivityNavigator.getWholePhone(countryCode, phoneNumber)
        val next = activity.findViewById<Button>(R.id.nextStep)
        // Disabled before the asynchronous request starts, so repeated taps cannot launch another
        // chain while one is running.
        next.isEnabled = false


        if (activity.isPhoneRegister()) {
            // LATEST backpressure keeps only the newest discovery result if the mapper falls
            // behind.
            AppConfigManager.getInstance()
                .startDiscover(Server.getDiscoverUrl(), true, true)
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap(
                    RequestIdMapper<Any, Any>(
                        username
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SignUpResultConsumer<Any>(
                        this,
                        username
                    ),
                    SignUpErrorConsumer(this)
                )


        } else if (activity.isAccountRegister()) {

            AppConfigManager.getInstance()
                .startDiscover(Server.getDiscoverUrl(), true, true)
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap(
                    ResetPwdRequestMapper(
                        username
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResetPwdSuccessConsumer(this),
                    InputPhoneErrorConsumer(this)
                )
        }
    }
}
