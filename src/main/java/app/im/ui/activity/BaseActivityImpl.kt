package app.im.ui.activity

import ak.application.AKApplication
import app.comm.IpcService
import app.comm.KeyValueListener
import ak.view.ViewUtils
import app.im.AppConstants
import app.im.R
import ak.im.oem.OEMConfig
import ak.im.listener.Callback
import ak.im.listener.SecModeListener
import ak.im.listener.SoftKeyboardListener
import ak.im.module.User
import ak.im.modules.akey.ASCKey
import ak.im.sdk.manager.AKeyManager
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.NoticeManager
import ak.im.task.AsyncSecModeTask
import ak.im.ui.activity.settings.PasscodeActivity
import ak.im.uitls.RxTransformers
import ak.im.uitls.ToastUtils
import app.im.utils.ActivityNavigator
import app.im.utils.DisplayUtils
import app.im.utils.Logger
import app.im.utils.ScreenUtils
import app.presenter.impl.AKeyPresenter
import ak.view.ActivityLifecycleHelper
import ak.view.CommonDialog
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.asim.protobuf.Akeychat
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import me.jessyan.autosize.AutoSize
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class BaseActivityImpl(private var mActivity: Activity) : IBaseActivity {

    /**
     * Set once by destroy() and never cleared; isDestroyed() reports it, and the delayed snack-bar
     * cleanup checks it before touching the decor view.
     */
    private var destroyed = false

    /**
     * Toggled by start() and stop() and exposed through isStoped(); nothing else in this class
     * reads it.
     */
    private var stopped = false

    /**
     * One slot shared by generateAlertDialot, every showAlertDialog and showTIPAlertDialog variant
     * and showHintDialog; the show variants dismiss the held dialog before storing a new one.
     */
    var mDialog: CommonDialog? = null
        private set

    /**
     * 登录前后由于接口变化造成的界面变化
     */
    protected var securityChangedListener: Callback? = null
        private set

    var enabled = false

    /**
     * 键盘显隐监听
     */
    var mSoftKeyboardListener: SoftKeyboardListener? = null


    /**
     * Created on the first getRxPermissions() call and reused afterwards, so every
     * requestPermission call goes through one RxPermissions bound to mActivity.
     */
    private var rxPermissions: RxPermissions? = null

    /**
     * 当前显示的 PopWindow 视图
     */
    private var popupView: View? = null

    /**
     * 当前 PopWindow 弹框实例
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 进度对话框
     */
    private var progressDialog: ActivityLifecycleHelper? = null

    /**
     * Null until initDecorView() runs; setStatusBarInSecurityMode skips its flag change while it
     * is null, and showSnackBar casts it to ViewGroup, so that call needs it set.
     */
    var mDecorView: View? = null
        private set

    /**
     * Lazily created; getMainHandler binds it to the main looper, while showSnackBar creates it
     * with Handler(), which binds to the calling thread's looper, and whichever runs first fixes
     * the instance both use later.
     */
    private var mainHandler: Handler? = null

    /**
     * Replaced on each showMenuDialog call without dismissing the previous one; dismissMenuDialog
     * and destroy reach only the most recent dialog.
     */
    private var menuDialog: CommonDialog? = null

    /**
     * Holds the dialog from whichever of showFullWindowDialog or showPwdWindowDialog ran last;
     * dismissFullWindowDialog acts on that one.
     */
    var fullWindowDialog: AlertDialog? = null
        private set

    var ipcService: IpcService? = null

    var bindHandler: KeyValueListener? = null

    /**
     * Set by bindIPCService; because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ipcCallbackKey: String

    /**
     * Accumulates entries from every bindIPCService call through putAll; a repeated key keeps the
     * newest value, and nothing here removes entries.
     */
    var needHandleMap: HashMap<String, String> = HashMap()

    /**
     * The same instance goes to bindService and unbindService, which must receive the connection
     * that was bound.
     */
    private val serviceConnection = IpcServiceConnection(this)

    /**
     * Added in initDecorView and removed in destroy; keeping one instance lets the removal match
     * the registration.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = DecorViewLayoutListener(this)

    /**
     * Always false for this implementation.
     */
    override val isDestroyOldVersion: Boolean
        get() = false

    private val tag = "IBaseActivityImpl"
    override val statusBarHeight: Int
        get() = mStatusBarHeight


    override val screenWidth: Int
        get() = ScreenUtils.screenWidth()

    override val screenHeight: Int
        get() = ScreenUtils.screenHeight()

    override val window: Window
        get() = mActivity.window


    override val context: Context
        get() = mActivity

    override val activity: Activity
        get() = mActivity

    /**
     * 是否允许刷新Activity根据状态改变StatusBar颜色
     */
    private var statusBarRefreshAllowed = true

    /**
     * This flag only gates setStatusBarColor; the other status bar methods here change colour and
     * flags regardless of it.
     */
    override fun allowRefreshSystemStatusBar(allowed: Boolean) {
        this.statusBarRefreshAllowed = allowed
    }

    /**
     * Always builds a fresh CommonDialog and stores it in mDialog without dismissing any dialog
     * already held there.
     */
    override fun generateAlertDialot(): CommonDialog {
        mDialog = CommonDialog(context)
        return mDialog!!
    }

    override fun getString(msgId: Int): String {
        return mActivity.getString(msgId)
    }

    /**
     * 显示环形进度条
     */
    override fun showPGDialog(title: String?, str: String, isCancelable: Boolean) {
        // The progress dialog is created once and reused by every later call, so a title set
        // earlier stays in place when a later call passes an empty title.
        if (progressDialog == null) {
            progressDialog = ActivityLifecycleHelper(mActivity)
        }

        if (!TextUtils.isEmpty(title)) {
            progressDialog?.setTitle(title)
        }
        // An empty message returns before show(), so nothing appears, even though a non-empty
        // title has already been applied to the reused dialog.
        if (TextUtils.isEmpty(str)) {
            return
        }
        progressDialog?.hintText = str
        progressDialog?.setCancelable(isCancelable)
        progressDialog?.show()
    }

    /**
     * These convenience overloads all end in the three-argument form with isCancelable false; the
     * resource-id form resolves the string first.
     */
    override fun showPGDialog(title: String?, str: String) {
        showPGDialog(title, str, false)
    }

    override fun showPGDialog(str: String) {
        showPGDialog(null, str)
    }

    override fun showPGDialog(sID: Int) {
        showPGDialog(getString(sID))
    }

    /**
     * 关闭环形进度条
     */
    override fun dismissPGDialog() {
        if (progressDialog?.isShowing == true)                 //仅当对话框显示时才隐藏
            progressDialog!!.dismiss()

    }

    override fun registerSoftKeyboardListener(listener: SoftKeyboardListener) {
        // Only one keyboard listener is kept; a later call replaces the earlier one.
        mSoftKeyboardListener = listener
    }

    /**
     * 关闭输入法
     *
     * @param v
     */
    override fun closeInput(v: View?) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; forceCloseInput
        // passes 0, which hides it in that case too. A null view passes a null window token.
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 关闭当前焦点视图的输入法
     */
    override fun closeInput() {
        // Does nothing when no view in the activity has focus.
        val v = mActivity.currentFocus
        if (v != null) {
            closeInput(v)
        }
    }

    /**
     * 强制关闭输入法
     */
    override fun forceCloseInput() {
        val imm = mActivity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val v = mActivity.currentFocus
        if (v != null)
            imm.hideSoftInputFromWindow(v.windowToken, 0)

    }

    /**
     * destroy() unregisters this receiver unconditionally, and unregistering a receiver that was
     * never registered throws, so create() must run before destroy().
     */
    override fun create() {
        val filter = IntentFilter()
        filter.addAction(AppConstants.auKeyStatusUpdateAction)
        activity.registerReceiver(actionReceiver, filter)
    }

    override fun start() {
        stopped = false
    }

    override fun stop() {
        stopped = true
    }

    override fun destroy() {
        // The flag is set first so that a pending snack-bar removal posted by showSnackBar sees it
        // and leaves the decor view alone.
        destroyed = true
        mDecorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)

        // Keyboard hiding and the EMUI reflection step are wrapped, so a failure there does not
        // skip the dialog dismissals and receiver unregistration that follow.
        try {
            closeInput()
            fixEMUIEditTextMemoryLeak()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        dismissAlertDialog()
        dismissPGDialog()
        dismissMenuDialog()
        dismissFullWindowDialog()
        activity.unregisterReceiver(actionReceiver)
        AKeyPresenter.getInstance().onDestroy()

    }


    /**
     * Returns true for the error case, a null or zero-length file, after logging and showing a
     * toast; a file with content returns false.
     */
    override fun checkMediaFile(file: File?): Boolean {
        if (file == null || file.length() == 0L) {
            Logger.w(tag, "media file error!")
            showToast(getString(R.string.media_file_error))
            return true
        }
        return false
    }

    /**
     * 显示右上按钮
     *
     * @param text
     * @param listener
     */
    override fun setRightText(text: String?, listener: View.OnClickListener?) {
        // Does nothing on layouts without tv_right; a null listener clears any earlier click
        // handler.
        val tv = activity.findViewById<TextView>(R.id.tv_right)
        if (tv != null) {
            tv.text = text
            tv.setOnClickListener(listener)
        }
    }

    /**
     * 显示右上按钮
     *
     * @param text
     */
    override fun setRightText(text: String?) {
        setRightText(text, null)
    }

    /**
     * 显示右上按钮
     *
     * @param text
     */
    override fun setRightText(text: Int) {
        setRightText(getString(text))
    }

    /**
     * 设置TextView左侧的图片，drawableId 为设置的图片ID
     */
    override fun setLeftTextDrawableLeft(v: TextView?, drawableId: Int) {
        // setCompoundDrawables draws with the bounds already on the drawable, so the fixed 25 x 23
        // dp box is set first; the top, right and bottom drawables are cleared to null.
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val nw = ViewUtils.dp2px(25f, context)
        val nh = ViewUtils.dp2px(23f, context)
        drawable?.setBounds(0, 0, nw, nh)
        v?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 设置后退按钮文字
     *
     * @param text
     */
    override fun setBackText(text: Int) {
        setBackText(getString(text))
    }

    override fun setBackText(text: String?) {
        // No-op when the layout has no tv_title_back view.
        val back = activity.findViewById<TextView>(R.id.tv_title_back)
        if (back != null) {
            back.text = text
        }
    }

    /**
     * 隐藏右上按钮
     */
    override fun hideRightText() {
        // Hidden through ViewUtils.gone; no method in this class shows it again.
        val tv = activity.findViewById<TextView>(R.id.tv_right)
        if (tv != null) {
            ViewUtils.gone(tv)
        }
    }

    override fun useSecModeUI(): Boolean {
        // True in security mode and also whenever the app has never logged in, so pre-login
        // screens get the security styling.
        return AKeyManager.isSecurity() || !AKApplication.isAppHadLogin()
    }

    /**
     * just for android api >= 19, (4.4)
     */
    override fun translucentNavigatorBar() {
        val win = mActivity.window
        // addFlags here and setFlags(bits, bits) in translucentStatusBar both turn on only the
        // given bit and leave the other window flags as they are.
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            win.addFlags(bits)
        }

    }

    /**
     * just for android api >= 19, (4.4)
     */
    override fun translucentStatusBar() {
        val win = mActivity.window
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            win.setFlags(bits, bits)
        }
    }

    /**
     * Same effect as requestFullScreen: both set FLAG_FULLSCREEN on the activity window.
     */
    override fun requestFullScreenFlag() {
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * ScreenUtils computes this on every read; statusBarHeight forwards to it.
     */
    val mStatusBarHeight: Int
        get() = ScreenUtils.getStatusBarHeight(mActivity)

    /**
     * 设置字体缩放比例
     *
     * @param fontScale
     */
    override fun useAKTextScale(fontScale: Float) {
        AutoSize.cancelAdapt(activity)

        val res = activity.resources

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the metrics come from the theme's Resources, otherwise from the
            // activity's; either way scaledDensity = density x fontScale, so density 3.0 and
            // fontScale 1.2 give 3.6, which scales sp text while dp sizes keep the plain density.
            val dmTarget = activity.theme.resources.displayMetrics

            dmTarget.scaledDensity = dmTarget.density * fontScale
        } else {
            val dm = res.displayMetrics
            dm.scaledDensity = dm.density * fontScale
        }
        val configuration = res.configuration
        // The configuration object is edited in place; no updateConfiguration call follows here.
        configuration.fontScale = fontScale
    }

    /**
     * 请求当前 activity 作为全屏幕显示
     */
    override fun requestFullScreen() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun requestStatusStable() {
        // Replaces the whole systemUiVisibility with LAYOUT_STABLE alone, clearing any flags set
        // earlier, and makes the status bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = options
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Initialised during construction, so it exists before create() registers it; each status
     * broadcast only forwards to the callback from registerSecurityChangedListener, if one is set.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (securityChangedListener != null) {
                securityChangedListener!!.callback()
            }
        }
    }

    override fun registerSecurityChangedListener(l: Callback) {
        // Only one callback is kept; actionReceiver invokes it, and so does the end of
        // refreshTitleAndStatusBar1.
        securityChangedListener = l
    }

    /**
     * color is a colour resource id, resolved through ContextCompat.getColor, not an ARGB value.
     */
    override fun setStatusBarColor(color: Int) {
        if (!statusBarRefreshAllowed) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // The window draws statusBarColor only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is clear, so both flags change before the colour is
            // written.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(context, color)
        }
    }

    override fun setStatusBarToTransparentByWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.statusBarColor = Color.TRANSPARENT//状态栏设置透明。
        }
    }

    override fun getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    override fun setStatusBarInSecurityMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // Overwrites systemUiVisibility with LIGHT_STATUS_BAR alone, and does so only once
            // mDecorView is set; the colour step below still obeys statusBarRefreshAllowed, so the
            // icons can turn dark while the colour stays unchanged.
            mDecorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setStatusBarColor(R.color.sec_title_unpress)
    }


    override fun isStoped(): Boolean {
        return stopped
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun setStatusBarInPlainMode() {
        setStatusBarColor(R.color.unsec_title_unpress)
    }

    override fun requestFullScreenAndLayoutStable(isShowStatue: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView

            // With isShowStatue on M or later, the light-status-bar flag is added so icons draw
            // dark on the transparent bar; in both cases the content lays out under the status
            // bar.
            val flags: Int = if (isShowStatue && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            decorView.systemUiVisibility = flags

            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun requestLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Applies only with the security-mode UI; in plain mode systemUiVisibility is left
            // untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useSecModeUI()) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }


    /**
     * 开启或关闭安全模式
     */
    override fun openOrCloseSecMode(listener: SecModeListener) {

        // Entering security mode needs a bound AKey. With the wxt flavor and a bound ASC key, the
        // safety card is checked asynchronously and the result goes to SafetyCardCheckConsumer or
        // SafetyCardErrorConsumer; other cases need a working AKey before openSecMode. When
        // security mode is already on, AsyncSecModeTask takes over and is told whether plain mode
        // is supported.
        val isOpen = AKeyManager.isSecurity()
        if (!isOpen) {
            val akManager = AKeyManager.getInstance()
            if (!akManager.isBindAKey) {
                showBindingAlertDialog(getString(R.string.akey_binding_notify_2))
                return
            }
            if (OEMConfig.isFlavor("wxt") && ASCKey.isBindingASCKey()) {

                ASCKey.newInstance().checkSafetyCard()
                    .compose(RxTransformers.applyObservableAsync())
                    .subscribe(SafetyCardCheckConsumer(this, listener), SafetyCardErrorConsumer(this))

            } else {
                // A bound AKey without a working instance stops here with a please-wait toast; the
                // call is not retried.
                if (akManager.workingAKey == null) {
                    showToast(R.string.initializing_pls_wait)
                    return
                }
                openSecMode(listener)
            }
            // Every path taken while security mode is off returns here, so the task below runs
            // only when security mode was already on.
            return
        }

        val supportPlainMode = AppConfigManager.getInstance().isSupportPlainMode

        AsyncSecModeTask(context, PlainModeCallback(this, supportPlainMode), supportPlainMode).exec()
    }


    override fun openSecMode(listener: SecModeListener) {
        val akManager = AKeyManager.getInstance()

        // With the passcode switch on, the presenter query takes over, and this method returns
        // without changing the mode or calling the listener.
        if (akManager.isPasscodeSwitchOn) {
            AKeyPresenter.getInstance().queryUserASKeyDataState(
                this,
                Akeychat.SecurityOperate.OpenSafeMode,
                40,
                null
            )

            return
        }

        // A false result from setSecMode ends the call with no toast and no listener callback.
        if (!AKeyManager.getInstance().setSecMode(context, "running_switch_on")) {
            return
        }

        showToast(getString(R.string.sec_mode_running))
        listener.onResult(3)
    }


    /**
     * 展示菜单
     */
    override fun showMenuDialog(layoutId: Int): View {
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // then goes to the View overload.
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)

        return showMenuDialog(contentView)
    }

    override fun showMenuDialog(layoutView: View): View {
        // A new dialog is built on every call; the same view is returned so callers can look up
        // its children.
        menuDialog = CommonDialog(context)
        menuDialog?.setView(layoutView)?.setViewWidth(236)?.setCanceledOnTouchOutside(true)?.show()
        return layoutView
    }

    override fun dismissMenuDialog() {
        if (menuDialog != null)
            menuDialog!!.dismiss()
    }

    /**
     * ipcCallbackKey is read only when ipcService is set; unbindService is called either way with
     * the single serviceConnection.
     */
    override fun unbindIPCService() {
        if (ipcService != null) {
            ipcService!!.unregisterCallBack(ipcCallbackKey)
        }
        context.unbindService(serviceConnection)
    }

    override fun showAlertDialog(title: String, content: String, ok: View.OnClickListener): CommonDialog {
        // Any held alert is dismissed and replaced; this form shows a title and message with fixed
        // cancel and ensure labels and returns the shown dialog.
        if (mDialog != null) {
            dismissAlertDialog()
        }
        mDialog = CommonDialog(context)
        mDialog!!.setMessage(content)
        mDialog!!.setTitle(title)
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.setNegativeButton(
            getString(R.string.cancel),
            AlertDismissClickListener(this)
        )
        mDialog!!.setPositiveButton(getString(R.string.ensure), ok)
        mDialog!!.show()
        return mDialog!!
    }

    /**
     * Tip-style form with labels and listeners for both buttons supplied by the caller.
     */
    override fun showAlertDialog(content: String, okName: String, cancelName: String, ok: View.OnClickListener, cancel: View.OnClickListener): CommonDialog {
        if (mDialog != null) {
            dismissAlertDialog()
        }
        mDialog = CommonDialog(context)
        mDialog!!.setTip(content)
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.setNegativeButton(cancelName, cancel)
        mDialog!!.setPositiveButton(okName, ok)
        mDialog!!.show()
        return mDialog!!
    }

    override fun showAlertDialog(content: String, ok: View.OnClickListener, cancel: View.OnClickListener): CommonDialog {
        if (mDialog != null) {
            dismissAlertDialog()
        }
        mDialog = CommonDialog(context)
        mDialog!!.setTip(content)
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.setNegativeButton(getString(R.string.cancel), cancel)
        mDialog!!.setPositiveButton(getString(R.string.ensure), ok)
        mDialog!!.show()
        return mDialog!!
    }

    override fun showAlertDialog(content: String, ok: View.OnClickListener) {
        showAlertDialog(content, ok, DismissDialogClickListener(this))
    }

    override fun showTIPAlertDialog(content: String, ok: View.OnClickListener) {
        showTIPAlertDialog(content, getString(R.string.ensure), ok)
    }

    /**
     * Add this method in order that can show dialog with given confirm button text ,
     * you can implement your logical in the ok OnClickListener.
     *
     * @param content
     * @param okContent
     *            OK button text.
     * @param ok
     */
    override fun showTIPAlertDialog(content: String, okContent: String?, ok: View.OnClickListener) {

        // Chain: this form passes okColor -1, the four-argument form adds cancelColor -1, and only
        // the five-argument form builds the dialog.
        showTIPAlertDialog(content, okContent, -1, ok)
    }

    override fun showTIPAlertDialog(content: String, okContent: String?, okColor: Int, ok: View.OnClickListener) {

        showTIPAlertDialog(content, okContent, okColor, -1, ok)
    }

    override fun showTIPAlertDialog(content: String?, okContent: String?, okColor: Int, cancelColor: Int, ok: View.OnClickListener?) {
        if (mDialog != null) {
            dismissAlertDialog()
        }

        // A null or empty okContent falls back to the ensure string.
        val okText = if (TextUtils.isEmpty(okContent))
            getString(R.string.ensure)
        else
            okContent!!

        mDialog = CommonDialog(context)
        // Unlike showAlertDialog, this variant returns nothing; the dialog stays reachable through
        // mDialog.
        mDialog!!.setTip(content)
            .setCanceledOnTouchOutside(true)
            .setNegativeButton(getString(R.string.cancel), AlertDismissClickListener(this), cancelColor)
            .setPositiveButton(okText, okColor, ok)
            .show()
    }

    /**
     * 以反转的按钮颜色显示提示对话框
     */
    override fun showTIPAlertDialogReverseColor(content: String?, okContent: String?, listener: View.OnClickListener?) {
        // The negative-button colour is passed as okColor and the positive one as cancelColor,
        // swapping the usual pair.
        showTIPAlertDialog(content, okContent, R.color.btn_negative_dialog_ios, R.color.btn_positive_dialog_ios, listener)
    }

    override fun showHintDialog(content: String) {
        // Reuses the held dialog when there is one rather than building a new one; it is
        // dismissed, refilled and shown again.
        if (mDialog == null)
            mDialog = CommonDialog(mActivity)
        mDialog!!.dismiss()
        mDialog!!.setTip(content)
        mDialog!!.setPositiveButton(getString(R.string.ensure), DismissDialogClickListener(this))
        mDialog!!.show()
    }

    override fun dismissAlertDialog() {
        if (mDialog != null)
            mDialog!!.dismiss()

    }

    override fun cancelListenPhoneCall() {
        // Unregisters only a listener stored by listenPhoneCall; the field still holds it
        // afterwards.
        val listener = phoneStateListener
        if (listener != null) {
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telMgr.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
    }


    override fun gotoFloatingWindowSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                var intent: Intent? = null

                // When AKApplication.isFlyme() is true, an explicit intent names the vendor
                // security screen and passes this package name; otherwise the system
                // overlay-permission page for this package opens. Exceptions from startActivity,
                // such as no matching activity, are caught and printed; below M nothing happens.
                if (AKApplication.isFlyme()) {
                    intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
                    intent.putExtra("packageName", context.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    override fun showBindingAlertDialog(message: String) {
        // These permission hints reuse the three-argument showAlertDialog, so each one replaces
        // any held alert.
        showAlertDialog(message, BindingOkListener(this), DismissDialogClickListener(this))
    }

    /**
     * 提示没有悬浮窗权限
     */
    override fun showFloatWindowLimitHint() {
        showAlertDialog(getString(R.string.permission_deny_float_window), FloatWindowOkListener(this), DismissDialogClickListener(this))
    }

    /**
     * 提示没有通知权限，hint 为空时使用默认提示
     */
    override fun showNotificationLimitHint(hint: String) {
        // An empty hint falls back to the default notification-permission text.
        showAlertDialog(
            if (TextUtils.isEmpty(hint)) getString(R.string.permission_deny_notification) else hint,
            NotificationOkListener(this),
            DismissDialogClickListener(this)
        )
    }

    override fun isAllowSendNotification(): Boolean {
        return NoticeManager.getInstance().isAllowSendNotification()
    }

    override fun getMainHandler(): Handler {
        // Created on first use and cached; showSnackBar can also create this handler first, bound
        // to its own thread.
        if (mainHandler == null)
            mainHandler = Handler(Looper.getMainLooper())

        return mainHandler!!
    }

    /**
     * 判断当前app有没有floatwindow的权限
     */
    override fun ownFloatWindowPermission(): Boolean {
        // Below Android M the overlay permission is not checked, and the method returns true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(activity) else true
    }

    override fun showToast(content: String?) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(content))
            ToastUtils.showToast(mActivity, content!!)
    }

    override fun showToast(strId: Int) {
        showToast(mActivity.getString(strId))
    }

    override fun getUserAKeyImage(u: User): Int {
        return ActivityNavigator.getUserAKeyImage(u)
    }


    /**
     * 取版本号最后一个 "." 之后的数字，解析失败时返回 0
     *
     * @param ret
     *            version name
     */
    override fun getVerTime(ret: String): Long {


        var appVersion = ret

        //修复软件版本以dev结尾，无法解析版本问题
        if (appVersion.endsWith("dev")) {
            appVersion = appVersion.substring(0, appVersion.length - 3)
            Logger.i(tag, "substring dev appVer :$appVersion")
        }

        // Takes the text after the last dot, or the whole string when there is no dot; for example
        // "1.2.345dev" becomes "1.2.345", the last dot is at index 3, and "345" parses to 345,
        // while "7" gives 7.
        var startIndex = appVersion.lastIndexOf(".")

        startIndex = if (startIndex != -1) startIndex + 1 else 0

        val appVerLength = appVersion.length

        val endIndex = appVerLength

        val newTime = appVersion.substring(startIndex, endIndex)
        var time: Long = 0

        // An empty or non-numeric tail, or one beyond Int range, throws here and leaves 0; "1.2."
        // yields "" and returns 0, and "1.2.3a" returns 0.
        try {
            time = newTime.toInt().toLong()
        } catch (e: Throwable) {
            Logger.i(tag, "NumberFormatException ")
        }

        return time
    }


    /**
     * 设置安全模式界面下不同入口的title的背景色。
     */
    override fun refreshTitleAndStatusBar1() {

        // Each lookup here returns null on layouts that lack that view, so every use below is
        // null-guarded or behind an is-check.
        val titleRoot = activity.findViewById<View>(R.id.main_head)
        val back = activity.findViewById<View>(R.id.tv_title_back)

        // The is-check is also false for null, so isBack guards the casts below.
        val isBack = back is TextView
        if (isBack) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (back as TextView).setTextColor(context.resources.getColor(R.color.sec_title_txt_color, null))
            } else {
                (back as TextView).setTextColor(context.resources.getColor(R.color.sec_title_txt_color))
            }
        }

        val fakeStatusBar = activity.findViewById<ImageView>(R.id.iv_fake_bar)
        val llTitle = activity.findViewById<LinearLayout>(R.id.ll_title)

        // Below KitKat the fake bar collapses to 0; otherwise it takes the status bar height and
        // the title grows by the same amount, so a 72 px status bar with a 144 px
        // title_body_height gives ll_title 216 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (fakeStatusBar != null) {
                fakeStatusBar.layoutParams?.height = 0
            }
        } else {
            //set a layer over status bar
            val statueHeight = statusBarHeight
            if (fakeStatusBar != null) {
                fakeStatusBar.layoutParams?.height = statueHeight
            }
            if (llTitle != null) {
                llTitle.layoutParams?.height =
                    statueHeight + context.resources.getDimensionPixelSize(R.dimen.title_body_height)
            }
        }
        val other = activity.findViewById<View>(R.id.iv_other_op)
        val share = activity.findViewById<View>(R.id.iv_title_share)
        val search = activity.findViewById<View>(R.id.iv_title_search)
        val close = activity.findViewById<View>(R.id.iv_title_close)
        val rightTv = activity.findViewById<TextView>(R.id.tv_right)

        //安全模式
        if (useSecModeUI()) {
            // The security UI styles the title, buttons and icons with sec_* resources and sets
            // the status bar through setStatusBarInSecurityMode; the else branch mirrors this with
            // unsec_* resources.
            titleRoot?.setBackgroundColor(activity.resources.getColor(R.color.sec_title_unpress))
            back?.setBackgroundResource(R.drawable.sec_title_selector)
            rightTv?.setBackgroundResource(R.drawable.sec_title_selector)
            ActivityNavigator.setTextColor(rightTv, R.color.sec_title_txt_color)
            other?.setBackgroundResource(R.drawable.sec_title_selector)
            fakeStatusBar?.setBackgroundResource(R.color.sec_title_unpress)
            if (isBack) {
                // The back drawable is replaced only on screens without a close button.
                if (close == null) {
                    setLeftTextDrawableLeft(back as TextView?, R.drawable.btn_title_back_selector)
                }
                (back as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sec_title_txt_color
                    )
                )
            }

            if (share is ImageView)
                share.setImageResource(R.drawable.ic_share)
            if (other is ImageView)
                other.setImageResource(R.drawable.ic_other_op)
            if (search is ImageView)
                search.setImageResource(R.drawable.ic_search)
            if (close is ImageView)
                close.setImageResource(R.drawable.ic_web_close)
            setStatusBarInSecurityMode()
        } else {
            setStatusBarInPlainMode()

            titleRoot?.setBackgroundColor(activity.resources.getColor(R.color.unsec_title_unpress))
            if (fakeStatusBar != null) fakeStatusBar.setBackgroundResource(R.color.unsec_title_unpress)
            back?.setBackgroundResource(R.drawable.unsec_title_selector)
            other?.setBackgroundResource(R.drawable.unsec_title_selector)
            rightTv?.setBackgroundResource(R.drawable.unsec_title_selector)
            ActivityNavigator.setTextColor(rightTv, R.color.unsec_title_txt_color)

            if (isBack) {
                if (close == null) {
                    setLeftTextDrawableLeft(back as TextView?, R.drawable.ic_back_white)
                }
                (back as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.unsec_title_txt_color
                    )
                )
            }


            if (share is ImageView)
                share.setImageResource(R.drawable.ic_share_unse)
            if (other is ImageView)
                other.setImageResource(R.drawable.ic_other_op_unse)
            if (search is ImageView)
                search.setImageResource(R.drawable.ic_search_unse)
            if (close is ImageView)
                close.setImageResource(R.drawable.ic_web_close_unse)
        }

        // Runs after either branch, so the listener is called once the title has been restyled.
        if (securityChangedListener != null) {
            securityChangedListener!!.callback()
        }
    }

    /**
     * Goes through the lazily created RxPermissions; the Observable emits true only if every
     * requested permission is granted.
     */
    override fun requestPermission(vararg permission: String): Observable<Boolean> {
        return getRxPermissions().request(*permission)
    }


    override fun getRxPermissions(): RxPermissions {
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(mActivity)
        }
        return rxPermissions!!
    }

    override fun initDecorView() {
        // Idempotent: the listener is added only the first time, matching the single removal in
        // destroy.
        if (mDecorView == null) {
            mDecorView = window.decorView
            mDecorView!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun initPopup(pw: View, popupWindow: PopupWindow) {
        // Only stores references; dismissPopup acts on the stored window, and the getters return
        // them as they are.
        this.popupView = pw
        this.popupWindow = popupWindow
    }

    override fun dismissPopup() {
        popupWindow?.dismiss()
    }

    override fun getPopupView(): View? {
        return popupView
    }

    override fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    override fun dismissFullWindowDialog() {
        if (fullWindowDialog != null) {
            fullWindowDialog!!.dismiss()
        }
    }

    override fun showFullWindowDialog(view: View?) {
        showFullWindowDialog(view, Gravity.BOTTOM)
    }


    /**
     * A new AlertDialog replaces fullWindowDialog on each call; the content and window layout are
     * applied after show(), and view must be non-null because of the !! assertion.
     */
    override fun showFullWindowDialog(view: View?, gravity: Int) {
        fullWindowDialog = AlertDialog.Builder(context).create()
        val dialog = fullWindowDialog
        if (dialog != null) {
            dialog.window?.attributes?.windowAnimations = R.style.AnimBottom
            dialog.show()

            view?.fitsSystemWindows = true
            dialog.setContentView(view!!)
            // ColorDrawable(0) is fully transparent, so with zero decor padding and MATCH_PARENT
            // width the content spans the screen edge to edge at the given gravity, which defaults
            // to bottom.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setGravity(gravity)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 显示会议密码输入对话框
     */
    override fun showPwdWindowDialog(view: View?, gravity: Int, meetingId: String) {
        // The view must be a ViewGroup containing showView, the ten digit keys, delete and sure; a
        // missing key id throws at its !! lookup.
        val group = view as ViewGroup
        val layout = group.findViewById<LinearLayout>(R.id.showView)
        val buffer = StringBuffer()
        val list = ArrayList<View>()
        // One listener serves all ten digits and shares buffer, layout and list with the delete
        // listener, so both edit the same password state; the sure listener reads that buffer
        // along with meetingId.
        val numberClickListener = PwdNumberClickListener(this, buffer, layout, list)
        val numberIds = intArrayOf(
            R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero
        )
        for (numberId in numberIds) {
            group.findViewById<TextView>(numberId)!!.setOnClickListener(numberClickListener)
        }
        group.findViewById<TextView>(R.id.delete)!!.setOnClickListener(PwdDeleteClickListener(buffer, list, layout))
        val sure = group.findViewById<TextView>(R.id.sure)!!
        sure.setOnClickListener(PwdSureClickListener(sure, this, buffer, meetingId))

        fullWindowDialog = AlertDialog.Builder(context).create()
        val dialog = fullWindowDialog
        if (dialog != null) {
            dialog.window?.attributes?.windowAnimations = R.style.AnimBottom
            dialog.show()

            group.fitsSystemWindows = true
            dialog.setContentView(view)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setGravity(gravity)
            // Unlike showFullWindowDialog, the width wraps content and a touch outside cancels;
            // PwdDialogDismissListener is a single object reused by every such dialog.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnDismissListener(PwdDialogDismissListener)
        }
    }

    /**
     * 打开口令输入界面，mode 同时作为请求码
     */
    override fun showPasscodeInputView(mode: Int) {
        // mode goes in both as the mod_type extra and as the request code, so onActivityResult
        // receives it back as requestCode.
        val intent = Intent(activity, PasscodeActivity::class.java)
        intent.putExtra("mod_type", mode)
        activity.startActivityForResult(intent, mode)
    }

    override fun showSnackBar(hint: String) {
        showSnackBar(hint, null, null)
    }


    override fun showSnackBar(hint: String, actionName: String?, listener: View.OnClickListener?) {

        // Snack bars need an AppCompatActivity host; any other host gets a toast with the same
        // text.
        if (activity !is AppCompatActivity) {
            Logger.w(tag, "illegal app do not show snack bar show toast")
            showToast(hint)
            return
        }


        // A fresh CoordinatorLayout is added to the decor view on every call, which needs
        // initDecorView to have run; it is removed 2000 ms later unless the object has been
        // destroyed by then.
        val snackBarContainer = CoordinatorLayout(context)
        (mDecorView as ViewGroup).addView(snackBarContainer)
        val snackBar = Snackbar.make(snackBarContainer, hint, Snackbar.LENGTH_LONG)
        val snackBar_text_id = com.google.android.material.R.id.snackbar_text
        snackBar.view.setBackgroundColor(context.resources.getColor(R.color.sec_title_unpress))

        val textView = snackBar.view.findViewById<TextView>(snackBar_text_id)!!
        textView.setTextColor(context.resources.getColor(R.color.white))
        // The container's params are read as FrameLayout.LayoutParams to set a 60 dp bottom margin
        // under the bar.
        val layoutParams = snackBarContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = DisplayUtils.dip2px(60f)
        // The action button appears only when both a non-empty name and a listener are given.
        if (!TextUtils.isEmpty(actionName) && listener != null) {
            snackBar.setAction(actionName, listener)
            snackBar.setActionTextColor(Color.RED)
        }

        snackBar.show()

        if (mainHandler == null) {
            mainHandler = Handler()
        }
        mainHandler!!.postDelayed({
            if (!isDestroyed())
                (mDecorView as ViewGroup).removeView(snackBarContainer)
        }, 2000)

    }

    override fun defaultClickEventResponseTime(): Long = 500

    /**
     * Stores the listener and callback key, merges needHandleMap into the field, then binds with
     * BIND_AUTO_CREATE; setPackage makes the intent explicit, which bindService requires from
     * Lollipop on.
     */
    override fun bindIPCService(packageNameAndPath: String?, listener: KeyValueListener?, needHandleMap: HashMap<String, String>?, callbackKey: String) {
        bindHandler = listener
        ipcCallbackKey = callbackKey
        if (needHandleMap != null) {
            this.needHandleMap.putAll(needHandleMap)
        }

        val intent = Intent("ak.service.ipc")
        intent.setPackage(packageNameAndPath)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun getIPCService(): IpcService? {

        return ipcService

    }

    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Stored so that cancelListenPhoneCall can later unregister the same listener with
     * LISTEN_NONE.
     */
    override fun listenPhoneCall(listener: PhoneStateListener?) {
        phoneStateListener = listener
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telMgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)


    }

    /**
     * Runs only on EMUI; it sets InputMethodManager's private mLastSrvView field to null through
     * reflection, and any reflection failure, such as the field not existing, is caught and
     * printed.
     */
    override fun fixEMUIEditTextMemoryLeak() {
        if (!AKApplication.isEMUI())
            return
        val manager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            val mLastSrvView_Field = manager.javaClass.getDeclaredField("mLastSrvView")
            mLastSrvView_Field.isAccessible = true
            mLastSrvView_Field.set(manager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Alias of dismissPGDialog.
     */
    override fun hidePGDialog() {
        dismissPGDialog()
    }

    /**
     * Alias of showToast with a string resource id.
     */
    override fun toast(strId: Int) {
        showToast(strId)
    }

    /**
     * Tells the screen that started this one that its job was done.
     */
    override fun resultOK() {
        mActivity.setResult(Activity.RESULT_OK)
    }

    /**
     * Ends the host activity; a result only reaches the caller if it is set before this, as
     * resultOK does.
     */
    override fun finishMe() {
        mActivity.finish()
    }
}
