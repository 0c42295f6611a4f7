package app.im.ui.activity;

import ak.application.AKApplication;
import app.comm.ByteArrayUtils;
import ak.contract.MessagePresenter;
import ak.contract.RecordPresenter;
import ak.event.AKeyIconEvent;
import app.event.AllowStatus;
import ak.event.AttachSendProgressEvent;
import ak.event.AttachUploadEvent;
import ak.event.BulkDeleteEvent;
import app.event.BulkDestroyFinishEvent;
import app.event.BurnAfterReadEvent;
import ak.event.BurnSupportEvent;
import app.event.ChatMessageEvent2;
import app.event.ChatMessageUpdateEvent;
import ak.event.ChatPageEvent;
import ak.event.ChatSwitchEvent;
import ak.event.FinishActivityEvent;
import app.event.MessageSendParams;
import ak.event.MessageUpdateEvent;
import ak.event.MsgPoolAfterSendEvent;
import app.event.NetChangeEvent;
import ak.event.PreLoadFinishEvent;
import ak.event.RefreshUiEvent;
import ak.event.ReloadChatEvent;
import ak.event.SendFileMsgEvent;
import app.event.SendHjMsgEvent;
import ak.event.SessionClearEvent;
import ak.event.SessionMsgRemovedEvent;
import app.event.SessionSyncFinishEvent;
import app.event.SingleSessionEvent;
import app.event.ToastEventFactory;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.ColorRes;
import app.im.DimenRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.oem.OEMConfig;
import ak.im.remotedestroy.RemoteDestroyHelper;
import ak.im.module.AKSessionBean;
import ak.im.module.AKTopic;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.CheckFileResult;
import ak.im.module.CurrentDLPExtraInfo;
import ak.im.module.Group;
import ak.im.module.IMMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.module.User;
import ak.im.modules.akey.ASCKey;
import ak.im.modules.dlp.DLPDialogFactory;
import ak.im.modules.dlp.DLPInfo;
import ak.im.modules.dlp.DLPModeEnum;
import ak.im.modules.dlp.DLPSendCallback;
import ak.im.modules.dlp.DLPSendDialog;
import ak.im.modules.dlp.DLPSettingActivity;
import ak.im.modules.dlp.DLPUtils;
import ak.im.modules.mimotalk.BdsModeChecker;
import ak.im.modules.mimotalk.MimoTalkManager;
import ak.im.modules.redpacket.RedPacketMessageEvent;
import ak.im.modules.redpacket.RedPacketSentEvent;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.CallManager;
import ak.im.sdk.manager.ChatUIManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.SessionManager;
import ak.im.sdk.manager.UserManager;
import ak.im.task.AsyncSecModeTask;
import ak.im.task.AudioDownloader;
import ak.im.ui.activity.settings.PasscodeActivity;
import ak.im.ui.activity.settings.SecuritySettingActivity;
import im.ui.view.ChatAdapter;
import im.ui.view.ChatTextInputET;
import im.ui.view.FaceRelativeLayout;
import im.ui.view.PullDownList;
import im.ui.view.SensitiveContentDialog;
import ak.im.ui.view.audio.RecordAudioView;
import ak.im.ui.view.callback.AudioPlayCallbacks;
import ak.im.ui.view.callback.AudioSendCallbacks;
import ak.im.ui.view.callback.ChatListCallbacks;
import ak.im.ui.view.callback.ChatMessageCallbacks;
import ak.im.ui.view.callback.RecordAudioViewContract;
import ak.im.uitls.RxTransformers;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.BlurUtils;
import app.im.utils.CommonUtils2;
import app.im.utils.EmojiUtil;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.QRCodeUtils;
import app.im.utils.ScreenOffHelper;
import app.im.utils.ScreenUtils;
import app.im.utils.TimeUtils;
import ak.im.view.ChatView;
import app.presenter.impl.AKeyPresenter;
import app.presenter.impl.IRecordAudioViewPresenterImpl;
import app.presenter.impl.MessagePoolPresenterImpl;
import app.presenter.impl.MiyunPresenter;
import app.presenter.impl.MiyunPresenterImpl;
import ak.rx.BaseObserver;
import ak.view.CommonDialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.baoyz.widget.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Besides the lifecycle, it reacts to proximity readings to route voice playback, and it
 * implements the callback interfaces handed to the list, audio and record components. The ChatView
 * overrides near the end (notify*, positioning*, visible-position queries) are the calls the
 * message presenter makes back into the screen; most of them return 0 or null, or do nothing, when
 * the list or adapter is missing.
 */
public abstract class BaseChatActivity extends SwipeBackActivity
        implements SensorEventListener, ChatMessageCallbacks, AudioPlayCallbacks, ChatListCallbacks, AudioSendCallbacks, ChatView {

    private static final String TAG = "BaseChatActivity";

    // ******************************************************
    protected Group group = null;

    protected TextView titleBackText;

    protected TextView titleText;

    /**
     * True from init until the end of the first onStart, so the first start after creation skips
     * rebinding the visible rows; every later onStart, such as a return from another screen,
     * rebinds them.
     */
    private boolean skipNextRefresh = false;

    /**
     * The thread that ran registerListeners, i.e. the thread onCreate runs on; notifyDataChanged
     * compares the current thread with it and posts through mHandler when they differ.
     */
    protected Thread uiThread;

    // ****************** view ********************
    protected View mainHead;

    protected View chatBgView;

    protected View topView;

    protected ImageView noShotButton = null; // no shot

    protected ImageView burnModeButton = null; // burn after read

    protected ImageView fastDownButton = null;

    protected ImageView photoButton = null;

    protected ImageView videoButton = null;

    protected ImageView fileButton = null;

    protected ImageView imageButton = null;

    // 输入框
    protected ChatTextInputET chatInputEdit = null;
    protected FaceRelativeLayout faceInputLayout;

    // 列表
    protected PullDownList chatListView;

    protected ChatAdapter chatAdapter = null;

    protected Button sendButton = null;

    private PullRefreshLayout pullRefreshLayout;

    protected EmojiconTextView userNameText;

    protected EmojiconTextView userOrgText;

    protected TextView userInfoNameText, memberOrStateText;

    protected ImageView userInfoImage, authImage, attentionImage, attachManageImage;

    protected ImageView akeyOnlineImage;

    protected View errorNetView;

    protected TextView errorNetText;

    /**
     * hasTopicText counts it as present only when it is longer than four characters;
     * buildLongClickMenu then calls disableMenuItemsFor(7), which removes menu item 8.
     */
    protected String topicText = null;

    // 切换声音和听筒模式
    protected AudioManager audioManager;

    protected SensorManager sensorManager;

    protected Sensor proximitySensor;

    protected ScrollView scrollView;

    protected InputMethodManager inputMethodManager;

    protected Handler mHandler = new Handler();

    // ************** data ******************
    protected MediaPlayer mediaPlayer = new MediaPlayer();

    protected ClipboardManager clipboardManager = null;

    protected String lastPlayedAudioUri;

    /**
     * Either "attention" or "", as set by setAttentionMode. It survives recreation through
     * onSaveInstanceState and is passed as the attention (dstJid) argument of the send methods, so
     * it decides whether the next message is an attention message.
     */
    protected String attentionType = "";

    protected String specAttentionState = "spec_attn_off";

    /**
     * One of "never_burn", "burn_after_read" or "antiShot". The two buttons wired in
     * bindBurnModeButtons change it; resetBurnModeUi, setSwitchImg and an unsupported
     * BurnSupportEvent put it back to "never_burn". Image, voice and captured-video sends read it
     * at the moment they are sent.
     */
    @NonNull
    protected String burnMode = "never_burn";

    protected int pendingIndex = -1;

    protected String chatType = null;

    protected boolean isActive = true;

    protected int sendTextCount = 0;

    /**
     * Number of images picked in one batch, set in onActivityResult for request 17. In group chats
     * sendImageInternal pre-decrements it once per image and clears attention mode only when it
     * reaches 0, so every image of the batch keeps the attention flag. Example: 3 picked → 2, 1,
     * 0, and attention is cleared by the third image.
     */
    protected int pendingImageCount = 0;

    /**
     * When false, setAtUsers empties atUserList after copying its names into a message, so the
     * mentions apply to one message only.
     */
    protected boolean keepAtUsers = false;

    protected ArrayList<User> atUserList;

    protected boolean allowBurn = true;

    protected long lastActionTime;

    /**
     * Holds the ACTION_DOWN time in ms; on ACTION_UP it is overwritten with the elapsed time, and
     * dispatchTouchEvent treats under 550 ms inside the list as a tap. Example: down at 10000 and
     * up at 10300 → 300, a tap.
     */
    protected long touchTime;

    protected ChatMessage pendingMessage = null;

    /**
     * Target file of the last camera capture. takePicture creates it before the camera starts, and
     * onActivityResult reads it back for request 12.
     */
    protected File mCameraFile = null;

    @Nullable
    protected String extraTag;

    // ***********************
    private Timer sessionTimer;

    protected BaseObserver<Long> sendTimerDisposable;

    protected String willPositionMsgId = null;

    private ScreenOffHelper screenOffHelper;

    /**
     * While this is false, stopPlayAudio clears the screen-off listener that playback armed.
     */
    boolean isScreenOffHelperActive = false;

    /**
     * Topic loaded from the intent's "topic" extra in initTopic. While it is set, the input bar is
     * hidden, and refreshMultiSelectBar does not show it again when select mode ends.
     */
    protected AKTopic currentTopic;

    // for select
    protected View selectBarView;

    protected View multiOpLayout;

    protected TextView selectCountText;

    protected TextView multiCancelText, multiDeleteText, multiCollectText, multiTransmitText, multiOtherOpText;

    // ******** 回复消息 ********************
    protected View replyView;

    protected ImageView replyPicImage, replyDeleteButton;

    protected TextView replyNameText, replyContentText;

    /**
     * Long-click menu entries keyed by item id (0 reply, 1 attention, 2 copy, 5 forward, 6 local
     * delete, 7 remote delete and the others added in buildLongClickMenu). The same array is
     * reused for every menu and cleared at the start of each build.
     */
    protected SparseArray<MsgLongClickMenuItem> menuItems = null;

    protected BaseObserver preloadDisposable;

    // 语音播放的音频模式
    int audioMode = 0;

    /**
     * Static, so it is shared by every chat screen. sendLocalImages sets it for each image and
     * clears it after each send, except when the no-shot limit stops the batch.
     */
    protected static Uri lastLocalImageUri;

    boolean isCancelingSend = false;

    int pendingCount = 0;

    /**
     * The thread running the sensitive-content check, set inside the Observable body on an io
     * thread. The dialog's cancel button interrupts it when the click arrives on a different
     * thread.
     */
    Thread uploadThread;

    protected MessagePresenter messagePool;

    MiyunPresenter miyunPresenter;

    /**
     * The message the user chose to forward from its long-press menu.
     */
    ChatMessage transmitMessage;

    RecordPresenter recordPresenter;

    RecordAudioViewContract recordAudioView;

    protected PullDownList.OnPullDownListener pullDownListener = new ChatPullDownListener(this);

    /**
     * True while the playing clip came from a message with a non-empty AKey type;
     * toggleSecurityMode stops playback when it switches security mode off and this is set.
     */
    protected boolean isAKeyAudio = false;

    protected boolean isAudioPlaying = false;

    /**
     * Voice-call stream volume read in initViews, and -1 until then. resetReceiverVolume writes it
     * back after an automatic playback chain ends and in onDestroy, undoing setReceiverVolumeMax.
     */
    private int originalVolume = -1;

    /**
     * Written only when scrollToPositionInternal moves to a target below the last laid-out row;
     * otherwise it is only logged.
     */
    private int lastScrollPosition = -1;

    /**
     * True between onPause and onResume; a ChatPageEvent finishes the screen only while this is
     * true.
     */
    private boolean isPaused = false;

    /**
     * Receives roster-deleted, key-status, system-dialog, screen-off and headset broadcasts. It is
     * registered in registerListeners (from onCreate) and unregistered in onDestroy.
     */
    private BroadcastReceiver chatReceiver = new ChatMessageReceiver(this);

    /**
     * Receives send-result, roster control, list-positioning and destroy broadcasts. It is
     * registered in onResume and unregistered in onPause, so it acts only while the screen is in
     * front.
     */
    private BroadcastReceiver sessionReceiver = new SessionBroadcastReceiver(this);

    /**
     * Sets the voice-call stream to the maximum level of the music stream, with flag 0 so no
     * volume UI appears. switchToEarpiece uses it, and resetReceiverVolume undoes it.
     */
    private void setReceiverVolumeMax() {
        if (audioManager == null) {
            Logger.w(TAG, "audio manager is null");
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        Logger.d(TAG, "adjustReceiverVolume STREAM_VOICE_CALL  " + audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Writes the music stream's current volume back to it with flag 0, so no volume UI appears. It
     * is called when playback returns to the loudspeaker and in resetAudioPlayState.
     */
    private void setSpeakerVolume() {
        if (audioManager == null) {
            Logger.w(TAG, "audio manager is null");
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC),
                0);
        Logger.d(TAG, "adjustSpeakerVolume");
    }

    /**
     * Acts only while a clip plays. It switches to in-communication mode with the speakerphone off
     * and raises the call volume. It then restarts the clip from 0 in the new route, arms the
     * screen-off listener and shows a toast.
     */
    private void switchToEarpiece() {
        if (isAudioPlaying) {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
            audioManager.setMode(audioMode);
            setReceiverVolumeMax();
            audioManager.setSpeakerphoneOn(false);
            mediaPlayer.seekTo(0);
            screenOffHelper.setScreenOffListener();
            Logger.i(TAG, "onSensorChanged set mode_incall," + audioManager
                    .isSpeakerphoneOn());
            showToast(getResources().getString(StringRes.telephone_receiver_mode));
        }
    }

    /**
     * Mirror of switchToEarpiece: normal mode, speaker volume, speakerphone on, clip restarted
     * from 0 and the screen-off listener removed. It does nothing when no clip plays.
     */
    private void switchToSpeaker() {
        if (isAudioPlaying) {
            audioMode = AudioManager.MODE_NORMAL;
            audioManager.setMode(audioMode);
            setSpeakerVolume();
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.seekTo(0);
            screenOffHelper.clearScreenOffListener();
            getIBaseActivity().showToast(StringRes.loudspeaker_mode);
        }
    }

    /**
     * Runs for each proximity reading, and a plugged-in wired headset blocks any switch.
     * needSpeakerMode compares the reading with the sensor's maximum range. The current-mode
     * checks keep repeated readings in the same position from switching again and restarting the
     * clip.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Logger.w(TAG, "wired headset on:" + audioManager.isWiredHeadsetOn());
        // 插着耳机时不切换
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }
        if (ActivityNavigator.needSpeakerMode(sensorEvent, proximitySensor.getMaximumRange())) {
            // 扬声器模式
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                switchToSpeaker();
            }
        } else if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            // 听筒模式
            switchToEarpiece();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Used when a headset is plugged in during playback: speakerphone off and the clip restarted
     * from 0, with the audio mode left as it is.
     */
    public void audioPlayChangeToHeadset() {
        if (isAudioPlaying) {
            audioManager.setSpeakerphoneOn(false);
            mediaPlayer.seekTo(0);
            showToast(getResources().getString(StringRes.headset_mode));
        }
    }

    /**
     * Reads the chat type and the id of the message to position at. For "group", the "aim_group"
     * extra is cut at the first '@' and looked up, e.g. "g_1@host" → "g_1". A group that is not
     * found finishes the screen and returns false. Unknown chat types are only logged and still
     * return true.
     */
    protected boolean parseChatIntent() {
        Intent intent = getIntent();
        chatType = intent.getStringExtra("message.prop.chattype");
        willPositionMsgId = intent.getStringExtra("will_position_msg_id");
        Logger.d(TAG, "chat type is " + chatType);
        if ("group".equals(chatType)) {
            String aimGroup = getIntent().getStringExtra("aim_group");
            group = GroupManager.getInstance().getGroupBySimpleName(aimGroup.split("@")[0]);
            if (group == null) {
                Logger.w(TAG, "group user is null at chat activity");
                finish();
                return false;
            }
        } else if (!"channel".equals(chatType) && !"bot".equals(chatType)
                && !"session_type_my_satellite".equals(chatType)
                && !"single".equals(chatType)) {
            Logger.w(TAG, "other chat type finish," + chatType);
        }
        return true;
    }

    /**
     * Captures the UI thread for notifyDataChanged and registers with EventBus; the check is
     * needed because EventBus rejects a second registration of the same subscriber. It then
     * registers chatReceiver, which onDestroy unregisters, and the soft-keyboard listener.
     */
    private void registerListeners() {
        uiThread = Thread.currentThread();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.rosterDeletedAction);
        filter.addAction(AppConstants.keyStatusAction);
        filter.addAction(AppConstants.abkeyStatusUpdateAction);
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(chatReceiver, filter);
        getIBaseActivity().registerSoftKeyboardListener(new SoftKeyboardListener(this));
    }

    // 打开安全模式
    private void openSecurityMode() {
        if (AKeyManager.getInstance().isPasscodeSwitchOn()) {
            AKeyPresenter.Holder.getInstance().queryUserASKeyDataState(
                    getIBaseActivity(), Akeychat.SecurityOperate.OpenSafeMode, 40, null);
        } else {
            if (!AKeyManager.getInstance().setSecMode(this, "running_switch_on")) {
                return;
            }
            getIBaseActivity().showToast(getString(StringRes.sec_mode_running));
            startChatWith(getWith());
        }
    }

    // 导出话题
    private void showExportTopicPopup() {
        if (!AppConfigManager.getInstance().isSupportFileSend()) {
            getIBaseActivity().showToast(StringRes.forbidden_send_file);
            return;
        }
        View view = getLayoutInflater().inflate(LayoutRes.popup_topic, null);
        Button shareTopic = view.findViewById(ResourceIds.btn_export_topic);
        Button cancelButton = view.findViewById(ResourceIds.btn_cancel);
        cancelButton.setOnClickListener(view1 -> getIBaseActivity().dismissFullWindowDialog());
        view.setOnClickListener(view12 -> getIBaseActivity().dismissFullWindowDialog());
        shareTopic.setOnClickListener(view13 -> {
            if (!AppConfigManager.getInstance().isSupportFileSend()) {
                getIBaseActivity().showToast(StringRes.forbidden_send_file);
                return;
            }
            getIBaseActivity().dismissFullWindowDialog();
            messagePool.exportTopic();
        });
        getIBaseActivity().showFullWindowDialog(view);
    }

    /**
     * Shows or hides the multi-select bars by changing layout heights rather than visibility. The
     * bar views are looked up, and their click handlers bound, only on the first call. In the
     * self-chat (getWith equals my JID) the fourth button becomes classify-move. In select mode
     * the title bar collapses to height 0, the operations bar appears and the input bar hides.
     * Outside select mode the title bar gets its height back, and the input bar returns unless a
     * topic is open.
     */
    void refreshMultiSelectBar() {
        User meUser = UserManager.getInstance().getUserMe();
        if (null == selectBarView) {
            selectBarView = findViewById(ResourceIds.rl_select);
            multiOpLayout = findViewById(ResourceIds.ll_multi_op_layout);
            selectCountText = findViewById(ResourceIds.tv_select);
            multiCancelText = findViewById(ResourceIds.tv_cancel);
            multiDeleteText = (TextView) findViewById(ResourceIds.tv_multi_delete);
            multiCollectText = (TextView) findViewById(ResourceIds.tv_multi_collect);
            multiTransmitText = (TextView) findViewById(ResourceIds.tv_multi_transmit);
            multiOtherOpText = (TextView) findViewById(ResourceIds.tv_multi_other_op);

            if (meUser != null && meUser.getJID().equals(getWith())) {
                multiOtherOpText.setText(StringRes.miyun_classify_move);
            }
            multiCancelText.setOnClickListener(view -> exitMultiSelect());
            multiDeleteText.setOnClickListener(view -> confirmMultiDelete(chatAdapter.getSelectedCount()));
            multiCollectText.setOnClickListener(view -> confirmMultiCollect(chatAdapter.getSelectedCount()));
            multiTransmitText.setOnClickListener(view -> confirmMultiTransmit(chatAdapter.getSelectedCount()));
            multiOtherOpText.setOnClickListener(view -> {
                if (meUser != null && meUser.getJID().equals(getWith())) {
                    classifySelectedMessages();
                } else {
                    confirmMultiOtherOp(chatAdapter.getSelectedCount());
                }
            });
        }
        if (chatAdapter != null && chatAdapter.isSelectMode()) {
            if (AKeyManager.isSecurity()) {
                selectBarView.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
                multiCancelText.setBackgroundResource(DrawableIds.sec_title_selector);
                selectCountText.setTextColor(ContextCompat.getColor(this, ColorRes.sec_title_txt_color));
                multiCancelText.setTextColor(ContextCompat.getColor(this, ColorRes.sec_title_txt_color));
            } else {
                selectBarView.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
                multiCancelText.setBackgroundResource(DrawableIds.unsec_title_selector);
                selectCountText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
                multiCancelText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
            }
            ViewGroup.LayoutParams lp = selectBarView.getLayoutParams();
            lp.height = getResources().getDimensionPixelSize(DimenRes.title_body_height);
            selectBarView.setLayoutParams(lp);
            mainHead.getLayoutParams().height = 0;
            ViewGroup.LayoutParams lp3 = multiOpLayout.getLayoutParams();
            lp3.height = getResources().getDimensionPixelSize(DimenRes.multi_select_view_height);
            multiOpLayout.setLayoutParams(lp3);
            multiOpLayout.setVisibility(View.VISIBLE);
            // Example: nothing selected → the "select nothing" label and all four buttons
            // disabled; 3 selected → "3 selected" and each button enabled by the adapter's
            // per-selection permission.
            int selectCount = chatAdapter.getSelectedCount();
            if (selectCount == 0) {
                selectCountText.setText(StringRes.select_nothing);
                setMultiButtonsEnabled(false, false, false, false);
            } else {
                selectCountText.setText(getString(StringRes.x_selected, selectCount));
                // && binds tighter than ||: in the self-chat the fourth button is enabled whatever
                // the adapter says; elsewhere it is enabled only when the adapter allows remote
                // destroy for the selection.
                boolean myFriendMsg = meUser != null && meUser.getJID().equals(getWith())
                        || chatAdapter.isAllowRemoteDestroy();
                setMultiButtonsEnabled(chatAdapter.isAllowDelete(), chatAdapter.isAllowCollect(),
                        chatAdapter.isAllowTransmit(), myFriendMsg);
            }
            faceInputLayout.setVisibility(View.GONE);
        } else {
            if (null == currentTopic) {
                faceInputLayout.setVisibility(View.VISIBLE);
            }
            if (null != selectBarView) {
                ViewGroup.LayoutParams lp = selectBarView.getLayoutParams();
                lp.height = 0;
                selectBarView.setLayoutParams(lp);
            }
            if (null != mainHead) {
                ViewGroup.LayoutParams lp = mainHead.getLayoutParams();
                lp.height = getResources().getDimensionPixelSize(DimenRes.title_body_height);
                mainHead.setLayoutParams(lp);
            }
            if (null != multiOpLayout) {
                ViewGroup.LayoutParams lp = multiOpLayout.getLayoutParams();
                lp.height = 0;
                multiOpLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * Writes back the voice-call volume captured in initViews; when audioManager is missing it
     * only logs.
     */
    private void resetReceiverVolume() {
        if (audioManager == null) {
            Logger.w(TAG, "audio manager is null reset failed");
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalVolume, 0);
        Logger.d(TAG, "resetReceiverVolume  mCurrentVolume: " + originalVolume);
    }

    private void finishIfStopped() {
        if (getIBaseActivity().isStoped()) {
            finish();
        }
    }

    // 当消息为文件的时候对应点击事件
    protected void openFileMessage(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        ActivityNavigator.openFile(this, msg.getAttachment().getSrcUri(), msg, null);
    }

    /**
     * The plain & evaluates every operand without short-circuit, so the DLP config is read even
     * for bot and channel chats. The result is true only outside bot, channel and assistant chats,
     * when the config supports DLP.
     */
    private boolean isDlpSupported() {
        return !"bot".equals(chatType) & !"channel".equals(chatType) & !ActivityNavigator.isAKeyAssistant(getName())
                & AppConfigManager.getInstance().isSupportDLP();
    }

    /**
     * Deletes one message. A voice message that is playing is stopped first. The session id comes
     * from the stored session, or is generated from the chat partner. A sequence number below 1
     * means the server has not numbered the message, so the stored copy is read for one. If it is
     * still below 1, the message is removed only locally (record, attachment, session last
     * message, list row); otherwise deleteSingleChatMsg asks the server to delete it.
     */
    private void deleteLocalMessage(@NonNull ChatMessage msg) {
        if (msg.getType().equals("audio") && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            resetAudioPlayState();
        }
        String sessionid = "";
        AKSessionBean aks = SessionManager.getInstance().getAKSession(msg.getWith());
        if (aks == null || TextUtils.isEmpty(aks.getSessionId())) {
            sessionid = SessionManager.getInstance().generateSessionID(msg.getWith());
        } else {
            sessionid = aks.getSessionId();
        }
        // for update local data when local message never update seq
        if (msg.getmSeqNO() < 1) {
            ChatMessage tm = MessageManager.getInstance().getOneMessageByUniqueId(msg.getUniqueId());
            if (null != tm) {
                msg.setmSeqNO(tm.getmSeqNO());
            }
        }
        List<Long> toDelMsg = new ArrayList<>();
        toDelMsg.add(msg.getmSeqNO());
        Logger.i(TAG, "delete-singleChatMsg,session id:" + sessionid + ",seqNo:" + msg.getmSeqNO());
        if (msg.getmSeqNO() < 1) {// 本地消息，只删除本地数据
            MessageManager.getInstance().delChatHisById(msg.getId());
            MessageManager.getInstance().deleteChatMessageAttachment(msg);
            SessionManager.getInstance().updateSessionLastMsgWhenDelLastMsg(msg);
            messagePool.removeMessage(msg);
        } else {
            deleteSingleChatMsg(sessionid, toDelMsg);
        }
    }

    /**
     * The argument is a case code, not a menu id; each case removes the listed ids from menuItems.
     * Examples: 16 removes item 0 (reply), 14 removes item 10 (save as), 9 and 11 remove item 7
     * (remote delete), 8 removes item 5 (forward). Case 17 removes 0, 1, 2, 5 and 8 to 14. Codes
     * not listed remove nothing.
     */
    private void disableMenuItemsFor(int whichChat) {
        switch (whichChat) {
            case 17:
                removeMenuItems(new int[]{0, 14, 13, 12, 11, 10, 9, 8, 5, 2, 1});
                break;
            case 16:
                removeMenuItems(new int[]{0});
                break;
            case 15:
                removeMenuItems(new int[]{12});
                break;
            case 14:
                removeMenuItems(new int[]{10});
                break;
            case 13:
                removeMenuItems(new int[]{1});
                break;
            case 12:
                removeMenuItems(new int[]{2});
                break;
            case 11:
                removeMenuItems(new int[]{7});
                break;
            case 10:
                removeMenuItems(new int[]{1, 8});
                break;
            case 9:
                removeMenuItems(new int[]{7});
                break;
            case 8:
                removeMenuItems(new int[]{5});
                break;
            case 7:
                removeMenuItems(new int[]{8});
                break;
            case 6:
                removeMenuItems(new int[]{11});
                break;
            case 5:
                removeMenuItems(new int[]{1, 2, 7, 8});
                break;
            case 4:
                removeMenuItems(new int[]{2});
                break;
            case 3:
                removeMenuItems(new int[]{1, 8});
                break;
            case 2:
                removeMenuItems(new int[]{1, 7, 8});
                break;
            default:
                break;
        }
    }

    /**
     * Runs from onCreate after super.onCreate. The screen-off helper is created before any
     * playback can use it, and the intent is parsed before listeners are registered. The
     * first-start refresh is then suppressed and storage read access is requested; a refusal only
     * shows a hint.
     */
    private void init() {
        screenOffHelper = new ScreenOffHelper(this);
        parseChatIntent();
        registerListeners();
        skipNextRefresh = true;
        getIBaseActivity().getRxPermissions().request("android.permission.READ_EXTERNAL_STORAGE")
                .observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose()).subscribe(granted -> {
            if (!granted) {
                getIBaseActivity().showToast(StringRes.permission_deny_rw_storage_attach_hint);
            }
        });
    }

    private boolean isFileMessageShareable(ChatMessage msg) {
        if (!msg.getFrom().startsWith(AppConfigManager.getInstance().getUsername())) {
            return false;
        }

        List<String> shareableTypes = new ArrayList<>();
        shareableTypes.add("image");
        shareableTypes.add("video");
        shareableTypes.add("file");
        if (!shareableTypes.contains(msg.getType())) {
            return false;
        }

        // Equivalent to requiring isDlpSupported(), which already excludes bot and channel chats.
        if (!(!"bot".equals(chatType) & !"channel".equals(chatType) & isDlpSupported())) {
            return false;
        }
        return true;
    }

    /**
     * Binds the input-bar buttons. Touching the record button disables swipe-back and returns
     * false, so the touch is not consumed here; onTouchEvent enables swipe-back again on
     * ACTION_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindClickListeners() {
        photoButton.setOnClickListener(v -> takePicture());
        videoButton.setOnClickListener(v -> ActivityNavigator.startVideoRecord(getIBaseActivity()));
        fileButton.setOnClickListener(v -> ActivityNavigator.handleFileSendAction(getIBaseActivity(), getName()));
        imageButton.setOnClickListener(v -> ActivityNavigator.startSelectImageActivity(getIBaseActivity(), null));
        getRecordAudioView().recordImage().setOnTouchListener((v, event) -> {
            setSwipeBackEnable(false);
            return false;
        });
        replyDeleteButton.setOnClickListener(view -> showReplyView(false, null));
        bindBurnModeButtons(burnModeButton, noShotButton);
        // the voice button opens or closes the hold-to-talk panel (onTouchEvent records while it shows)
        findViewById(ResourceIds.chat_voice_btn).setOnClickListener(v -> {
            // hideVoiceView returns whether it hid the panel; if the panel was not showing, it is
            // shown instead.
            if (!faceInputLayout.hideVoiceView()) {
                faceInputLayout.displayVoiceView();
            }
        });
    }

    protected void initShareWebListener() {
        if (chatAdapter != null) {
            chatAdapter.setShareWebListener(new ShareWebListener(this, this));
        }
    }

    // 前往绑定
    protected void showBindAKeyDialog() {
        getIBaseActivity().showAlertDialog(getString(StringRes.akey_binding_notify_2), view -> {
            getIBaseActivity().dismissAlertDialog();
            Intent intent = new Intent();
            intent.putExtra("recraete_flag", true);
            intent.setClass(context, SecuritySettingActivity.class);
            startActivity(intent);
        });
    }

    protected void initVoteListener() {
        if (chatAdapter != null) {
            chatAdapter.setmVoteListener(new VoteClickListener(this, this));
        }
    }

    /**
     * Runs after a message leaves the list. For voice messages the adapter's playing id is
     * cleared, while the player itself is not stopped.
     */
    @Override
    public void afterRemoveMessage(ChatMessage msg) {
        if (msg == null) {
            Logger.w(TAG, "msg is null do nothing");
            return;
        }
        // 如果当前正在播放本条语音 关闭
        if ("audio".equals(msg.getType())) {
            chatAdapter.setmClickAudioMessageId("");
        }
    }

    /**
     * Forwards refresh requests to the pool; once onDestroy has cleared the pool they are ignored.
     */
    public void onEventMainThread(ChatMessageUpdateEvent event) {
        if (messagePool != null) {
            messagePool.handleRefreshEvent(event);
        }
    }

    /**
     * Back is handled in this order: the recorder consumes it first, then an open face, voice or
     * more panel, then select mode; only otherwise does the normal back action run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && recordPresenter.keyDownOff()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (faceInputLayout.hideFaceView() || faceInputLayout.hideVoiceView() || faceInputLayout.hideAddMoreView())) {
            stopRecordAndSend(false, false);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && null != chatAdapter && chatAdapter.isSelectMode()) {
            exitMultiSelect();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * replyMessage is read from the reply bar before any branch, so attachments picked while
     * replying are sent as replies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ChatMessage replyMessage = replyView.getTag() != null ? (ChatMessage) replyView.getTag() : null;
        // A successful result first closes all three input panels; the request code then picks the
        // branch: 12 camera capture, 13 picked file, 14 recorded video, 17 picked images, 26
        // chosen card, 40 entered passcode, 45 no-shot message.
        if (resultCode == RESULT_OK) {
            faceInputLayout.hideFaceView();
            faceInputLayout.hideVoiceView();
            faceInputLayout.hideAddMoreView();
            switch (requestCode) {
                case 12:
                    AKApplication.cameraCapturing = false;
                    // When checkMediaFile returns false, the captured file goes to the image
                    // chooser screen; when it returns true, nothing more happens here.
                    if (!getIBaseActivity().checkMediaFile(mCameraFile)) {
                        ActivityNavigator.startImageChooseActivity(mCameraFile, getIBaseActivity());
                    }
                    break;
                case 13:
                    AKApplication.cameraCapturing = false;
                    if (intent != null) {
                        // Blocks the send when the file-send switch is off at the time the result
                        // arrives.
                        if (!AppConfigManager.getInstance().isSupportFileSend()) {
                            Logger.w(TAG, "forbidden send file");
                            getIBaseActivity().showToast(StringRes.forbidden_send_file);
                            return;
                        }
                        Uri file_uri = intent.getData();
                        Logger.i(TAG, "send file from local: " + intent.toString());
                        String filePath = PathUtils.getPath(AppContext.get(), file_uri);
                        Logger.i(TAG, "send file from local: " + filePath);
                        // A path that cannot be resolved or is not valid stops here with a toast.
                        if (!PathUtils.checkPathValid(filePath)) {
                            showToast(getString(StringRes.media_file_does_not));
                            return;
                        }
                        // Document types (see isDocumentFile) pass through the sensitive-content
                        // check when a sensitive server is configured. A dialog shows and the
                        // check runs on io; SensitiveCheckObserver gets the outcome on the main
                        // thread together with the path and Uri. The break skips the direct send
                        // below.
                        if (isDocumentFile(filePath) && !TextUtils.isEmpty(AppConfigManager.getInstance().getServer().getSensitive_server_url())) {
                            final SensitiveContentDialog contentDialog = new SensitiveContentDialog(this, 0);
                            contentDialog.show();
                            Observable thrBody = Observable.create(emitter -> {
                                uploadThread = Thread.currentThread();
                                Observable<CheckFileResult> res = PathUtils.checkSensitiveData(filePath);
                                if (res != null) {
                                    res.subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new FileCheckObserver(this, emitter));
                                } else {
                                    emitter.onError(new Throwable("CheckFileResult is null"));
                                }
                            });
                            // Cancel clears isCancelingSend, closes the dialog and interrupts the
                            // check thread, but only when the click runs on a different thread
                            // from the check, so a thread never interrupts itself.
                            contentDialog.setOnclickListener(v -> {
                                isCancelingSend = false;
                                contentDialog.dismiss();
                                if (Thread.currentThread().getId() != uploadThread.getId()) {
                                    uploadThread.interrupt();
                                }
                            });
                            thrBody.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SensitiveCheckObserver(this, contentDialog, filePath, file_uri));
                            break;
                        }
                        sendFileWithCheck(filePath, replyMessage, file_uri, false);
                    }
                    break;
                case 14:
                    String videoFilePath = intent.getStringExtra("video_path_key");
                    String thumbFilePath = intent.getStringExtra("video_thumb_key");
                    List<String> path = new ArrayList<>();
                    path.add(videoFilePath);
                    // Video and image sends pass the DLP gate first; the reply reference read
                    // above is used when the gate calls back.
                    checkDlpBeforeSend(path, false, () -> sendVideoFromCapture(videoFilePath, thumbFilePath, replyMessage));
                    break;
                case 17:
                    ArrayList<String> arr = intent.getStringArrayListExtra("imageUrl");
                    // Set before sending so sendImageInternal can count the batch down.
                    pendingImageCount = arr.size();
                    checkDlpBeforeSend(arr, false, () -> sendLocalImages(replyMessage, arr));
                    break;
                case 26:
                    // The card target comes from the "ucg-n" extra and the current attention type
                    // is passed on; any open reply bar is closed afterwards.
                    sendCardMessage(intent.getStringExtra("ucg-n"), attentionType, null);
                    if (replyView.getTag() != null) {
                        showReplyView(false, null);
                    }
                    break;
                case 40:
                    final String passcode = intent.getStringExtra("passcode");
                    AKeyManager
                            .getInstance()
                            .verifySecurityCode(
                                    getIBaseActivity(),
                                    "akey.passcode.secmode",
                                    passcode,
                                    Akeychat.SecurityOperate.OpenSafeMode, ret -> {
                                        // Verification result: 1 is a passcode failure and 2 a
                                        // network failure, each with a toast. 3 is success, which
                                        // shows the security-mode toast and restarts the chat.
                                        // Other values do nothing.
                                        switch (ret) {
                                            case 1:
                                                showToast(getString(StringRes.setup_passcode_failed));
                                                break;
                                            case 2:
                                                showToast(getString(StringRes.security_switch_fail_for_net_err));
                                                break;
                                            case 3:
                                                Logger.i(TAG, "is open security:"
                                                        + AKeyManager.isSecurity());
                                                showToast(getString(StringRes.sec_mode_running));
                                                startChatWith(getWith());
                                                break;
                                            default:
                                                break;
                                        }
                                    });
                    break;
                case 45:
                    // The returned message is stored on an io thread and takes the new row id as
                    // its id; ChatMessageShowObserver shows it on the main thread.
                    final ChatMessage msg = intent.getParcelableExtra("no_shot_type_key");
                    Observable.<ChatMessage>create(emitter -> {
                        long id = MessageManager.getInstance().saveIMMessage(msg);
                        msg.setId(ByteArrayUtils.getEmptyString() + id);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ChatMessageShowObserver(this));
                    break;
                default:
                    break;
            }
        } else if (requestCode == 12 || requestCode == 13) {
            // A cancelled camera capture or file pick still clears the global capture flag.
            AKApplication.cameraCapturing = false;
        }
    }

    protected void replaceMessageInPool(ChatMessage msg) {
        messagePool.justReplaceThisMsg(msg);
    }

    /**
     * Tap detection for closing panels: ACTION_DOWN stores the time and ACTION_UP turns it into
     * the elapsed time. An up inside the list's vertical band within 550 ms closes the face and
     * more panels and the keyboard. It closes the voice panel too, unless this is an audio-only
     * group. A down inside the key icon's vertical band also hides the keyboard. The event always
     * goes on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchTime = System.currentTimeMillis() - touchTime;
            View v = getCurrentFocus();
            boolean isInsideOfRV = isTouchInsideView(chatListView, ev);
            if (isInsideOfRV && touchTime < 550) {
                faceInputLayout.hideFaceView();
                faceInputLayout.hideAddMoreView();
                // The voice panel stays open only in a group chat whose group is audio-only; in
                // every other chat it is closed.
                if ((chatType == null || !chatType.equals("group") || group == null || !group.isOnlyAudio())
                        && faceInputLayout.isVoiceViewVisible()) {
                    faceInputLayout.hideVoiceView();
                }
                if (v != null) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchTime = System.currentTimeMillis();
            View v = getCurrentFocus();
            boolean isInsideOfET = isTouchInsideView(akeyOnlineImage, ev);
            if (isInsideOfET && v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks only the vertical band: x is ignored and both bounds are exclusive, and
     * getLocationInWindow overwrites the array's initial values. Example: top 200 and height 800 →
     * true for rawY strictly between 200 and 1000. A null view gives false.
     */
    private boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view != null) {
            int[] verticalCoordinate = new int[]{view.getLeft(), view.getTop()};
            view.getLocationInWindow(verticalCoordinate); // get view coordinate in window
            int top = verticalCoordinate[1];
            int bottom = top + view.getHeight();

            if (ev.getRawY() > top && ev.getRawY() < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the pool handle the new message, then optionally scrolls to the last row (item count -
     * 1) through positioningMessageListView.
     */
    public void handleMsgPoolAfterSend(ChatMessage msg, boolean scrollThenCheckRead) {
        messagePool.handleMsgPoolAfterSend(msg);
        if (scrollThenCheckRead) {
            int pos = chatAdapter.getItemCount() - 1;
            positioningMessageListView(pos, true, 0);
        }
    }

    // reset when audio play finish
    protected void resetAudioPlayState() {
        try {
            if (null != audioManager) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                setSpeakerVolume();
            }
            isAudioPlaying = false;
            isAKeyAudio = false;
            ActivityNavigator.muteAudioFocus(context, false);
            chatAdapter.setmClickAudioMessageId(ByteArrayUtils.getEmptyString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views and system services; bindClickListeners, playback and the input handlers
     * later read these fields. The voice-call volume is captured here for resetReceiverVolume. The
     * proximity sensor stays null when the device has none. The record and Miyun presenters are
     * created only once.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        mainHead = findViewById(ResourceIds.main_head);
        chatBgView = findViewById(ResourceIds.rl_chat_bg);
        chatInputEdit = findViewById(ResourceIds.chat_content);
        // Lifting a finger on the input closes the three panels and returns false, so the edit
        // text still handles the touch itself.
        chatInputEdit.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                Logger.d(TAG, "touch message input edit text");
                faceInputLayout.hideFaceView();
                faceInputLayout.hideAddMoreView();
                faceInputLayout.hideVoiceView();
            }
            return false;
        });
        replyView = findViewById(ResourceIds.reply_view);
        replyPicImage = findViewById(ResourceIds.reply_pic_show);
        replyNameText = findViewById(ResourceIds.reply_name);
        replyContentText = (TextView) findViewById(ResourceIds.reply_content);
        replyDeleteButton = (ImageView) findViewById(ResourceIds.reply_delbtn);

        // Long-pressing the title toggles security mode, but only in configurations that support
        // plain mode.
        if (AppConfigManager.getInstance().isSupportPlainMode()) {
            mainHead.setOnLongClickListener(v -> {
                toggleSecurityMode();
                return true;
            });
        }
        // ****************net no work *****************
        errorNetView = findViewById(ResourceIds.error_net_view);
        errorNetText = findViewById(ResourceIds.tvNetError);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // 切换声音和听筒模式
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (null != sensorManager) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        attachManageImage = (ImageView) findViewById(ResourceIds.attach_manage_img);
        titleBackText = findViewById(ResourceIds.tv_title_back);
        imageButton = findViewById(ResourceIds.image_sml_btn);
        photoButton = findViewById(ResourceIds.photo_sml_btn);
        fileButton = findViewById(ResourceIds.iv_tool_file);
        videoButton = findViewById(ResourceIds.video_sml_btn);
        akeyOnlineImage = findViewById(ResourceIds.aukey_online_img);

        if (!(AppConfigManager.getInstance().isSupportPlainMode())) {
            akeyOnlineImage.setVisibility(View.GONE);
        }
        if (!AppConfigManager.getInstance().isSupportFileSend()) {
            fileButton.setVisibility(View.GONE);
        }

        faceInputLayout = this.findViewById(ResourceIds.chat_input_layout);
        faceInputLayout.setActivityContext(this);
        userInfoImage = findViewById(ResourceIds.user_info);
        userInfoNameText = findViewById(ResourceIds.user_info_name);
        userInfoNameText.setSelected(true);
        userOrgText = findViewById(ResourceIds.tv_user_org);
        memberOrStateText = (TextView) findViewById(ResourceIds.tv_member_or_state);
        chatListView = this.findViewById(ResourceIds.chat_list);
        inputMethodManager = (InputMethodManager) chatInputEdit
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton = this.findViewById(ResourceIds.chat_normal_sendbtn);
        burnModeButton = findViewById(ResourceIds.destroy_btn);
        noShotButton = findViewById(ResourceIds.iv_noshot);
        fastDownButton = findViewById(ResourceIds.fast_down);
        authImage = (ImageView) findViewById(ResourceIds.iv_auth);
        if (null == recordPresenter) {
            recordPresenter = new IRecordAudioViewPresenterImpl(this);
        }
        if (null == miyunPresenter) {
            miyunPresenter = new MiyunPresenterImpl(getIBaseActivity());
        }
    }

    /**
     * In select mode it just leaves select mode; otherwise it resets the count and cancel texts to
     * the non-security colour.
     */
    protected void resetMultiSelectTextColor() {
        if (null != chatAdapter && chatAdapter.isSelectMode()) {
            exitMultiSelect();
        } else {
            if (null != selectCountText && null != multiCancelText) {
                selectCountText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
                multiCancelText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
            }
        }
    }

    /**
     * judgeFileSize returns 0 for a sendable file; any other code is handed to
     * handleJudgeFileSizeResult before false is returned.
     */
    protected boolean isUriSendable(Uri uri) {
        int r = ActivityNavigator.judgeFileSize(uri);
        ActivityNavigator.handleJudgeFileSizeResult(getIBaseActivity(), r);
        return r == 0;
    }

    // 重新发送图片，语音，视频，文件类型
    protected void resendFileMessage(ChatMessage ref) {
        Logger.i(TAG, "resend file: " + ref + " to: " + getWith());
        setAttentionMode(false);
        final long curTime = TimeUtils.getRightTime();
        String file = ref.getAttachment().getAntiShot() == 1 ? ref
                .getAttachment().getOriginUri() : ref
                .getAttachment().getSrcUri();
        File f = new File(file);
        if (!f.exists()) {
            showToast(getString(StringRes.media_file_does_not_exist));
            MessageManager.getInstance().delMessageByUniqueId(ref.getUniqueId());
            chatAdapter.notifyDataSetChanged();
            return;
        }
        ref.setTime(TimeUtils.getDate(curTime));
        ref.setTimestamp(Long.toString(curTime));
        MessageManager.getInstance().updateIMMessage(ref);
        EventHelper.sendEvent(new ChatMessageEvent2(ref));
        replaceMessageInPool(ref);
    }

    // 重新发送文本类消息
    protected void resendTextMessage(ChatMessage msg) {
        boolean isEncrypto = isEncryptedChat(getWith(), chatType);
        msg.setSecurity(isEncrypto ? "encryption" : "plain");
        MessageManager.setSecurity(msg, isEncrypto);
        setAttentionMode(false);
        if ("single".equals(msg.getChatType())) {
            msg.setMimoTalkAddress(MimoTalkManager.obtainMiMoAddress(msg.getMimoTalkChatType(), UserManager.getInstance().getUserIncontacters(getWith())));
        }
        final long curTime = TimeUtils.getRightTime();
        msg.setTime(TimeUtils.getDate(curTime));
        msg.setTimestamp(Long.toString(curTime));
        MessageManager.getInstance().updateIMMessage(msg);
        SessionManager.getInstance().updateSessionUnreadCountByDefault(msg);
        EventHelper.sendEvent(new ChatMessageEvent2(msg));
        replaceMessageInPool(msg);
    }

    protected boolean checkFileSize(String filePath) {
        int r = ActivityNavigator.judgeFileSize(filePath);
        ActivityNavigator.handleJudgeFileSizeResult(getIBaseActivity(), r);
        return r == 0;
    }

    /**
     * Uses the burn mode and attention type that are current when the recording finishes.
     */
    @Override
    public void sendAudioMessage(@NotNull String audioFilePath, int vTime) {
        sendAudioInternal(audioFilePath, vTime, burnMode, attentionType);
    }

    protected void sendLocalImages(ChatMessage replyRef, ArrayList<String> paths) {
        for (String path : paths) {
            lastLocalImageUri = Uri.parse(path.replaceAll("%3A", "/"));
            Logger.i(TAG, "send image from local: " + lastLocalImageUri.toString());
            if (isUriSendable(lastLocalImageUri)) {
                try {
                    if (null != replyRef) {
                        sendImageInternal(lastLocalImageUri, replyRef, burnMode, attentionType, 0, null, null, false);
                    } else {
                        sendImage(lastLocalImageUri, burnMode, attentionType, 0, null, null, false);
                    }
                    if (replyView.getTag() != null) {
                        showReplyView(false, null);
                    }
                } catch (Exception e) {
                    Logger.i(TAG, "send image encounter exception");
                    e.printStackTrace();
                }
                if (!("antiShot".equals(burnMode)) || paths.size() == 1) {
                    lastLocalImageUri = null;
                } else {
                    showToast(StringRes.noshot_limit4image);
                    return;
                }
            }
        }
    }

    protected void sendImage(Uri uri, String img_burnMode, String img_type, int originTextLen, String base64, String noshotTxt, boolean resend) throws Exception {
        Logger.i(TAG, "send image uri: " + uri + ", destroy: " + img_burnMode + " to: " + getWith());
        sendImageInternal(uri, null, img_burnMode, img_type, originTextLen, base64, noshotTxt, resend);
    }

    /**
     * Resolves both Uris to file paths before sending; dstJid carries the attention value.
     */
    protected void sendVideo(Uri uri, Uri thumb, String vid_destroy, boolean isIn, String dstJid) throws Exception {
        String sendImgPath = PathUtils.getPath(AppContext.get(), uri);
        String thumbImgPath = PathUtils.getPath(AppContext.get(), thumb);
        sendVideoMessage(sendImgPath, thumbImgPath, vid_destroy, isIn, dstJid);
    }

    protected void sendVideoMessage(String sendImgPath, String thumbImgPath, String vid_destroy, boolean isIn, String dstJid) throws Exception {
        Logger.i(TAG, "send video uri: " + sendImgPath + ", thumb uri: " + thumbImgPath + ", destroy: " + vid_destroy + " to: " + getWith());
        sendVideoInternal(sendImgPath, thumbImgPath, null, vid_destroy, isIn, dstJid);
    }

    /**
     * Builds, stores and sends a video message, with the message assembled on an io thread.
     * "antiShot" is stored as "burn_after_read". When the thumbnail path is not valid, a frame is
     * taken from the video and saved at that path plus ".thumb", and its size becomes the
     * attachment size; otherwise the size is read from the existing thumbnail. The saved row id
     * becomes the message id before ChatMessageSendObserver gets it on the main thread.
     */
    protected void sendVideoInternal(String sendImgPath, String thumbImgPath, ChatMessage replyRef, String vid_destroy, boolean isIn, String dstJid) throws Exception {
        Logger.i(TAG, "send video uri: " + sendImgPath + ", thumb uri: " + thumbImgPath + ", destroy: " + vid_destroy + " to: " + getWith());
        setAttentionMode(false);
        Observable.<ChatMessage>create(emitter -> {
            String thumbTmpPath = thumbImgPath;
            ChatMessage msg = new ChatMessage();
            long ts = TimeUtils.getRightTime();
            boolean isEncrypto = isEncryptedChat(getWith(), chatType);
            msg.setReadStatus("read");
            msg.setDir("send_message");
            msg.setFrom(UserManager.getInstance().getUserMe().getJID());
            msg.setType("video");
            if ("antiShot".equals(vid_destroy)) {
                msg.setDestroy("burn_after_read");
            } else {
                msg.setDestroy(vid_destroy);
            }
            msg.setmAttention(dstJid);
            msg.setContent(getResources().getString(StringRes.you_send_a_video));
            msg.setTime(TimeUtils.getDate(ts));
            msg.setTimestamp("" + ts);
            msg.setSecurity((isEncrypto ? "encryption" : "plain"));
            MessageManager.setSecurity(msg, isEncrypto);
            msg.setChatType(chatType);
            msg.setWith(getWith());

            Attachment att = new Attachment();
            att.setSrcUri(sendImgPath);
            MessageManager.inflateReplyContent(att, replyRef);
            att.setFileStatus("download");
            msg.setAttachment(att);
            msg.setEncryptVer(1L);
            msg.setUniqueId(CommonUtils2.genMessageUniqueId());
            if (!PathUtils.checkPathValid(thumbTmpPath)) {
                thumbTmpPath = thumbTmpPath + ".thumb";
                Bitmap thumb = BitmapUtils.getVideoThumbnail(sendImgPath);
                att.setWidth(thumb.getWidth() + ByteArrayUtils.getEmptyString());
                att.setHeight(thumb.getHeight() + ByteArrayUtils.getEmptyString());
                BitmapUtils.saveImage(thumb, thumbTmpPath);
            } else {
                int[] wh = BitmapUtils.readBitmapSize(thumbTmpPath);
                att.setWidth(Integer.toString(wh[0]));
                att.setHeight(Integer.toString(wh[1]));
            }
            att.setThumbUri(thumbTmpPath);
            MessageManager.generateOneGenFileMsgWrapper(msg, sendImgPath);
            msg.setId(Long.toString(MessageManager.getInstance().saveIMMessage(msg)));
            emitter.onNext(msg);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose())
                .subscribe(new ChatMessageSendObserver(this));
    }

    /**
     * Stops the player if it is running, clears the screen-off listener unless
     * isScreenOffHelperActive is set, and resets the audio state.
     */
    @Override
    public void stopPlayAudio() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (!isScreenOffHelperActive) {
            screenOffHelper.clearScreenOffListener();
        }
        resetAudioPlayState();
    }

    /**
     * Logs and does nothing when the list or its layout manager is missing.
     */
    @Override
    public void setStackFromEnd(boolean stack) {
        if (null == chatListView) {
            Logger.w(TAG, "rv is null do not set stack");
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) chatListView.getLayoutManager();
        if (null != lm) {
            lm.setStackFromEnd(stack);
        } else {
            Logger.w(TAG, "lm is null set stack from end failed:" + stack);
        }
    }

    // 播放语音文件
    protected void playAudioFile(String audioFilePath, ChatMessage chatMessage, boolean isAKeyType) {
        Logger.d(TAG, "play audio file: " + audioFilePath);
        try {
            isAudioPlaying = true;
            ActivityNavigator.muteAudioFocus(this, isAudioPlaying);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            screenOffHelper.setScreenOffListener();
            audioManager.setMode(audioMode);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {
                chatAdapter.setmClickAudioMessageId(ByteArrayUtils.getEmptyString());
                if (messagePool != null) {
                    // Example: a clip started from onAudioItemClick passes false, so the filter
                    // drops the next message and the chain ends through the error handler.
                    messagePool.getNextUnReadAudioMsg(chatMessage)
                            .filter(next -> isAKeyType)
                            .delay(1L, TimeUnit.SECONDS)
                            .toSingle().flatMap(new NextUnreadAudioMapper(this))
                            .as(bindAutoDispose()).subscribe(this::playNextAudio, t -> {
                        Logger.d(TAG, "handleNextUnReadAudioMessage there is no unRead AudioMessage");
                        Logger.e(TAG, "handleNextUnReadAudioMessage in error" + t.getMessage());
                        resetAudioPlayState();
                        resetReceiverVolume();
                        screenOffHelper.clearScreenOffListener();
                    });
                }
            });
            // Set after start, so the adapter marks this row as playing.
            chatAdapter.setmClickAudioMessageId(chatMessage.getUniqueId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 播放下一条语音
    protected abstract void playNextAudio(ChatMessage message);

    /**
     * Handles a tap on a voice row. If the file is present, an unread message is marked read and
     * the clip played. Tapping the clip that is already playing (same path as lastPlayedAudioUri)
     * stops it; tapping another clip switches to it. A missing file starts an asynchronous
     * download instead. showTip is passed as playAudioFile's isAKeyType, so it also decides
     * whether the next unread clips follow.
     */
    protected void playAudioMessage(ChatMessage msg, boolean showTip) {
        if (msg == null) {
            Logger.w(TAG, "empty message");
            return;
        }
        Attachment att = msg.getAttachment();
        if (att == null) {
            Logger.w(TAG, "empty attachment");
            return;
        }
        String file = att.getSrcUri();
        if (!CommonUtils2.isEmptyString(file) && PathUtils.isFileExist(file)) {
            if ("unread".equals(msg.getReadStatus())) {
                markMessageRead(msg);
            }
            isAKeyAudio = msg.getAKeyType() != null && !msg.getAKeyType().isEmpty();
            if (isAudioPlaying) {
                Logger.i(TAG, "stop the received playing audio");
                stopPlayAudio();
                // Example: clip A playing and A tapped → A stops and nothing else plays; B tapped
                // → A stops and B plays.
                if (file.equals(lastPlayedAudioUri)) {
                    return;
                }
            }
            playAudioFile(file, msg, showTip);
            lastPlayedAudioUri = file;
        } else {
            AudioDownloader.downloadAudio(msg);
            Logger.w(TAG, "onClick: DOWN LOAD AUDIO ASYNC...");
        }
    }

    protected abstract void confirmMultiOtherOp(int selected);

    protected abstract void handleChatSwitch(String target);

    /**
     * When the DLP rules hide the source, the reply preview shows the DLP icon and label instead
     * of the content showReplyView set.
     */
    private void showDlpMessageHint(ChatMessage message) {
        if (!DLPUtils.showDLPSourceFile(message)) {
            AvatarManager.getInstance().displayResourceImage(replyPicImage, DrawableIds.ic_dlp_message);
            replyContentText.setText(getString(StringRes.dlp_message));
        }
    }

    /**
     * Opens a card message. My own card only shows a toast. For a single-user card of someone not
     * in my contacts, a cached logged-out status ends with a toast; otherwise the user is queried
     * and UserQueryObserver handles the result. Every other card is resolved through
     * recogniseCardInfo.
     */
    protected void handleCardClick(ChatMessage msg) {
        if (msg == null) {
            Logger.w(TAG, "msg is null do not handle card click");
            return;
        }
        IMMessage.CardInfo info = msg.getCardInfo();
        if (info != null) {
            if (info.name
                    .equals(AppConfigManager.getInstance().getUsername())) {
                showToast(getString(StringRes.your_card_do_not_need_watch));
                return;
            }
            boolean userNotInContacts = "single".equals(info.cardType) && !UserManager.getInstance().isMyFriend(info.name);
            if (userNotInContacts) {
                User u = UserManager.getInstance().getUserInfoByName(info.name, false, false);
                if (u != null && "logout".equals(u.getUserStatus())) {
                    getIBaseActivity().showToast(StringRes.the_account_was_logout);
                    Logger.w(TAG, "we think the user has been logouted:"
                            + info.name);
                    return;
                }
                List<String> userNameList = new ArrayList<>();
                userNameList.add(info.name);
                getIBaseActivity().showPGDialog(StringRes.please_wait);
                UserManager.getInstance().queryStrangerUser(userNameList)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .as(bindAutoDispose())
                        .subscribe(new UserQueryObserver(this));
                return;
            } else {
                ActivityNavigator.recogniseCardInfo(info, getIBaseActivity())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActivityNavigator
                                .generateUGCHandleSubscriber(getIBaseActivity(), this, false, null));
            }
        } else {
            Logger.w(TAG, "card info is null");
        }
    }

    /**
     * Shows or hides the network error bar. In BDS mode a connection to a satellite device also
     * counts, and the hint text changes. A lost connection is not shown at once: after 3 s the
     * XMPP state is read again, and the bar shows only if it is still down and the app is in
     * front. In the background nothing is scheduled.
     */
    @SuppressLint("CheckResult")
    public void onEventMainThread(NetChangeEvent event) {
        boolean connect = ConnectionHolder.XmppManager.getInstance().isEffective();

        if (event != null) {
            Logger.i(TAG, "check event-base-chat src:" + event.src + ",eff:" + connect);
        }
        if (BdsModeChecker.isBDSMode()) {
            errorNetText.setText(StringRes.satellite_not_connect_hint);
            connect = (connect | MimoTalkManager.obtainInstance().checkIsConnectedToSatelliteDevice());
        }
        if (connect) {
            errorNetView.setVisibility(View.GONE);
        } else {
            if (AKApplication.isInBackground) {
                Logger.w(TAG, "app run bg do not display error net hint-in-base");
                return;
            }
            Observable.timer(3000L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        Logger.i(TAG, "check current thread:" + Thread.currentThread().getName());
                        if (ConnectionHolder.XmppManager.getInstance().isEffective()) {
                            Logger.w(TAG, "we delay it and it's good");
                            errorNetView.setVisibility(View.GONE);
                        } else {
                            if (AKApplication.isInBackground) {
                                Logger.w(TAG, "run bg do not display it");
                            } else {
                                errorNetView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Any update event replaces the matching row through the pool; the "update-UI" action is only
     * logged as well.
     */
    public void onEventMainThread(MessageUpdateEvent msgEvent) {
        if (msgEvent != null) {
            if ("update-UI".equals(msgEvent.action)) {
                Logger.w(TAG, "chat view receive update event for check refresh");
            }
            messagePool.updateOneMessage(msgEvent.message);
        } else {
            Logger.w(TAG, "update-msg-event is null");
        }
    }

    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    /**
     * 移除指定长按菜单项
     */
    private void removeMenuItems(int[] items) {
        if (items == null || menuItems == null) {
            return;
        }
        for (int i : items) {
            menuItems.remove(i);
        }
    }

    /**
     * Attention messages reload the list from the database and push the record up; others are
     * added and scrolled to. ChatMessageEvent2 is posted in both cases.
     */
    void onImageSendStarted(ChatMessage chatMessage, boolean resend) {
        Logger.d(TAG, "start send-image,and send-file-action,message unique id:"
                + chatMessage.getUniqueId());
        if ("attention".equals(chatMessage.getmAttention())) {
            messagePool.loadMessageFromDatabase(true);
            messagePool.pushUpChatRecord();
        } else {
            handleMsgPoolAfterSend(chatMessage, true);
        }
        EventHelper.sendEvent(new ChatMessageEvent2(chatMessage));
    }

    public void onEventMainThread(AKeyIconEvent event) {
        updateAKeyIcon();
    }

    // ************** 文档 **************
    private boolean isDocumentFile(String filePath) {
        String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        Logger.d("chatdbg", suffix + " type");
        String[] supportType = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "log", "txt", "zip", "rar", "7z"};
        for (String type : supportType) {
            if (type.equalsIgnoreCase(suffix))
                return true;
        }
        return false;
    }

    /**
     * Remote destruction by a contact applies only to non-group chats; the pool gets the sender
     * and the timestamp.
     */
    public void onEventMainThread(SingleSessionEvent singleSessionEvent) {
        if (singleSessionEvent != null) {
            Logger.i(TAG, "from is :" + singleSessionEvent.from + ",type:" + chatType + ",timestamp:" + singleSessionEvent.timestamp);
            if (!"group".equals(chatType)) {
                messagePool.handleJidRemoteDestroy(singleSessionEvent.from, singleSessionEvent.timestamp);
            } else {
                Logger.w(TAG, "jid remote Destroy is not for group");
            }
        } else {
            Logger.w(TAG, "some var is null,or not current chat type");
        }
    }

    /**
     * Sends a text. In "antiShot" mode BlurUtils renders the text into an image file, which is
     * sent as a no-shot image carrying the text and its trimmed length. Otherwise a text message
     * is built, given its extras and saved; a failed save only produces a storage hint, and the
     * send still goes ahead. Group texts get their mentions, topics found in the text are
     * recorded, and the message is sent. Attention messages reload the list; others are added and
     * scrolled to.
     */
    protected void sendTextInternal(String text, ChatMessage replyRef, String destroy, boolean jumpToBottom, String dstJid) throws Exception {
        setAttentionMode(false);
        if ("antiShot".equals(destroy)) {
            BlurUtils blurUtils = new BlurUtils();
            String path = blurUtils.makeText2ImageV2(text, getWith(), context);
            path = path.replaceAll("%3A", "/");
            sendImage(Uri.parse(path), burnMode, dstJid, text.trim().length(), null, text, false);
        } else {
            ChatMessage msg = MessageManager.generateOneTextMessage(text, chatType, getWith(), destroy, replyRef, dstJid);
            MimoTalkManager.generateOneTextMessageExtra(msg, getName(), extraTag);
            long id = MessageManager.getInstance().saveIMMessage(msg);
            if (id == -1) {
                String sdcardPath = PathUtils.getSDCardRootDirectory();
                File sdcardDir = null;
                try {
                    sdcardDir = new File(sdcardPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No SD root → not-mounted hint. At least 1 MiB (1048576 bytes) free → logged as
                // an unknown failure. Less space, or no directory object → storage-full hint.
                if (sdcardPath == null) {
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.sdcard_not_mount));
                } else if (
                        (sdcardDir != null) && (sdcardDir.getUsableSpace() >= 1048576)) {
                    Logger.i(TAG, "encounter unkown exception when saving message");
                } else {
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.sdcard_full_your_msg_can_not_display));
                }
            }
            if ("group".equals(chatType)) {
                setAtUsers(text, msg);
            }
            MessageManager.getInstance().handleTopicInText(msg.getContent(), getWith(), msg.getChatType());
            messagePool.sendOneMessage(msg);
            if ("attention".equals(msg.getmAttention())) {
                messagePool.loadMessageFromDatabase(true);
                messagePool.pushUpChatRecord();
            } else {
                handleMsgPoolAfterSend(msg, true);
            }
        }
    }

    public void onEventMainThread(ChatSwitchEvent switchEvent) {
        handleChatSwitch(switchEvent.target);
    }

    /**
     * Switches the attention flag and its icon for the next message; nothing happens until a
     * subclass sets attentionImage. The value also goes to the pool through a cast to
     * MessagePoolPresenterImpl, so messagePool must be that implementation.
     */
    protected void setAttentionMode(boolean on) {
        if (attentionImage == null) {
            return;
        }
        if (on) {
            attentionType = "attention";
            attentionImage.setImageResource(DrawableIds.attention_msg_img_chose);
        } else {
            if (AKeyManager.isSecurity()) {
                attentionImage.setImageResource(DrawableIds.attention_msg_img_unchose);
            } else {
                attentionImage.setImageResource(DrawableIds.ic_attention_unchose_unse);
            }
            attentionType = "";
        }
        ((MessagePoolPresenterImpl) messagePool).setmBlackboardSwitch(attentionType);
    }

    /**
     * Copies the names in atUserList into the message's at-JID list as a JSON array, e.g. users u1
     * and u2 → ["u1","u2"]. An empty or null list leaves the message untouched.
     */
    protected void setAtUsers(String filterText, ChatMessage message) {
        if (message == null || filterText == null) {
            Logger.w(TAG, "msg is null or content is null:" + filterText);
            return;
        }
        if (null == atUserList || atUserList.size() == 0) {
            return;
        }
        com.alibaba.fastjson.JSONArray a = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < atUserList.size(); i++) {
            a.add(atUserList.get(i).getName());
        }
        message.setmBeAtJidsList(a);
        if (!keepAtUsers) {
            atUserList.clear();
        }
    }

    /**
     * isNormalMessage is passed as sendTextInternal's jumpToBottom, and attentionType as its
     * dstJid; there is no reply reference.
     */
    protected void sendTextMessageWithDestroy(String txt, String destroy, boolean isNormalMessage, String attentionType) throws Exception {
        Logger.i(TAG, "check message length:" + txt.length());
        sendTextInternal(txt, (ChatMessage) null, destroy, isNormalMessage, attentionType);
    }

    /**
     * Shows the file button only while the status allows file sending.
     */
    public void onEventMainThread(AllowStatus status) {
        if (fileButton == null) return;
        if (status.getAllow()) fileButton.setVisibility(View.VISIBLE);
        else fileButton.setVisibility(View.GONE);
    }

    protected abstract boolean canRemoteDestroyInGroup();

    /**
     * When burning is supported and allowBurn is set, both buttons show in normal mode and are
     * then re-evaluated by resetBurnModeUi. Otherwise the mode drops to "never_burn" and both
     * buttons hide.
     */
    public void onEventMainThread(BurnSupportEvent event) {
        if (burnModeButton == null) return;
        if (event.getSupport() && allowBurn) {
            setSwitchImg();
            resetBurnModeUi();
        } else {
            burnMode = "never_burn";
            burnModeButton.setVisibility(View.GONE);
            noShotButton.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(MsgPoolAfterSendEvent event) {
        handleMsgPoolAfterSend(event.getMsg(), true);
    }

    // 发送语音
    protected void sendAudioInternal(String audioFilePath, int vTime, String destroy, String dstJid) {
        Logger.i(TAG, "send audio uri: " + audioFilePath + ", duration: " + vTime + ", destroy: " + destroy + " to: " + getWith());
        setAttentionMode(false);
        ChatMessage replyRef = null;
        if (null != replyView && null != replyView.getTag()) {
            replyRef = (ChatMessage) replyView.getTag();
        }
        // The saved row id becomes the message id before ChatMessageEvent2 is posted.
        ChatMessage foo = MessageManager.getInstance().generateOneAudioMessage(audioFilePath, getWith(), chatType, destroy, dstJid, vTime, replyRef);
        foo.setId("" + MessageManager.getInstance().saveIMMessage(foo));
        Logger.d(TAG, "start send send-file-action,message unique id:" + foo.getUniqueId());
        EventHelper.sendEvent(new ChatMessageEvent2(foo));
        if ("attention".equals(foo.getmAttention())) {
            messagePool.loadMessageFromDatabase(true);
            messagePool.pushUpChatRecord();
        } else {
            handleMsgPoolAfterSend(foo, true);
        }
        if (replyView != null && replyView.getTag() != null) {
            showReplyView(false, null);
        }
    }

    public void onEventMainThread(BurnAfterReadEvent borp) {
        ChatMessage msg = borp.message;
        if (msg != null) {
            Logger.i(TAG, "will remove msg from pool,:" + msg.toString());
            messagePool.removeMessage(msg);
        } else {
            Logger.w(TAG, "burn one msg ,but msg is  null");
        }
    }

    /**
     * Builds the conference JSON and sends it once to each name in the event when it has no group
     * name, otherwise once to the group. Each send catches its own exception, so one failing
     * recipient does not stop the others.
     */
    public void onEventMainThread(SendHjMsgEvent event) {
        JSONObject json = new JSONObject();
        json.put("conferenceId", event.getId());
        json.put("conferenceOwner", UserManager.getInstance().getUserMe().getJID());
        json.put("conferenceSubject", event.getConfName());
        json.put("password", false);
        json.put("starttimestamp", "");
        json.put("endtimestamp", "");
        String groupName = event.getGroupName();
        if (TextUtils.isEmpty(groupName)) {
            for (String name : event.getNames()) {
                try {
                    sendHjMessage(json.toJSONString(), name, event.isSingle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                sendHjMessage(json.toJSONString(), groupName, event.isSingle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(RedPacketSentEvent event) {
        handleMsgPoolAfterSend(event.getMsg(), true);
    }

    /**
     * Reloads a row's thumbnail after its download, using the event's scaling, size and resend
     * hints.
     */
    public void onEventMainThread(MessageSendParams messageSendParams) {
        chatAdapter.loadThumbAfterDownloadIt(messageSendParams.getMsg(),
                messageSendParams.isRef(), messageSendParams.getDoNotScale(),
                messageSendParams.getWh(), messageSendParams.isResend());
    }

    /**
     * Runs the given request on io and delivers the JSON to JsonResultObserver on the main thread.
     */
    void subscribeJsonResult(Observable<JSONObject> observable) {
        Logger.d("chatdbg", "id is " + Thread.currentThread().getId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultObserver(this));
    }

    /**
     * Sends a conference message; callers pass the recipient as the second argument (named
     * destroy), and the message never burns. A failed save gives the storage hints with 1 << 20 =
     * 1048576 bytes as the threshold. The message is still handed to the pool and scrolled to.
     */
    protected void sendHjMessage(String txt, String destroy, boolean isNormalMessage) throws Exception {
        ChatMessage foo = MessageManager.generateOneHJMessage(txt, destroy, "never_burn", isNormalMessage);
        long id = MessageManager.getInstance().saveIMMessage(foo);
        if (id == -1) {
            String sdcardPath = PathUtils.getSDCardRootDirectory();
            File sdcardDir = null;
            try {
                sdcardDir = new File(sdcardPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sdcardPath == null) {
                EventHelper.sendEvent(ToastEventFactory
                        .newToastEvent(StringRes.sdcard_not_mount));
            } else if ((sdcardDir == null) || (sdcardDir.getUsableSpace() < (1 << 20))) {
                EventHelper.sendEvent(ToastEventFactory
                        .newToastEvent(StringRes.sdcard_full_your_msg_can_not_display));
            } else {
                Logger.i(TAG, "encounter unkown exception when saving message");
            }
        }
        messagePool.sendOneMessage(foo);
        handleMsgPoolAfterSend(foo, true);
    }

    /**
     * Sends a captured video, as a reply when the reply bar held a message, then closes the reply
     * bar; exceptions are printed.
     */
    private void sendVideoFromCapture(String videoFilePath, String thumbFilePath, ChatMessage replyRef) {
        try {
            if (null != replyRef) {
                sendVideoInternal(videoFilePath, thumbFilePath, replyRef, burnMode, true, attentionType);
            } else {
                sendVideoMessage(videoFilePath, thumbFilePath, burnMode, true, attentionType);
            }
            if (replyView.getTag() != null) {
                showReplyView(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送文件
    protected void sendFileInternal(boolean dstExisted, Object file, ChatMessage replyRef, String destroy, String dstJid, boolean isDir, boolean ignoreFilter) {
        setAttentionMode(false);
        ChatMessage foo;
        if (file instanceof String) {
            foo = MessageManager.getInstance().generateOneFileMessage(dstExisted, (String) file, getWith(), chatType, destroy, dstJid, replyRef, isDir, ignoreFilter);
        } else if (file instanceof Uri) {
            foo = MessageManager.getInstance().generateOneFileMessage(dstExisted, (Uri) file, getWith(), chatType, destroy, dstJid, replyRef, isDir, ignoreFilter);
        } else {
            Logger.w(TAG, "illegal params");
            return;
        }
        long id = MessageManager.getInstance().saveIMMessage(foo);
        foo.setId("" + id);
        Logger.i(TAG, "will send file msg:" + foo);
        EventHelper.sendEvent(new ChatMessageEvent2(foo));
        messagePool.addMessageIntoMessagePool(foo);
        if ("attention".equals(foo.getmAttention())) {
            messagePool.loadMessageFromDatabase(true);
            messagePool.pushUpChatRecord();
        } else {
            handleMsgPoolAfterSend(foo, true);
        }
    }

    protected void sendFile(boolean dstExisted, Object file, String destroy, String dstJid, boolean isDir, boolean ignoreFilter) {
        sendFileInternal(dstExisted, file, null, destroy, dstJid, isDir, ignoreFilter);
    }

    /**
     * Sends a picked file. The size check uses the path; the DLP gate then sends the Uri as a
     * never-burn message with the current attention type and closes the reply bar. A failed size
     * check only posts a toast event.
     */
    void sendFileWithCheck(String filePath, ChatMessage replyRef, Uri file_uri, boolean dstExisted) {
        try {
            if (checkFileSize(filePath)) {
                List<String> path = new ArrayList<>();
                path.add(filePath);
                checkDlpBeforeSend(path, true, () -> {
                    sendFileInternal(dstExisted, file_uri, replyRef, "never_burn", attentionType, false, false);
                    if (replyView.getTag() != null) {
                        showReplyView(false, null);
                    }
                });
            } else {
                Logger.i(TAG, "send file failed");
                EventHelper.sendEvent(ToastEventFactory
                        .newToastEvent("test -toast"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In group chats the batch counter is pre-decremented, so only the batch's last image clears
     * attention mode. The message is built on io. Burn-after-read no-shot images that are not
     * resends are not saved here; all others are saved and take their row id. ImageSendObserver
     * then gets the message on the main thread.
     */
    protected void sendImageInternal(Uri uri, ChatMessage replyRef, String img_burnMode, String img_type, int origin_txt_len, String base64, String noshotTxt, boolean resend) throws Exception {
        if ("group".equals(chatType) && --pendingImageCount == 0) {
            setAttentionMode(false);
        }
        MessageManager.getInstance().generateOneImageMessageByRx(uri, getWith(), chatType, img_type, img_burnMode, origin_txt_len, base64, replyRef)
                .subscribeOn(Schedulers.io())
                .map(msg -> {
                    // 未重发的阅后即焚防截屏图片不在此处保存
                    if ("burn_after_read".equals(msg.getDestroy()) && msg.getAttachment().getAntiShot() == 1 && !resend) {
                        return msg;
                    }
                    msg.setId(Long.toString(MessageManager.getInstance().saveIMMessage(msg)));
                    return msg;
                })
                .observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose())
                .subscribe(new ImageSendObserver(this, base64, noshotTxt));
    }

    // 发送名片
    protected void sendCardMessage(String dstJid, String dstJid2, String thumbImgBase64) {
        if (dstJid == null) {
            Logger.w(TAG, "name is null send card failed");
            showToast(getString(StringRes.snd_card_msg_failed));
            return;
        }
        if (ActivityNavigator.isAKeyAssistant(dstJid)) {
            Logger.w(TAG, "name is customerservice send card failed");
            showToast(getString(StringRes.snd_card_msg_to_customer_failed));
            return;
        }
        String nickname = "";
        String akeyid = "";
        setAttentionMode(false);
        JSONObject obj = new JSONObject();
        ChatMessage foo = null;
        String name = dstJid;
        if (null != replyView && null != replyView.getTag()) {
            foo = (ChatMessage) replyView.getTag();
        }
        ChatMessage aCard = new ChatMessage();
        String headImgThumb = "";
        if (TextUtils.isEmpty(thumbImgBase64)) {
            // Example: "g_1@host" → simple name "g_1", and the '_' makes it a group card;
            // "u1@host" → "u1", a user card.
            String simpleName = dstJid.split("@")[0];
            if (dstJid.contains("_")) {
                Group group = GroupManager.getInstance().getGroupBySimpleName(simpleName);
                if (group == null || simpleName == null) {
                    showToast(getString(StringRes.exclude_in_group_cannt_snd_card_msg));
                    return;
                }
                obj.put("name", simpleName);
                nickname = group.getNickName();
                akeyid = group.getAkeyId();
                headImgThumb = group.getAvatarUrl();
                obj.put("nickname", nickname);
                obj.put("akeyid", akeyid);
                obj.put("photo_thumb_url", headImgThumb);
                obj.put("card_type", "group");
            } else {
                User user;
                if (AppConfigManager.getInstance().getUsername().equals(simpleName)) {
                    user = UserManager.getInstance().getUserMe();
                    if (null == user) {
                        Logger.w(TAG, "unknow error,send card failed");
                        return;
                    }
                } else {
                    user = UserManager.getInstance().getUserInfoByName(simpleName, false, false);
                    if (user == null) {
                        Logger.w(TAG, "unknow error:" + simpleName);
                        showToast(getString(StringRes.not_friend_ship_snd_card_msg_failed));
                        return;
                    }
                }
                // The user card stores the full target as its name, whereas the group card stores
                // the simple name.
                obj.put("name", name);

                nickname = user.getDisplayNickName();
                akeyid = user.getAkeyId();
                headImgThumb = user.getHeadImgThumb();
                obj.put("nickname", nickname);
                obj.put("akeyid", akeyid);
                obj.put("photo_thumb_url", headImgThumb);
                obj.put("card_type", "single");
            }
            thumbImgBase64 = obj.toString();
        }
        boolean isEncrypto = isEncryptedChat(getWith(), chatType);
        aCard.setReadStatus("read");
        aCard.setDir("send_message");
        aCard.setFrom(UserManager.getInstance().getUserMe().getJID());
        aCard.setType("card");
        aCard.setDestroy("never_burn");
        aCard.setmAttention(dstJid2);
        aCard.setContent(thumbImgBase64);
        aCard.loadsCardInfo(thumbImgBase64);
        aCard.setTime(TimeUtils.getDate(TimeUtils.getRightTime()));
        aCard.setTimestamp("" + TimeUtils.getRightTime());
        aCard.setSecurity((isEncrypto ? "encryption" : "plain"));
        MessageManager.setSecurity(aCard, isEncrypto);
        aCard.setChatType(chatType);
        aCard.setWith(getWith());
        aCard.setUniqueId(CommonUtils2.genMessageUniqueId());

        if (null != foo) {
            Attachment att = new Attachment();
            MessageManager.inflateReplyContent(att, foo);
            aCard.setAttachment(att);
        }
        long id = MessageManager.getInstance().saveIMMessage(aCard);
        boolean isSuccess = checkStorageAvailable(id, aCard);
        if (!isSuccess) {
            Logger.w(TAG, "there is  not storage space enough");
            return;
        }
        aCard.setId("" + id);
        EventBus.getDefault().post(new SendFileMsgEvent(aCard, false));
        if ("attention".equals(aCard.getmAttention())) {
            messagePool.loadMessageFromDatabase(true);
            messagePool.pushUpChatRecord();
        } else {
            handleMsgPoolAfterSend(aCard, true);
        }
    }

    /**
     * Only a failed save (id -1) is checked. No SD root, or under 1 MiB free, shows a toast and
     * returns false. With enough space the failure is only logged and true is returned, the same
     * as for a successful save.
     */
    private boolean checkStorageAvailable(long id, ChatMessage msg) {
        if (id == -1) {
            String sdcardPath = PathUtils.getSDCardRootDirectory();
            File sdcardDir = null;
            try {
                sdcardDir = new File(sdcardPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sdcardPath == null) {
                showToast(String.format(getString(StringRes.sdcard_not_mount), AKApplication.getAppName()));
                return false;
            } else if ((sdcardDir == null) || (sdcardDir.getUsableSpace() < (1 << 20))) {
                showToast(getString(StringRes.sdcard_full_your_msg_can_not_display));
                return false;
            } else {
                Logger.w(TAG, "error br");
            }
        }
        return true;
    }

    /**
     * A null token does nothing.
     */
    protected void hideSoftInput(IBinder token) {
        if (null != token) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isEncryptedChat(String chatTarget, String chatType) {
        return ActivityNavigator.needEncryption(chatType, chatTarget);
    }

    /**
     * Attaches the adapter to the list. Pull-to-refresh hands the visible range to the pool's
     * handleDownDragEvent and stops the spinner; once onDestroy has cleared the pool, it does
     * neither. The layout stacks from the end only with 10 or more items; e.g. 5 items start at
     * the top. The list then moves to the last row and every row listener is bound.
     */
    @Override
    public void bindListViewAdapter(ChatAdapter adapter) {
        if (null != chatListView) {
            if (null == pullRefreshLayout) {
                pullRefreshLayout = this.findViewById(ResourceIds.pullRefreshLayout);
            }
            pullRefreshLayout.setRefreshStyle(4);
            pullRefreshLayout.setOnRefreshListener(() -> {
                if (messagePool != null) {
                    messagePool.handleDownDragEvent(getFirstVisibleItemPosition(), getLastVisibleItemPosition());
                    pullRefreshLayout.setRefreshing(false);
                }
            });
            adapter.setTopic(currentTopic);
            chatListView.setAdapter(adapter);
            chatListView.addOnScrollListener(new ChatScrollListener(this, adapter));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setStackFromEnd(adapter.getItemCount() >= 10);
            adapter.setSelectListener(new ChatItemClickListener(this, this));
            chatListView.setLayoutManager(layoutManager);
            scrollToPositionInternal(adapter.getItemCount() - 1);
            initCardListener();
            initVoteListener();
            initShareWebListener();
            initArticleListener();
            adapter.setRedPacketClickListener(new RedPacketClickListener(this, this));
        } else {
            Logger.w(TAG, "listview is null bind failed");
        }
    }

    protected abstract boolean isAttentionAllowed(ChatMessage message);

    /**
     * Half transparent and not clickable; showReplyView uses this while the reply bar shows.
     */
    protected void disableBurnButtons() {
        noShotButton.setClickable(false);
        burnModeButton.setClickable(false);
        noShotButton.setAlpha((float) 0.5);
        burnModeButton.setAlpha((float) 0.5);
    }

    protected void enableBurnButtons() {
        noShotButton.setClickable(true);
        burnModeButton.setClickable(true);
        noShotButton.setAlpha((float) 1);
        burnModeButton.setAlpha((float) 1);
    }

    /**
     * Hides both burn buttons when burning is not allowed here or the config does not support it;
     * it never shows them.
     */
    protected void updateBurnButtonsVisibility() {
        if (!allowBurn || !AppConfigManager.getInstance().isSupportBurnFeature()) {
            burnModeButton.setVisibility(View.GONE);
            noShotButton.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the key icon. With no working key it is hidden. A key of type "akey.usb" shows the
     * security image only when the mode is "running_switch_on". Types "akey.tf", "akey.bt" and
     * "akey.sw" show it whenever the mode is not "stop". Other key types leave the icon unchanged.
     */
    @Override
    public void updateAKeyIcon() {
        AKeyManager.showSecModeSwitch(akeyOnlineImage);
        if (akeyOnlineImage == null) {
            Logger.w(TAG, "akey view is null");
            return;
        }
        if (null == AKeyManager.getInstance().getWorkingAKey()) {
            akeyOnlineImage.setVisibility(View.GONE);
        } else if (AKeyManager.getInstance().getWorkingAKey().getType().equals("akey.usb")) {
            if ("running_switch_on".equals(AKeyManager.getInstance().getSecMode())) {
                akeyOnlineImage.setImageResource(DrawableIds.main_akey_security);
            } else {
                akeyOnlineImage.setImageResource(DrawableIds.main_akey);
            }
        } else {
            if (AKeyManager.getInstance().getWorkingAKey().getType().equals("akey.tf")) {
                if (!AKeyManager.getInstance().getSecMode().equals("stop")) {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey_security);
                } else {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey);
                }
            } else if (AKeyManager.getInstance().getWorkingAKey().getType().equals("akey.bt")) {
                if (!AKeyManager.getInstance().getSecMode().equals("stop")) {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey_security);
                } else {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey);
                }
            } else if (AKeyManager.getInstance().getWorkingAKey().getType().equals("akey.sw")) {
                if (!AKeyManager.getInstance().getSecMode().equals("stop")) {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey_security);
                } else {
                    akeyOnlineImage.setImageResource(DrawableIds.main_akey);
                }
            }
        }
    }

    protected abstract void initInputViews();

    protected abstract void updateTitleView();

    /**
     * Toggles security mode. When it is on, an async task stops it; on success the chat restarts
     * and any AKey voice clip stops. When it is off, a binding id (non-empty and without '@') and
     * a working key are required. The "wxt" flavor with a bound card checks that card first. A
     * ChatPageEvent is posted at the end in every case, and any paused chat screen finishes on it.
     */
    protected void toggleSecurityMode() {
        if (AKeyManager.isSecurity()) {
            AsyncSecModeTask task = new AsyncSecModeTask(
                    context, stop -> {
                if (stop) {
                    showToast(getString(StringRes.sec_mode_stop));
                    startChatWith(getWith());
                    if (isAKeyAudio) {
                        stopPlayAudio();
                    }
                }
            }, true);
            task.exec();
        } else {
            String selfBind = UserManager.getInstance().getUserMe().getBindingID();
            if (selfBind == null || selfBind.length() == 0 || selfBind.contains("@")) {
                showBindAKeyDialog();
            } else {
                if (AKeyManager.getInstance().getWorkingAKey() == null) {
                    showToast(getString(StringRes.switch_security_mode_after_no_office));
                } else {
                    if (OEMConfig.isFlavor("wxt") && ASCKey.Helper.isBindingASCKey()) {
                        ASCKey.Helper.newInstance().checkSafetyCard().compose(RxTransformers.applyObservableAsync())
                                .as(bindAutoDispose()).subscribe(b -> {
                            if (b) {
                                openSecurityMode();
                            } else {
                                EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.asck_safetycard_different)));
                            }
                        }, e -> {
                            EventHelper.sendEvent(ToastEventFactory.newToastEvent(e.getMessage()));
                        });
                    } else {
                        openSecurityMode();
                    }
                }
            }
        }
        EventHelper.sendEvent(new ChatPageEvent(chatType));
    }

    /**
     * Order: the record presenter resumes, chat notifications are cleared, sessionReceiver is
     * registered (onPause unregisters it), the chat type is re-read if missing, and unread counts
     * are reset. A SessionRefreshTask timer then starts, the title is updated and the network
     * check runs as if a NetChangeEvent had arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recordPresenter.handleActivityOnResume();
        // ***************************
        isPaused = false;
        CallManager.getInstance().clearMessageNotify();
        CallManager.getInstance().clearFriendMessageNotify();
        CallManager.getInstance().clearRosterMessageNotify();
        // ***************************
        AKeyManager.getInstance().noWorkAKeySendScanMessage();
        IntentFilter sessionFilter = new IntentFilter();
        sessionFilter.addAction(AppConstants.sendMessageResultAction);
        sessionFilter.addAction(AppConstants.rosterNewCtrlMessageAction);
        sessionFilter.addAction(AppConstants.positioningMsgListViewAction);
        sessionFilter.addAction(AppConstants.recvDestroyMsgDelMsgAction);
        registerReceiver(sessionReceiver, sessionFilter);

        recordPresenter.setKeyDownOff(false);
        AKeyManager.getInstance().checkDefaultASKey(true);
        if (chatType == null) {
            chatType = getIntent().getStringExtra("message.prop.chattype");
        }
        isActive = true;

        // Unread clearing when online: security mode clears unread messages on the server and
        // locally, except in the assistant chat, which only resets the local count. When offline:
        // security mode resets the local count, and plain mode does so only for a BDS satellite
        // session.
        if (isXmppEffective()) {
            if (!ActivityNavigator.isAKeyAssistant(getWith())) {
                if (AKeyManager.isSecurity()) {
                    SessionManager.getInstance().cleanUnreadMsgOnRemoteAndLocalByWith(getWith(), 0, Long.toString(TimeUtils.getRightTime()));
                } else {
                    Logger.w(TAG, "xmpp is effective and is plain mode do not update unread count");
                }

            } else {
                SessionManager.getInstance().updateSessionUnreadCountByWith(getWith(), 0, Long.toString(TimeUtils.getRightTime()));
            }
        } else {
            if (AKeyManager.isSecurity()) {
                SessionManager.getInstance().updateSessionUnreadCountByWith(getWith(), 0, Long.toString(TimeUtils.getRightTime()));
            } else {
                if (BdsModeChecker.isBDSMode()) {
                    if (MimoTalkManager.obtainInstance().checkIsSatelliteSession(getWith()))
                        SessionManager.getInstance().updateSessionUnreadCountByWith(getWith(), 0, null);
                }
                Logger.w(TAG, "xmpp is not effective and is plain mode do not update unread count");
            }
        }
        sessionTimer = new Timer();
        // First run 5000 ms after resume, then every 30000 ms.
        sessionTimer.schedule(new SessionRefreshTask(this), 5000L, 30000L);
        updateTitleView();
        onEventMainThread(NetChangeEvent.getInstance("base-on-resume"));
    }

    /**
     * The burn-after-read texts received here were read while the chat was in front; as it is
     * left their time is up: they go here, and the core service tells their senders
     * (receiptsDestroyedAction).
     */
    private void burnReadTexts() {
        // Reads every stored message of this chat on the main thread; only received
        // burn-after-read texts are deleted, and sent messages and other types stay.
        for (ChatMessage msg : MessageDbManager.getIntance().queryMessagesByWith(getWith())) {
            if ("burn_after_read".equals(msg.getDestroy()) && "recv_message".equals(msg.getDir()) && "text".equals(msg.getType())) {
                MessageManager.getInstance().delMessageByUniqueId(msg.getUniqueId());
                EventHelper.sendEvent(new BurnAfterReadEvent(msg));
                sendBroadcast(new Intent(AppConstants.receiptsDestroyedAction).putExtra("immessage.receipts.key.message", msg));
            }
        }
    }

    protected boolean isXmppEffective() {
        return ConnectionHolder.XmppManager.getInstance().isEffective();
    }

    protected void cancelSendTimer() {
        if (sendTimerDisposable != null && !sendTimerDisposable.isDisposed()) {
            sendTimerDisposable.dispose();
        }
    }

    /**
     * Order: recording pauses, the preload and send timers are cancelled, and read burn texts are
     * destroyed. In security mode the adapter's unread messages are then cleared. sessionReceiver
     * is unregistered and the timer cancelled inside one try, so a failure there is printed and
     * the rest of onPause still runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        recordPresenter.handleActivityOnPause();
        isPaused = true;
        cancelPreloadTask();
        cancelSendTimer();
        burnReadTexts();
        try {
            if (chatAdapter != null && chatAdapter.getUnreadMsgs().size() > 0) {
                AKSessionBean session = SessionManager.getInstance().getAKSession(chatAdapter.getUnreadMsgs().get(0).getWith());

                if (session != null && AKeyManager.isSecurity()) {
                    EventHelper.sendEvent(new SessionClearEvent(session.getSessionId()));
                    chatAdapter.getUnreadMsgs().clear();
                }
            }
            unregisterReceiver(sessionReceiver);
            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer.purge();
                sessionTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The non-short-circuit | evaluates both checks. The assistant chat or security mode
        // clears the session hint; plain mode only resets the count of BDS satellite sessions.
        if ((ActivityNavigator.isAKeyAssistant(getWith()) | AKeyManager.isSecurity())) {
            SessionManager.getInstance().clearSessionHintAsync(getWith());
        } else {
            if (BdsModeChecker.isBDSMode()) {
                if (MimoTalkManager.obtainInstance().checkIsSatelliteSession(getWith()))
                    SessionManager.getInstance().updateSessionUnreadCountByWith(getWith(), 0, null);
            }
            Logger.w(TAG, "do not clear unread");
        }
    }

    /**
     * Keeps the attention choice across recreation; onRestoreInstanceState reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("attention", attentionType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            attentionType = savedInstanceState.getString("attention");
        }
    }

    /**
     * requestWindowFeature has to be called before content is set, so it runs before
     * super.onCreate.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Registers the screen with ChatUIManager until onStop. On every start except the first, the
     * visible rows are rebound, e.g. first visible 3 and last visible 9 →
     * notifyItemRangeChanged(3, 7).
     */
    @Override
    protected void onStart() {
        super.onStart();
        ChatUIManager.getInstance().registerUI(this);
        if (!skipNextRefresh) {
            if (chatAdapter != null && chatAdapter.getItemCount() > 0) {
                LinearLayoutManager lm = (LinearLayoutManager) chatListView.getLayoutManager();
                int firstPosition = lm.findFirstVisibleItemPosition();
                chatAdapter.notifyItemRangeChanged(firstPosition,
                        lm.findLastVisibleItemPosition() - firstPosition + 1);
            }
        }
        skipNextRefresh = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChatUIManager.getInstance().unregisterUI(this);
    }

    /**
     * Unregisters chatReceiver and EventBus. It marks call messages read and destroys the pool,
     * then sets it to null; some later callbacks check for that null. It releases the input
     * layout, recorder, player and screen-off helper and restores the call volume. The finally
     * block calls super.onDestroy even if a step throws.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(chatReceiver);
            EventBus.getDefault().unregister(this);
            if (messagePool != null) {
                messagePool.setCallMessageRead();
                messagePool.destroy();
                messagePool = null;
            }
            if (faceInputLayout != null) {
                faceInputLayout.destroy();
            }
            if (recordPresenter != null) {
                recordPresenter.destroy();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            resetReceiverVolume();
            if (screenOffHelper != null) {
                screenOffHelper.destroy();
            }
            AvatarManager.getInstance().clearBitmap();
            AKeyPresenter.Holder.getInstance().onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * While the voice panel shows, touches drive recording, and any playback is stopped with audio
     * focus muted. ACTION_DOWN starts recording only when recordFlag() is 1, the value
     * stopRecordAndSend restores. ACTION_UP ends the recording and re-enables swipe-back.
     * ACTION_MOVE returns false when the presenter declines it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (faceInputLayout.isVoiceViewVisible()) {
            Logger.i(TAG, "is visible and recording");
            if (isAudioPlaying) {
                Logger.i(TAG, "stop the sent playing audio");
                stopPlayAudio();
                isAudioPlaying = false;
            }
            ActivityNavigator.muteAudioFocus(this, true);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && recordPresenter.recordFlag() == 1) {
                recordPresenter.handleRecordDownEvent(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                recordPresenter.handleRecordUpEvent(event);
                setSwipeBackEnable(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!recordPresenter.handleTouchEvent(event)) {
                    return false;
                }
            } else {
                Logger.w(TAG, "other event:" + event.getAction());
            }
        }
        return super.onTouchEvent(event);
    }

    protected abstract boolean isAllowNoshot();

    /**
     * Returns the image path whose picture decodes as a QR code, trying the thumbnail first and
     * then the source file. It returns null with a toast when the message or its attachment is
     * missing, or when neither decodes.
     */
    protected String resolveQrSource(ChatMessage msg) {
        if (msg == null) {
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.msg_status_error)));
            return null;
        }
        if (msg.getAttachment() == null) {
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.msg_status_error)));
            return null;
        }
        String thumb_uri = msg.getAttachment().getThumbUri();
        if (QRCodeUtils.handleQRCodeFormPhoto(thumb_uri) == null &&
                QRCodeUtils.handleQRCodeFormPhoto(thumb_uri) == null) {
            String ori_uri = msg.getAttachment().getSrcUri();
            if (TextUtils.isEmpty(QRCodeUtils.handleQRCodeFormPhoto(ori_uri))) {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.can_read_info_from_qr_code)));
                return null;
            } else {
                return ori_uri;
            }
        }
        return thumb_uri;
    }

    /**
     * Only never-burn images are scanned. Decoding runs on the calling thread before the
     * Observable exists, trying the source file and then the thumbnail. A link found yields a
     * one-item list with item 16 (recognise QR code); otherwise the list is empty.
     */
    protected Observable<ArrayList<MsgLongClickMenuItem>> queryQrMenuItems(ChatMessage msg) {
        if (null != msg && "image".equals(msg.getType()) && "never_burn".equals(msg.getDestroy())) {
            long s = System.currentTimeMillis();
            String ori = msg.getAttachment().getSrcUri();
            String thumb_uri = msg.getAttachment().getThumbUri();
            String link = QRCodeUtils.handleQRCodeFormPhoto(ori);
            if (link == null) {
                link = QRCodeUtils.handleQRCodeFormPhoto(thumb_uri);
            }
            if (null == link) {
                link = QRCodeUtils.handleQRCodeFormPhoto(ori);
            }
            if (null != link) {
                final String rootTXT = getString(StringRes.recognize_qr_code);
                return Observable.create(emitter -> {
                    ArrayList<MsgLongClickMenuItem> arrayList = new ArrayList<>();
                    arrayList.add(new MsgLongClickMenuItem(16, rootTXT));
                    emitter.onNext(arrayList);
                    emitter.onComplete();
                    Logger.i(TAG, "check thread-qr:" + Thread.currentThread().getName());
                    Logger.i(TAG, "check recognise qr-code:" + (System.currentTimeMillis() - s));
                });
            }
        }
        return Observable.create(emitter -> {
            ArrayList<MsgLongClickMenuItem> arrayList = new ArrayList<>();
            emitter.onNext(arrayList);
            emitter.onComplete();
        });
    }

    /**
     * Trace: no-shot not allowed and no visible reply bar → buttons enabled and the mode kept.
     * Otherwise (no-shot allowed, or a reply bar showing) the mode resets to "never_burn", both
     * icons reset and the buttons are disabled.
     */
    protected void resetBurnModeUi() {
        if (!isAllowNoshot()) {
            if (replyView == null || replyView.getVisibility() != View.VISIBLE) {
                enableBurnButtons();
                return;
            }
        }
        burnMode = "never_burn";
        burnModeButton.setImageResource(DrawableIds.never_burn_mode);
        noShotButton.setImageResource(DrawableIds.ic_noshot_unselect);
        disableBurnButtons();
    }

    /**
     * Builds the long-click menu for one message. menuItems is cleared at once, but entries are
     * added only when the returned Observable is subscribed. Base items are added first, then
     * removed by rules through disableMenuItemsFor and removeMenuItems, and a few are added late.
     * The emitted list is in ascending item id, because SparseArray keeps its keys sorted.
     */
    protected Observable<ArrayList<MsgLongClickMenuItem>> buildLongClickMenu(ChatMessage msg) {
        if (menuItems == null) {
            menuItems = new SparseArray<>();
        }
        menuItems.clear();
        return Observable.create(emitter -> {
            String copy = getString(StringRes.copy);
            String transmit = getString(StringRes.transmit);
            String del = getString(StringRes.delete_local);
            String remote_del = getString(StringRes.remote_destory);
            String atten = "attention".equals(msg.getmAttention()) ? getString(StringRes.cancel_atten_msg) : getString(StringRes.switch_to_atten_msg);
            String only_mine = getString(StringRes.only_watch_his_msg);
            String delMember = getString(StringRes.add_attention_list);
            String save_as = getString(StringRes.save_as);
            String kick_m = getString(StringRes.kick_member);
            String reply = getString(StringRes.reply);
            String miyun_classify_move = getString(StringRes.miyun_classify_move);
            String miyun_collect = getString(StringRes.collect_to_miyun);
            String dlp_setting = getString(StringRes.opt_dlp_setting);
            String multiSelect = getString(StringRes.multi_select);
            String revoke = getString(StringRes.recall_and_edit);

            if (this.isAttentionAllowed(msg)) {
                this.menuItems.put(1,
                        new MsgLongClickMenuItem(1, atten));
            }
            this.menuItems.put(2,
                    new MsgLongClickMenuItem(2, copy));
            if ("send_message".equals(msg.getDir()) &&
                    "text".equals(msg.getType())) {
                // A sent text can be recalled within 300000 ms (5 minutes) of its timestamp; e.g.
                // sent at t and long-pressed at t + 200000 → item 15 is shown.
                Long sendTs = Long.valueOf(msg.getTimestamp());
                Long currentTs = TimeUtils.getRightTime();
                Logger.w(TAG, "msg ts " + sendTs + ", cur ts " + currentTs + ", delta " + (currentTs - sendTs));
                if (currentTs - sendTs < 300000L) {
                    this.menuItems.put(15,
                            new MsgLongClickMenuItem(15, revoke));
                }
            }
            // Forward is offered for every type, except files when file sending is off.
            if (AppConfigManager.getInstance().isSupportFileSend()
                    || !"file".equals(msg.getType())) {
                this.menuItems.put(5,
                        new MsgLongClickMenuItem(5, transmit));
            }
            this.menuItems.put(6,
                    new MsgLongClickMenuItem(6, del));
            this.menuItems.put(7,
                    new MsgLongClickMenuItem(7, remote_del));// 远程删除
            this.menuItems.put(
                    8,
                    new MsgLongClickMenuItem(8, only_mine));
            this.menuItems.put(10,
                    new MsgLongClickMenuItem(10, save_as));
            this.menuItems.put(11,
                    new MsgLongClickMenuItem(11, kick_m));
            // Reply (0) is left out in bot, channel and assistant chats.
            if (!"bot".equals(chatType) & !"channel".equals(chatType) & !ActivityNavigator.isAKeyAssistant(getWith())) {
                this.menuItems.put(0, new MsgLongClickMenuItem(0, reply));
            }
            this.menuItems.put(17, new MsgLongClickMenuItem(17, multiSelect));
            // The attention-list item 9 appears only in groups, for messages from someone else.
            if ("group".equals(this.chatType)
                    && !AppConfigManager.getInstance().getUsername()
                    .equals(msg.getFrom().split("@")[0]))
                this.menuItems.put(
                        9,
                        new MsgLongClickMenuItem(9, delMember));
            // In burn or no-shot mode, or when getName() is my own user name, case 16 removes
            // reply.
            if ("burn_after_read".equals(burnMode) ||
                    "antiShot".equals(burnMode) ||
                    AppConfigManager.getInstance().getUsername().equals(getName())) {
                this.disableMenuItemsFor(16);
            }
            if ("recv_message".equals(msg.getDir())) {
                String myName = AppConfigManager.getInstance().getUsername();
                if (!"group".equals(msg.getChatType()) || "group"
                        .equals(msg.getChatType()) && (!this.group
                        .isOwnerOrManager(myName))) {
                    this.disableMenuItemsFor(9);
                }
                if ("burn_after_read".equals(msg.getDestroy())) {
                    this.disableMenuItemsFor(8);
                    this.disableMenuItemsFor(14);
                    this.disableMenuItemsFor(16);
                }
            } else {
                // Sent messages lose reply; sent burn messages also lose save-as.
                this.disableMenuItemsFor(16);
                if ("burn_after_read".equals(msg.getDestroy())) {
                    this.disableMenuItemsFor(14);
                }
            }
            // Outside groups, case 10 removes attention (1) and only-his-messages (8). Case 11
            // then removes remote delete (7) for the assistant, channels, bots, already remotely
            // destroyed messages, or a partner who is myself. In groups, case 11 applies when
            // canRemoteDestroyInGroup is false.
            if (!"group".equals(msg.getChatType())) {
                this.disableMenuItemsFor(10);
                if (ActivityNavigator.isAKeyAssistant(msg.getWith())
                        | "channel".equals(msg.getChatType())
                        | "bot".equals(msg.getChatType())
                        | "remote_destory_status".equals(msg.getReadStatus()) |
                        UserManager.getInstance().isUserMebyJID(msg.getWith())) {
                    this.disableMenuItemsFor(11);
                }
            } else if (!canRemoteDestroyInGroup()) {
                this.disableMenuItemsFor(11);
            }
            // Case 12 removes copy (2) from non-texts and from burn texts.
            if (!"text".equals(msg.getType())) {
                this.disableMenuItemsFor(12);
            } else if ("burn_after_read".equals(msg.getDestroy())) {
                this.disableMenuItemsFor(12);
            }

            // Case 14 removes save-as (10) unless the message is an image, video, voice or file
            // message whose source path is valid.
            if (!"image".equals(msg.getType())
                    && !"video".equals(msg.getType())
                    && !"audio".equals(msg.getType())
                    && !"file".equals(msg.getType())) {
                this.disableMenuItemsFor(14);
            } else if (!PathUtils.checkPathValid(msg
                    .getAttachment().getSrcUri())) {
                this.disableMenuItemsFor(14);
            }
            // A message destroyed on the peer's side loses remote delete; a message destroyed on
            // all sides loses attention too.
            if ("peer_destroyed".equals(msg.getReadStatus())) {
                removeMenuItems(new int[]{7});
            } else if ("all_destroyed".equals(msg.getReadStatus())) {
                removeMenuItems(new int[]{7, 1});
            }
            // With topic text present, case 7 removes item 8.
            if (hasTopicText()) {
                this.disableMenuItemsFor(7);
            }
            String strImJid = UserManager.getInstance().getUserNameByJid(msg.getFrom());
            if (group == null || !group.isOwner(AppConfigManager.getInstance().getUsername())
                    || UserManager.getMyStrJid().equals(msg.getFrom())
                    || !GroupManager.getInstance().isMemberInGroupByName(strImJid, this.group.getSimpleName())) {
                this.disableMenuItemsFor(6);
            }
            // Votes and reviews: case 17 strips most items.
            if ("muc_vote".equals(msg.getType()) || "muc_review".equals(msg.getType())) {
                this.disableMenuItemsFor(17);
            }
            if (isFileMessageShareable(msg)) {
                menuItems.put(18, new MsgLongClickMenuItem(18, dlp_setting));
            }
            // Labels item 8 by sender: mine, or his or hers by the sender's gender, with "his" for
            // users who cannot be found.
            MsgLongClickMenuItem attItem = menuItems.get(8);
            if (attItem != null) {
                String times = "";
                if (!msg.getFrom().startsWith(AppConfigManager.getInstance().getUsername())) {
                    User from_user = UserManager.getInstance().getUserInfoByName(msg.getFrom().split("@")[0], false, false);

                    if (from_user != null) {
                        if ("Female".equals(from_user.getGender())) {
                            times = getString(StringRes.only_check_x_her);
                        } else {
                            times = getString(StringRes.only_check_x_his);
                        }
                    } else {
                        times = getString(StringRes.only_check_x_his);
                    }
                } else {
                    times = getString(StringRes.only_check_x_mine);
                }
                attItem.setContent(getString(StringRes.only_check_x_msg, times));
            }
            // Labels item 9 as remove or add, depending on whether the sender is in the group's
            // attention list.
            MsgLongClickMenuItem delItem = menuItems.get(9);
            if (delItem != null && group != null && !msg.getFrom().startsWith(AppConfigManager.getInstance().getUsername())) {
                User from_user = UserManager.getInstance().getUserInfoByName(msg.getFrom().split("@")[0], false, true);
                if (group.isMemberInAttentionList(from_user)) {
                    delItem.setContent(getString(StringRes.cancel_attention_list));
                } else {
                    delItem.setContent(getString(StringRes.add_attention_list));
                }
            }
            boolean shieldByMsgType = false;
            String fileType = msg.getType();
            if ("file".equals(fileType) &&
                    !AppConfigManager.getInstance().isSupportFileSend()) {
                shieldByMsgType = true;
            }
            // Call messages keep only local delete and multi-select, and shieldByMsgType blocks
            // the classify and collect entries below.
            if (messagePool.isCallMsg(msg.getType())) {
                this.menuItems.clear();
                this.menuItems.put(6,
                        new MsgLongClickMenuItem(6, del));
                this.menuItems.put(17, new MsgLongClickMenuItem(17, multiSelect));
                shieldByMsgType = true;
            } else if ("articles".equals(fileType)) {
                // Articles lose reply, and in channel and bot chats they lose local delete too.
                if ("channel".equals(this.chatType)
                        || "bot".equals(this.chatType)) {
                    this.menuItems.remove(6);
                }
                this.menuItems.remove(0);
            }

            // Except for votes, reviews and calls: a message from me in the chat with myself gets
            // classify-move (13), subject to the unique-id check and the shield. Any other
            // non-burn message that is not shielded gets collect (14).
            if (!("muc_vote".equals(msg.getType())
                    | "muc_review".equals(msg.getType())
                    | "sip_call".equals(msg.getType())
                    | "call".equals(msg.getType())
                    | "ak_call".equals(msg.getType()))) {
                if (UserManager.getInstance().isUserMebyJID(msg.getWith()) && UserManager.getInstance().isUserMebyJID(msg.getFrom())) {
                    if (!"00000000000000000000000".equals(msg.getUniqueId()) && !shieldByMsgType) {
                        this.menuItems.put(13,
                                new MsgLongClickMenuItem(13, miyun_classify_move));
                    }
                } else if (!"burn_after_read".equals(msg.getDestroy()) && !shieldByMsgType) {
                    this.menuItems.put(14,
                            new MsgLongClickMenuItem(14, miyun_collect));
                }
            }

            // When DLP hides the source, case 8 removes forward, case 4 removes copy, and collect
            // (14) goes too.
            if (!DLPUtils.showDLPSourceFile(msg)) {
                this.disableMenuItemsFor(15);
                this.disableMenuItemsFor(8);
                this.disableMenuItemsFor(4);
                removeMenuItems(new int[]{14});
            }
            // Red packets lose collect, forward, remote delete and attention; conference messages
            // lose attention, collect, reply and the attention-list item.
            if ("redpocket".equals(msg.getType())) {
                removeMenuItems(new int[]{14, 5, 7, 1});
            }

            if ("conference_huijian".equals(msg.getType())) {
                removeMenuItems(new int[]{1, 14, 0, 9});
            }

            ArrayList<MsgLongClickMenuItem> items = new ArrayList<>(menuItems.size());
            for (int i = 0; i < this.menuItems.size(); ++i) {
                items.add(menuItems.get(menuItems.keyAt(i)));
            }
            Logger.i(TAG, "check thread-normal:" + Thread.currentThread().getName());
            emitter.onNext(items);
            emitter.onComplete();
        });
    }

    /**
     * Only a sent text qualifies. Its content is read before the message goes: in the self-chat it
     * is deleted locally, elsewhere it is destroyed remotely. After the hint dialog is confirmed,
     * the text goes back into the input with emoji rendered at size 60, the caret at the end and
     * the keyboard forced up.
     */
    protected void recallAndEdit(ChatMessage msg, View v) {
        Logger.d(TAG, "we will recall and edit sent txt message: " + msg);
        if (msg.getDir().equals("recv_message"))
            return;
        String type = msg.getType();
        if (!"text".equals(type)) {
            return;
        }
        String content = msg.getContent();

        if (UserManager.getInstance().isUserMebyJID(msg.getWith())) {
            Logger.w(TAG, "akeycloud message, delete it.");
            deleteLocalMessage(msg);
        } else {
            Logger.w(TAG, "normal chat message, remote destroy it.");
            remoteDestroyMessage(msg);
        }
        getIBaseActivity().showAlertDialog(getString(StringRes.recall_and_edit_hint), v1 -> {
            getIBaseActivity().dismissAlertDialog();
            SpannableString sp = EmojiUtil.getExpressionString(context, content, 60);
            chatInputEdit.setText(sp);
            chatInputEdit.setSelection(sp.length());
            chatInputEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(chatInputEdit, 0);
        });
    }

    /**
     * Marks the message "on_destroy"; votes and reviews that checkoutMsg accepts go to
     * deleteVoteReview instead. Otherwise the id joins the in-destroy set and voice messages stop
     * playback. Burn messages are hidden; others get the status stored and shown in the list. The
     * remoteDestroyAction broadcast then carries the message, and a BurnAfterReadEvent is posted.
     */
    protected void remoteDestroyMessage(ChatMessage msg) {
        msg.setStatus("on_destroy");
        String uniqueId = msg.getUniqueId();
        if (RemoteDestroyHelper.checkoutMsg(msg)) {
            RemoteDestroyHelper.deleteVoteReview(getName(), msg);
            return;
        } else {
            // 插入正在销毁集合中
            MessageManager.addInDestroy(uniqueId);
            // 停掉播放
            if ("audio".equals(msg.getType())) {
                stopPlayAudio();
            }
            if ("burn_after_read".equals(msg.getDestroy())) {
                MessageManager.getInstance().hideMessageByUniqueId(uniqueId);
                EventBus.getDefault().post(new BurnAfterReadEvent(msg));
            } else {
                MessageManager.getInstance().updateStatusByUniqueId(uniqueId, "on_destroy");
                messagePool.updateOneMessage(msg);
            }
            Intent intent = new Intent();
            intent.setAction(AppConstants.remoteDestroyAction);
            intent.putExtra("immessage.remotedestroy.key.message", msg);
            sendBroadcast(intent);
            EventHelper.sendEvent(new BurnAfterReadEvent(msg));
        }
    }

    /**
     * Like playAudioMessage, but it reads the message from the row view's tag, does not mark it
     * read, and passes false, so the next unread clip never follows.
     */
    protected void onAudioItemClick(View v) {
        ChatMessage localMessage = (ChatMessage) v.getTag();
        Attachment att = localMessage.getAttachment();
        if (att == null) {
            Logger.e(TAG, "attachment is null");
            return;
        }
        String file = att.getSrcUri();

        if (!CommonUtils2.isEmptyString(file)
                && PathUtils.isFileExist(file)) {
            String aKeyType = localMessage.getAKeyType();
            isAKeyAudio = (aKeyType != null) && (!aKeyType.isEmpty());
            if (isAudioPlaying) {
                Logger.i(TAG, "stop the sent playing audio");
                stopPlayAudio();
                if (file.equals(lastPlayedAudioUri)) {
                    return;
                }
            }
            playAudioFile(file, localMessage, false);
            lastPlayedAudioUri = file;
        } else {
            AudioDownloader.downloadAudio(localMessage);
            Logger.w(TAG, "onClick: DOWN LOAD AUDIO ASYNC...");
        }
    }

    /**
     * The clipboard service is fetched once and reused.
     */
    protected void copyToClipboard(String txt) {
        if (null == clipboardManager) {
            clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        }
        if (null != clipboardManager) {
            clipboardManager.setText(txt);
        }
    }

    protected void cancelPreloadTask() {
        if (null != preloadDisposable && !preloadDisposable.isDisposed()) {
            preloadDisposable.dispose();
        }
    }

    protected Bitmap getPlaceHolder(int avatar) {
        return AvatarManager.getInstance().getPlaceHolderImg(this);
    }

    /**
     * Fills the reply bar for replyRef. Images and videos show a thumbnail and a label; files show
     * their icon and file name. Voice, card, vote and red-packet messages show a label, and
     * anything else shows its text with emoji at size 40. showReplyView(true, …) then stores the
     * reference and disables the burn buttons. The DLP hint runs last, so it can override the
     * preview.
     */
    protected void showReplyView(ChatMessage replyRef, String refName) {
        replyView.setVisibility(View.VISIBLE);
        String type = replyRef.getType();
        if ("image".equals(type) || "video".equals(type)) {
            replyPicImage.setVisibility(View.VISIBLE);
            replyPicImage.setImageBitmap(null);
            ActivityNavigator.loadBitmap(replyRef, replyPicImage, getPlaceHolder(DrawableIds.pictures_no), true, null);
            if (replyRef.getType().equals("image")) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_a_picture));
            } else if (replyRef.getType().equals("video")) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_a_video));
            }
        } else if ("file".equals(type)) {
            replyPicImage.setVisibility(View.VISIBLE);
            Attachment att = replyRef.getAttachment();
            replyContentText
                    .setText(att.getFilename());
            AvatarManager.getInstance().refreshFileIcon(replyRef, replyPicImage, false);
        } else {
            replyPicImage.setVisibility(View.GONE);
            if ("audio".equals(type)) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_a_voice));
            } else if ("card".equals(type)) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_a_card));
            } else if ("muc_vote".equals(type)) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_a_vote));
            } else if ("redpocket".equals(type)) {
                replyContentText
                        .setText(getResources().getString(StringRes.ref_get_red_packet));
            } else {
                SpannableString sp = EmojiUtil.getExpressionString(context, replyRef.getContent(), 40);
                replyContentText
                        .setText(sp);
            }
        }
        replyNameText.setText(refName);
        showReplyView(true, replyRef);
        showDlpMessageHint(replyRef);
    }

    /**
     * affect burn buttons and replyView
     *
     * @param on       replyView on/off
     * @param replyRef tag of replyView
     */
    protected void showReplyView(boolean on, Object replyRef) {
        // The tag is stored in both branches; callers close the bar with null, which clears the
        // reference that the send paths read.
        if (on) {
            replyView.setVisibility(View.VISIBLE);
            replyView.setTag(replyRef);
            disableBurnButtons();
        } else {
            replyView.setVisibility(View.GONE);
            replyView.setTag(replyRef);
            resetBurnModeUi();
        }
    }

    protected void clearReplyInfo(ChatMessage msg) {
        ActivityNavigator.clearRefInfo(msg);
    }

    /**
     * The two buttons share burnMode. The burn button toggles "burn_after_read" on and off, and
     * also leaves "antiShot"; the no-shot button toggles "antiShot", and also leaves
     * "burn_after_read". Example: "never_burn", tap no-shot → "antiShot", then tap burn →
     * "burn_after_read" with the no-shot icon reset. In the assistant chat both buttons only show
     * a toast.
     */
    protected void bindBurnModeButtons(final ImageView burnModeButton, final ImageView noShotButton) {
        burnModeButton.setOnClickListener(view -> {
            if (ActivityNavigator.isAKeyAssistant(getWith())) {
                showToast(String.format(getString(StringRes.send_message_customerservice), getDisplayName()));
            } else if ("burn_after_read".equals(burnMode)) {
                burnMode = "never_burn";
                showToast(getString(StringRes.mode_of_chat_normal));
                burnModeButton.setImageResource(DrawableIds.never_burn_mode);
            } else if ("never_burn".equals(burnMode) || "antiShot".equals(burnMode)) {
                showToast(getString(StringRes.mode_of_burn_message));
                burnMode = "burn_after_read";
                burnModeButton.setImageResource(DrawableIds.need_burn_mode);
                noShotButton.setImageResource(DrawableIds.ic_noshot_unselect);
            }
        });
        noShotButton.setOnClickListener(view -> {
            if (ActivityNavigator.isAKeyAssistant(getWith())) {
                showToast(String.format(getString(StringRes.send_message_customerservice), getDisplayName()));
            } else if ("antiShot".equals(burnMode)) {
                burnMode = "never_burn";
                showToast(getString(StringRes.mode_of_chat_normal));
                noShotButton.setImageResource(DrawableIds.ic_noshot_unselect);
            } else if ("burn_after_read".equals(burnMode) || "never_burn".equals(burnMode)) {
                showToast(getString(StringRes.mode_of_no_shot));
                burnMode = "antiShot";
                burnModeButton.setImageResource(DrawableIds.never_burn_mode);
                noShotButton.setImageResource(DrawableIds.need_burn_noshot);
            }
        });
    }

    // 语音录制截止
    protected void stopRecordAndSend(boolean isMulti, boolean ifCanceledSend) {
        getRecordAudioView().recordImage().setImageResource(DrawableIds.ic_recording_unpress);
        recordPresenter.setRecordFlag(1);
        recordPresenter.stopRecord(isMulti, ifCanceledSend);
    }

    protected void exitMultiSelect() {
        chatAdapter.exitSelectMode();
        refreshMultiSelectBar();
    }

    /**
     * The selection is read before select mode is left, then handed to SelectedMessageObserver on
     * an io thread.
     */
    protected void processSelectedMessages() {
        final List<ChatMessage> msgs = chatAdapter.getSelectedMessage();
        if (null == msgs) {
            Logger.w(TAG, "illegal state");
            return;
        }
        exitMultiSelect();
        getIBaseActivity().dismissAlertDialog();
        Observable.just(msgs).subscribeOn(Schedulers.io()).subscribe(new SelectedMessageObserver(this));
    }

    /**
     * Arguments in the order delete, collect, forward, other operation.
     */
    protected void setMultiButtonsEnabled(boolean d, boolean c, boolean t, boolean o) {
        multiDeleteText.setEnabled(d);
        multiOtherOpText.setEnabled(o);
        multiCollectText.setEnabled(c);
        multiTransmitText.setEnabled(t);
    }

    /**
     * After confirmation, each selected message goes to transmitToAKCloud. When file sending is
     * off, files are skipped with a toast and the rest still go.
     */
    protected void confirmMultiCollect(final int selected) {
        getIBaseActivity().showAlertDialog(getString(StringRes.ensure_do_multi_collect, Integer.valueOf(selected)), view -> {
            List<ChatMessage> msgs = chatAdapter.getSelectedMessage();
            if (null == msgs) {
                Logger.w(TAG, "illegal state");
                return;
            }
            exitMultiSelect();
            getIBaseActivity().dismissAlertDialog();
            ChatMessage msg = null;
            boolean canSendFile = AppConfigManager.getInstance().isSupportFileSend();
            for (int i = 0; i < msgs.size(); ++i) {
                msg = msgs.get(i);
                if ("file".equals(msg.getType()) && !canSendFile) {
                    getIBaseActivity().showToast(StringRes.forbidden_send_file);
                    continue;
                }
                ActivityNavigator.transmitToAKCloud(msg, null);
            }
        });
    }

    /**
     * 批量转发
     */
    protected void confirmMultiTransmit(final int selected) {
        getIBaseActivity().showAlertDialog(getString(StringRes.ensure_do_multi_transmit, Integer.valueOf(selected)), view -> {
            List<ChatMessage> msgs = chatAdapter.getSelectedMessage();
            if (null == msgs) {
                Logger.w(TAG, "illegal state");
                return;
            }
            ChatMessage msg = null;
            boolean canSendFile = AppConfigManager.getInstance().isSupportFileSend();
            // 禁止发送文件时不能批量转发文件
            for (int i = 0; i < msgs.size(); ++i) {
                msg = msgs.get(i);
                if ("file".equals(msg.getType()) && !canSendFile) {
                    getIBaseActivity().showToast(StringRes.forbidden_send_file);
                    return;
                }
            }
            exitMultiSelect();
            getIBaseActivity().dismissAlertDialog();
            MessageManager.getInstance().clearWaitingTransmitList();
            MessageManager.getInstance().setWaitingForTransmit(msgs);
            ActivityNavigator.toRecentChatListForTransmit(getIBaseActivity());
        });
    }

    /**
     * In the self-chat the fourth button classifies the selected messages through the Miyun
     * presenter.
     */
    protected void classifySelectedMessages() {
        List<ChatMessage> msgs = chatAdapter.getSelectedMessage();
        if (null == msgs) {
            Logger.w(TAG, "illegal state");
            return;
        }
        exitMultiSelect();
        miyunPresenter.queryMiyunClassify(msgs);
    }

    /**
     * After confirmation, null entries are skipped and a selected message that is playing is
     * stopped. Messages with a sequence number above 0 go together to deleteSingleChatMsg for
     * server deletion. The rest are removed from the list at once and deleted locally in one
     * asynchronous batch.
     */
    protected void confirmMultiDelete(final int selected) {
        getIBaseActivity().showAlertDialog(getString(StringRes.ensure_do_multi_delete, Integer.valueOf(selected)), view -> {
            getIBaseActivity().dismissAlertDialog();
            List<ChatMessage> msgs = chatAdapter.getSelectedMessage();
            if (null == msgs) {
                Logger.w(TAG, "nothing selected messages");
                return;
            }
            String chat = getWith();
            String sessionId = "";
            final AKSessionBean aks = SessionManager.getInstance().getAKSession(chat);
            if (aks == null || TextUtils.isEmpty(aks.getSessionId())) {
                sessionId = SessionManager.getInstance().generateSessionID(chat);
            } else {
                sessionId = aks.getSessionId();
            }
            String curClickAudioMsgId = chatAdapter.getClickAudioMessageId();
            List<Long> toDelMsg = new ArrayList<>();
            ArrayList<String> strUnseqs = new ArrayList<>();
            for (ChatMessage m : msgs) {
                if (null == m) {
                    continue;
                }
                // 正在播放的语音消息被选中时停掉
                String uid = m.getUniqueId();
                if (uid.equals(curClickAudioMsgId)) {
                    stopPlayAudio();
                }
                if (m.getmSeqNO() > 0) {
                    toDelMsg.add(m.getmSeqNO());
                } else {
                    strUnseqs.add(uid);
                    messagePool.removeMessage(m);
                }
            }
            MessageManager.getInstance().batchDeleteMessageByUniqueIdAsync(strUnseqs);
            deleteSingleChatMsg(sessionId, toDelMsg);
            exitMultiSelect();
        });
    }

    protected void confirmDeleteLocalMessage(@NonNull final ChatMessage m) {
        getIBaseActivity().showTIPAlertDialog(getString(StringRes.dialog_delete_local_msg), view -> {
            deleteLocalMessage(m);
            getIBaseActivity().dismissAlertDialog();
        });
    }

    /**
     * The server call runs on io; DelSingleMsgObserver gets its result on the main thread and is
     * disposed with the screen.
     */
    protected void deleteSingleChatMsg(String sessionId, List<Long> toDelMsg) {
        Observable.create(emitter -> {
            emitter.onNext(MessageManager.getInstance().delSingleChatMsgToServer(sessionId, toDelMsg));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose()).subscribe(new DelSingleMsgObserver(this));
    }

    /**
     * Server-side removal. It is ignored without sequence numbers, without a session id, for an
     * unknown session or for another chat. Each sequence number is removed from the list, and the
     * reply bar closes when it quoted one of them.
     */
    public void onEventMainThread(SessionMsgRemovedEvent event) {
        if (event.seqNos == null) return;
        String sessionId = event.sessionId;
        if (TextUtils.isEmpty(sessionId)) return;
        AKSessionBean aks = SessionManager.getInstance().getAKSessionBySessionId(sessionId);
        if (aks == null) {
            Logger.w(TAG, "aks is null do not continue");
            return;
        }
        if (!aks.getWith().equals(getWith())) {
            Logger.w(TAG, "different with");
            return;
        }
        for (long seqNo : event.seqNos) {
            messagePool.removeMessage(seqNo);
            if (replyView.getTag() != null) {
                ChatMessage refMsg = (ChatMessage) replyView.getTag();
                if (seqNo == refMsg.getmSeqNO()) {
                    showReplyView(false, null);
                }
            }
        }
    }

    /**
     * Restarts the chat screen; channels reopen by getName(), other chats by the given target.
     */
    protected void startChatWith(String target) {
        if ("channel".equals(chatType)) {
            ActivityNavigator.startChatActivity(this, getName(), null, chatType, null);
        } else {
            ActivityNavigator.startChatActivity(this, target, null, chatType, null);
        }
    }

    @Nullable
    protected abstract String getName();

    @Nullable
    protected abstract String getWith();

    /**
     * The name of the chat partner as shown to the user.
     */
    protected abstract String getDisplayName();

    protected abstract void inflateTitle();

    /**
     * Text, card, vote, article and web-page messages resend as text; everything else resends as a
     * file. An exception marks the message "error" and replaces its row.
     */
    protected void showResendDialog(final ChatMessage msg) {
        CommonDialog resendModle = new CommonDialog(this);
        resendModle.setTip(getResources().getString(StringRes.resend_msg_confim))
                .setPositiveButton(
                        getResources().getString(StringRes.yes),
                        view -> {
                            resendModle.dismiss();
                            try {
                                final String type = msg.getType();
                                msg.setStatus("inprogress");
                                if ("text".equals(type) || "card".equals(type) ||
                                        "muc_vote".equals(type) || "articles".equals(type) ||
                                        "webpage".equals(type)) {
                                    resendTextMessage(msg);
                                } else { // audio, video, picture or file
                                    resendFileMessage(msg);
                                }
                            } catch (Exception e) {
                                Logger.d(TAG, "Repeat abnormal capture");
                                msg.setStatus("error");
                                replaceMessageInPool(msg);
                                e.printStackTrace();
                            }
                        }).setNegativeButton(getResources().getString(StringRes.no),
                view -> resendModle.dismiss());
        resendModle.setCanceledOnTouchOutside(true);
        resendModle.show();
    }

    protected abstract void refreshChatView();

    /**
     * Example: "abcd" → false, "abcde" → true.
     */
    protected boolean hasTopicText() {
        return topicText != null && topicText.length() > 4;
    }

    /**
     * Pixel top of the first laid-out row, or 0 with no rows.
     */
    @Override
    public int firstMessageItemFromTop() {
        return chatListView.getChildCount() > 0 ? chatListView.getChildAt(0).getTop() : 0;
    }

    /**
     * Opens the vote details with the vote id and the group's simple name; an empty vote only
     * shows a toast.
     */
    protected void showVoteInfo(ChatMessage msg) {
        Akeychat.MucVoteMessageInfo info = msg.getmVoteInfo();
        if (info == null) {
            showToast(getString(StringRes.invalid_vote));
            return;
        }
        Intent intent = new Intent(this, VoteInfoActivity.class);
        intent.putExtra("vote_id", info.getMucVoteId());
        intent.putExtra("aim_group", group.getSimpleName());
        startActivity(intent);
    }

    protected void showReviewInfo(ChatMessage msg) {
        Akeychat.MucReviewMessageInfo info = msg.getmReviewInfo();
        if (info == null) {
            showToast(getString(StringRes.invalid_review));
            return;
        }
        Intent intent = new Intent(this, ReviewInfoActivity.class);
        intent.putExtra("review_id", info.getMucReviewId());
        intent.putExtra("aim_group", group.getSimpleName());
        startActivity(intent);
    }

    protected void bindFastDownClick() {
        if (null == fastDownButton) {
            Logger.w(TAG, "fast down is null");
            return;
        }
        fastDownButton.setOnClickListener(view -> messagePool.jumpToMessageListBottom());
    }

    public List<ChatMessage> getAllImageMessage() {
        return messagePool.getAllImageMessage();
    }

    /**
     * Slides the button in from the right screen edge while it fades in over 200 ms. A visible or
     * missing button is left alone, so the animation does not restart.
     */
    @Override
    public void displayFastDown() {
        if (null == fastDownButton || fastDownButton.getVisibility() == View.VISIBLE) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation transAnimation = new TranslateAnimation(
                ScreenUtils.screenWidth() - fastDownButton.getX(), 0f,
                0f, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        transAnimation.setDuration(200L);
        alphaAnimation.setDuration(200L);
        set.addAnimation(transAnimation);
        set.addAnimation(alphaAnimation);
        fastDownButton.startAnimation(set);
        fastDownButton.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of displayFastDown: it slides out to the right and fades over 200 ms, and does
     * nothing when the button is already gone or missing.
     */
    @Override
    public void hideFastDown() {
        if (null == fastDownButton || fastDownButton.getVisibility() == View.GONE) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation transAnimation = new TranslateAnimation(0f,
                ScreenUtils.screenWidth() - fastDownButton.getX(),
                0f, 0f);
        transAnimation.setDuration(200L);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200L);
        set.addAnimation(transAnimation);
        set.addAnimation(alphaAnimation);
        fastDownButton.startAnimation(set);
        fastDownButton.setVisibility(View.GONE);
    }

    /**
     * Moves the list to c_to, comparing it with the first (fv) and last (lv) laid-out rows. A -1
     * in any of them (no target, or nothing laid out) does nothing. Above fv or below lv it
     * scrolls smoothly when c_to is within 1 of lv, and jumps otherwise. Inside the range, the row
     * is scrolled until its bottom meets the list's bottom. Example with fv 10 and lv 20: 21 →
     * smooth, 30 → jump, 15 → child 5 aligned to the bottom.
     */
    protected void scrollToPositionInternal(int c_to) {
        int fv = chatListView.getChildLayoutPosition(chatListView.getChildAt(0));
        int childCount = chatListView.getChildCount();
        int lv = chatListView.getChildLayoutPosition(chatListView.getChildAt(childCount - 1));

        LinearLayoutManager lm = ((LinearLayoutManager) chatListView.getLayoutManager());
        int lvc = lm.findLastVisibleItemPosition();
        int alp = lm.findLastCompletelyVisibleItemPosition();
        Logger.i(TAG, "check first:" + fv + ",last:" + lv + ",to:" + lastScrollPosition + ",scroll:," +
                "lmlp:" + lvc + ",lmclp:" + alp + ",child count:" + childCount +
                ",item count:" + chatAdapter.getItemCount() + ",c-to:" + c_to);

        if (c_to == -1 || fv == -1 || lv == -1) {
            Logger.w(TAG, "illegal state do not need refresh position");
            return;
        }
        if (c_to < fv) {
            if (Math.abs(c_to - lv) < 2) {
                chatListView.smoothScrollToPosition(c_to);
            } else {
                chatListView.scrollToPosition(c_to);
            }
        } else if (c_to <= lv) {
            int indexToLayout = c_to - fv;
            if (indexToLayout >= 0 && indexToLayout < childCount) {
                View child = chatListView.getChildAt(indexToLayout);
                if (null == child) {
                    Logger.w(TAG, "child view is null maybe should check");
                    return;
                }
                int childViewTop = child.getTop();
                int childViewBottom = child.getBottom();
                int childViewHeight = child.getHeight();
                Logger.i(TAG, "check child view bottom:" + childViewBottom + ","
                        + chatListView.getBottom() + ",child top:" + childViewTop + ",c-h:" + childViewHeight);
                // Scrolls by the row's bottom minus the list's bottom, e.g. 1300 - 1200 = 100
                // pixels.
                chatListView.smoothScrollBy(0, -chatListView.getBottom() + childViewBottom);
            }
        } else {
            if (Math.abs(c_to - lv) < 2) {
                chatListView.smoothScrollToPosition(c_to);
            } else {
                chatListView.scrollToPosition(c_to);
            }
            lastScrollPosition = c_to;
        }
    }

    /**
     * Places row toPosition fromTop pixels below the top of the list.
     */
    @Override
    public void positioningForAfterLoadOnePage(int toPosition, int fromTop) {
        if (chatListView != null) {
            LinearLayoutManager llm = (LinearLayoutManager) chatListView.getLayoutManager();
            Logger.i(TAG, "check from top:" + fromTop + ",g-t:" + chatListView.getTop());
            llm.scrollToPositionWithOffset(toPosition, fromTop);
        }
    }

    /**
     * 定位消息列表
     */
    @Override
    public void positioningMessageListView(int position, boolean smooth, int plusOffset) {
        if (null != chatListView) {
            scrollToPositionInternal(position);
        }
    }

    @Override
    public void notifyItemAdded(final int position) {
        notifyItemAdded(position, 1);
    }

    /**
     * Reloads from the database only when the preload that finished belongs to this chat's
     * session.
     */
    public void onEventMainThread(PreLoadFinishEvent pe) {
        Logger.i(TAG, "recv one pre load finish event:" + pe.sessionId);
        AKSessionBean asb = messagePool.getSessionInfo();
        if (asb == null) {
            Logger.w(TAG, "session info is null");
            return;
        }
        if (!asb.getSessionId().equals(pe.sessionId)) {
            Logger.w(TAG, "not current session,cur:" + asb.getSessionId() + ",event-s-id:" + pe.sessionId);
            return;
        } else {
            messagePool.loadMessageFromDatabase(true);
        }
    }

    /**
     * Adapter changes must run on the UI thread, so calls from other threads are posted through
     * mHandler, and the adapter is checked again when the post runs.
     */
    @Override
    public void notifyDataChanged() {
        if (Thread.currentThread() != uiThread) {
            mHandler.post(() -> {
                if (null != chatAdapter) {
                    chatAdapter.notifyDataSetChanged();
                }
            });
        } else {
            if (null != chatAdapter) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (null != chatAdapter && position >= 0) {
            chatAdapter.notifyItemChanged(position);
            Logger.i(TAG, "notify item changed:" + position);
        } else {
            Logger.w(TAG, "adapter is null or p less than 0 update view failed");
        }
    }

    @Override
    public void notifyMessageReadStatusChanged(int position, ChatMessage chatMessage) {
        chatAdapter.updateMessageReadStatus(position, chatMessage);
    }

    @Override
    public void notifyItemDeleted(int pos) {
        if (null != chatAdapter && pos >= 0) {
            chatAdapter.notifyItemRemoved(pos);
        }
    }

    /**
     * Negative positions and a missing adapter are ignored.
     */
    @Override
    public void notifyItemAdded(int pos, int count) {
        if (null != chatAdapter && pos >= 0) {
            chatAdapter.notifyItemRangeInserted(pos, count);
        }
    }

    /**
     * Returns 0 when the list is missing.
     */
    @Override
    public int getFirstVisibleItemPosition() {
        if (null != chatListView) {
            return chatListView.getFirstVisiblePosition();
        }
        return 0;
    }

    @Override
    public int getLastVisibleItemPosition() {
        if (null != chatListView) {
            return chatListView.getLastVisiblePosition();
        }
        return 0;
    }

    @NotNull
    @Override
    public AudioSendCallbacks getAudioSend() {
        return this;
    }

    @Override
    public int getChildCount() {
        if (null == chatListView) {
            return 0;
        } else {
            return chatListView.getChildCount();
        }
    }

    /**
     * Returns null for a missing list or an index outside 0..childCount-1.
     */
    @Override
    public View getChildView(int index) {
        View v = null;
        if (null == chatListView) {
            return v;
        }
        if (index < 0 || index > chatListView.getChildCount() - 1) {
            return v;
        }
        v = chatListView.getChildAt(index);
        return v;
    }

    /**
     * Counts adapter items, not laid-out children.
     */
    @Override
    public int getAllChildViewsCount() {
        if (null != chatListView) {
            return chatAdapter.getItemCount();
        } else {
            return 0;
        }
    }

    @Override
    public View getFirstVisibleItemView(int index) {
        if (null != chatListView) {
            return chatListView.getChildAt(index);
        } else {
            return null;
        }
    }

    @Override
    public void updateItemView(int position, int progress) {
        chatAdapter.notifyItemChanged(position);
    }

    /**
     * True only when the list's window is visible, the last adapter item is the last visible one,
     * and that row's bottom (top + height) is within the list's bottom. Example: top 1100 and
     * height 90 → 1190 ≤ 1200 → true; height 150 → 1250 → false.
     */
    @Override
    public boolean checkIsLastItemCompleteVisible() {
        if (chatListView == null || chatAdapter == null) {
            Logger.w(TAG, "rv or adapter is null check failed");
            return false;
        }
        if (chatListView.getWindowVisibility() != View.VISIBLE) {
            Logger.w(TAG, "current rv window is not visible");
            return false;
        }
        int last_position = chatListView.getLastVisiblePosition();
        if (last_position != (chatAdapter.getItemCount() - 1)) {
            Logger.w(TAG, "last p:" + last_position + ",count:" + chatAdapter.getItemCount());
            return false;
        }
        int rvBottom = chatListView.getBottom();
        LinearLayoutManager lm = (LinearLayoutManager) chatListView.getLayoutManager();
        if (null == lm) {
            Logger.w(TAG, "lm is null");
            return false;
        }
        int cc = lm.getChildCount();
        if (cc < 1) {
            Logger.w(TAG, "cc is less than 1");
            return false;
        }
        View lv = lm.getChildAt(cc - 1);
        if (null == lv) {
            Logger.w(TAG, "v is null");
            return false;
        }
        int lastTop = lv.getTop();
        int lvb = lastTop + lv.getHeight();
        Logger.i(TAG, "check params,last top:" + lastTop + ",h:" + lv.getHeight()
                + ",r b:" + rvBottom + ",l v b:" + lvb);
        return lvb <= rvBottom;
    }

    /**
     * Removes each destroyed unique id found in the list; entries that cannot be read are skipped.
     */
    public void onEventMainThread(BulkDestroyFinishEvent event) {
        JSONArray uids = event.uids;
        if (uids == null) {
            Logger.w(TAG, "uid array is null");
            return;
        }
        for (int i = 0; i < uids.length(); ++i) {
            String foo = null;
            try {
                foo = uids.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            ChatMessage msg = messagePool.getOneMessageByUid(foo);
            if (msg != null) {
                messagePool.removeMessage(msg);
            }
        }
    }

    /**
     * 多选，长按切换多选
     */
    protected void enterMultiSelect(ChatMessage lastMsg) {
        chatAdapter.addASelectedMsgIntoRAM(lastMsg);
        chatAdapter.enterSelectMode();
        updateProhibitedIds(lastMsg, true);
        refreshMultiSelectBar();
    }

    /**
     * With add true, the id goes into each forbidden list whose pool check fails; in the self-chat
     * remote destroy is always allowed. With add false, the id leaves all four lists.
     */
    void updateProhibitedIds(ChatMessage msg, boolean add) {
        String uid = msg.getUniqueId();
        boolean del = messagePool.beforeOpCheckDelete(msg, false);
        boolean trans = messagePool.beforeOpCheckTransmit(msg, false);
        boolean collect = messagePool.beforeOpCheckCollect(msg, false, AppConfigManager.getInstance().isSupportFileSend());
        boolean remote_destory = false;
        User mine = UserManager.getInstance().getUserMe();
        if (mine != null && mine.getJID().equals(getWith())) {  // 自己发给自己的消息
            remote_destory = true;
        } else {
            remote_destory = messagePool.beforeOpCheckRemoteDestroy(msg, false);
        }
        if (add) {
            if (!del) {
                chatAdapter.addDeleteProhibitedId(uid);
            }
            if (!trans) {
                chatAdapter.addTransmitProhibitedId(uid);
            }
            if (!collect) {
                chatAdapter.addCollectProhibitedId(uid);
            }
            if (!remote_destory) {
                chatAdapter.addRemoteDestroyProhibitedId(uid);
            }
        } else {
            chatAdapter.removeDeleteProhibitedId(uid);
            chatAdapter.removeCollectProhibitedId(uid);
            chatAdapter.removeTransmitProhibitedId(uid);
            chatAdapter.removeRemoteDestroyProhibitedId(uid);
        }
    }

    /**
     * Order: title, input views, select bars (hidden at this point), then the pull-down listener.
     */
    @Override
    public void initChatView() {
        inflateTitle();
        initInputViews();
        refreshMultiSelectBar();
        chatListView.setOnPDListen(pullDownListener);
    }

    /**
     * Loads the topic named in the intent and gives it to the pool, installs the topic
     * suggestions, and fills the input when a suggested topic is tapped. Inside a topic the title
     * shows it, and the partner info and attention icon hide. The extra icon then opens the export
     * sheet and the input bar is hidden.
     */
    public void initTopic() {
        String tid = getIntent().getStringExtra("topic");
        if (!TextUtils.isEmpty(tid)) {
            currentTopic = MessageManager.getInstance().getTopic(tid, getWith());
            messagePool.setTopic(currentTopic);
        }
        initTopicObserver();
        faceInputLayout.setTopicClickListener(v -> {
            Object t = v.getTag();
            if (t instanceof AKTopic) {
                AKTopic akTopic = (AKTopic) t;
                chatInputEdit.setText(akTopic.topic);
                chatInputEdit.setSelection(akTopic.topic.length());
            }
        });
        if (currentTopic != null) {
            ((TextView) findViewById(ResourceIds.tv_title_back)).setText(currentTopic.topic);
            attachManageImage.setVisibility(View.VISIBLE);
            if (attentionImage != null) {
                attentionImage.setVisibility(View.GONE);
            }
            updateTitleView();
            userInfoImage.setVisibility(View.GONE);
            userInfoNameText.setVisibility(View.GONE);
            setUserOrgVisibility(View.GONE);
            attachManageImage.setImageResource(DrawableIds.ic_other_op);
            attachManageImage.setOnClickListener(view -> showExportTopicPopup());
            faceInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Typing is sampled: only the last text of each 300 ms window is looked up as a topic list, so
     * 10 keystrokes within one window give one lookup. Results reach the input layout on the main
     * thread.
     */
    protected void initTopicObserver() {
        Observable digest = com.jakewharton.rxbinding2.widget.RxTextView
                .textChanges(chatInputEdit).throttleLast(300L, TimeUnit.MILLISECONDS)
                .map(c -> MessageManager.getInstance().getTopicList(c.toString())).observeOn(AndroidSchedulers.mainThread());
        faceInputLayout.addTopicObserver(digest);
    }

    protected void setUserOrgVisibility(int visibility) {
        userOrgText.setVisibility(visibility);
    }

    /**
     * Only inside a topic: the icon follows the security mode.
     */
    protected void updateAttachManageIcon() {
        if (currentTopic != null && attachManageImage != null) {
            if (AKeyManager.isSecurity()) {
                attachManageImage.setImageResource(DrawableIds.ic_other_op);
            } else {
                attachManageImage.setImageResource(DrawableIds.ic_other_op_unse);
            }
        }
    }

    public void onEventMainThread(SessionSyncFinishEvent e) {
        messagePool.handleSessionSyncFinishEvent();
    }

    public void onEventMainThread(RefreshUiEvent event) {
        refreshChatView();
    }

    /**
     * toggleSecurityMode posts this event; a screen in front stays, while paused ones finish.
     */
    public void onEventMainThread(ChatPageEvent event) {
        if (isPaused) {
            finish();
        }
    }

    public void onEventMainThread(ReloadChatEvent event) {
        startChatWith(getWith());
    }

    public void onEventMainThread(AttachUploadEvent event) {
        getIBaseActivity().showToast(ActivityNavigator.getAttachUploadDes(event.status, this));
    }

    /**
     * A null message list is logged and ignored.
     */
    public void onEventMainThread(BulkDeleteEvent event) {
        if (event.messages == null) {
            Logger.w(TAG, "messages is null:" + getWith());
            return;
        }
        messagePool.handleBulkDeleteEvent(event);
    }

    public void onEventMainThread(AttachSendProgressEvent event) {
        messagePool.handleAttachSendProgressEvent(event);
    }

    /**
     * Sends a red-packet message, quoting the reply-bar message if any. A failed save only gives
     * storage hints, with a threshold of 1048576 bytes (1 MiB). The message still takes the id, is
     * shown and is posted, and the reply bar closes afterwards.
     */
    public void onEventMainThread(RedPacketMessageEvent event) {
        ChatMessage msg = event.getMsg();
        if (replyView.getTag() != null) {
            ChatMessage replyRef = (ChatMessage) replyView.getTag();
            Attachment att = new Attachment();
            MessageManager.inflateReplyContent(att, replyRef);
            msg.setAttachment(att);
        }
        long id = MessageManager.getInstance().saveIMMessage(msg);
        if (id == -1) {
            String sdcardPath = PathUtils.getSDCardRootDirectory();
            File sdcardDir = null;
            try {
                sdcardDir = new File(sdcardPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sdcardPath == null) {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.sdcard_not_mount));
            } else if ((sdcardDir != null) && (sdcardDir.getUsableSpace() >= 1048576)) {
                Logger.i(TAG, "encounter unkown exception when saving message");
            } else {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.sdcard_full_your_msg_can_not_display));
            }
        }
        msg.setId("" + id);
        handleMsgPoolAfterSend(msg, true);
        EventHelper.sendEvent(new ChatMessageEvent2(msg));
        if (replyView.getTag() != null) {
            showReplyView(false, null);
        }
    }

    /**
     * Binds the card listener, and the media listener, which opens the row's message through
     * openMediaMessage.
     */
    protected void initCardListener() {
        if (null != chatAdapter) {
            chatAdapter.setmCardListener(new ChatMessageClickListener(this, this));
            chatAdapter.setMediaListener(v -> openMediaMessage((ChatMessage) v.getTag()));
        }
    }

    /** A voice row plays, a file row opens its file or folder, an image or video row its preview. */
    protected void openMediaMessage(ChatMessage msg) {
        if ("audio".equals(msg.getType())) {
            playAudioMessage(msg, true);
        } else if ("recv_message".equals(msg.getDir()) && !msg.isDirectory() && msg.getAttachment() != null
                && !PathUtils.checkPathValid(msg.getAttachment().getSrcUri())) {
            // a received image, video or file not on this device is fetched first (its path lands
            // in the message), then opened
            DownloadFileManager.getInstance().addDownloadFileRunnable(msg, msg.getUniqueId(), () -> info -> {
                // Download callback: what 3 opens the message again, what 5 shows a toast, and
                // other values do nothing.
                if (info.what == 3) {
                    openMediaMessage(msg);
                } else if (info.what == 5) {
                    showToast(getString(StringRes.file_undownload));
                }
            });
        } else if ("file".equals(msg.getType()) && msg.isDirectory()) {
            ActivityNavigator.startFolderPreviewActivity(getIBaseActivity(), msg.getUniqueId(), null);
        } else if ("file".equals(msg.getType())) {
            openFileMessage(msg);
        } else {
            ActivityNavigator.openBurnMessage(this, msg);
        }
    }

    protected void initArticleListener() {
        if (null != chatAdapter) {
            chatAdapter.setmArticleListener(new ArticleClickListener(this, this));
        }
    }

    @Override
    public ChatAdapter getAdapter() {
        return chatAdapter;
    }

    @Override
    public String getPlayingAudioUniqueId() {
        if (null == chatAdapter) {
            return null;
        }
        return chatAdapter.getClickAudioMessageId();
    }

    /**
     * Marks the message read in memory at once; the stored update runs in MarkReadObserver on an
     * io thread after a 0 ms timer.
     */
    protected void markMessageRead(ChatMessage msg) {
        if (msg == null) return;
        msg.setReadStatus("read");
        Observable.timer(0L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(new MarkReadObserver(this, msg));
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    /**
     * The request code is passed both as the "mod_type" extra and as the code onActivityResult
     * receives.
     */
    public void showPasscodeInputView(int requestCode) {
        Intent intent = new Intent(BaseChatActivity.this, PasscodeActivity.class);
        intent.putExtra("mod_type", requestCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String text) {
        getIBaseActivity().showToast(text);
    }

    public String getDestroy() {
        return burnMode;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return chatListView;
    }

    /**
     * Back to "never_burn", with both buttons visible and unselected.
     */
    public void setSwitchImg() {
        burnMode = "never_burn";
        burnModeButton.setImageResource(DrawableIds.never_burn_mode);
        noShotButton.setImageResource(DrawableIds.ic_noshot_unselect);
        burnModeButton.setVisibility(View.VISIBLE);
        noShotButton.setVisibility(View.VISIBLE);
    }

    /**
     * Created on first use and reused afterwards.
     */
    @Override
    @NotNull
    public RecordAudioViewContract getRecordAudioView() {
        if (null == recordAudioView) {
            recordAudioView = new RecordAudioView(getIBaseActivity());
        }
        return recordAudioView;
    }

    /**
     * Updates progress only when the current chat JID ends with the message's partner.
     */
    @Override
    public void updateSendProgress(int progress, ChatMessage message, String filePath) {
        if (!getWith().endsWith(message.getWith())) return;
        chatAdapter.updateItemWhenSendingFile(progress, message, filePath);
    }

    /**
     * After the camera permission is granted, it creates the chat's image directory if needed. It
     * then starts the camera with a FileProvider Uri for mCameraFile and request 12. A refusal
     * goes to handleCameraDenied. The global capture flag stays set until onActivityResult.
     */
    @SuppressLint("CheckResult")
    public void takePicture() {
        getIBaseActivity().getRxPermissions()
                .request("android.permission.CAMERA")
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        AKApplication.cameraCapturing = true;
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        String imgFileName = PathUtils.genCaptureImageName();

                        mCameraFile = new File(PathUtils.getImagePathByWith(getWith()) + imgFileName);
                        File dir = mCameraFile.getParentFile();
                        if (!dir.exists()) {
                            Logger.d(TAG, "=====create dir=====");
                            dir.mkdirs();
                        }
                        Logger.d(TAG, "start capture image from camera: "
                                + mCameraFile);
                        intent.putExtra("output", ActivityNavigator.getUriByFileProvider(this, mCameraFile));
                        startActivityForResult(intent, 12);
                    } else {
                        ActivityNavigator.handleCameraDenied(getIBaseActivity());
                    }
                });
    }

    /**
     * Turns a forwarded message into a new outgoing one. Id and sequence number are cleared, and
     * direction, partner, chat type, sender and time are set to this chat and now.
     * saveAndSendMessages runs on io, and TransmitMessageObserver handles the result.
     */
    protected void saveAndSendMessage(ChatMessage message) {
        if (message == null) {
            Logger.i(TAG, "illegal msg");
            return;
        }
        message.setId(null);
        message.setDir("send_message");
        message.setWith(getWith());
        message.setFromHD(null);
        message.setChatType(chatType);
        message.setmSeqNO(0L);
        long rightTime = TimeUtils.getRightTime();
        message.setTime(TimeUtils.getDate(rightTime));
        message.setTimestamp(rightTime + ByteArrayUtils.getEmptyString());
        message.setFrom(UserManager.getInstance().getUserMe().getJID());
        MessageManager.saveAndSendMessages(message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransmitMessageObserver(this, message));
    }

    /**
     * Forwards messages handed in by the intent. First a parcel list, replaced by the
     * waiting-for-transmit list when the "purpose" extra equals the fixed string; each is marked
     * as needing no existence check after its send. Then a single parcel message.
     */
    public void maybeTransformMessage() {
        List messages = getIntent().getParcelableArrayListExtra("message.im.key.array");
        if ("dHJhbnNtaXRfbXNncw==".equals(getIntent().getStringExtra("purpose"))) {
            messages = MessageManager.getInstance().getWaitingForTransmit();
        }
        if (messages != null) {
            for (ChatMessage message : (List<ChatMessage>) messages) {
                if (message != null) {
                    transmitMessage(message);
                    message.setNeedCheckWhetherMsgExist(false);
                }
            }
        }
        ChatMessage single = (ChatMessage) getIntent().getParcelableExtra("message.im.key");
        Logger.i(TAG, "maybe transmit msg:" + single);
        if (single != null) {
            transmitMessage(single);
        }
    }

    // 转发一条消息到当前会话
    private void transmitMessage(ChatMessage message) {
        if (!"group".equals(chatType)) {
            message.setmAttention("");
        }
        try {
            boolean isBurn = "burn_after_read".equals(message.getDestroy());
            if (isBurn && ActivityNavigator.isAKeyAssistant(getWith())) {
                showToast(String.format(getString(StringRes.unsupport_burn_msg),
                        UserManager.getInstance().getUserIncontacters(getWith()).getDisplayName()));
                return;
            }
            String type = message.getType();
            if ("text".equals(type)) {
                sendTextMessageWithDestroy(message.getContent(), message.getDestroy(), false, "");
            } else if ("conference_huijian".equals(type)) {
                sendHjMessage(message.getContent(), getWith(), !"group".equals(chatType));
            } else if ("card".equals(type)) {
                sendCardMessage(message.getCardInfo().name, "", message.getContent());
            } else if ("image".equals(type)) {
                if (message.getAttachment().getAntiShot() == 1) {
                    String originUri = message.getAttachment().getOriginUri();
                    putDlpInfo(originUri, message);
                    sendImage(Uri.parse(originUri), "antiShot", "", message.getAttachment().getOriginTextLen(),
                            message.getAttachment().getNoshotEffect(), null, true);
                } else {
                    String srcUri = message.getAttachment().getSrcUri();
                    putDlpInfo(srcUri, message);
                    sendImage(Uri.parse(srcUri), message.getDestroy(), "", message.getAttachment().getOriginTextLen(), null,
                            null, true);
                }
            } else if ("video".equals(type)) {
                String srcUri = message.getAttachment().getSrcUri();
                putDlpInfo(srcUri, message);
                sendVideo(Uri.parse(srcUri), Uri.parse(message.getAttachment().getThumbUri()), message.getDestroy(), true, "");
            } else if ("audio".equals(type)) {
                sendAudioInternal(message.getAttachment().getSrcUri(), message.getAttachment().getAudioLength(), message.getDestroy(),
                        "");
            } else if ("file".equals(type)) {
                String srcUri = message.getAttachment().getSrcUri();
                putDlpInfo(srcUri, message);
                sendFile(message.getAttachment().isFileSensitive(), srcUri, message.getDestroy(), "", message.isDirectory(),
                        true);
            } else {
                if ("articles".equals(type)) {
                    message = MessageManager.generateOneArticleMessage(message.getArticlesInfo().get(0),
                            chatType, getWith());
                } else if ("webpage".equals(message.getType())) {
                    message.setmAttention(ByteArrayUtils.getEmptyString());
                    message.setUniqueId(CommonUtils2.genMessageUniqueId());
                } else {
                    message = null;
                }
                saveAndSendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the message's DLP details under the file path in the shared DLP map.
     */
    private void putDlpInfo(String path, ChatMessage message) {
        DLPUtils.Companion.getInstance().getMDLPInfoMap()
                .put(path, DLPUtils.getMsgDLPDetailsWrapper(message));
    }

    /**
     * Opens the DLP settings in view mode for the message, using the origin file when one is set
     * and the source file otherwise.
     */
    protected void openDlpSetting(ChatMessage message) {
        DLPUtils.Companion.getInstance().setMCurrentMode(DLPModeEnum.VIEW_MODE);
        DLPInfo dlpInfo = DLPUtils.getMsgDLPDetailsWrapper(message);
        String srcUri = message.getAttachment().getSrcUri();
        String originUri = message.getAttachment().getOriginUri();
        String path = TextUtils.isEmpty(originUri) ? srcUri : originUri;
        CurrentDLPExtraInfo extraInfo = new CurrentDLPExtraInfo(path, dlpInfo);
        DLPUtils.Companion.getInstance().setMDLPConfigExtraInfo(extraInfo);
        DLPSettingActivity.Companion.start(this);
    }

    // 需要DLP时先弹出设置框，否则直接发送
    private void checkDlpBeforeSend(@Nullable List<String> filePaths, boolean isFile, DLPSendCallback callback) {
        if (!isDlpSupported()) {
            callback.sendFile();
            return;
        }
        if (filePaths == null) {
            Logger.e(TAG, "filePathList is null ");
            return;
        }
        DLPSendDialog dialog = DLPDialogFactory.newInstance(this, getDisplayName(), filePaths, isFile, group);
        dialog.setSendDirectlyListener(view -> {
            Logger.i(TAG, "set DLPInfo in default");
            DLPUtils.setNullDLPInfo(filePaths);
            callback.sendFile();
            dialog.dismiss();
        });
        dialog.setConfirmSendListener(() -> {
            callback.sendFile();
            dialog.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * A null article only logs; otherwise the article viewer opens.
     */
    protected void handleArticleClick(IMMessage.ArticleMsgInfo info) {
        if (info == null) {
            Logger.w(TAG, "article is null do not handle card click");
            return;
        }
        ActivityNavigator.startArticleViewActivity(info, this);
    }

    protected void handleShareWebClick(Akeychat.AKWebShare akWebShare) {
        if (akWebShare == null) {
            Logger.w(TAG, "share bean is null do not handle card click");
            return;
        }
        ActivityNavigator.startShareWebViewActivity(akWebShare, this);
    }
}
