/*
 * Shows the meeting's participant list as a full-screen Activity and relays user actions to the
 * meeting presenters and dialog helpers. onCreate registers on EventBus, builds the video and
 * control presenters, reads the participant list, current member, lock and apply count from them,
 * and hands these to the shared participant view. Button clicks go through onClick to the control
 * presenter or to singleton dialog helpers, and item clicks open the participant control dialog.
 * MessageEvent posts on the main thread refresh the list, update camera and control dialogs, or
 * close the screen. finish and onDestroy both call clearData, which unregisters from EventBus and
 * drops the view and presenters, so later calls see null fields.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;

/**
 * Also acts as the participant view's callback target, so the view can call onClickItem,
 * showKeyboard and hideKeyboard back on this Activity.
 */
public class ParticipantListViewActivity extends BaseActivity implements View.OnClickListener, OnClickParCallBackListener {

    private String TAG = ParticipantListViewActivity.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private IBaseParticipantView participantViewImpl;
    private IMeetControlPrestener meetControlPrestener;
    private IMeetVideoPrestener meetVideoPrestener;

    /**
     * Runs from finish and again from onDestroy, so it can run twice; on the second run
     * participantViewImpl is already null and only the unregister repeats.
     */
    private void clearData() {
        EventBus.getDefault().unregister(this);

         if (participantViewImpl != null) {
            participantViewImpl.clearData();
            participantViewImpl = null;
        }

        meetControlPrestener = null;
        meetVideoPrestener = null;
    }

    /**
     * Recomputes whether the current user presides from the video presenter and passes that, both
     * presenters and the camera source id to the control dialog helper; any exception is written
     * to the log file and swallowed.
     */
    private void updateParControlDialog(int cameraSrcid) {
        try {
            boolean isPreside = false;
            isPreside = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
            ParticipantControlDialogUtil.getInstance().updateParControlDialog(meetVideoPrestener, meetControlPrestener, cameraSrcid, isPreside);
        } catch (Exception e){
            PubLogUtil.writeToFile("", ParticipantListViewActivity.class.getSimpleName() + "...Exception...." + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    /**
     * Only events whose handle is "sr:huijian:event:message" are acted on, dispatched by endpoint
     * string; a null handle or endpoint makes the String switch throw NullPointerException, which
     * the catch below prints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        try {
            // finish already cleared the view and presenters, so events still delivered while
            // finishing are dropped instead of touching null fields.
            if (isFinishing()) {
                log.E("ParticipantListViewActivity........已经finish了...........");
                return;
            }
            if (event == null) {
                return;
            }
            String from = event.getHandle();
            switch (from) {
                case "sr:huijian:event:message":
                    Object data = event.getObject();
                    String endpoint = event.getEndpoint();
                    switch (endpoint) {
                        case "update_more_camera":
                            //更新摄像头选择
                            if (data != null) {
                                // The payload must be a MemberInfo; any other type throws
                                // ClassCastException, caught below.
                                MoreCameraSelectDialogUtil.getInstance().updateCameraSrcid((MemberInfo) data);
                            }

                            break;
                        case "leave_meeting":
                            finish();
                            break;
                        case "refresh_par_list":
                            // The payload is passed through; when it is an Integer,
                            // updateParticipantList also treats it as a camera source id for the
                            // control dialog.
                            updateParticipantList(data);

                            break;
                        case "term_leave":
                            if (data != null) {
                                // The payload must be an Integer, which the control dialog helper
                                // receives for its child dialog.
                                ParticipantControlDialogUtil.getInstance().updateChildDialog((Integer) data);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSensorEventChange(boolean mIsNearAway) {

    }

    @Override
    protected void onBluetooth(int mBluetoothConnectState) {

    }

    @Override
    protected void onNetworkConnected(NetBean netBean) {

    }

    @Override
    protected void onHeadsetStatus(boolean mIsHeadset) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"......onCreate()......");

        EventBus.getDefault().register(this);

        View rootView = LayoutInflater.from(this).inflate(R.layout.sr_participant_list, null);
        setContentView(rootView);

        // The presenters are built here and cleared in clearData, so every method that uses them
        // depends on running between onCreate and finish.
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();

        // The apply count depends on the control presenter's force-mute state, so it is read from
        // both presenters.
        int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
        List<MemberInfo> allParticipantList = meetVideoPrestener.getAllParticipantList();
        MemberInfo meminfo = meetVideoPrestener.getCurrentmMemberInfo();
        boolean isControlForceMute = meetControlPrestener.isForceMute();
        SrcidMemeber srcidMemeber = meetVideoPrestener.getLockId();

        // A shared instance from getInstance; if it is null the layout shows without list logic
        // and only a log line is written.
        participantViewImpl = BaseParticipantViewImpl.getInstance();
        if (participantViewImpl != null) {
            // The view receives the initial snapshot, then registers this Activity for item
            // callbacks and binds its title and list views inside the inflated rootView.
            participantViewImpl.init(this, allParticipantList, meminfo, isControlForceMute, srcidMemeber, applyCount, this);
            participantViewImpl.addClickParCallBackListener(this);
            participantViewImpl.findTitleview(rootView);
            participantViewImpl.findviewList(rootView);
        } else {
            PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"......onCreate()......participantViewImpl  is null");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int viewId = v.getId();
            // Mute and unmute share a branch; unmute also refreshes the list view with false
            // before checking the presenter.
            if (viewId == R.id.all_mute || viewId == R.id.un_all_mute) {//全部\取消静音
                if (viewId == R.id.all_mute) {
                    if (meetControlPrestener != null) {
                        meetControlPrestener.allMuteOrUnAllMute(true);
                    }else{
                        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"....全部静音...meetControlPrestener..is  null.");
                    }
                } else {
                    if (participantViewImpl != null) {
                        participantViewImpl.updateParticipantListView(false);
                    }
                    if (meetControlPrestener == null) {
                        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"....unAllMute...meetControlPrestener..is  null.");
                        return;
                    }
                    boolean isControlForceMute = meetControlPrestener.isForceMute();
                    // When force mute is on, it is cleared locally first and then released through
                    // allMuteOrUnForceMute(false); otherwise a plain unmute-all is sent.
                    if (isControlForceMute) {
                        meetControlPrestener.setForceMute(false);
                        meetControlPrestener.allMuteOrUnForceMute(false);
                    } else {
                        meetControlPrestener.allMuteOrUnAllMute(false);
                    }
                }
            } else if (viewId == R.id.btn_force_id) { //  强制静音\取消强制静音
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"..取消强制静音..participantViewImpl..is  null.");
                    return;
                }
                // The force-mute state comes from the view, not the presenter, and is handed to
                // the force-mute dialog helper.
                boolean isForceMute = participantViewImpl.isForceMute();
                ForceMuteDialogUtil.getInstance().showForceMuteDialog(this, meetControlPrestener, isForceMute);
            } else if (viewId == R.id.backLayout || viewId == R.id.tv_back_btn) {
                // Search focus is cleared before finish, while the view still exists, because
                // finish calls clearData and drops it.
                if (participantViewImpl != null) {
                    participantViewImpl.clearSearchFocus();
                }
                finish();
            } else if (viewId == R.id.rightLayout) {//筛选
                boolean statusBarHeight = CommonUtils.isPad(this) && SystemUtils.isSoftShowing(this);

                log.E("ParticipantListViewActivity..筛选...isChange:" + statusBarHeight);
                if (participantViewImpl != null) {
                    participantViewImpl.showParticipantFiltrateDialog(this);
                }
            } else if (viewId == R.id.invite_btn) {//邀请
                //三方邀请
                 ControlEvent.getInstance().ThirdInvite();

            } else if (viewId == R.id.cancelApply_btn) {//全员取消举手
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                }else{
                    PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"...putAllHandDown....meetControlPrestener..is  null.");
                }
            } else if (viewId == R.id.more_btn) {
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"..更多....participantViewImpl..is  null.");
                    return;
                }

                // A null or empty state array shows the "no more" toast and opens no dialog.
                String[] inviteBtnState = participantViewImpl.getInviteBtnState();
                if (inviteBtnState == null || inviteBtnState.length <= 0) {
                    ToastCommom.getInstance().showCenterText(this, getResources().getString(R.string.sr_no_more));
                    return;
                }
                MasterMoreControlDialogUtil.getInstance().showControlDialog(this, inviteBtnState, meetControlPrestener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+".................onDestroy....");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+".................onBackPressed....");
    }

    @Override
    public void finish() {
        // clearData runs as soon as finish is called, before onDestroy, so EventBus delivery stops
        // and the view is released early.
        super.finish();
        clearData();
        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+".................finish...."+isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+".................onStop....");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration is rebroadcast through EventBusHander with handle
        // "onConfigurationChanged", then each singleton dialog helper adjusts itself; the filter
        // dialog is skipped on box platforms.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", newConfig);

        ParticipantControlDialogUtil.getInstance().onConfigurationChanged();
        if (!PlatFormTypeUtil.isBox()) {
            ParticipantFiltrateDialogUtil.getInstance().onConfigurationChanged();
        }
        MasterMoreControlDialogUtil.getInstance().onConfigurationChanged();
        ForceMuteDialogUtil.getInstance().onConfigurationChanged();
    }

    //点击参会人，显示参会人控制对话框
    @Override
    public void onClickItem(MemberInfo mMember, boolean isPresidee, boolean isMe) {
        try {
            // Both presenters go along, so the dialog can act on the member directly; an exception
            // is logged with its message and swallowed.
            ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(this, meetVideoPrestener, meetControlPrestener, mMember, isPresidee, isMe);
        } catch (Exception e) {
            PubLogUtil.writeToFile("",ParticipantListViewActivity.class.getSimpleName()+"...onClickItem..."+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showKeyboard() {
        // Called by the participant view, which has no Activity of its own to drive the keyboard.
        SystemUtils.showKeyboard(this);
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    /**
     * 更新参会人界面
     */
    public void updateParticipantList(Object extra) {
        try {
            log.E("ParticipantListView...........更新参会人界面...........");

            // After clearData the presenters and view are null, so these calls throw
            // NullPointerException, which the catch logs and prints.
            int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
            SrcidMemeber lockMemeber = meetVideoPrestener.getLockId();
            // Both branches pass the same list, current member and count; only the lock argument
            // differs, null when no lock is set.
            if (lockMemeber != null) {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(),
                        lockMemeber, meetVideoPrestener.getCurrentmMemberInfo(), applyCount);
            } else {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(),
                        null, meetVideoPrestener.getCurrentmMemberInfo(), applyCount);
            }
            // An Integer extra is a camera source id: for example, refresh_par_list with data 5
            // refreshes the list, then calls updateParControlDialog(5).
            if (extra != null && extra instanceof Integer) {
                updateParControlDialog((int) extra);
            }
        } catch (Exception e) {
            log.E("ParticipantListView...........meetVideoPrestener、meetControlPrestener为null...........");
            e.printStackTrace();
        }
    }
}
