/*
 * Drives the call screen from the call that VoIpManager holds as current. onCreate binds the views
 * and button handlers, subscribes to call events and hands the timer label to VoIpManager.
 * handleIntent then decides, from start_purpose and the current call, whether to dial, ring or
 * show a running call; onNewIntent reruns it for a new intent. mCaller and mCallee, set there,
 * later choose the peer that hangup names. Call events then switch the screen to connected,
 * refresh the member list or close it.
 */
package org.pjsip.pjsua2.app;

import ak.event.MuteSwitchEvent;
import ak.im.module.User;
import ak.im.modules.display_name.DisplayNameUtils;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.ActivitySupport;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_inv_state;

/**
 * The screen of a voice or video call between two users, or of a conference on the MCU. Extras
 * (VoIpManager.startCallActivity): call_er_key and call_ee_key, the user names of caller and
 * callee; callId, a conference's id; call_type_key (1 voice, 2 video, 3 video conference, 4 voice
 * conference); start_purpose: voip_p2p_call (I call the callee), voip_p2p_incoming and
 * voip_sip_conf_invite (a call rings: accept or refuse), voip_restore_call_ui and update_state (back
 * to the running call). It follows the call through AKSipCallEvent and closes when it ends.
 */
public class CallActivity extends ActivitySupport {
    private static final String TAG = "CallActivity";

    private TextView mPeerTxt;
    private TextView mStateTxt;
    private TextView mTimerTxt;
    private ImageView mAvatar;
    private View mAcceptBtn;
    private View mRefuseBtn;
    private View mHungupBtn;
    private View mMuteBtn;
    private View mHandsfreeBtn;
    private View mInviteBtn;
    private RecyclerView mMemberList;

    private String mCaller;
    private String mCallee;
    private int mCallType;
    private String mPurpose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doNotRefreshTitle = true;
        // Lets the screen appear over the lock screen, wake the display and keep it on while the
        // call lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.activity_call);
        mAvatar = findViewById(ResourceIds.caller_avatar);
        mPeerTxt = findViewById(ResourceIds.tv_caller);
        mStateTxt = findViewById(ResourceIds.tv_voip_state);
        mTimerTxt = findViewById(ResourceIds.voip_state_and_timer);
        mAcceptBtn = findViewById(ResourceIds.accept_btn);
        mRefuseBtn = findViewById(ResourceIds.refuse);
        mHungupBtn = findViewById(ResourceIds.voip_hungup_view);
        mMuteBtn = findViewById(ResourceIds.voip_mute_view);
        mHandsfreeBtn = findViewById(ResourceIds.voip_handsfree_view);
        mInviteBtn = findViewById(ResourceIds.voip_invite_view);
        mMemberList = findViewById(ResourceIds.list);
        // The member list needs a layout manager before showMembers gives it an adapter.
        mMemberList.setLayoutManager(new LinearLayoutManager(this));

        mAcceptBtn.setOnClickListener(v -> accept());
        // Refuse and hang up share hangup; the flag tells a ringing callee declining apart from
        // ending the call.
        mRefuseBtn.setOnClickListener(v -> hangup(true));
        mHungupBtn.setOnClickListener(v -> hangup(false));
        mMuteBtn.setOnClickListener(v -> switchMute());
        mInviteBtn.setOnClickListener(v -> invite());
        mHandsfreeBtn.setOnClickListener(v -> {
            // The button's selected state is read back from the audio manager after the flip, so
            // it shows what the device reports.
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setSpeakerphoneOn(!am.isSpeakerphoneOn());
            v.setSelected(am.isSpeakerphoneOn());
        });
        // Registration pairs with the unregister in onDestroy and comes before handleIntent, so
        // event handlers are live once the screen shows a call.
        EventHelper.register(this);
        VoIpManager.getInstance().registerTimerTxt(mTimerTxt);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns this intent, not the one the activity was first
        // started with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        mPurpose = intent.getStringExtra("start_purpose");
        mCallType = intent.getIntExtra("call_type_key", -1);
        // The running call, if any, decides what the screen shows; every path below except placing
        // a new call needs it.
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        Logger.i(TAG, "open call screen for " + mPurpose + ",type:" + mCallType + ",call:" + call);
        if ("voip_p2p_call".equals(mPurpose)) {
            mCaller = intent.getStringExtra("call_er_key");
            mCallee = intent.getStringExtra("call_ee_key");
            showPeer(mCallee);
            showState(getString(StringRes.calling), false);
            if (call == null) {
                // Dials only when no call is running, so reopening the screen for the same
                // outgoing call does not dial twice; the second argument is true for every type
                // except 2.
                VoIpManager.getInstance().makeP2PCall(mCallee, mCallType != 2);
            }
            // Read again after dialing: if it is still null, the call was not set up, so the ring
            // stops and the screen closes.
            if (VoIpManager.getInstance().getmCurrentCall() == null) {
                Logger.w(TAG, "the call could not be made");
                VoIpManager.getInstance().stopRing();
                finish();
            }
            return;
        }
        // Every other purpose refers to a call that must already exist; without one, the screen
        // has nothing to show.
        if (call == null) {
            Logger.w(TAG, "no call any more");
            finish();
            return;
        }
        if (call.isConference) {
            mCaller = call.getCallUsername();
            showPeer(mCaller);
            showMembers(call);
        } else {
            mCaller = call.getCallUsername();
            mCallee = call.getCalleeUsername();
            showPeer(isMe(mCaller) ? mCallee : mCaller);
        }
        // Ringing purposes get accept and refuse; otherwise the label depends on whether media is
        // already flowing.
        if ("voip_p2p_incoming".equals(mPurpose) || "voip_sip_conf_invite".equals(mPurpose)) {
            showState(getString(call.isVideo ? StringRes.voip_incoming_video : StringRes.voip_incoming_audio), true);
        } else if (call.hasMedia()) {
            showState(getString(StringRes.voip_connected), false);
        } else {
            showState(getString(StringRes.calling), false);
        }
    }

    private static boolean isMe(String name) {
        return AppConfigManager.getInstance().getUsername().equals(name);
    }

    private void showPeer(String name) {
        User u = name == null ? null : UserManager.getInstance().getUserInfoByName(name);
        // An unknown user shows as the raw user name, and the avatar is then left as it was.
        mPeerTxt.setText(u != null ? DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u) : name);
        if (u != null) {
            AvatarManager.getInstance().displayUserAvatar(u.getName(), mAvatar);
        }
    }

    /**
     * ringing: the accept and refuse buttons instead of hang up.
     */
    private void showState(String state, boolean ringing) {
        mStateTxt.setText(state);
        mAcceptBtn.setVisibility(ringing ? View.VISIBLE : View.GONE);
        mRefuseBtn.setVisibility(ringing ? View.VISIBLE : View.GONE);
        mHungupBtn.setVisibility(ringing ? View.GONE : View.VISIBLE);
    }

    private void showMembers(SipCall call) {
        mMemberList.setVisibility(View.VISIBLE);
        // Swaps the single-peer layout for the member list and shows invite, which only conference
        // calls reach.
        findViewById(ResourceIds.called_layout).setVisibility(View.GONE);
        mInviteBtn.setVisibility(View.VISIBLE);
        // The adapter lists call.callees; events 1, 8 and 9 later refresh it through
        // notifyDataSetChanged.
        mMemberList.setAdapter(new SipConfManageAdapter(this, call.callees, call.isVideo));
    }

    /**
     * More members for the conference: picked from its group, or from the contacts where it has
     * none (VideoUserListActivity, purpose voip_invite), whose confirm invites them.
     */
    private void invite() {
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        if (call == null) {
            finish();
            return;
        }
        pickMembers(this, call.simpleGroupName);
    }

    /** The picker of more members for a call of the group simpleGroupName (or of the contacts). */
    static void pickMembers(Context context, String simpleGroupName) {
        Intent intent = new Intent();
        // The picker is started by class name, with the group passed as aim_group, which may be
        // null when the call has no group.
        intent.setClassName(context, "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "voip_invite");
        intent.putExtra("aim_group", simpleGroupName);
        context.startActivity(intent);
    }

    private void accept() {
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        if (call == null) {
            finish();
            return;
        }
        VoIpManager.getInstance().acceptSipCall();
        // The calling state stays until event 4 reports the confirmed state and switches the label
        // to connected.
        showState(getString(StringRes.calling), false);
    }

    /**
     * refuse: the callee declines the ringing call.
     */
    private void hangup(boolean refuse) {
        // Names the other party: for my own outgoing call that is the callee, otherwise the
        // caller.
        String peer = isMe(mCaller) ? mCallee : mCaller;
        VoIpManager.getInstance().hungUpSipCall(peer, false, refuse);
        // The screen closes at once, without waiting for a disconnect event.
        finish();
    }

    private void switchMute() {
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        if (call == null) {
            return;
        }
        // Asks for the opposite of the current mute state, then reads it back so the button
        // reflects the call rather than the request.
        VoIpManager.getInstance().setVoIPIsMute(!call.isLocalMute());
        mMuteBtn.setSelected(call.isLocalMute());
        // Only conference calls have an adapter, so for a two-party call the redraw is skipped.
        if (mMemberList.getAdapter() != null) {
            mMemberList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A mute switch raised elsewhere goes through the same toggle, so the button and the call stay
     * in step.
     */
    public void onEventMainThread(MuteSwitchEvent event) {
        switchMute();
    }

    public void onEventMainThread(AKSipCallEvent event) {
        Logger.i(TAG, "call event:" + event);
        switch (event.what) {
            case 4:
                CallInfo ci = event.callInfo;
                if (ci == null) {
                    return;
                }
                // A disconnect closes the screen, the confirmed state text switches to connected,
                // and any other state leaves the screen as it is.
                if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    mStateTxt.setText(StringRes.voip_call_ended);
                    finish();
                } else if (VoIpManager.STATE_CONFIRMED.equals(ci.getStateText())) {
                    showState(getString(StringRes.voip_connected), false);
                }
                break;
            case 3:
            case 10:
                // When the owner hangs up or the network is unreachable, the call is ended locally
                // without a peer name and the screen closes.
                VoIpManager.getInstance().hungUpSipCall(null, false, false);
                finish();
                break;
            case 1:
            case 8:
            case 9:
                // A change of audio output, or a member entering or leaving, redraws the member
                // list; a two-party call has no adapter, so nothing happens.
                if (mMemberList.getAdapter() != null) {
                    mMemberList.getAdapter().notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so a destroyed screen receives no more call or mute
        // events.
        EventHelper.unregister(this);
        super.onDestroy();
    }
}
