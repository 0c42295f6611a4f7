/*
 * Handles broadcasts for the main screen. When system dialogs close or the screen turns off, it
 * leaves security mode through AsyncSecModeTask unless one of several conditions holds: a call is
 * active, an ABKey is bound for the logged-in user, the reason is "globalactions", automatic
 * closing is off, the app is not in security mode, or plain mode is unsupported. Key status
 * updates refresh the top bar and, if the slide menu exists, the personal info view. Two further
 * actions update the unread badges.
 */
package app.im.ui.activity;

import ak.im.task.AsyncSecModeTask;
import app.im.AppConstants;
import app.im.StringRes;
import app.im.utils.Logger;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.UserManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pjsip.pjsua2.app.VoIpManager;

class MainActivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent leaves action null, which matches no branch, so getStringExtra below is
        // reached only with a non-null intent.
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        Logger.i("MainActivity", "BroadcastReceiver rcv :" + action);
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) || Intent.ACTION_SCREEN_OFF.equals(
                action)) {
            String reason = intent.getStringExtra("reason");
            Logger.i("MainActivity", "run in bg!  " + reason);
            // The checks run in order and each one returns early, so security mode is kept during
            // either kind of current call tracked by VoIpManager before any other condition is
            // looked at.
            if (VoIpManager.getInstance().getmCurrentCall() != null || VoIpManager.getInstance().getCurrentThreeTeeCall() != null) {
                Logger.w("MainActivity", "there is a user is callling.");
                return;
            }
            if (UserManager.getInstance().getCurrentUserMeObject() != null && AKeyManager.getInstance().isBindABKey()) {
                Logger.i("MainActivity", "run in background,akey the type is abkey");
                return;
            }
            if ("globalactions".equals(reason)) {
                Logger.w("MainActivity", "SYSTEM_DIALOG_REASON_LONG_POWER_KEY");
                return;
            }

            if (AppConfigManager.getInstance().isSecurityAutoClose()) {
                if (AKeyManager.isSecurity()) {
                    if (!AppConfigManager.getInstance().isSupportPlainMode()) {
                        Logger.w("MainActivity", "this ver do not support plain mode");
                        return;
                    }
                    // The toast appears only when the task reports a true result; a false result
                    // is silent.
                    new AsyncSecModeTask(context, result -> {
                        if (result) {
                            activity.getIBaseActivity().showToast(StringRes.sec_mode_stop);
                        }
                    }, false).exec();
                }
            }
        } else if (AppConstants.abkeyStatusUpdateAction.equals(action) || AppConstants.auKeyStatusUpdateAction.equals(action)) {//加密状态更新
            Logger.i("MainActivity", "AKEY_STATUS_UPDATE:" + action);
            activity.refreshTopBar();
            if (activity.slideMenuView != null) {
                activity.refreshMyInfoView();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen-on is only logged, with no state change.
            Logger.i("MainActivity", "ACTION_SCREEN_ON");
        } else if ("get.im.unread.message".equals(action)) {
            activity.updateUnreadBadge();
        } else if ("com.xinghuo.jingxin.fc.unreadmsg".equals(action)) {
            activity.refreshMeBadge(intent);
        }
    }
}
