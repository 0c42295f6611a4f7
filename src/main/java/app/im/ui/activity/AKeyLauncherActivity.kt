/*
 * onCreate either leaves at once for the main screen when a login already exists, or builds the
 * screen in a fixed order: layout, event registration, the core service, init (presenters and
 * listeners), permissions, the splash picture, then an automatic login or the login form. Both
 * presenters drive the screen back through the ILoginView and IChooseEnterpriseView methods below,
 * and the login outcome arrives as a LoginResultEvent on onEventMainThread. splashBgLoaded and
 * launcherReady are public so the splash picture's consumers and this class can share them.
 * Success in any login path ends in enterMain, which clears the task.
 */
package app.im.ui.activity

import ak.application.AKApplication
import ak.im.module.EnterpriseInfo
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.EnterpriseManager
import ak.im.ui.view.intfer.IChooseEnterpriseView
import ak.im.ui.view.contract.ILoginView
import ak.presenter.IChooseEnterprisePresenter
import ak.presenter.ILoginPresenter
import ak.smack.LoginResultEvent
import ak.view.CommonDialog
import ak.view.ViewUtils
import app.im.DrawableIds
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.ActivityNavigator
import app.im.utils.EventHelper
import app.im.utils.Logger
import app.presenter.impl.ChooseEnterprisePresenterImpl
import app.presenter.impl.ManualLoginPresenter
import im.ui.view.ClearEditText

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's start: a splash (logo and slogan, or the enterprise's picture) that turns into the
 * login form. The form chooses the enterprise by its id or server address, then logs in by
 * account ID or phone number with a password (ManualLoginPresenter); a saved account logs in by
 * itself behind the splash. A login that succeeds opens the main screen.
 */
class AKeyLauncherActivity : ActivitySupport(), ILoginView, IChooseEnterpriseView {

    /**
     * Null until init runs; onCreate's automatic login and login() use !!, so both need init to
     * have happened first.
     */
    var loginPresenter: ILoginPresenter? = null

    /**
     * Set in init; the server buttons wired in initView reach it with !!.
     */
    private var enterprisePresenter: IChooseEnterprisePresenter? = null

    /** The splash picture has been shown. */
    var splashBgLoaded = false

    /** The launcher has what it waited for and may leave the splash. */
    var launcherReady = false

    /**
     * Hands the shared helper from ActivitySupport to the interfaces this screen implements.
     */
    override val iBase: IBaseActivity
        get() = iBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Someone already logged in: the launcher is skipped and none of the setup below runs.
        if (AKApplication.isAppHadLogin()) {
            Logger.i(TAG, "already logged in, go to main")
            enterMain()
            return
        }
        setContentView(LayoutRes.activity_launcher)
        // Registration is what delivers LoginResultEvent to onEventMainThread; onDestroy undoes
        // it.
        EventHelper.register(this)
        ActivityNavigator.startAKCoreService(this)
        // init has to come before the automatic login below, because it is what creates
        // loginPresenter.
        init()
        requestStartPermissions()
        loadSplashBg()

        val config = AppConfigManager.getInstance()
        // An automatic login needs all three: a chosen enterprise, a saved user name and a saved
        // password. If any one is missing, for example an enterprise with no saved password, the
        // form opens at once.
        if (EnterpriseManager.getInstance().currentEnterpriseInfo != null
                && !TextUtils.isEmpty(config.username) && !TextUtils.isEmpty(config.password)) {
            // The splash stays up; a network error later opens the form through
            // refreshViewWhenNetError.
            loginPresenter!!.startLogin("normal_auto_login")
        } else {
            openAKeyLauncher()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHelper.unregister(this)
    }

    private fun init() {
        // The presenter gets this screen as its view and the shared helper for dialogs and toasts.
        loginPresenter = ManualLoginPresenter(this, iBaseActivity)
        val enterprise = ChooseEnterprisePresenterImpl(this)
        enterprisePresenter = enterprise
        // init is called only after the field has been set, so any call it makes back into this
        // view can already reach enterprisePresenter.
        enterprise.init()
        val current = EnterpriseManager.getInstance().currentEnterpriseInfo
        // An enterprise chosen earlier shows as the current server instead of the selection field.
        if (current != null) {
            showServerInfo(current)
        }

        findViewById<View>(ResourceIds.launcherBG).setOnClickListener(AKeyLauncherClickListener(this))
        findViewById<View>(ResourceIds.logoLayout).setOnClickListener(AKeyLauncherFlavorClickListener(this))
        findViewById<View>(ResourceIds.realLogin).setOnClickListener(AKeyLauncherClickListener2(this))
        findViewById<View>(ResourceIds.passwordInput).setOnKeyListener(AKeyEnterKeyListener(this))
        findViewById<View>(ResourceIds.loginCategorySelect).setOnClickListener(AKeyLoginSwitchClickListener(this))
        findViewById<View>(ResourceIds.forgetPassword).setOnClickListener(ResetPwdClickListener(this))
        // Sign-up is the only listener here that is a lambda; every other control has its own
        // listener class.
        findViewById<View>(ResourceIds.gotoSignUp).setOnClickListener { signUp() }
        findViewById<View>(ResourceIds.selectedCountryCode).setOnClickListener(SelectCountryClickListener(this))
        // Without a saved country code the label shows "+86".
        findViewById<TextView>(ResourceIds.selectedCountryCode).text = "+" + (AppConfigManager.getInstance().countryCode ?: "86")
        iBaseActivity.registerSoftKeyboardListener(AKeyLauncherKeyboardListener(this))

        // The line under the form shows the app name with its build version.
        findViewById<TextView>(ResourceIds.loginX).text =
                getString(StringRes.app_name_and_version, AKApplication.getAppName(), AKApplication.buildVersion)
        // The presenter picks the category and the remembered login key, so the form reopens the
        // way it was last used.
        selectLoginCategory(loginPresenter!!.getLoginCategory())
        findViewById<ClearEditText>(ResourceIds.accountInput).setText(loginPresenter!!.getLoginKey())
    }

    /**
     * Phone state, location, storage and camera are asked for once at start; a refusal only tells
     * what will not work (PermissionResultConsumer).
     */
    private fun requestStartPermissions() {
        // requestEach emits one result per permission, so the consumer sees each grant or refusal
        // on its own; bindAutoDispose ends the subscription at ON_DESTROY.
        iBaseActivity.getRxPermissions()
                .requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .`as`(bindAutoDispose())
                .subscribe(PermissionResultConsumer(this))
    }

    /**
     * The chosen enterprise's picture becomes the splash background (downloaded once, then read
     * from the cache).
     */
    private fun loadSplashBg() {
        // With no enterprise, or an enterprise with no logo URL, the splash keeps its default
        // picture.
        val url = EnterpriseManager.getInstance().currentEnterpriseInfo?.enterpriseLogoUrl
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The bitmap is fetched on an io thread and handed to the consumers on the main thread;
        // the !! holds because isEmpty is false only for a non-null, non-empty URL.
        Observable.just(url!!)
                .map(AKeyBitmapLoadFunction<String, Bitmap>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe(AKeyLauncherBitmapConsumer<Bitmap>(this), LauncherErrorConsumer<Throwable>(this))
    }

    /**
     * Leaves the splash for the login form.
     */
    fun openAKeyLauncher() {
        // This is set even when the form was already open, because both automatic-login failures
        // and direct calls end up here.
        launcherReady = true
        // The background is swapped for the login drawable only if the enterprise picture was put
        // in place; otherwise the default background stays.
        if (splashBgLoaded) {
            findViewById<ImageView>(ResourceIds.launcherBG).setImageResource(DrawableIds.bg_manual_login)
        }
        // Logo and slogan go; the form and the app-name line appear.
        ViewUtils.gone(findViewById(ResourceIds.logoLayout))
        ViewUtils.gone(findViewById(ResourceIds.sloganTV))
        ViewUtils.visible(findViewById(ResourceIds.loginLayout))
        ViewUtils.visible(findViewById(ResourceIds.loginX))
    }

    /**
     * Enter runs the same checks as the login button.
     */
    fun onEnterPressed() {
        login()
    }

    /**
     * Logs in with what the form holds once an enterprise is chosen and the login name and the
     * password are filled in.
     */
    fun login() {
        val presenter = loginPresenter!!
        // The checks run in order (enterprise, then login key, then password), and the first one
        // that fails shows its toast and stops the login.
        if (EnterpriseManager.getInstance().currentEnterpriseInfo == null) {
            iBaseActivity.showToast(StringRes.pls_choose_a_server)
            return
        }
        if (!presenter.checkCellPhone()) {
            iBaseActivity.showToast(StringRes.pls_input_login_key)
            return
        }
        if (!presenter.checkData()) {
            iBaseActivity.showToast(StringRes.login_failed_empty_password)
            return
        }
        // The keyboard is closed before the login starts, so it does not cover the progress
        // animation.
        iBaseActivity.closeInput()
        presenter.startLogin("manual_login")
    }

    /**
     * Signing up goes to the chosen enterprise's server, when it takes new users.
     */
    private fun signUp() {
        // When the server info is null, sign-up goes ahead; it is refused only when a known server
        // says it takes no new users.
        val server = AppConfigManager.getInstance().server
        if (EnterpriseManager.getInstance().currentEnterpriseInfo == null) {
            iBaseActivity.showToast(StringRes.pls_choose_a_server)
        } else if (server != null && !server.isSupportRegisterUser) {
            iBaseActivity.showToast(StringRes.sign_up_not_supported)
        } else {
            ActivityNavigator.startInputPhoneActivity(iBaseActivity, InputPhoneActivity.PURPOSE_SIGN_UP)
        }
    }

    /**
     * The country code chosen (SelectCountryClickListener) goes with phone numbers from now on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result of the country picker counts; a result without "countryNumber" changes
        // nothing. For example "852" is saved and the label shows "+852".
        if (requestCode == ActivityNavigator.SELECT_COUNTRY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val number = data.getStringExtra("countryNumber") ?: return
            AppConfigManager.getInstance().countryCode = number
            findViewById<TextView>(ResourceIds.selectedCountryCode).text = "+$number"
        }
    }

    /**
     * The camera refusal has been shown long enough.
     */
    fun onDelayedUiPost() {
        // Closes the progress dialog that was left showing the camera refusal.
        iBaseActivity.dismissPGDialog()
    }

    /**
     * The outcome of a login: a success opens the main screen, anything else goes to the
     * presenter, which tells the user.
     */
    fun onEventMainThread(event: LoginResultEvent) {
        Logger.i(TAG, "login result:$event")
        // resultCode 0 is success; any other code is passed to the presenter.
        if (event.resultCode == 0) {
            enterMain()
        } else {
            // The null check matters because registration happens before init, so an event that
            // arrives in between finds no presenter and is dropped.
            loginPresenter?.handleLoginResult(event)
        }
    }

    private fun enterMain() {
        // the main screen is started here and nowhere else at login
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the launcher from the task, so Back on the main screen
        // cannot return here; finish closes this instance as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    // ------------------------------------------------------------ ILoginView

    override fun getLoginKey(): String {
        // The login key is trimmed but the password is not, so spaces count in a password.
        return findViewById<ClearEditText>(ResourceIds.accountInput).text.toString().trim()
    }

    override fun getPassword(): String {
        return findViewById<EditText>(ResourceIds.passwordInput).text.toString()
    }

    /**
     * 1 phone number, 2 account ID, 3 either of them.
     */
    override fun selectLoginCategory(category: Int) {
        val input = findViewById<ClearEditText>(ResourceIds.accountInput)
        // Any category other than 1 or 2 falls to the either-one hint; only the phone case uses a
        // phone keypad and shows the country code.
        when (category) {
            1 -> {
                input.setHint(StringRes.hint_login_phone)
                input.inputType = InputType.TYPE_CLASS_PHONE
                ViewUtils.visible(findViewById(ResourceIds.selectedCountryCode))
            }
            2 -> {
                input.setHint(StringRes.hint_login_id)
                input.inputType = InputType.TYPE_CLASS_TEXT
                ViewUtils.gone(findViewById(ResourceIds.selectedCountryCode))
            }
            else -> {
                input.setHint(StringRes.hint_login_phone_or_id)
                input.inputType = InputType.TYPE_CLASS_TEXT
                ViewUtils.gone(findViewById(ResourceIds.selectedCountryCode))
            }
        }
    }

    override fun refreshViewWhenStartLogin(isAutoLogin: Boolean) {
        // The fields and the button stay disabled until enableLoginView; the spinning animation
        // shows only for a manual login, since an automatic one runs behind the splash.
        setLoginViewEnabled(false)
        if (!isAutoLogin) {
            ViewUtils.visible(findViewById(ResourceIds.loginAnim))
        }
    }

    override fun refreshViewWhenNetError() {
        // A failed automatic login leaves the splash and opens the form, with a toast.
        iBaseActivity.showToast(StringRes.bad_network_environment)
        openAKeyLauncher()
    }

    /**
     * As on the home screen: the refusal is shown with OK, and leaving the dialog runs AKeyTask
     * (AKeyLauncherDismissListener), which ends the app.
     */
    override fun showLoginResultDialog(text: String, code: Int) {
        Logger.w(TAG, "login refused:$code,$text")
        val dialog = CommonDialog(this)
        // Touching outside does not dismiss the dialog; any dismissal, OK included, runs the
        // dismiss listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(AKeyLauncherDismissListener(this))
        dialog.setTitle(AKApplication.getAppName())
        dialog.setMessage(text)
        // OK only dismisses the dialog; what follows is left to the dismiss listener.
        dialog.setPositiveButton(getString(StringRes.ensure)) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * As on the home screen: OK opens About to check for the new version (AboutAppClickListener);
     * exit, or leaving the dialog, runs AKeyTask (AKeyDismissListener).
     */
    override fun showUpgradeHintDialog(text: String) {
        val dialog = CommonDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        // Exit and any other dismissal go through this listener; OK has its own click listener as
        // well.
        dialog.setOnDismissListener(AKeyDismissListener(this))
        dialog.setTitle(AKApplication.getAppName())
        dialog.setMessage(text)
        dialog.setPositiveButton(getString(StringRes.ensure), AboutAppClickListener(this))
        dialog.setNegativeButton(getString(StringRes.exit)) { dialog.dismiss() }
        dialog.show()
    }

    override fun clearPwd() {
        // Only the password is cleared; the login key stays for the next try.
        findViewById<EditText>(ResourceIds.passwordInput).setText("")
    }

    override fun hideLoginAnimation() {
        ViewUtils.gone(findViewById(ResourceIds.loginAnim))
    }

    override fun displayLoginView() {
        openAKeyLauncher()
    }

    override fun enableLoginView() {
        setLoginViewEnabled(true)
    }

    /**
     * These four controls are always switched together, by the start of a login and by
     * enableLoginView.
     */
    private fun setLoginViewEnabled(enabled: Boolean) {
        findViewById<View>(ResourceIds.accountInput).isEnabled = enabled
        findViewById<View>(ResourceIds.passwordInput).isEnabled = enabled
        findViewById<View>(ResourceIds.realLogin).isEnabled = enabled
        findViewById<View>(ResourceIds.loginCategorySelect).isEnabled = enabled
    }

    // ------------------------------------------------------------ IChooseEnterpriseView

    override fun initView() {
        // Empty input gets an inline error on the field; otherwise the keyboard closes and the
        // trimmed text is queried.
        findViewById<View>(ResourceIds.btnServer).setOnClickListener {
            val typed = findViewById<EditText>(ResourceIds.enterprise_content).text.toString().trim()
            if (TextUtils.isEmpty(typed)) {
                hint(getString(StringRes.pls_input_server))
            } else {
                iBaseActivity.closeInput()
                enterprisePresenter!!.queryEnterprise(typed)
            }
        }
        findViewById<View>(ResourceIds.reselectServer).setOnClickListener {
            enterprisePresenter!!.chooseEnterpriseAgain()
        }
    }

    override fun showTrialServer() {
        val trial = findViewById<TextView>(ResourceIds.tvTrialServer)
        // The presenter supplies the styled text, possibly with its own spans; the view only shows
        // it.
        trial.text = enterprisePresenter!!.getTrailServerSpannableString()
        ViewUtils.visible(trial)
    }

    override fun hideServerInfoView() {
        ViewUtils.gone(findViewById(ResourceIds.serverInfoLayout))
    }

    override fun displaySelectView() {
        ViewUtils.visible(findViewById(ResourceIds.choose_enterprise_layout))
    }

    override fun showQueryDialog() {
        iBaseActivity.showPGDialog(StringRes.querying_server)
    }

    override fun dismissQueryDialog() {
        iBaseActivity.dismissPGDialog()
    }

    override fun queryEnterpriseSuccess(info: EnterpriseInfo) {
        // The queried enterprise is committed through the presenter before it is shown as the
        // server.
        enterprisePresenter!!.chooseEnterprise()
        showServerInfo(info)
    }

    override fun queryEnterpriseFail(message: String) {
        iBaseActivity.showToast(message)
    }

    override fun hint(message: String) {
        // setError marks the field with an inline error and message rather than a toast.
        findViewById<EditText>(ResourceIds.enterprise_content).error = message
    }

    private fun showServerInfo(info: EnterpriseInfo) {
        // An enterprise with no name is shown by its ID instead.
        val name = if (TextUtils.isEmpty(info.enterpriseName)) info.enterpriseID else info.enterpriseName
        findViewById<TextView>(ResourceIds.serverNameTV).text = name
        // The server info replaces the selection field, so only one of the two is visible at a
        // time.
        ViewUtils.gone(findViewById(ResourceIds.choose_enterprise_layout))
        ViewUtils.visible(findViewById(ResourceIds.serverInfoLayout))
    }

    companion object {
        const val TAG = "AKeyLauncherActivity"
    }
}
