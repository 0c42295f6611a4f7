package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AKeyManager;
import ak.im.ui.view.broadcast.IBroadcastView;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import app.presenter.impl.IBroadcastPresenterImpl;
import ak.presenter.IBroadcastPresenter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 新建群发: writes one text to the chosen contacts and groups (extra "aim_user_list", their jids)
 * and sends it to each of them; the broadcast is kept for the broadcast list.
 */
public class NewBroadcastActivity extends SwipeBackActivity implements IBroadcastView {

    private ArrayList<String> targets;
    private IBroadcastPresenter presenter;
    private View headLayout;
    private EditText input;
    private final BroadcastReceiver receiver = new NewBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_new_broadcast);
        targets = getIntent().getStringArrayListExtra("aim_user_list");
        presenter = new IBroadcastPresenterImpl(this, this, targets);
        headLayout = findViewById(ResourceIds.main_head);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(ResourceIds.tv_broadcast_targets)).setText(ActivityNavigator.getBroadcastTargetName(targets));
        input = findViewById(ResourceIds.input_txt);
        findViewById(ResourceIds.btn_send).setOnClickListener(v -> presenter.broadcastText(input.getText().toString()));
        refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    /** The title takes the colour of the security mode. */
    void refresh() {
        headLayout.setBackgroundColor(getResources().getColor(AKeyManager.isSecurity()
                ? ColorRes.sec_title_unpress : ColorRes.unsec_title_unpress));
    }

    @Override
    public void intentToNoShotPreview(ChatMessage message) {
        // Only text is written on this screen and the burn mode stays never_burn, so no image
        // asks for the no-shot preview.
        Logger.w("NewBroadcastActivity", "no no-shot preview here:" + message.getUniqueId());
    }
}
