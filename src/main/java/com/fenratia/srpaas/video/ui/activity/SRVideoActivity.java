/*
 * Drives one meeting from launch to finish. onCreate reads the extras, builds the four presenters,
 * attaches to the event singletons and EventBus, then joins or starts. Button and state events
 * arrive in update and onMessageEvent, and presenter results arrive in the IVideoView callbacks.
 * Member changes end in showMembers redrawing the scene in videoLayout, while share callbacks swap
 * a share scene into that layout. The isJoined and isLocalCameraOn flags carry state between
 * callbacks, and leave, then finish, undo the setup: observers off, shared utilities cleared,
 * capture and presenters stopped.
 */
package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.impl.CameraPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.SharePicPrestenerImpl;
import com.fenratia.srpaas.video.screencap.ScreenCaptureService;
import com.fenratia.srpaas.video.screencap.ShotScreenUtil;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.ImageLoader;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.ResponseShareDialog;
import com.fenratia.srpaas.video.widget.dialog.SelectPicPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.srpaas.video.widget.view.ScenceControl;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.sdk.SRPaas;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频会议界面: joins or starts the meeting ConfServer hands over (join_type 2 join, 3 start,
 * 4 audio meeting), shows the members in the scenes of ScenceControl under the head and foot bars
 * of VideoControlScene, and answers the bars' buttons with the presenters and dialogs. The
 * presenters call this view from the SDK's thread, so every view change goes to the UI thread.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer {
    /**
     * Request code of the screen capture consent that showShareMenu starts; onActivityResult acts
     * only on this code together with RESULT_OK.
     */
    private static final int REQUEST_SCREEN_SHARE = 1001;
    private final String TAG = SRVideoActivity.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Built in onCreate with this screen and never replaced; finish calls its stop.
     */
    private IMeetVideoPrestener meetVideoPrestener;
    private IMeetControlPrestener meetControlPrestener;
    private ICameraPrestener cameraPrestener;
    private ISharePicPrestener sharePicPrestener;
    /**
     * Both scene objects are fetched with getInstance rather than built here, so finish clears
     * their data.
     */
    private ScenceControl scenceControl;
    private VideoControlScene controlScene;

    /**
     * Holds the current scene view; code that puts in a new scene first empties the layout or
     * removes the old scene view.
     */
    private FrameLayout videoLayout;
    private LinearLayout headLayout;
    private LinearLayout footLayout;
    private TextView tvLoading;
    private TextView tvLock;
    private TextView tvRecord;
    private TextView tvOnlive;
    private TextView tvSubtitle;
    private SelectPicPopupWindow selectPicPopupWindow;

    /**
     * Filled by readIntent. getStringExtra gives null for a missing extra, so these can be null
     * despite their empty start values.
     */
    private String confId = "";
    private String confPwd = "";
    private String nickName = "";
    private String token = "";
    /**
     * The join_type extra. It is 0 when absent, which makes joinOrStartMeeting do nothing; 3
     * starts a meeting, 4 starts an audio meeting, and any other value joins.
     */
    private int joinType = 0;
    private SRConfProperty property;
    /** Set once the meeting reports the join (hideLoading). */
    private boolean isJoined = false;
    /**
     * The last camera state asked for. openOrCloseLocalCamera skips a request that matches it, and
     * the open and close failure callbacks set it back.
     */
    private boolean isLocalCameraOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_video_activity);
        videoLayout = findViewById(R.id.video_layout);
        headLayout = findViewById(R.id.headLayout);
        footLayout = findViewById(R.id.footLayout);
        tvLoading = findViewById(R.id.meet_loading);
        tvLock = findViewById(R.id.btnUnLockConf);
        tvRecord = findViewById(R.id.btnMeetRecord);
        tvOnlive = findViewById(R.id.btnMeetOnlive);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        // The extras must be read first, because setToken below and joinOrStartMeeting use them.
        readIntent(getIntent());

        meetVideoPrestener = new MeetVideoPrestenerImpl(this);
        meetVideoPrestener.start();
        meetVideoPrestener.setToken(token);
        meetControlPrestener = new MeetControlPrestenerImpl();
        cameraPrestener = new CameraPrestenerImpl(this, this);
        // CameraVideoUtil and ShotScreenUtil get this screen's camera presenter and view here, and
        // finish sets both back to null so the shared utilities don't keep the ended screen.
        CameraVideoUtil.getInstance().setCameraPrestener(cameraPrestener);
        sharePicPrestener = new SharePicPrestenerImpl(this);
        sharePicPrestener.start();
        ShotScreenUtil.getInstance().setVideoView(this);

        scenceControl = ScenceControl.getInstance();
        controlScene = VideoControlScene.getInstance(this);
        headLayout.addView(controlScene.getHeadView());
        // The head view is added once; the foot view goes through updateFootView, which
        // onConfigurationChanged runs again.
        updateFootView();

        // Each registration here has a matching removal in removeObservers.
        ControlEvent.getInstance().addObserver(this);
        CameraEvent.getInstance().addObserver(this);
        ShareEvent.getInstance().addObserver(this);
        ConfStateEvent.getInstance().addObserver(this);
        com.fenratia.srpaas.video.event.ChatEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);

        // Runs after every observer is registered, so a JOIN_OR_START_MEET_FAIL notice sent during
        // the join reaches update.
        joinOrStartMeeting();
    }

    /** The notification and ThirdApi.onBackMeeting bring the running meeting back; nothing to join. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs: readIntent is not called again, so the new intent's extras don't change the
        // meeting.
        PubLogUtil.writeToFile(TAG, "onNewIntent....action:" + intent.getAction());
    }

    private void readIntent(Intent intent) {
        nickName = intent.getStringExtra("nickName");
        joinType = intent.getIntExtra("join_type", 0);
        confId = intent.getStringExtra("confid");
        confPwd = intent.getStringExtra("conf_pwd");
        // Null when the extra is absent; it is passed on as it is to the join or start call.
        property = (SRConfProperty) intent.getSerializableExtra("SRConfProperty");
        token = intent.getStringExtra("token");
    }

    private void joinOrStartMeeting() {
        // The launch intent is checked here. One carrying this action only reopens the running
        // screen, and join_type 0 means there is nothing to join, so both cases return before any
        // meeting call.
        String returnAction = SRVideoActivity.class.getName() + ".action.RETURN_TO_CONF";
        if (returnAction.equals(getIntent().getAction()) || joinType == 0) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "joinOrStartMeeting....joinType:" + joinType + " confId:" + confId);
        // Trace: join_type 3 calls startMeeting, 4 calls startAudioMeeting, and 2 or any other
        // non-zero value calls joinMeeting.
        switch (joinType) {
            case 3:
                meetVideoPrestener.startMeeting(confId, confPwd, nickName, property);
                break;
            case 4:
                meetVideoPrestener.startAudioMeeting(confId, confPwd, nickName, property);
                break;
            default:
                meetVideoPrestener.joinMeeting(confId, confPwd, nickName, property);
                break;
        }
    }

    /** The foot bar is inflated anew for each orientation. */
    private void updateFootView() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The head and foot views are updated for the orientation before getFootView is called, so
        // the foot view added below matches that orientation.
        controlScene.updateHeadAndFootView(isLandscape);
        // Emptied first so the layout holds a single foot view.
        footLayout.removeAllViews();
        footLayout.addView(controlScene.getFootView());
    }

    private void ui(Runnable runnable) {
        // Dropped once the screen is finishing, so late presenter callbacks don't touch torn-down
        // views. runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        if (!isFinishing()) {
            runOnUiThread(runnable);
        }
    }

    private void toast(String text) {
        // Goes through ui, so a toast after finish is dropped too; a toast followed by ui(leave)
        // keeps that order.
        ui(() -> ToastCommom.getInstance().showCenterText(this, text));
    }

    public boolean isJoined() {
        return isJoined;
    }

    /** The large scene: the first other member on top, this terminal small (alone it is large). */
    private void showMembers() {
        List<MemberInfo> members = meetVideoPrestener.getMemberInfoList();
        MemberInfo self = meetVideoPrestener.getCurrentmMemberInfo();
        // Trace: members [self, A, B] with no lock. Self is skipped, A becomes large, and B is
        // ignored because large is no longer self. With B locked, A is picked first, then B
        // matches the lock and the loop stops with B large.
        MemberInfo large = self;
        SrcidMemeber lock = meetVideoPrestener.getLockId();
        if (members != null) {
            for (MemberInfo member : members) {
                // The lock check comes before the first-other rule, so a locked member wins even
                // after another was picked; a lock on this terminal keeps it large.
                if (lock != null && member.getTermid() == lock.getTermId()) {
                    large = member;
                    break;
                }
                if (large == self && !member.isSelf()) {
                    large = member;
                }
            }
        }
        scenceControl.setCurrentTermId(meetVideoPrestener.getCurrentTermId());
        // The large scene is built only when it isn't already showing; otherwise only its contents
        // are updated below.
        if (!scenceControl.isLargeSenceMode()) {
            int onlineSize = 0;
            if (members != null) {
                for (MemberInfo member : members) {
                    // Counts every online member, this terminal included when online, for the
                    // member count the scene shows.
                    if (member.isOnline()) {
                        onlineSize++;
                    }
                }
            }
            // The old scene is removed before the large scene is added.
            videoLayout.removeAllViews();
            videoLayout.addView(scenceControl.addLargeViewSence(this, meetVideoPrestener.getConfId(),
                    meetVideoPrestener.getCurrentNickName(), onlineSize, controlScene.getHeadHeight()));
        }
        // This terminal goes into the small slot unless it is the large one, in which case the
        // small slot gets null.
        scenceControl.updateLargeView(large, large == self ? null : self);
        // Mode 1 with the conference id, as in hideLoading; showLoading uses mode 0 with no id.
        controlScene.showConfId(1, meetVideoPrestener.getConfId(), self);
    }

    private void leave() {
        PubLogUtil.writeToFile(TAG, "leave....");
        // Screen capture stops and the dialogs close before finish tears down the presenters.
        stopScreenShare();
        EndOrLeaveMeetingDialogUtil.getInstance().closeAllDialog();
        finish();
    }

    private void stopScreenShare() {
        // Acts only while a screen share runs: it clears the flag and stops the
        // ScreenCaptureService that onRspSendDualVideoCallBack started.
        if (sharePicPrestener != null && sharePicPrestener.isScreenShare()) {
            sharePicPrestener.setScreenShare(false);
            stopService(new Intent(this, ScreenCaptureService.class));
        }
    }

    @Override
    public void finish() {
        // Observers come off right after super.finish, so no event reaches the screen while
        // capture and the presenters are stopped below.
        super.finish();
        removeObservers();
        CameraVideoUtil.getInstance().setCameraPrestener(null);
        ShotScreenUtil.getInstance().setVideoView(null);
        if (cameraPrestener != null) {
            cameraPrestener.stopCapture();
            cameraPrestener.clearCameraData();
        }
        sharePicPrestener.stop();
        meetVideoPrestener.stop();
        scenceControl.clearData();
        controlScene.clearData();
    }

    @Override
    protected void onDestroy() {
        removeObservers();
        super.onDestroy();
    }

    /**
     * Takes this screen off the EventBus and the event singletons: on finish, and on a destroy
     * without one (a rotation).
     */
    private void removeObservers() {
        // Guarded because removeObservers runs from both finish and onDestroy; on a second run
        // there is nothing left to remove, and deleteObserver on an absent observer changes
        // nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ControlEvent.getInstance().deleteObserver(this);
        CameraEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        ConfStateEvent.getInstance().deleteObserver(this);
        com.fenratia.srpaas.video.event.ChatEvent.getInstance().deleteObserver(this);
    }

    // The bars' buttons and the camera, share and conference events.

    @Override
    public void update(Observable o, Object arg) {
        // Called on whatever thread notified the event. View work is wrapped in ui, while
        // presenter calls run directly.
        if (o instanceof ControlEvent) {
            ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case END_OR_LEAVEMEETING:
                    // The second argument is true when this terminal's term id equals the master
                    // id.
                    ui(() -> EndOrLeaveMeetingDialogUtil.getInstance().showEndOrLeaveMeetingDialog(this,
                            meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId()));
                    break;
                case PARTICIPANT_LIST:
                    ui(() -> ParticipantListViewUtil.getInstance().showParticipantListDialog(this));
                    break;
                case OPEN_MORE_SETUP:
                    // the more button: the meeting chat, where the app configured it
                    if (org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration.isChat) {
                        ui(() -> com.fenratia.srpaas.video.widget.dialog.chat.ChatSetUtil.getInstance().mobileOpenChat(this));
                    }
                    break;
                case CHANGE_CAMERA_EVENT:
                    ui(() -> CameraPopupWindowUtil.getInstance().changeCameraPopupWindow(this, videoLayout, videoLayout, controlScene));
                    break;
                case UPDATE_SUBTITLE_SHOW:
                    ui(() -> tvSubtitle.setVisibility(View.VISIBLE));
                    break;
                case UPDATE_SUBTITLE_HIDE:
                    ui(() -> tvSubtitle.setVisibility(View.GONE));
                    break;
                case THIRD_INVITE:
                    // invite starts an activity, so it also runs on the UI thread.
                    ui(this::invite);
                    break;
                default:
                    break;
            }
        } else if (o instanceof CameraEvent) {
            CameraEvent.NotifyCmd cmd = (CameraEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case LOCAL_CAMERA_OPEN:
                    // Both camera notices go through openOrCloseLocalCamera, which ignores a
                    // repeat.
                    ui(() -> openOrCloseLocalCamera(true));
                    break;
                case LOCAL_CAMERA_CLOSE:
                    ui(() -> openOrCloseLocalCamera(false));
                    break;
                default:
                    break;
            }
        } else if (o instanceof ShareEvent) {
            ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case SHARE_PICTURE:
                    ui(this::showShareMenu);
                    break;
                case STOP_SHARE:
                    // The meeting and the share presenter learn of the stop at once; the screen
                    // capture and the own-share scene are removed afterwards on the UI thread.
                    meetVideoPrestener.requestStopSendDualVideo();
                    sharePicPrestener.stopShareCallBack();
                    ui(() -> {
                        stopScreenShare();
                        // Only this terminal's picture-share scene is removed, and showMembers
                        // then rebuilds the member scene.
                        if (scenceControl.isShareOwnSenceMode()) {
                            videoLayout.removeView(scenceControl.removeShareOwnViewSence());
                            showMembers();
                        }
                    });
                    break;
                default:
                    break;
            }
        } else if (o instanceof com.fenratia.srpaas.video.event.ChatEvent) {
            // a chat message typed in the meeting chat goes out through the meeting control
            com.fenratia.srpaas.video.event.ChatEvent.NotifyCmd cmd = (com.fenratia.srpaas.video.event.ChatEvent.NotifyCmd) arg;
            if (cmd.type == com.fenratia.srpaas.video.event.ChatEvent.NotifyType.SEND_CONF_MESSAGE) {
                com.fenratia.srpaas.video.model.entry.ChatModel chat = (com.fenratia.srpaas.video.model.entry.ChatModel) cmd.data;
                // The event data is cast to ChatModel; its recipient list and text go to the
                // meeting.
                meetControlPrestener.sendConfMessage(chat.getToTermIdList(), chat.getContent());
            }
        } else if (o instanceof ConfStateEvent) {
            ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case END_URL_CONF_VIDEO:
                case IM_END_CONF_VIDEO:
                    // A URL or IM end calls endMeeting with flag false, the same as a dialog
                    // answer other than EndMeeting.
                    meetVideoPrestener.endMeeting(false, meetVideoPrestener.getConfId());
                    break;
                case JOIN_OR_START_MEET_FAIL:
                    // String.valueOf turns null data into the text null rather than throwing.
                    showJoinMeetError(String.valueOf(cmd.data));
                    break;
                default:
                    break;
            }
        }
    }

    /** Answer of the end/leave dialog: the host ends the meeting, the others leave it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the end_or_leave_meeting endpoint of the meeting handle is handled; the
        // refresh_par_list message that refreshMembers posts also arrives here and is ignored.
        if (!"sr:huijian:event:message".equals(event.getHandle())) {
            return;
        }
        if ("end_or_leave_meeting".equals(event.getEndpoint())) {
            // The flag is true only for the EndMeeting answer.
            meetVideoPrestener.endMeeting("EndMeeting".equals(event.getMessage()), meetVideoPrestener.getConfId());
        }
    }

    /** The members screen's invite: the app's user picker rings the picked users into this meeting. */
    private void invite() {
        Intent intent = new Intent(this, app.im.ui.activity.NewVideoUserListActivity.class);
        intent.putExtra("confId", meetVideoPrestener.getConfId());
        // confPwd is sent as a boolean telling whether the meeting has a password, not as the
        // password itself.
        intent.putExtra("confPwd", !android.text.TextUtils.isEmpty(meetVideoPrestener.getConfPwd()));
        // The conference id also serves as the meeting name.
        intent.putExtra("confName", meetVideoPrestener.getConfId());
        startActivity(intent);
    }

    /** The members screen shows the members anew. */
    private void refreshMembers() {
        ui(this::showMembers);
        // Also posts refresh_par_list on the meeting handle for whatever shows the member list.
        EventBus.getDefault().post(new MessageEvent("sr:huijian:event:message", "refresh_par_list", null, false, 0, null));
    }

    /** Starts or stops the capture and tells the meeting; a repeated notice changes nothing. */
    private void openOrCloseLocalCamera(boolean open) {
        // Trace: two open notices in a row. The first sets the flag and starts capture, and the
        // second returns here.
        if (open == isLocalCameraOn) {
            return;
        }
        // Set before capture starts, so openCameraFailer and closeCameraFailer can undo it.
        isLocalCameraOn = open;
        if (open) {
            // Captures at 640 by 480 on the device type the camera presenter holds.
            cameraPrestener.startCapture(this, cameraPrestener.getCameraDeviceType(), 640, 480);
        } else {
            cameraPrestener.stopCapture();
        }
        // The meeting is told right away; a later capture failure only resets the flag and
        // notifies.
        meetControlPrestener.openOrCloseLocalCamera(open, meetVideoPrestener.getCurrentTermId(), cameraPrestener.getLocalCameraList());
    }

    /** 共享: pictures (1) or the screen (2). */
    private void showShareMenu() {
        ShareMeetingPopupWindow shareWindow = new ShareMeetingPopupWindow(this);
        shareWindow.setClicklistener(new ShareMeetingPopupWindow.ClickListenerInterface() {
            @Override
            public void onDesktopSharing(int type) {
                // Type 1 reads the albums; any other type asks the system for screen capture
                // consent, which is answered in onActivityResult.
                if (type == 1) {
                    sharePicPrestener.achieveAllPicList(SRVideoActivity.this);
                } else {
                    MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    // The projection manager is handed over before consent is asked for; the
                    // result code and intent follow in onActivityResult.
                    ShotScreenUtil.getInstance().setMediaProjectionManager(manager);
                    startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_SHARE);
                }
            }

            @Override
            public void onCancel() {
                shareWindow.dismiss();
            }
        });
        shareWindow.showPopupWindow(videoLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused consent, or any other request code, leaves no share state set.
        if (requestCode == REQUEST_SCREEN_SHARE && resultCode == RESULT_OK) {
            ShotScreenUtil.getInstance().setResult(resultCode);
            ShotScreenUtil.getInstance().setIntent(data);
            // The flag is set before the dual stream is requested, so onRspSendDualVideoCallBack
            // takes the screen branch.
            sharePicPrestener.setScreenShare(true);
            meetVideoPrestener.requestStartSendDualVideo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The foot bar is rebuilt for the new orientation, and the end/leave dialogs are told of
        // the change.
        updateFootView();
        EndOrLeaveMeetingDialogUtil.getInstance().onConfigurationChanged();
    }

    @Override
    public void onBackPressed() {
        // Back doesn't close the screen directly; it raises END_OR_LEAVEMEETING, which update
        // answers with the end/leave dialog.
        ControlEvent.getInstance().endOrLeaveMeeting();
    }

    // BaseActivity

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetBean netBean) {
        // When the network comes back before the join is reported, the loading text stays visible;
        // after the join it is hidden.
        ui(() -> tvLoading.setVisibility(isJoined ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void onNetworkDisConnected() {
        // A lost network shows the reconnecting text through onServerError.
        onServerError(0);
    }

    @Override
    protected void onHeadsetStatus(boolean isOn) {
        // Headset plugged in gives 0; headset removed gives 1.
        meetControlPrestener.openOrCloseLocalSpeak(isOn ? 0 : 1);
    }

    @Override
    protected void onBluetooth(int status) {
        // Only status 1 counts as Bluetooth on, and the reset is always forced.
        meetControlPrestener.resetBluetooth(status == 1, true);
    }

    @Override
    protected void onSensorEventChange(boolean isShowBottomSearch) {
        ui(() -> footLayout.setVisibility(isShowBottomSearch ? View.VISIBLE : View.GONE));
    }

    // IVideoView: joining and leaving

    @Override
    public void showLoading() {
        ui(() -> {
            tvLoading.setText(R.string.sr_loadingMeet);
            tvLoading.setVisibility(View.VISIBLE);
            // While loading, the head bar gets mode 0 with no id and no member.
            controlScene.showConfId(0, "", null);
        });
    }

    @Override
    public void hideLoading() {
        PubLogUtil.writeToFile(TAG, "hideLoading....requestTermList");
        // Marked joined before the UI work, so from now on onNetworkConnected hides the loading
        // text.
        isJoined = true;
        // Members and conference state are requested only once the join is reported.
        meetVideoPrestener.requestTermList();
        meetVideoPrestener.getConfInfoSates(true);
        ui(() -> {
            tvLoading.setVisibility(View.GONE);
            controlScene.showConfId(1, meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
        });
    }

    @Override
    public void hideLoadingToWaiting() {
        ui(() -> {
            // The loading text is reused to show the waiting room.
            tvLoading.setText(R.string.sr_meeting_waiting);
            tvLoading.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showJoinMeetError(String error) {
        toast(getString(R.string.sr_join_meeting_failer) + " " + error);
        // A failed join closes the screen after its toast.
        ui(this::leave);
    }

    @Override
    public void onMeetingError(AppError error) {
        toast(getString(R.string.sr_join_meeting_failer) + " " + error.getErrReason());
        ui(this::leave);
    }

    @Override
    public void onServerError(int errorCode) {
        ui(() -> {
            tvLoading.setText(R.string.sr_meeting_reconnecting);
            tvLoading.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onServerOk(Integer code) {
        ui(() -> tvLoading.setVisibility(View.GONE));
    }

    @Override
    public void inviteTips(AppError error) {
        toast(error.getErrReason());
    }

    @Override
    public void exitConfCallBack(String reason) {
        // Only this exact reason moves to the waiting room and keeps the screen open; any other
        // exit reason leaves.
        if ("exit main room then to waiting room".equals(reason)) {
            hideLoadingToWaiting();
            return;
        }
        ui(this::leave);
    }

    @Override
    public void chairEndConfCallBack(SRError error) {
        // An end by the chair shows a toast and then leaves.
        toast(getString(R.string.sr_meeting_ended));
        ui(this::leave);
    }

    // IVideoView: members

    @Override
    public void getTermListError(SRError error) {
        // A null error falls back to the generic join failure text.
        toast(error != null ? error.getBrief_reason() : getString(R.string.sr_join_meeting_failer));
    }

    @Override
    public void termList(List<MemberInfo> memberInfos) {
        // The list passed in isn't used; showMembers reads the members from the presenter.
        ui(this::showMembers);
    }

    @Override
    public void onTermListRefresh() {
        // Refresh, join and leave all redraw through refreshMembers, which also tells the member
        // list.
        refreshMembers();
    }

    @Override
    public void newTermJoin(MemberInfo memberInfo) {
        refreshMembers();
    }

    @Override
    public void termLeave(Integer termId) {
        refreshMembers();
    }

    @Override
    public void showJoinTips(MemberInfo memberInfo) {
        toast(getString(R.string.sr_term_join_tips, memberInfo.getTername()));
    }

    @Override
    public void showLeaveTips(MemberInfo memberInfo) {
        toast(getString(R.string.sr_term_leave_tips, memberInfo.getTername()));
    }

    @Override
    public void newJoinOrLeaveCameraSrcid(boolean isJoin, MemberInfo memberInfo) {
        // Camera source changes redraw the whole scene rather than one view.
        ui(this::showMembers);
    }

    @Override
    public void updateCameraSrcid(MemberInfo memberInfo) {
        ui(this::showMembers);
    }

    @Override
    public void changeDeviceInfo(MemberInfo memberInfo) {
        ui(this::showMembers);
    }

    @Override
    public void openOrCloseCamera(TermBean termBean) {
        // A remote camera that is turned off shows the no-image state in the large scene.
        ui(() -> scenceControl.setLargeRemoteNoImg(!termBean.isStatus()));
    }

    @Override
    public void setLockMember(SrcidMemeber lockMember) {
        ui(this::showMembers);
    }

    @Override
    public void updateHandUpCount() {
        // The more button keeps its mark while any application is pending, counted with allcheck
        // true.
        ui(() -> controlScene.updateBtnMoreIcon(meetVideoPrestener.getCurrnetApplyCount(true) > 0));
    }

    // IVideoView: meeting state

    @Override
    public void updateExclusiveConfId(String exclusiveConfId) {
        ui(() -> controlScene.showConfId(1, exclusiveConfId, meetVideoPrestener.getCurrentmMemberInfo()));
    }

    @Override
    public void updateConfMode(int confMode, boolean isTotal) {
        ui(() -> {
            // The mode goes to both the scenes and the control bars.
            scenceControl.setCurConfMode(confMode);
            controlScene.changeSenceMode(confMode);
        });
    }

    @Override
    public void onLockConfIcon(boolean isLock) {
        ui(() -> tvLock.setVisibility(isLock ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onForceMuteTips(int type) {
        // Types 1 and 3 show the force-mute tip; any other type shows the cancel tip.
        toast(getString(type == 1 || type == 3 ? R.string.sr_force_mute_tips : R.string.sr_cancel_force_mute_tips));
        ui(() -> controlScene.updateImgMuteStatus());
    }

    /** 1 muted, 2 unmuted, 4 all muted, 5 all unmuted. */
    @Override
    public void showMsg(int type) {
        // Trace: type 3, or any value not listed, shows no toast but still refreshes the mute icon
        // below.
        switch (type) {
            case 1:
                toast(getString(R.string.sr_close_mic));
                break;
            case 2:
                toast(getString(R.string.sr_open_mic));
                break;
            case 4:
                toast(getString(R.string.sr_participant_mute_all));
                break;
            case 5:
                toast(getString(R.string.sr_participant_unmute_all));
                break;
            default:
                break;
        }
        ui(() -> controlScene.updateImgMuteStatus());
    }

    @Override
    public void recordError(String reason) {
        toast(reason);
    }

    @Override
    public void onMeetRecordIcon(int recordState) {
        // Record state 1 shows the icon; any other state hides it.
        ui(() -> tvRecord.setVisibility(recordState == 1 ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onStopRecordTips() {
        toast(getString(R.string.sr_record_stopped));
    }

    @Override
    public void liveError(String reason) {
        toast(reason);
    }

    @Override
    public void onMeetOnliveIcon(int liveState) {
        // The live icon follows the same rule: state 1 shows it.
        ui(() -> tvOnlive.setVisibility(liveState == 1 ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onLiveTips(int liveState) {
        toast(getString(liveState == 1 ? R.string.sr_start_onlive_txt : R.string.sr_onlive_stopped));
    }

    /** A new conference state carries no subtitle; one shows again with UPDATE_SUBTITLE_SHOW. */
    @Override
    public void onSubtitleInfo(ConfInfoStatus confInfoStatus) {
        ui(() -> tvSubtitle.setVisibility(View.GONE));
    }

    // IVideoView: video frames

    /** A remote frame goes to the renderer of the scene that shows its source. */
    @Override
    public void onRenderCallBackCallBack(int srcid, int localOrRemove, int width, int height, byte[] byY, byte[] byU,
                                         byte[] byV, int nYPitch, int nUPitch, int nVPitch) {
        // The first render entry with this srcid and a renderer gets the frame, and a frame for a
        // source no scene shows is dropped. The pitch values are not passed on.
        for (RenderEntry entry : scenceControl.getRenderEntryList()) {
            if (entry.getSrcid() == srcid && entry.getGlRenderer() != null) {
                entry.getGlRenderer().update(width, height, byY, byU, byV);
                return;
            }
        }
    }

    /** Local camera frames are sent to the meeting on the camera's stream. */
    @Override
    public void onPreviewCallback(byte[] data, int width, int height, int rotation) {
        meetVideoPrestener.sendDataStreamData(cameraStreamId(), data, width, height, rotation, true, data.length);
    }

    @Override
    public void onPreviewCallback(byte[] data, int width, int height, boolean mirror, int rotation, boolean flip) {
        meetVideoPrestener.sendDataStreamData(cameraStreamId(), data, width, height, rotation, true, data.length);
    }

    @Override
    public void onPreviewCallback(ByteBuffer data, int width, int height, boolean mirror, int rotation, boolean flip) {
        meetVideoPrestener.sendDataStreamData(cameraStreamId(), data, width, height, rotation, true);
    }

    @Override
    public void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height) {
        // The three planes are copied into one array, Y then U then V. For example, 307200, 76800
        // and 76800 remaining bytes give a 460800-byte array with U at offset 307200 and V at
        // 384000.
        byte[] yuv = new byte[yBuffer.remaining() + uBuffer.remaining() + vBuffer.remaining()];
        int y = yBuffer.remaining();
        int u = uBuffer.remaining();
        // duplicate reads through a separate position, so the caller's buffers keep their own
        // positions.
        yBuffer.duplicate().get(yuv, 0, y);
        uBuffer.duplicate().get(yuv, y, u);
        vBuffer.duplicate().get(yuv, y + u, vBuffer.remaining());
        meetVideoPrestener.sendDataStreamYUV(cameraStreamId(), width, height, yuv);
    }

    private int cameraStreamId() {
        List<Integer> cameras = cameraPrestener.getLocalCameraList();
        // The stream is the first local camera id, or 0 when the list is null or empty.
        return cameras == null || cameras.isEmpty() ? 0 : cameras.get(0);
    }

    // IVideoView: local camera

    @Override
    public void openCameraSuccess() {
        // Local video is refreshed with false on a successful open, and with true on close or a
        // failed open; after an open, the large scene shows the local preview.
        ControlEvent.getInstance().refreshLoalVideo(false);
        ui(() -> scenceControl.changeLargeLocalPreview(0));
    }

    @Override
    public void openCameraFailer() {
        // The open failed, so the flag goes back to off and the next open request isn't skipped.
        isLocalCameraOn = false;
        toast(getString(R.string.sr_open_camera_failer));
        ControlEvent.getInstance().refreshLoalVideo(true);
    }

    @Override
    public void closeCameraSuccess() {
        ControlEvent.getInstance().refreshLoalVideo(true);
        ui(() -> scenceControl.localNoImage());
    }

    @Override
    public void closeCameraFailer() {
        // The close failed, so the flag goes back to on and the next close request isn't skipped.
        isLocalCameraOn = true;
        toast(getString(R.string.sr_close_camera_failer));
    }

    @Override
    public void onUsbAttach(UsbDevice device) {
        // Attach and detach both rebuild the camera choice list from CameraPopupWindowUtil.
        ui(() -> controlScene.setSwitchCamera(CameraPopupWindowUtil.getInstance().getCameraEntrys(this), true));
    }

    @Override
    public void onUsbDettach(UsbDevice device) {
        ui(() -> controlScene.setSwitchCamera(CameraPopupWindowUtil.getInstance().getCameraEntrys(this), true));
    }

    @Override
    public void onThirdCameraRotation() {
        cameraPrestener.resetCameraRender(true);
    }

    // IVideoView: sharing

    @Override
    public void sendDataStreamRGB(int streamType, int width, int height, int[] rgb) {
        meetVideoPrestener.sendDataStreamRGB(streamType, width, height, rgb);
    }

    /** The meeting took this terminal's share: the screen capture or the chosen pictures. */
    @Override
    public void onRspSendDualVideoCallBack() {
        ui(() -> {
            // The screen flag set in onActivityResult picks the branch. A screen share starts
            // ScreenCaptureService and moves this task to the back. Otherwise the large scene
            // gives way to this terminal's picture-share scene, filled with the chosen photos.
            if (sharePicPrestener.isScreenShare()) {
                startService(new Intent(this, ScreenCaptureService.class));
                moveTaskToBack(true);
            } else {
                videoLayout.removeAllViews();
                scenceControl.removeLargeViewSence();
                videoLayout.addView(scenceControl.addShareOwnViewSence(this,
                        SharePicModelImpl.getInstance().getSelectPhotos()));
            }
        });
    }

    @Override
    public void onRspSendDualVideoFailerCallBack(SRError error) {
        toast(getString(R.string.sr_share_failer) + (error != null ? " " + error.getBrief_reason() : ""));
    }

    /** Another terminal asks to take over the share. */
    @Override
    public void onReqDualVideoProxyCallBack(MemberInfo memberInfo) {
        ResponseShareDialog.startActivity(this, memberInfo.getTername(), 10);
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(Integer termId) {
        ui(() -> {
            // Watching another terminal's share replaces the large scene, and the sharer is looked
            // up by term id.
            videoLayout.removeAllViews();
            scenceControl.removeLargeViewSence();
            videoLayout.addView(scenceControl.addWatchShareSence(this, controlScene.getHeadHeight()));
            scenceControl.setWatchShareMemberInfo(meetVideoPrestener.getMemberInfo(termId));
        });
    }

    @Override
    public void OnRecvDualVideoCloseCallBack(Integer termId) {
        ui(() -> {
            // Closing the watched share removes its scene and rebuilds the member scene.
            videoLayout.removeView(scenceControl.removeWatchShareSence());
            showMembers();
        });
    }

    /** The albums are read: pick the pictures to share from the first one. */
    @Override
    public void openImagesBucket() {
        ui(() -> {
            List<ImageBucket> buckets = sharePicPrestener.getImagesBucketList();
            // With no albums, a toast is shown instead of the picker.
            if (buckets == null || buckets.isEmpty()) {
                ToastCommom.getInstance().showCenterText(this, getString(R.string.sr_no_select_pic));
                return;
            }
            // Only the first album is offered.
            ImageBucket bucket = buckets.get(0);
            selectPicPopupWindow = new SelectPicPopupWindow(this, bucket.bucketName, bucket.allPhoto, new ImageLoader());
            selectPicPopupWindow.setClicklistener(new SelectPicPopupWindow.ClickListenerInterface() {
                @Override
                public void requestSendShare() {
                    // Requesting and starting a share both ask the meeting for the dual stream.
                    meetVideoPrestener.requestStartSendDualVideo();
                }

                @Override
                public void startShare() {
                    meetVideoPrestener.requestStartSendDualVideo();
                }

                @Override
                public void finishShareView() {
                    // Finishing the share view and dismissing both close the picker.
                    selectPicPopupWindow.dismiss();
                }

                @Override
                public void onDismiss() {
                    selectPicPopupWindow.dismiss();
                }
            });
            selectPicPopupWindow.showPopupWindow();
        });
    }
}
