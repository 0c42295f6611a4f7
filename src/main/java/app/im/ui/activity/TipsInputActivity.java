/*
 * Screen for typing a request remark, with the title and confirm actions handled by
 * TitleBackClickListener and ConfirmClickListener. onCreate removes the window title, inflates the
 * layout and runs init, which reads the aim_user and ver_type extras and binds the views. While
 * the screen is resumed, a TipsReceiver listens for auKeyStatusUpdateAction, and the title bar
 * colors follow AKeyManager's sec mode. Pressing back reports RESULT_CANCELED.
 */
package app.im.ui.activity;

import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.AKeyManager;
import app.im.utils.Logger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class TipsInputActivity extends SlideBaseActivity{
    private TextView titleView = null;

    private Button confirmButton = null;

    EditText tipsEdit = null;

    String userJid = null;

    private String verType;

    /**
     * Created with the activity and reused across resumes. It is registered in onResume and
     * unregistered in onPause, so each registration has a matching unregistration.
     */
    private BroadcastReceiver receiver = new TipsReceiver(this);

    protected void init()
    {
        userJid = this.getIntent().getStringExtra("aim_user");
        verType = this.getIntent().getStringExtra("ver_type");
        Logger.i("TipsInputActivity", " key,jid:" + userJid + ",type:" + verType);
        titleView = findViewById(ResourceIds.tv_title_back);
        titleView.setOnClickListener(new TitleBackClickListener(this));
        confirmButton = findViewById(ResourceIds.add_user_cfm_btn);
        tipsEdit = findViewById(ResourceIds.add_user_tips_txt);
        // For join_group_ver the title shows request_join. Other types keep the title from the
        // layout.
        if ("join_group_ver".equals(verType)) {
            titleView.setText(this.getString(StringRes.request_join));
        }
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onBackPressed() {
        this.setResult(Activity.RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before the content view is set, and init must follow
        // setContentView because it looks up views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.ver_tips_input_layout);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unregisterReceiver(this.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter it = new IntentFilter();
        it.addAction(AppConstants.auKeyStatusUpdateAction);
        this.registerReceiver(this.receiver, it);
        // Re-applied on every resume, so a sec mode change made elsewhere shows when the user
        // returns.
        this.applyTitleBarTheme();
    }

    /**
     * More than 20 characters shows a toast and returns false. Exactly 20 characters passes, and
     * so does an empty remark.
     */
    final boolean isRemarkLengthValid()
    {
        if (tipsEdit.getText().toString().length() > 20) {
            this.getIBaseActivity().showToast(this.getString(StringRes.request_remark_message_invalid));
            return false;
        }
        return true;
    }

    final void applyTitleBarTheme()
    {
        View view = findViewById(ResourceIds.main_head);

        // running_switch_on selects the sec title color and selector. Any other mode, including
        // null, uses the unsec ones.
        if ("running_switch_on".equals(AKeyManager.getInstance().getSecMode())) {
            view.setBackgroundColor(this.getResources().getColor(ColorRes.sec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            view.setBackgroundColor(this.getResources().getColor(ColorRes.unsec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }
}
