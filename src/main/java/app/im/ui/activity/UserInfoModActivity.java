/*
 * Edits a contact's remark. The input is pre-filled from the extra, and the confirm button returns
 * the trimmed text as an OK result. The title back button finishes with no result set, which the
 * caller sees as cancelled. While open, the screen registers a receiver for key status updates.
 */
package app.im.ui.activity;

import ak.im.sdk.manager.AKeyManager;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 改联系人备注（mod_type 8）：extra nicknameremark 是原备注，确定后把新备注作为结果返回。
 */
public class UserInfoModActivity extends SwipeBackActivity {

    private EditText remarkInput;
    private UserInfoModReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_info_mod_activity);
        getIBaseActivity().setBackText(StringRes.set_remark);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        remarkInput = findViewById(ResourceIds.nicknameremark_input);
        remarkInput.setText(getIntent().getStringExtra("nicknameremark"));
        findViewById(ResourceIds.nicknameremark_cfm_btn).setOnClickListener(v -> {
            Intent data = new Intent();
            // Trimmed, so a remark made only of spaces comes back as an empty string, and " ab "
            // comes back as "ab".
            data.putExtra("nicknameremark", remarkInput.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
        receiver = new UserInfoModReceiver(this);
        registerReceiver(receiver, new IntentFilter(AppConstants.auKeyStatusUpdateAction));
        // Run once at creation so the title bar has the right colour before any broadcast arrives.
        refreshKeyStatus();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * The title bar takes the colour of the current security mode.
     */
    void refreshKeyStatus() {
        // Secure mode picks the sec_title_unpress colour; otherwise unsec_title_unpress is used.
        findViewById(ResourceIds.main_head).setBackgroundColor(getResources().getColor(
                AKeyManager.isSecurity() ? ColorRes.sec_title_unpress : ColorRes.unsec_title_unpress));
    }
}
