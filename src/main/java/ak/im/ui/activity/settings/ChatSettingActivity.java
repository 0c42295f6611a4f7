/*
 * Shows chat-related settings and wires each row to its action: back, a clear-all-messages
 * confirmation, a voice-notice switch sent through a background task, a pin-chats switch saved to
 * app config, a throttled account sync, and two cloud capacity rows. init runs once from onCreate
 * after the layout is set, and every onResume re-queries the cloud capacity and recolours the
 * title bar. The capacity query runs on an IO thread and returns on the main thread through
 * CapacitySubscriber, which calls showCapacity. Clearing messages passes through
 * ClearMessagesClickListener, ConfirmClearListener and ClearMessagesTask, which keeps its progress
 * dialog in this activity's progressDialog field.
 */
package ak.im.ui.activity.settings;

import com.jakewharton.rxbinding2.view.RxView;

import ak.im.task.SetVoiceNoticeTask;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import ak.im.module.User;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.SyncManager;
import ak.im.sdk.manager.UserManager;
import app.im.ui.activity.SwipeBackActivity;
import im.ui.view.CapacityFormatter;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;
import ak.view.AKSwitchBtn;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 聊天有关的设置
 */
public class ChatSettingActivity extends SwipeBackActivity {

    /**
     * Replaced by a new subscriber on every capacity query, so it holds only the latest one.
     */
    private BaseObserver<Map.Entry<Long,Long>> capacityObserver;
    private BaseObserver syncAccountObserver;
    /**
     * Package-private so ClearMessagesTask can create, show and later dismiss the progress dialog
     * for the clear-all operation.
     */
    ProgressDialog progressDialog;

    private AKSwitchBtn messageNoticeVoiceSwitch;
    private AKSwitchBtn stickSessionSwitch;
    private TextView titleBackView;
    private TextView capacityTextView;
    private TextView miyunCapTextView;
    private View deleteAllMessageView;
    private View syncAccountDataView;

    /**
     * Must run after setContentView, since every view is looked up by id in the loaded layout;
     * called only from onCreate.
     */
    private void init() {
        titleBackView = findViewById(ResourceIds.tv_title_back);
        titleBackView.setOnClickListener(new BackClickListener(this));
        deleteAllMessageView = findViewById(ResourceIds.delete_all_message);
        deleteAllMessageView.setOnClickListener(new ClearMessagesClickListener(this));
        messageNoticeVoiceSwitch = findViewById(ResourceIds.message_notice_voice_btn);
        // Sets the saved voice-notice state without firing the change listener, so opening the
        // screen does not send a request.
        messageNoticeVoiceSwitch.setCheckedImmediatelyNoEvent(AppConfigManager.getInstance()
                .getPrivacyMessageNoticeVoiceSwitch());
        // The new state is read from the switch and sent as "open" or "close" with the current
        // user's JID; the switch itself is also handed to the task.
        messageNoticeVoiceSwitch.setOnCheckedChangeListener((button, v) -> {
            String switchState = messageNoticeVoiceSwitch.isChecked() ? "open" : "close";
            new SetVoiceNoticeTask(UserManager.getInstance().getUserMe().getJID(),
                    switchState,
                    messageNoticeVoiceSwitch).execute();
        });

        stickSessionSwitch = findViewById(ResourceIds.switch_session_stick);
        // Also set without an event, so loading the screen does not write the setting back.
        stickSessionSwitch.setCheckedImmediatelyNoEvent(AppConfigManager.getInstance().isFixedTopChat());
        stickSessionSwitch.setOnCheckedChangeListener((button, v) -> {
            // The flag is stored in app config and also saved under the simple-data key as the
            // text "true" or "false".
            AppConfigManager.getInstance().setFixedTopChat(v);
            AppConfigManager.getInstance().updateSimpleData("simple_fixed_top_chat",
                    Boolean.toString(v));
        });

        syncAccountDataView = findViewById(ResourceIds.sync_account_data);
        syncAccountObserver = new SyncAccountSubscriber(this);
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // quick double tap starts the sync prompt once.
        RxView.clicks(syncAccountDataView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(syncAccountObserver);

        capacityTextView = findViewById(ResourceIds.single_cap_tv);
        capacityTextView.setSelected(true);
        miyunCapTextView = findViewById(ResourceIds.miyun_cap_tv);
        findViewById(ResourceIds.single_cap_layout).setOnClickListener(view -> {
            User me = UserManager.getInstance().getUserMe();
            // Without a user or a JID the cloud drive cannot be opened for them, so the click only
            // logs a warning.
            if (me != null && me.getJID() != null)
                ActivityNavigator.startCloudDriverActivity(
                        getIBaseActivity(),
                        "single_ak_cloud_manage",
                        me.getJID(),
                        0L,
                        false);
            else {
                Logger.w("ChatSettingActivity", "me or jid is null:" + me);
            }
        });
        // the cloud's folders
        findViewById(ResourceIds.miyun_cap_layout).setOnClickListener(view -> ActivityNavigator.startMiYunClassifyActivity(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.chat_settings);
        init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the capacity shown is refreshed after returning from the cloud
        // screens.
        queryMiyunCapacity();
        updateTitleStyle();
    }


    public void queryMiyunCapacity(){
        capacityObserver = new CapacitySubscriber(this);
        // Queries by the current user's name on an IO thread, emits the single entry and
        // completes; the entry is delivered on the main thread.
        Observable.create((ObservableOnSubscribe<Map.Entry<Long, Long>>) e -> {
            Map.Entry<Long, Long> longEntry = SyncManager.getSingleton().
                    queryAkeyCloudCapacity(UserManager.getInstance().getUserMe().getName());
            e.onNext(longEntry);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(capacityObserver);
    }

    final void showSyncProgress() {
        ActivityNavigator.handleExitProgress(this,
                getIBaseActivity(),
                getString(StringRes.sync_account_data_reminder));
    }

    /**
     * Picks the secure or non-secure colour and selector from AKeyManager.isSecurity each time the
     * screen resumes.
     */
    private void updateTitleStyle() {
        View mainTitle = findViewById(ResourceIds.main_head);
        if (AKeyManager.isSecurity()) {
            mainTitle.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            titleBackView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            mainTitle.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            titleBackView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * The entry's key is the used amount and its value the maximum; each is formatted by
     * CapacityFormatter and joined with a slash, so formatted strings A and B show as "A/B".
     */
    final void showCapacity(Map.Entry<Long,Long> capacity){
        Logger.i("ChatSettingActivity", "curr capacity:" + capacity + " max cap:" + String.valueOf(capacity.getValue()));
        String currCapacity = CapacityFormatter.getShowCapacity(capacity.getKey());
        String maxCapacity = CapacityFormatter.getShowCapacity(capacity.getValue());
        capacityTextView.setText(String.format("%1$s/%2$s", currCapacity, maxCapacity));
    }
}
