/*
 * Drives login from the login screen and reacts to its result. startLogin picks the credentials by
 * loginType: typed in the view, passed in by another app, or stored for auto login. It saves what
 * the manual path needs and queries the username through UserManager, and ManualLoginSubscriber
 * receives the result with the LoginEvent on the main thread. handleLoginResult maps each result
 * code to a toast, dialog, activity or retry, then restores the login view through a bit mask. The
 * category set by selectLoginCategory decides whether the key is treated as a phone number.
 */
package app.presenter.impl;

import ak.application.AKApplication;
import ak.im.modules.mimotalk.MimoTalkHelper;
import ak.im.oem.OEMConfig;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.UserManager;
import app.im.ui.activity.UserConflictActivity;
import ak.presenter.ILoginPresenter;
import ak.smack.LoginResultEvent;
import app.comm.Md5Utils;
import app.event.LoginEvent;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import ak.im.ui.view.contract.ILoginView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ManualLoginPresenter extends LoginPresenter implements ILoginPresenter {
    ILoginView view ;
    IBaseActivity activity ;
    private final String logTag = "IManualLoginPresenterImpl" ;

    public ManualLoginPresenter(ILoginView iLoginView, IBaseActivity iBaseActivity) {
        super(iLoginView);
        activity = iBaseActivity ;
        view = iLoginView ;
    }

    @Override
    @SuppressLint("CheckResult")
    public void startLogin(final String loginType) {
        // Stored so getLoginType reports the last type started, including the auto-login retry
        // from handleLoginResult.
        this.loginType = loginType;
        String loginKey ;
        String data ;
        int loginCategory = getLoginCategory() ;
        final boolean isAutoLogin = LoginEvent.isAutoLogin(loginType);
        // Defaults to account ID. It becomes phone for category 1, or for category 3 when the key
        // looks like a mobile number.
        String type = "akeyid";
        if ("manual_login".equals(loginType)) {
            loginKey = view.getLoginKey();
            data = view.getPassword();
            if (loginCategory == 3) {
                // Category 3 accepts either form and decides from the key itself. Only a key that
                // isMobileNumberByString accepts is saved as the phone.
                if (ActivityNavigator.isMobileNumberByString(loginKey)) {
                    Logger.i(logTag,"hybrid login: type is phone number: "+loginKey);
                    AppConfigManager.getInstance().savePhone(loginKey);
                    type = "phone";
                } else {
                    Logger.i(logTag,"hybrid login: type is account ID: "+loginKey);
                }
            } else if (loginCategory == 1) {
                type = "phone";
                AppConfigManager.getInstance().savePhone(loginKey);
            }

            // The manual path saves the category, the key and two forms of the password: an MD5
            // hash and a copy encrypted with the public key. The typed text in data is what goes
            // to the query below.
            AppConfigManager.getInstance().setLoginCategory(loginCategory);
            AppConfigManager.getInstance().setLoginKey(loginKey);
            AppConfigManager.getInstance().setPassword(Md5Utils.MD5Encode(data));
            AppConfigManager.getInstance().setEncryptedPassword(AKeyManager.getInstance().encryptPasswordByPublicKey(data));
        } else if ("AnyOffice".equals(loginType)) {
            //app to app login
            loginKey = AppConfigManager.getInstance().getmUserNameFromIntent() ;
            // Credentials come from the launching app and are not saved here. The password is
            // saved in the map below, after the query.
            data = AppConfigManager.getInstance().getmPasswordFromIntent() ;
        } else {
            // Auto and other login types reuse what was saved earlier: the phone for category 1,
            // the login key otherwise.
            if (loginCategory == 1) {
                type = "phone";
                loginKey = AppConfigManager.getInstance().getPhone();
            } else {
                loginKey = AppConfigManager.getInstance().getLoginKey();
            }
            data = AppConfigManager.getInstance().getPassword();
        }
        // The view is updated before the query starts, with isAutoLogin telling it which kind of
        // login is running.
        view.refreshViewWhenStartLogin(isAutoLogin);

        final LoginEvent loginEvent = new LoginEvent(loginType);
        Logger.i(logTag,"check current data:"+loginKey+",type:"+type);
        // When MimoTalk reports not connected, the event is posted at once and the username query
        // is skipped.
        if(MimoTalkHelper.isMimoTalkNotConnected()){
            EventHelper.sendEvent(loginEvent);
            Logger.i(logTag,"mimoTalk login");
            return;
        }

        // Results reach ManualLoginSubscriber on the Android main thread because observeOn comes
        // after map; the map step itself does not run there.
        UserManager.queryUserName(loginKey, data, type, loginType)
                .map(queryResult -> {
                    // store the resolved username after a successful query
                    if (queryResult.code == 0 && !queryResult.skipSave) {
                        // Reached only for code 0 without skipSave, so a failed query leaves the
                        // stored username as it was.
                        AppConfigManager.getInstance().setUsername(queryResult.username);
                        AppConfigManager.getInstance().saveLoginKeyAndCategory();
                    }
                    if ("AnyOffice".equals(loginType)) {
                        // For AnyOffice, the intent password is hashed and encrypted the same way
                        // as on the manual path, but only after the query has run.
                        String password = AppConfigManager.getInstance().getmPasswordFromIntent();
                        String md5Password = Md5Utils.MD5Encode(password);
                        String encryptedPassword = AKeyManager.getInstance().encryptPasswordByPublicKey(password);
                        AppConfigManager.getInstance().savePassword(md5Password, encryptedPassword);
                    }
                    return queryResult;
                })
                .subscribeOn(Schedulers.io())//指定事件的发起线程
                .observeOn(AndroidSchedulers.mainThread())//事件处理发生在UI线程
                .subscribe(new ManualLoginSubscriber(this,loginEvent));
    }


    // view flags: 0x0100 hide animation, 0x0010 display login view, 0x0001 enable login view
    private final int enableViewFlag = 0x0001 ;
    private final int displayViewFlag = 0x0010 ;
    private final int hideAnimationFlag = 0x0100 ;
    private final int allViewFlags = 0x0111 ;

    @Override
    public boolean handleLoginResult(LoginResultEvent loginResultEvent) {
        int result = loginResultEvent.resultCode;
        String resultMsg = loginResultEvent.description;
        Logger.i(logTag, "handle login event:" + result + ",des:" + resultMsg);
        // The mask starts with all three bits set, so most codes end by hiding the animation,
        // displaying the view and enabling it. Some branches below lower the mask.
        int defaultViewFlags = 0x0111;
        if (401 == result) {
            Logger.i(logTag, "check error code for :" + resultMsg);
            if (!TextUtils.isEmpty(resultMsg)) {
                view.showToast(resultMsg);
            }
        } else if (403 == result) {
            // 错误码403 表示帐号已被锁定
            // account locked
            if(!TextUtils.isEmpty(resultMsg)){
                view.showLoginResultDialog(resultMsg,result);
            }else {
                // When the server sends no description, a local account-locked string is used.
                view.showLoginResultDialog(activity.getString(StringRes.account_lock),result);
            }
        } else if (12 == result) {
            // app version is too old, which is not suitable for use
            String hintMessage;
            if (!TextUtils.isEmpty(resultMsg)) {
                hintMessage = resultMsg;
            } else {
                hintMessage = activity.getString(StringRes.app_too_old);
            }
            view.showUpgradeHintDialog(hintMessage);
        } else if (902 == result) {
            String dialogMsg = resultMsg;
            view.showLoginResultDialog(dialogMsg,result);
        } else if (900 == result) {
            String dialogMsg = resultMsg;
            view.showLoginResultDialog(dialogMsg,result);
        } else if (903 == result) {
            String dialogMsg = resultMsg;
            view.showLoginResultDialog(dialogMsg,result);
        } else if (483 == result) {
            String dialogMsg = resultMsg;
            view.showLoginResultDialog(dialogMsg,result);
        } else if (905 == result) {
            String dialogMsg = resultMsg;
            view.showLoginResultDialog(dialogMsg,result);
        } else if (904 == result) {
            String hint;
            if(!TextUtils.isEmpty(resultMsg)){
                hint = resultMsg;
            }else {
                hint = CommonUtils2.getStrByResId(StringRes.deleted_user);
            }
            view.showLoginResultDialog(hint,result);
        } else if (901 == result) {
            // 901 opens UserConflictActivity with the reason and description as extras instead of
            // showing a dialog.
            Intent it = new Intent();
            it.setClass(activity.getContext(), UserConflictActivity.class);
            it.putExtra("reason",901);
            it.putExtra("description",resultMsg);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.getActivity().startActivity(it);
        } else if(441 == result){

            if (!TextUtils.isEmpty(resultMsg)) {
                view.showToast(resultMsg);
            }
            // 441 also clears the password field.
            view.clearPwd();
        } else if (502 == result) {
            view.showToast(resultMsg);
            // 502 and 914 start an automatic login again and set the mask to 0, so the view stays
            // in its logging-in state for the retry.
            startLogin("normal_auto_login");
            defaultViewFlags = 0;
        } else if (914 == result) {
            view.showToast(resultMsg);
            startLogin("normal_auto_login");
            defaultViewFlags = 0;
        } else if (-1 == result) {
            view.showToast(resultMsg);

        } else if (911 == result) {

            Logger.i(logTag, "discover server unavailable");
            if (!TextUtils.isEmpty(resultMsg)) {
                view.showToast(resultMsg);
            } else {

                view.showToast(CommonUtils2.getStrByResId(StringRes.bad_network_environment));
            }

        } else if (913 == result) {
            view.refreshViewWhenNetError();
            // 0x0101 hides the animation and enables the view without displaying it again. Because
            // 0x0101 & 0x0010 is 0, displayLoginView is skipped.
            defaultViewFlags = 0x0101;
        } else if (13 == result) {
            // 13 only logs, and the view is still restored by the default mask.
            Logger.i(logTag, "empty password");
        } else if (301 == result) {
            view.showToast(resultMsg);
        } else if (405 == result) {
            view.showToast(resultMsg);

        } else if (814 == result | 815 == result | 816 == result) {
            // 814 to 816 return straight after the dialog, skipping the view restore below.
            view.showLoginResultDialog(resultMsg,result);
            return true ;
        } else {
            // Unknown codes show a dialog when a message exists and the code is not a naming
            // error. Otherwise the message is shown as a toast, even if it is empty.
            if (!TextUtils.isEmpty(resultMsg) && !LoginResultEvent.isNamingError(result)) {
                view.showLoginResultDialog(resultMsg,result);
            } else {
                view.showToast(resultMsg);
            }
        }
        // Each bit is tested on its own, in the order hide, display, enable.
        if ((defaultViewFlags & 0x0100) == 0x0100) {
            view.hideLoginAnimation();
        }
        if ((defaultViewFlags & 0x0010) == 0x0010) {
            view.displayLoginView();
        }
        if ((defaultViewFlags & 0x0001) == 0x0001) {
            view.enableLoginView();
        }
        return true;
    }
    /**
     * Schedules a file upload after a 15-second delay, which runs only if the app has not logged in by then.
     * <p>
     * If the {@code sendNow} parameter is set to {@code true}, the timer is cancelled and
     * {@link PathUtils#uploadFile(boolean)} is called immediately.
     *
     * @param sendNow Whether to send the file upload immediately.
     * @throws Exception if an error occurs while uploading the file.
     */
    final void uploadFileAfterDelay(boolean sendNow) throws Exception {
        // The timer fires on RxJava's computation scheduler by default. Its Disposable is kept
        // only so the sendNow path can cancel it.
        Disposable timerDisposable = Observable.timer(15L, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    if (!AKApplication.isAppHadLogin()) {
                        PathUtils.uploadFile(false);
                    }
                });

        if (sendNow) {
            // Disposing first stops the delayed upload, so sendNow leads to one immediate upload
            // instead of two.
            timerDisposable.dispose();
            PathUtils.uploadFile(false);
        }
    }
    /**
     * Starts at the OEM default and changes only through selectLoginCategory. Both startLogin and
     * getLoginKey read it.
     */
    private int loginCategory = OEMConfig.getDefaultLoginCategory();
    /**
     * Null until startLogin first runs.
     */
    private String loginType;
    @Override
    public void selectLoginCategory(int i) {
        // Keeps the presenter and the view in step. Later calls to startLogin use this value.
        loginCategory = i ;
        view.selectLoginCategory(i);
    }

    @Override
    public String getLoginKey() {
        // For category 1 the key is the cellphone derived from the stored username. Otherwise the
        // stored login key is returned.
        if(getLoginCategory() == 1){
            return CommonUtils2.getCellphoneByName(AppConfigManager.getInstance().getUsername());
        }else {
            return AppConfigManager.getInstance().getLoginKey();
        }
    }

    @Override
    public boolean checkData() {
        // Passes for any non-empty password.
        return !TextUtils.isEmpty(view.getPassword());
    }

    @Override
    public boolean checkCellPhone() {
        // Passes for any non-empty login key text.
        return !TextUtils.isEmpty(view.getLoginKey());
    }

    @Override
    public int getLoginCategory() {
        return loginCategory ;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }
}
