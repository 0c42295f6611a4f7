/*
 * Declares the helper that screens reach through getIBaseActivity() or iBaseActivity; every member
 * is abstract, so behavior lives in the implementing class. In this document, screens set the
 * title bar with setBackText and setRightText in onCreate, and they surround background work with
 * showPGDialog and a matching dismissPGDialog in the main-thread subscriber. They report results
 * through showToast and request runtime permissions through getRxPermissions().
 */
package app.im.ui.activity

import ak.im.listener.Callback
import ak.im.listener.SecModeListener
import ak.im.listener.SoftKeyboardListener
import ak.im.module.User
import ak.view.CommonDialog
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.telephony.PhoneStateListener
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import app.comm.IpcService
import app.comm.KeyValueListener
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import java.io.File
import java.util.HashMap

/**
 * What every screen shares (BaseActivityImpl does it for one activity): progress and alert
 * dialogs, toasts, title and status bar styling, security mode, permissions, the soft keyboard,
 * the companion app's IPC service and call listening.
 */
interface IBaseActivity {

    val isDestroyOldVersion: Boolean

    val statusBarHeight: Int

    val screenWidth: Int

    val screenHeight: Int

    val window: Window

    val context: Context

    val activity: Activity

    fun allowRefreshSystemStatusBar(allowed: Boolean)

    fun generateAlertDialot(): CommonDialog

    fun getString(msgId: Int): String

    /**
     * This is the fullest progress-dialog form; the title is nullable, and the shorter overloads
     * drop the title or the cancel flag, or take a string resource id.
     */
    fun showPGDialog(title: String?, str: String, isCancelable: Boolean)

    fun showPGDialog(title: String?, str: String)

    fun showPGDialog(str: String)

    fun showPGDialog(sID: Int)

    /**
     * GroupPreviewActivity calls this from its result subscriber on the main thread, before it
     * acts on the reply.
     */
    fun dismissPGDialog()

    fun registerSoftKeyboardListener(listener: SoftKeyboardListener)

    fun closeInput(v: View?)

    fun closeInput()

    fun forceCloseInput()

    fun create()

    fun start()

    fun stop()

    fun destroy()

    fun checkMediaFile(file: File?): Boolean

    /**
     * GroupListActivity puts its create-group action here, with the label text and the click
     * handler together.
     */
    fun setRightText(text: String?, listener: View.OnClickListener?)

    fun setRightText(text: String?)

    fun setRightText(text: Int)

    fun setLeftTextDrawableLeft(v: TextView?, drawableId: Int)

    /**
     * The Int form takes a string resource id, such as StringRes.group_list; the String form takes
     * the text itself and may be null.
     */
    fun setBackText(text: Int)

    fun setBackText(text: String?)

    fun hideRightText()

    fun useSecModeUI(): Boolean

    fun translucentNavigatorBar()

    fun translucentStatusBar()

    fun requestFullScreenFlag()

    fun useAKTextScale(fontScale: Float)

    fun requestFullScreen()

    fun requestStatusStable()

    fun registerSecurityChangedListener(l: Callback)

    fun setStatusBarColor(color: Int)

    fun setStatusBarToTransparentByWindow()

    fun getColor(colorRes: Int): Int

    fun setStatusBarInSecurityMode()

    fun isStoped(): Boolean

    fun isDestroyed(): Boolean

    fun setStatusBarInPlainMode()

    fun requestFullScreenAndLayoutStable(isShowStatue: Boolean)

    fun requestLightStatusBar()

    fun openOrCloseSecMode(listener: SecModeListener)

    fun openSecMode(listener: SecModeListener)

    fun showMenuDialog(layoutId: Int): View

    fun showMenuDialog(layoutView: View): View

    fun dismissMenuDialog()

    fun unbindIPCService()

    /**
     * Three of the four showAlertDialog overloads return the CommonDialog so the caller can keep
     * it; the content-and-ok form returns nothing.
     */
    fun showAlertDialog(title: String, content: String, ok: View.OnClickListener): CommonDialog

    fun showAlertDialog(content: String, okName: String, cancelName: String, ok: View.OnClickListener, cancel: View.OnClickListener): CommonDialog

    fun showAlertDialog(content: String, ok: View.OnClickListener, cancel: View.OnClickListener): CommonDialog

    fun showAlertDialog(content: String, ok: View.OnClickListener)

    fun showTIPAlertDialog(content: String, ok: View.OnClickListener)

    fun showTIPAlertDialog(content: String, okContent: String?, ok: View.OnClickListener)

    fun showTIPAlertDialog(content: String, okContent: String?, okColor: Int, ok: View.OnClickListener)

    fun showTIPAlertDialog(content: String?, okContent: String?, okColor: Int, cancelColor: Int, ok: View.OnClickListener?)

    fun showTIPAlertDialogReverseColor(content: String?, okContent: String?, listener: View.OnClickListener?)

    fun showHintDialog(content: String)

    fun dismissAlertDialog()

    fun cancelListenPhoneCall()

    fun gotoFloatingWindowSettings()

    fun showBindingAlertDialog(message: String)

    fun showFloatWindowLimitHint()

    fun showNotificationLimitHint(hint: String)

    fun isAllowSendNotification(): Boolean

    fun getMainHandler(): Handler

    fun ownFloatWindowPermission(): Boolean

    /**
     * This accepts null; GroupPreviewActivity passes it the server's join reply text.
     */
    fun showToast(content: String?)

    fun showToast(strId: Int)

    fun getUserAKeyImage(u: User): Int

    fun getVerTime(ret: String): Long

    fun refreshTitleAndStatusBar1()

    /**
     * Returns an Observable of Boolean for the vararg permissions; ImageGridViewActivity calls
     * getRxPermissions().request directly instead.
     */
    fun requestPermission(vararg permission: String): Observable<Boolean>

    fun getRxPermissions(): RxPermissions

    fun initDecorView()

    fun initPopup(pw: View, popupWindow: PopupWindow)

    fun dismissPopup()

    fun getPopupView(): View?

    fun getPopupWindow(): PopupWindow?

    fun dismissFullWindowDialog()

    fun showFullWindowDialog(view: View?)

    fun showFullWindowDialog(view: View?, gravity: Int)

    fun showPwdWindowDialog(view: View?, gravity: Int, meetingId: String)

    fun showPasscodeInputView(mode: Int)

    fun showSnackBar(hint: String)

    fun showSnackBar(hint: String, actionName: String?, listener: View.OnClickListener?)

    fun defaultClickEventResponseTime(): Long

    /**
     * The package path, listener and handle map may each be null; callbackKey may not.
     */
    fun bindIPCService(packageNameAndPath: String?, listener: KeyValueListener?, needHandleMap: HashMap<String, String>?, callbackKey: String)

    /**
     * The return type is nullable, so callers have to handle a missing service.
     */
    fun getIPCService(): IpcService?

    fun listenPhoneCall(listener: PhoneStateListener?)

    fun fixEMUIEditTextMemoryLeak()

    fun hidePGDialog()

    fun toast(strId: Int)

    fun resultOK()

    fun finishMe()
}
