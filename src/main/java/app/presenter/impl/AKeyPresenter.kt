package app.presenter.impl

import ak.im.listener.Callback
import ak.im.sdk.manager.AKeyManager
import ak.im.ui.activity.settings.SecuritySettingActivity
import ak.im.uitls.RxTransformers
import app.im.StringRes
import app.im.ui.activity.IBaseActivity
import app.im.utils.Logger
import android.content.Intent
import com.asim.protobuf.Akeychat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Asks the user for the security-mode passcode. With the passcode switch on, it makes sure a
 * passcode is set and opens the passcode pad; the pad's result comes back to the activity's
 * onActivityResult under requestCode, where AKeyManager.verifySecurityCode checks it.
 */
class AKeyPresenter private constructor() {

    companion object Holder {
        private const val TAG = "AKeyPresenter"

        /**
         * The key the security-mode passcode is kept under.
         */
        const val PASSCODE_KEY = "akey.passcode.secmode"

        private val INSTANCE = AKeyPresenter()

        @JvmStatic
        fun getInstance(): AKeyPresenter = INSTANCE
    }

    private var query: Disposable? = null

    /**
     * With no passcode set, noPasscode is called, or when it is null the user is sent to the
     * security settings to set one.
     */
    fun queryUserASKeyDataState(activity: IBaseActivity, operate: Akeychat.SecurityOperate, requestCode: Int, noPasscode: Callback?) {
        val manager = AKeyManager.getInstance()
        if (!manager.isPasscodeSwitchOn) {
            Logger.w(TAG, "passcode switch is off, no passcode to ask for $operate")
            return
        }
        query?.dispose()
        query = Observable.fromCallable { manager.hasSecurityCode(PASSCODE_KEY) }
            .compose(RxTransformers.applyObservableAsync())
            .subscribe({ hasPasscode ->
                if (activity.isDestroyed()) {
                    return@subscribe
                }
                if (hasPasscode) {
                    activity.showPasscodeInputView(requestCode)
                } else if (noPasscode != null) {
                    noPasscode.callback()
                } else {
                    activity.showAlertDialog(activity.getString(StringRes.set_passcode_first)) {
                        activity.dismissAlertDialog()
                        activity.activity.startActivity(Intent(activity.context, SecuritySettingActivity::class.java))
                    }
                }
            }, { e -> Logger.w(TAG, "query passcode state failed:" + e.message) })
    }

    fun onDestroy() {
        query?.dispose()
        query = null
    }
}
