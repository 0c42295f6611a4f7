package app.presenter.impl;

import ak.application.AKApplication;
import ak.event.LiveVerifyEvent;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import ak.im.ui.view.callback.ViewBaseCallback;
import ak.im.uitls.NetworkUtils;
import ak.presenter.LoginStatusPresenter;
import ak.smack.LoginResultEvent;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.text.TextUtils;

import im.ui.view.BaseView;

/**
 * The login state of a screen shown while logged in: a lost connection is logged in again by the
 * core service, and a login that fails meanwhile is told to the user; the face check the server
 * asks for is run.
 */
public class LoginPresenter implements LoginStatusPresenter {

    private static final String TAG = "LoginPresenter";

    protected BaseView baseView;

    public LoginPresenter(BaseView view) {
        this.baseView = view;
    }

    @Override
    public void checkLoginStatusAndHintIfNecessary() {
        // the server asks for the user's face check (face_need_check): the screen runs it
        if (AKApplication.isAppHadLogin() && MyPrivateInfoManager.Companion.getInstance().getNeedFaceCheck()) {
            EventHelper.sendEvent(new LiveVerifyEvent());
        }
        XmppManager xmpp = XmppManager.getInstance();
        if (!AKApplication.isAppHadLogin() || xmpp.isEffective() || xmpp.isDoLogin()) {
            return;
        }
        if (!NetworkUtils.isNetWorkAvailable()) {
            ActivityNavigator.showToast(CommonUtils2.getStrByResId(StringRes.bad_network_environment));
            return;
        }
        Logger.i(TAG, "connection is lost, log in again");
        ActivityNavigator.startAKCoreService(AppContext.get());
    }

    @Override
    public boolean handleLoginResult(LoginResultEvent event) {
        Logger.i(TAG, "login result:" + event);
        int code = event.resultCode;
        String text = event.description;
        if (baseView instanceof ViewBaseCallback) {
            // the screen shows in its dialogs what the login screen shows in dialogs
            ViewBaseCallback screen = (ViewBaseCallback) baseView;
            if (code == 12) {
                screen.showUpgradeHintDialog(TextUtils.isEmpty(text) ? CommonUtils2.getStrByResId(StringRes.app_too_old) : text);
                return true;
            }
            if (code == 403 || code == 483 || (code >= 814 && code <= 816) || code == 900 || (code >= 902 && code <= 905)) {
                screen.showLoginResultDialog(TextUtils.isEmpty(text) && code == 403 ? CommonUtils2.getStrByResId(StringRes.account_lock) : text, code);
                return true;
            }
        }
        if (code != 0 && !TextUtils.isEmpty(text)) {
            ActivityNavigator.showToast(text);
        }
        return true;
    }

    @Override
    public void destroy() {
        baseView = null;
    }
}
