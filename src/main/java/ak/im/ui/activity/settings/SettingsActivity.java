/*
 * Builds the settings hub: most rows open another screen, three rows are privacy switches, and one
 * row turns the app lock on or off. Each privacy switch starts at its stored value. A toggle then
 * starts SetVoiceNoticeTask with my JID, the switch's key, "open" or "close", and the button
 * itself. The app lock state comes from MyPrivateInfoManager's lock mode and pattern unlock code.
 * switchAppLock opens a passcode screen, onActivityResult writes the outcome back, and
 * refreshLockMode updates the label.
 */
package ak.im.ui.activity.settings;

import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.UserManager;
import ak.im.task.SetVoiceNoticeTask;
import ak.view.AKSwitchBtn;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 设置 (from the slide menu): the screens of security, chats, face check, my devices, system and
 * about; the privacy switches (receipts sent for received/read and burnt messages, receipt labels
 * shown), each sent to the server and kept in my_private_info once it took it; and the app lock
 * with its second passcode.
 */
public class SettingsActivity extends SwipeBackActivity {

    private static final String TAG = "SettingsActivity";
    /**
     * Request codes: setting the second passcode that turns the app lock on, and giving it to
     * turn the lock off.
     */
    static final int SET_APP_LOCK = 43;
    /**
     * These differ from SecuritySettingActivity's 41 and 42, so results from that activity's codes
     * never land in these branches here.
     */
    static final int CLOSE_APP_LOCK = 44;

    private TextView lockModeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.settings);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        findViewById(ResourceIds.security_setting_txt).setOnClickListener(v ->
                startActivity(new Intent(this, SecuritySettingActivity.class)));
        findViewById(ResourceIds.chat_set_txt).setOnClickListener(v ->
                startActivity(new Intent(this, ChatSettingActivity.class)));
        findViewById(ResourceIds.setup_txt).setOnClickListener(v ->
                startActivity(new Intent(this, FaceSettingActivity.class)));
        findViewById(ResourceIds.user_device_txt).setOnClickListener(v ->
                startActivity(new Intent(this, ManageOnlineSessionsActivity.class)));
        findViewById(ResourceIds.system_set_txt).setOnClickListener(v ->
                startActivity(new Intent(this, SystemSettingActivity.class)));
        findViewById(ResourceIds.about_asim_txt).setOnClickListener(v ->
                startActivity(new Intent(this, AboutAPPActivity.class)));
        findViewById(ResourceIds.thepassword).setOnClickListener(v ->
                startActivity(new Intent(this, app.im.ui.activity.PwdValidDateActivity.class)));
        findViewById(ResourceIds.ll_axt_calculator).setOnClickListener(v ->
                startActivity(new Intent(this, app.im.ui.activity.ModifyPwdCalculator.class)));
        findViewById(ResourceIds.ll_ca_info).setOnClickListener(v ->
                startActivity(new Intent(this, app.im.ui.activity.CertManageActivity.class)));

        // Each string is both the key read by getPrivacySwitch and the type sent with the task.
        bindPrivacySwitch(ResourceIds.common_msg_recepits_toggle_btn, "sendRecvReadReceipts");
        bindPrivacySwitch(ResourceIds.read_burn_msg_recepits_toggle_btn, "sendDestroyReceipts");
        bindPrivacySwitch(ResourceIds.show_recepits_toggle_btn, "showReceiptsLabel");

        lockModeText = findViewById(ResourceIds.app_lock_mode_now_text);
        findViewById(ResourceIds.passcode_layout).setOnClickListener(v -> switchAppLock());
        refreshLockMode();
    }

    private void bindPrivacySwitch(int id, String typeValue) {
        AKSwitchBtn btn = findViewById(id);
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        // The stored value is set before the listener is attached, so this setup does not start a
        // task.
        btn.setCheckedImmediatelyNoEvent(info.getPrivacySwitch(typeValue));
        btn.setOnCheckedChangeListener((b, checked) -> {
            Logger.i(TAG, "privacy " + typeValue + ":" + checked);
            // The task gets the button itself, along with "open" for checked and "close" for
            // unchecked.
            new SetVoiceNoticeTask(UserManager.getInstance().getUserMe().getJID(), typeValue,
                    checked ? "open" : "close", btn).execute();
        });
    }

    private boolean isAppLockSet() {
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        // The lock counts as on only when the mode is below 3 and a non-empty pattern code is
        // stored: mode 0 with a code is on, while mode 3 is off whatever code is kept.
        return info.getLockMode() < 3 && !TextUtils.isEmpty(info.getPatternUnlockCode());
    }

    private void refreshLockMode() {
        lockModeText.setText(isAppLockSet() ? StringRes.app_lock_on : StringRes.app_lock_off);
    }

    /**
     * On: a new second passcode is set on the pad. Off: the second passcode must be given.
     */
    private void switchAppLock() {
        if (isAppLockSet()) {
            Intent intent = new Intent(this, DoublePasscodeActivity.class);
            // The stored code is handed to DoublePasscodeActivity under "passcode".
            intent.putExtra("passcode", MyPrivateInfoManager.Companion.getInstance().getPatternUnlockCode());
            startActivityForResult(intent, CLOSE_APP_LOCK);
        } else {
            showToast(StringRes.please_set_lock_passcode);
            Intent intent = new Intent(this, PasscodeActivity.class);
            // The pad gets the same mode the security screen uses to set a passcode, but the
            // request code SET_APP_LOCK sends its result to this activity's branch.
            intent.putExtra("mod_type", SecuritySettingActivity.SET_PASSCODE);
            startActivityForResult(intent, SET_APP_LOCK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        if (requestCode == SET_APP_LOCK && resultCode == RESULT_OK && data != null) {
            // The returned passcode becomes the pattern unlock code, and mode 0 makes isAppLockSet
            // report on.
            info.setPatternUnlockCode(data.getStringExtra("passcode"));
            info.setLockMode(0);
            showToast(StringRes.app_lock_set);
        } else if (requestCode == CLOSE_APP_LOCK) {
            if (resultCode == RESULT_OK) {
                // Mode 3 turns the lock off in isAppLockSet, while the stored pattern code is
                // kept.
                info.setLockMode(3);
            } else if (resultCode == 1) {
                showToast(StringRes.app_lock_wrong_passcode);
            }
        }
        // The label is refreshed after every result, including those for other request codes.
        refreshLockMode();
    }
}
