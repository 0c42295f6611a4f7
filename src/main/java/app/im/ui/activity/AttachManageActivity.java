/*
 * Manages the attachments of one conversation: readIntentExtras takes "purpose", "with" and
 * "directory_id" from the intent and resolves a session id, and setupFragment places an
 * AttachFragment built from them into content_layout. The right title button forwards clicks to
 * that fragment. Bus events are forwarded to the fragment after registration in onResume, until
 * unregistration in onDestroy; ActionEvents instead change the right button's text. The screen
 * closes through finishWhenUnSe both when the security listener fires and on every resume.
 */
package app.im.ui.activity;

import app.event.ActionEvent;
import app.event.BulkDestroyFinishEvent;
import app.event.ChatMessageUpdateEvent;
import app.event.MessageSendParams;
import ak.im.module.AKSessionBean;
import app.im.ResourceIds;
import app.im.LayoutRes;
import ak.im.sdk.manager.SessionManager;
import im.ui.view.BaseView;
import ak.im.ui.view.attach.ViewHolder;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

public class AttachManageActivity extends SwipeBackActivity implements BaseView {
    private AttachFragment fragment;
    private TextView backView = null;
    private TextView rightButton = null;
    private String purpose, contactId, sessionId;
    private long directoryId;

    private void finishIfUnsecure() {
        finishWhenUnSe();
    }

    private void init() {
        backView = findViewById(ResourceIds.tv_title_back);
        backView.setOnClickListener(v -> AttachManageActivity.this.finish());
        rightButton = findViewById(ResourceIds.select_or_cancel_tv);
        // fragment is assigned by setupFragment, which init calls right after, so it exists before
        // any click can arrive.
        rightButton.setOnClickListener(v -> fragment.onClickRightMenu(v));
        readIntentExtras();
        setupFragment();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public ViewHolder getViewHolderByPos(int pos) {
        return fragment.getViewHolderByPos(pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.attach_manage_activity);
            init();
            // The security listener is registered only after init succeeds, so a failed setup
            // never registers it.
            getIBaseActivity().registerSecurityChangedListener(() -> AttachManageActivity.this.finishIfUnsecure());
        } catch (Exception e) {
            Logger.w("AttachManageActivity", "AttachManageActivity onCreate");
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Override
    public void doChange(int lastIndex, int index) {

    }

    /**
     * 事件处理中心
     *
     * @param event
     */
    public void onEventMainThread(ActionEvent event) {
        // An event of another type is only logged and then ignored.
        if (!AttachFragment.class.toString().equals(event.getType())) {
            Logger.i("AttachManageActivity", "refresh action not for me:" + event.getType());
            return;
        }
        // Only the "articleTitle" value changes the button; its text becomes the event's result.
        if ("articleTitle".equals(event.getValue())) {
            rightButton.setText(event.getResult());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfUnsecure();
        // onResume runs on every return to the screen, and the greenrobot EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupFragment() {
        Intent intent = getIntent();
        fragment = new AttachFragment();
        Bundle b = new Bundle();
        b.putString("purpose", purpose);
        b.putString("with", contactId);
        b.putString("session_id", sessionId);
        b.putInt("MsgType", 4);
        b.putLong("directory_id", directoryId);
        // Defaults to 1 when the intent has no "flag" extra.
        b.putInt("flag", intent.getIntExtra("flag", 1));
        fragment.setArguments(b);
        // commitAllowingStateLoss commits even after the activity state has been saved instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.content_layout, fragment).commitAllowingStateLoss();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            purpose = intent.getStringExtra("purpose");
            contactId = intent.getStringExtra("with");
            // Returning here leaves directoryId at 0 and sessionId null, and setupFragment still
            // passes those values on.
            if (TextUtils.isEmpty(contactId)) {
                Logger.w("AttachManageActivity", "with is null.");
                return;
            }
            directoryId = intent.getLongExtra("directory_id", 0);
            // An existing session's id is reused; only when none is found is a new one generated
            // from the contact id.
            AKSessionBean session = SessionManager.getInstance().getAKSession(contactId);
            if (session != null) {
                sessionId = session.getSessionId();
            }
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = SessionManager.getInstance().generateSessionID(contactId);
            }
            Logger.i("AttachManageActivity", "sessionId:" + sessionId);
        }
    }

    /**
     * @param event
     */
    public void onEventMainThread(BulkDestroyFinishEvent event) {
        fragment.reMoveObject(event);
    }

    /**
     * 新收到数据的时候刷新页面
     *
     * @param event
     */
    public void onEventMainThread(ChatMessageUpdateEvent event) {
        fragment.refreshView4NewData();
    }

    /**
     * @param event
     */
    public void onEventMainThread(MessageSendParams event) {
        fragment.handleThumbLoadOverEvent(event);
    }
}
