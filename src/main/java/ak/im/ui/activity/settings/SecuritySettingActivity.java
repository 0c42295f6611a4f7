/*
 * Builds the security settings screen and keeps its rows in step with stored state. onCreate reads
 * the passcode, auto-close and hide switches from the managers and wires their listeners. It also
 * registers keyReceiver so that any of three broadcast actions reruns refreshKeys, until onDestroy
 * unregisters it. The passcode switch never changes on a click alone: the click restores the
 * stored value and starts PasscodeActivity, and onActivityResult writes the new state to
 * AKeyManager before updating the switch. The safety-card row is wired only for the "wxt" flavor.
 */
package ak.im.ui.activity.settings;

import ak.im.module.User;
import ak.im.modules.akey.ASCKey;
import ak.im.oem.OEMConfig;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.Logger;
import app.presenter.impl.AKeyPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * 安全设置: the bound key, the security-mode passcode switch, closing security mode on its own and
 * hiding its switch. Key status broadcasts (securitySettingActivityAction and the key updates)
 * refresh the key rows. Opened with "recraete_flag" from a "bind a key first" prompt.
 */
public class SecuritySettingActivity extends SwipeBackActivity {

    private static final String TAG = "SecuritySettingActivity";
    /**
     * Request codes of the passcode pad: setting a new passcode, and confirming the old one
     * before the switch goes off.
     */
    public static final int SET_PASSCODE = 41;
    /**
     * Each code is passed both as the request code and as the "mod_type" extra, and
     * onActivityResult dispatches on it.
     */
    public static final int CLOSE_PASSCODE = 42;

    private CompoundButton passcodeSwitch;
    private TextView akeyIdText;
    private TextView akeyTips;
    private View ascBoundIcon;
    /**
     * Set once in onCreate from the "recraete_flag" extra; when true and no key is bound,
     * refreshKeys shows the binding hint instead of an empty tip.
     */
    private boolean fromBindingHint;

    /**
     * The intent's contents are ignored: every matching broadcast just rereads the user and key
     * state through refreshKeys.
     */
    private final BroadcastReceiver keyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshKeys();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.security_setting);
        fromBindingHint = getIntent().getBooleanExtra("recraete_flag", false);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        akeyIdText = findViewById(ResourceIds.akey_id_txt);
        akeyTips = findViewById(ResourceIds.akey_list_tips);
        findViewById(ResourceIds.sec_akey_list_layout).setOnClickListener(v -> openBoundKey());

        passcodeSwitch = findViewById(ResourceIds.sec_mode_passcode_btn);
        passcodeSwitch.setChecked(AKeyManager.getInstance().isPasscodeSwitchOn());
        passcodeSwitch.setOnClickListener(v -> {
            // The switch moves only once the pad's result comes back.
            boolean on = AKeyManager.getInstance().isPasscodeSwitchOn();
            // The click has already flipped the switch, so it is set back to the stored value.
            passcodeSwitch.setChecked(on);
            // Stored on leads to CLOSE_PASSCODE, where the old passcode must be confirmed; stored
            // off leads to SET_PASSCODE, where a new one is chosen.
            showPasscodePad(on ? CLOSE_PASSCODE : SET_PASSCODE);
        });

        CompoundButton autoClose = findViewById(ResourceIds.sec_mode_auto_close_bt);
        autoClose.setChecked(AppConfigManager.getInstance().isSecurityAutoClose());
        // The initial state comes from AppConfigManager, but changes are written through
        // MyPrivateInfoManager under "securityModeAutoClose", at once and with no pad step.
        autoClose.setOnCheckedChangeListener((b, checked) ->
                MyPrivateInfoManager.Companion.getInstance().setPrivacySwitch(checked, "securityModeAutoClose"));

        CompoundButton hideSwitch = findViewById(ResourceIds.sec_mode_switch_hide_tbn);
        hideSwitch.setChecked(AppConfigManager.getInstance().isSecModeSwitchHide());
        hideSwitch.setOnCheckedChangeListener((b, checked) ->
                MyPrivateInfoManager.Companion.getInstance().setSecModeSwitchHidden(checked));

        View ascLayout = findViewById(ResourceIds.layout_ascKey);
        ascBoundIcon = findViewById(ResourceIds.img_asc);
        // Outside the "wxt" flavor the row is gone, though refreshKeys still sets ascBoundIcon's
        // visibility.
        if (OEMConfig.isFlavor("wxt")) {
            ascLayout.setOnClickListener(v -> bindSafetyCard());
        } else {
            ascLayout.setVisibility(View.GONE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.securitySettingActivityAction);
        filter.addAction(AppConstants.abkeyStatusUpdateAction);
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        // Registered before the first refreshKeys, so a broadcast sent after this point also
        // refreshes the rows.
        registerReceiver(keyReceiver, filter);
        refreshKeys();
    }

    private void refreshKeys() {
        User me = UserManager.getInstance().getUserMe();
        // A missing user counts as no binding, the same as an empty binding ID.
        String binding = me == null ? null : me.getBindingID();
        if (TextUtils.isEmpty(binding)) {
            akeyIdText.setText(StringRes.no_akey_bound);
            akeyTips.setText(fromBindingHint ? getString(StringRes.akey_binding_notify_2) : "");
        } else {
            akeyIdText.setText(binding);
            // The bound ID is shown as is, and the key status from AKeyManager is formatted into
            // akey_status_x.
            akeyTips.setText(getString(StringRes.akey_status_x, AKeyManager.getInstance().getAKeyStatus()));
        }
        ascBoundIcon.setVisibility(ASCKey.Helper.isBindingASCKey() ? View.VISIBLE : View.GONE);
    }

    /**
     * The bound BLE key ("type_x_serial") has its own settings screen.
     */
    private void openBoundKey() {
        User me = UserManager.getInstance().getUserMe();
        String binding = me == null ? null : me.getBindingID();
        // The split limit of 3 keeps underscores inside the serial: "a_b_c_d" gives ["a", "b",
        // "c_d"], so "c_d" is passed on. A binding with fewer than three parts or a blank third
        // part opens nothing.
        String[] parts = binding == null ? new String[0] : binding.split("_", 3);
        if (parts.length < 3 || parts[2].trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ABKeySettingActivity.class);
        intent.putExtra("abkey_key", parts[2]);
        startActivity(intent);
    }

    private void bindSafetyCard() {
        // Binding runs through RxTransformers.applyObservableAsync and is tied to the activity by
        // bindAutoDispose. Success shows a toast and refreshes the key rows; failure shows the
        // error's message.
        ASCKey.Helper.newInstance().bindSafetyCard()
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(sn -> {
                    showToast(StringRes.asck_bound);
                    refreshKeys();
                }, e -> showToast(e.getMessage()));
    }

    private void showPasscodePad(int requestCode) {
        Intent intent = new Intent(this, PasscodeActivity.class);
        intent.putExtra("mod_type", requestCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pad or a missing result changes nothing, and the switch stays at the value
        // the click handler restored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String passcode = data.getStringExtra("passcode");
        AKeyManager manager = AKeyManager.getInstance();
        if (requestCode == SET_PASSCODE) {
            // The passcode is stored under PASSCODE_KEY before the switch is turned on.
            manager.setSecurityCode(AKeyPresenter.PASSCODE_KEY, passcode);
            manager.setPasscodeSwitch(true);
            showToast(StringRes.passcode_set);
        } else if (requestCode == CLOSE_PASSCODE) {
            // A passcode that fails the check leaves the switch on and returns before the UI sync
            // below.
            if (!manager.checkSecurityCode(AKeyPresenter.PASSCODE_KEY, passcode)) {
                showToast(StringRes.setup_passcode_failed);
                return;
            }
            manager.setPasscodeSwitch(false);
        }
        Logger.i(TAG, "passcode switch:" + manager.isPasscodeSwitchOn());
        // The switch shows what AKeyManager now holds, not what was requested.
        passcodeSwitch.setChecked(manager.isPasscodeSwitchOn());
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(keyReceiver);
        super.onDestroy();
    }
}
