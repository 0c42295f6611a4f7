/*
 * Full-screen list of chat participants that hands title bar, search box and list adapter setup to
 * the shared chat view singleton. onCreate hides the floating menu, registers as a ViewEvent
 * observer and as the chat click callback, then wires the views. clearData reverses those steps by
 * clearing the chat view, showing the menu again and unregistering. Because both finish and
 * onDestroy run clearData, the teardown runs more than once and is written to allow that. A
 * FINISH_ACTIVITY notification from ViewEvent closes the screen.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class ChattingListActivity extends BaseActivity implements Observer, OnClickChatCallBackListener {

    SRLog log = new SRLog(ChattingListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Set in onCreate and nulled by clearData; the null checks in findview and the back handler
     * depend on that.
     */
    private IBaseChatView baseChatViewImpl = null;

    /**
     * The second call, from onDestroy after finish, finds the field null, so only the menu show
     * and the observer removal repeat.
     */
    private void clearData() {
        if (baseChatViewImpl != null) {
            baseChatViewImpl.clearData();
        }
        baseChatViewImpl = null;
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        ViewEvent.getInstance().deleteObserver(this);
    }

    private void findview() {
        // The title widgets are looked up inside the included title_layout, not across the whole
        // content view.
        LinearLayout backLayout = findViewById(R.id.title_layout).findViewById(R.id.backLayout);
        ImageView btnBack = findViewById(R.id.title_layout).findViewById(R.id.btnBack);
        TextView tvContent = findViewById(R.id.title_layout).findViewById(R.id.tvContent);
        TextView tvBtn = findViewById(R.id.title_layout).findViewById(R.id.tvBtn);
        TextView tvTxt = findViewById(R.id.title_layout).findViewById(R.id.tvTxt);
        if (baseChatViewImpl != null) {
            baseChatViewImpl.setTitleLeftBtn(getApplicationContext(), btnBack, tvTxt);
            baseChatViewImpl.setTitleMiddleBtn(getApplicationContext(), tvContent);
            baseChatViewImpl.setTitleRightBtn(getApplicationContext(), tvBtn);
        }
        TextView searchTxt = findViewById(R.id.searchTxt);
        final SearchLeftView searchView = findViewById(R.id.et_seach);
        ListView chatParticipantList = findViewById(R.id.chat_participant_list);
        chatParticipantList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (baseChatViewImpl != null) {
            // The activity is passed both as the context and as the callback, which lets the chat
            // view ask it to hide or show the keyboard.
            baseChatViewImpl.setSearchAndChatAdapter(this, searchTxt, searchView, chatParticipantList, this);
        }
        // Back clears chat data, hides the keyboard and drops search focus before finishing;
        // finish then runs clearData again.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseChatViewImpl != null) {
                    baseChatViewImpl.clearData();
                }
                SystemUtils.hideKeyboard(ChattingListActivity.this);
                if (searchView != null)
                    searchView.focusable(false);
                finish();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources suppress the exit transition; cleanup runs after super.finish
        // has marked the activity as finishing.
        overridePendingTransition(0, 0);
        clearData();
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Both the super call and the explicit finish can end the activity, so clearData may run
        // an extra time here.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onBluetooth(int status) {
        log.E("ChattingListActivity....BluetoothStatusReceiver....onHeadsetStatus....var1:" + status);
    }

    @Override
    protected void onHeadsetStatus(boolean isConnected) {

    }

    @Override
    protected void onSensorEventChange(boolean isFront) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("ChattingListActivity....onConfigurationChanged....orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to other components through the event bus under the
        // "onConfigurationChanged" key.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", newConfig);
    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_chat_list_layout);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // Removed again in clearData; without that, the ViewEvent singleton would keep notifying
        // and referencing this finished activity.
        ViewEvent.getInstance().addObserver(this);
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        if (baseChatViewImpl != null) {
            baseChatViewImpl.addClickChatCallBackListener(this);
        }
        findview();
    }


    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetBean type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            // The data is cast to NotifyCmd; any other type throws ClassCastException, which is
            // caught and printed below.
            if (observable instanceof ViewEvent) {
                ViewEvent.NotifyCmd msg_code = (ViewEvent.NotifyCmd) data;
                switch (msg_code.type) {
                    case FINISH_ACTIVITY:
                        // Skipped when the activity is already finishing, so finish and its
                        // cleanup are not started twice from here.
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
