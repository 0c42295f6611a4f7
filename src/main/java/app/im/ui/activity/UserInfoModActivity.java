package app.im.ui.activity;

import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 改联系人备注（mod_type 8）：extra nicknameremark 是原备注，确定后把新备注作为结果返回。
 */
public class UserInfoModActivity extends SwipeBackActivity {

    private EditText remarkInput;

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
            data.putExtra("nicknameremark", remarkInput.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
