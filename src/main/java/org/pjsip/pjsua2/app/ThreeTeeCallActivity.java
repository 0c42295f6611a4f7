/*
 * Drives one three-party call screen from VoIpManager's current ThreeTeeCall, and holds no call of
 * its own. onCreate wires the buttons and draws the call once; each ThreeTeeCallStatusChanged
 * event posted on the EventBus redraws the screen, or closes it once the call is gone. Accept
 * updates the call's status and membership, then redraws. Mute and speaker only flip a button's
 * selected state and the setting behind it. Hang-up, and any destroy that is a real finish, stop
 * the ring and clear the current call.
 */
package org.pjsip.pjsua2.app;

import ak.im.module.ThreeTeeCall;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.ActivitySupport;
import ak.view.CircleImageView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Full-screen, lock-screen-capable screen for a three-party call (VoIpManager's current
 * ThreeTeeCall; extra "purpose": AppConstants.THREE_TEE_PURPOSE_*). The callee accepts a ringing
 * call; members in the room show in the video views. Hanging up, or closing the screen, ends the
 * call.
 */
public class ThreeTeeCallActivity extends ActivitySupport {
    private RelativeLayout mRootView;
    private CircleImageView mAvatar;
    private TextView mNicknameTxt;
    private TextView mVideoCallees;
    private ImageView mVideoManageBtn;
    private TextView mTitleTxt;
    private TextView mInviteHintTxt;

    private View mHandsfreeView;
    private View mMuteView;
    private View mAccept;
    private View mInviteMemberView;
    private View mTitleView;
    private View mVideoCameraView;
    private View mWindowSwitch;
    private View mColapsoView;

    private int mControlBarHeight;
    private int mTitleBarHeight;

    private String TAG = "ThreeTeeCallActivity";

    private String mPurpose;

    private T3VideoView mVideoView1;
    private T3VideoView mVideoView2;
    private T3VideoView mVideoView3;
    private T3VideoView mCanBigVideoView;

    /**
     * The three video slots in screen order. Slot i shows the i-th joined member, and members
     * beyond the third get no slot.
     */
    private ArrayList<T3VideoView> mVideoViewList = new ArrayList<>(4);

    private long mClickTime = 0l;
    private int mCurrentWindowMode = ThreeTeeCall.MODE_1;


    /**
     * Shows a snackbar leading to the floating-window settings when that permission is missing,
     * and does nothing otherwise.
     */
    private BroadcastReceiver mHomeClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!getIBaseActivity().ownFloatWindowPermission()){
                getIBaseActivity().showSnackBar(getString(StringRes.permission_deny_float_window), getString(StringRes.go_setting),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getIBaseActivity().gotoFloatingWindowSettings();
                            }
                        });
            }
        }
    };

    boolean needDispatchNotice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Between the two, onEventMainThread receives
        // status changes.
        EventBus.getDefault().register(this);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIBaseActivity().requestFullScreenAndLayoutStable(false);
        super.onCreate(savedInstanceState);
        doNotRefreshTitle = true;
        // Lets the screen show over the lock screen and wake the display, then keeps the display
        // on for the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.activity_cal_three_tee);
        mRootView = findViewById(ResourceIds.root_view);
        mAvatar = findViewById(ResourceIds.iv_avatar);
        mNicknameTxt = findViewById(ResourceIds.nickname_txt);
        mVideoCallees = findViewById(ResourceIds.video_callees_txt);
        mMuteView = findViewById(ResourceIds.voip_mute_view);
        mHandsfreeView = findViewById(ResourceIds.voip_handsfree_view);
        mInviteMemberView = findViewById(ResourceIds.voip_invite_view);
        mAccept = findViewById(ResourceIds.accept_btn);
        mVideoView1 = findViewById(ResourceIds.t3);
        mVideoView2 = findViewById(ResourceIds.t3videoview2);
        mVideoView3 = findViewById(ResourceIds.t3videoview3);
        mVideoViewList.add(mVideoView1);
        mVideoViewList.add(mVideoView2);
        mVideoViewList.add(mVideoView3);

        mAccept.setOnClickListener(v -> accept());
        mMuteView.setOnClickListener(v -> switchMute());
        mHandsfreeView.setOnClickListener(v -> {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The button's state is taken from the speakerphone setting read back after the
            // toggle.
            am.setSpeakerphoneOn(!am.isSpeakerphoneOn());
            v.setSelected(am.isSpeakerphoneOn());
        });
        mInviteMemberView.setOnClickListener(v -> invite());
        findViewById(ResourceIds.voip_hungup_view).setOnClickListener(v -> hangup());
        mPurpose = getIntent().getStringExtra("purpose");
        showCall();
    }

    /** The peer (caller, or the one callee), the other members, the ring and the members in the room. */
    private void showCall() {
        ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
        if (call == null) {
            finish();
            return;
        }
        String me = AppConfigManager.getInstance().getUsername();
        // The caller's peer is the callee and a callee's peer is the caller. When peer is null,
        // the subject, or failing that the simple name, is shown instead of a nick and no avatar
        // is loaded.
        String peer = call.isCaller() ? call.getCalleeUsername() : call.getCaller();
        StringBuilder callees = new StringBuilder();
        // Parties other than the peer and the local user are listed with ", " between them. For
        // example, nicks A and B give "A, B".
        for (CallParty party : call.getList()) {
            if (party.getName().equals(peer)) {
                mNicknameTxt.setText(party.getNick());
            } else if (!party.getName().equals(me)) {
                callees.append(callees.length() > 0 ? ", " : "").append(party.getNick());
            }
        }
        if (peer == null) {
            mNicknameTxt.setText(call.getSubject() != null ? call.getSubject() : call.getSimpleName());
        } else {
            AvatarManager.getInstance().displayUserAvatar(peer, mAvatar);
        }
        mVideoCallees.setText(callees);
        // Accept is shown only while the call is INCOMING.
        mAccept.setVisibility(call.getStatus() == ThreeTeeCall.INCOMING ? View.VISIBLE : View.GONE);
        ArrayList<CallParty> joined = call.getJoinedUser();
        for (int i = 0; i < mVideoViewList.size(); i++) {
            T3VideoView view = mVideoViewList.get(i);
            // With two joined members, slots 1 and 2 show them and slot 3 is hidden. A hidden slot
            // keeps the video id it last had.
            view.setVisibility(i < joined.size() ? View.VISIBLE : View.GONE);
            if (i < joined.size()) {
                view.setVideo(joined.get(i).getName(), joined.get(i).getNick());
            }
        }
    }

    /** The callee takes the ringing call and enters its room. */
    private void accept() {
        ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
        if (call == null) {
            finish();
            return;
        }
        // Stops the ring, then marks the call connected at the current time, with the local user
        // in the room both as callee and as member. The redraw hides Accept because the status is
        // no longer INCOMING.
        VoIpManager.getInstance().stopRing();
        call.setStatus(ThreeTeeCall.CONNECTED);
        call.setConnectedTime(System.currentTimeMillis());
        call.setCalleeEnterRoom(true);
        call.setUserJoinRoom(AppConfigManager.getInstance().getUsername(), true);
        showCall();
    }

    private void switchMute() {
        ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
        if (call == null) {
            return;
        }
        // A selected button means muted, and the user's output-audio flag is set to the opposite;
        // selecting it sends false.
        mMuteView.setSelected(!mMuteView.isSelected());
        call.setUserOutputAudio(AppConfigManager.getInstance().getUsername(), !mMuteView.isSelected());
    }

    /** More members, picked as for a conference (VideoUserListActivity, purpose voip_invite). */
    private void invite() {
        ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
        if (call == null) {
            finish();
            return;
        }
        CallActivity.pickMembers(this, call.getSimpleName());
    }

    private void hangup() {
        // onDestroy calls endCall again after finish, which only repeats the stop and the clear.
        endCall();
        finish();
    }

    /** The call is no longer current, so the next call starts anew. */
    private void endCall() {
        VoIpManager.getInstance().stopRing();
        // With no current call, onEventMainThread, accept and invite close the screen, and
        // switchMute does nothing.
        VoIpManager.getInstance().setThreeTeeCall(null);
    }

    /**
     * A member joined, left or switched audio or video; the screen closes once the call is gone.
     */
    public void onEventMainThread(ThreeTeeCallStatusChanged event) {
        if (VoIpManager.getInstance().getCurrentThreeTeeCall() == null) {
            finish();
        } else {
            showCall();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only a real finish ends the call; a destroy for a configuration change leaves it
        // running.
        if (isFinishing()) {
            endCall();
        }
        super.onDestroy();
    }
}
