package ak.im.ui.activity.settings;

import ak.im.sdk.manager.AKeyManager;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 蓝牙盾设置: the bound BLE key, started with its serial number under "abkey_key". Shows the key's
 * state as the key updates come in. On leaving it broadcasts abKeySettingAction, so that the core
 * service takes up a bound key attached meanwhile.
 */
public class ABKeySettingActivity extends SwipeBackActivity {

    public static final String abKeySettingAction = "ABKeySettingActivity.abkey.setting" + AppConstants.processId;

    private TextView stateText;

    private final BroadcastReceiver keyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.abkey_setting);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        TextView snText = findViewById(ResourceIds.abkey_sn_name);
        snText.setText(getIntent().getStringExtra("abkey_key"));
        stateText = findViewById(ResourceIds.abkey_isbind_name);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.abkeyStatusUpdateAction);
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        registerReceiver(keyReceiver, filter);
        refreshState();
    }

    private void refreshState() {
        stateText.setText(getString(StringRes.akey_status_x, AKeyManager.getInstance().getAKeyStatus()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(keyReceiver);
        sendBroadcast(new Intent(abKeySettingAction));
        super.onDestroy();
    }
}
