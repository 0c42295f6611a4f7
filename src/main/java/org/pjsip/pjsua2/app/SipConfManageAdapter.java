/*
 * Shows each party of a SIP conference as a RecyclerView row with avatar, display name, join
 * status and buttons for audio, video, hang-up and invite. Binding reads each CallParty's flags.
 * For the caller's own row it reads the local mute state of VoIpManager's current SipCall instead.
 * One static click listener in VHolder reads the CallParty stored as the clicked view's tag and
 * checks that a ThreeTeeCall or a SipCall is current. It then toggles a member's output, kicks a
 * member, ends the call when the owner is hung up, or invites an absent member. The listener
 * reaches the list and the screen only through static fields set by the most recently built
 * adapter.
 */
package org.pjsip.pjsua2.app;

import app.event.ToastEventFactory;
import ak.event.MuteSwitchEvent;
import app.im.ColorRes;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.module.ThreeTeeCall;
import ak.im.module.User;
import ak.im.modules.display_name.DisplayNameUtils;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.UserManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SipConfManageAdapter extends RecyclerView.Adapter<SipConfManageAdapter.VHolder> {

    private Context mContext;
    /**
     * Parties shown, one per row. The hang-up click removes entries from this same list object
     * through VHolder.sAdapter, so the list the creator passed in shrinks too.
     */
    private List<CallParty> mList;
    /**
     * When false, every row's video button is hidden.
     */
    private boolean isVideoConference;

    private String TAG = "SipConfManageAdapter";

    public SipConfManageAdapter(Context context, List<CallParty> list,boolean videoConference) {
        mContext = context;
        mList = list;
        isVideoConference = videoConference;
        // These fields are static and shared by every holder, so clicks always act on the adapter
        // constructed last. The cast throws ClassCastException unless the context is an Activity.
        VHolder.sAdapter = this;
        VHolder.sActivity = (Activity) mContext;
    }

    @Override
    public SipConfManageAdapter.VHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.video_conf_manage_item,viewGroup,false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(SipConfManageAdapter.VHolder vHolder, int position) {
        CallParty callParty = mList.get(position);
        // For members, the mute image is selected when the party's audio output is off and the
        // video image when its video output is on. For the caller's row, only the mute image
        // changes: it follows the current SipCall's local mute and is left as it was when no
        // SipCall is current.
        if(!callParty.isCaller) {
            vHolder.audioImg.setSelected(!callParty.isOutAudio());
            vHolder.videoImg.setSelected(callParty.isOutVideo());
        }else{
            VoIpManager.getInstance().getCurrentThreeTeeCall();
            SipCall sipCall = VoIpManager.getInstance().getmCurrentCall();
            if(sipCall != null){
                vHolder.audioImg.setSelected(sipCall.isLocalMute());
            }
        }

        if(callParty.isInRoom()){
            vHolder.joinStatusTxtView.setText(mContext.getString(StringRes.had_join_conf));
            ActivityNavigator.setTextColor(vHolder.joinStatusTxtView, ColorRes.lightgray);
        }else{
            vHolder.joinStatusTxtView.setText(mContext.getString(StringRes.not_join_conf_click_invite));
            ActivityNavigator.setTextColor(vHolder.joinStatusTxtView, ColorRes.blackish_green);
        }

        User threeTeeUser = UserManager.getInstance().getUserInfoByName(callParty.getName());
        // Each clickable view carries its CallParty as its tag, so a recycled holder's buttons act
        // on the party it was last bound to.
        vHolder.audioView.setTag(callParty);
        if(isVideoConference) {
            vHolder.videoView.setVisibility(View.VISIBLE);
        } else {
            vHolder.videoView.setVisibility(View.GONE);
        }
        vHolder.videoView.setTag(callParty);
        vHolder.hungupView.setTag(callParty);
        vHolder.statusView.setTag(callParty);

        vHolder.nicknameTxtView.setText(DisplayNameUtils.getUserDisplayNameWithOrg(threeTeeUser));

        AvatarManager.getInstance().displayUserAvatar(threeTeeUser.getName(),vHolder.avatarImg);
        if(callParty.isCaller()){
            ActivityNavigator.setTextColor(vHolder.nicknameTxtView, ColorRes.main_green);
            vHolder.joinStatusTxtView.setText(mContext.getString(StringRes.video_conf_launcher));
            ActivityNavigator.setTextColor(vHolder.joinStatusTxtView, ColorRes.blackish_green);
        }else{
            ActivityNavigator.setTextColor(vHolder.nicknameTxtView, ColorRes.gray);
            if(callParty.isInRoom()) {
                vHolder.joinStatusTxtView.setText(mContext.getString(StringRes.had_join_conf));
                ActivityNavigator.setTextColor(vHolder.joinStatusTxtView, ColorRes.lightgray);
            }else{
                vHolder.joinStatusTxtView.setText(mContext.getString(StringRes.not_join_conf_click_invite));
                ActivityNavigator.setTextColor(vHolder.joinStatusTxtView, ColorRes.blackish_green);
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList==null? 0:mList.size();
    }

    public static class VHolder extends RecyclerView.ViewHolder{
        private static String TAG = "SipConfManageAdapter.VHolder";
        private static Activity sActivity;
        private static SipConfManageAdapter sAdapter;
        private TextView nicknameTxtView;
        private TextView joinStatusTxtView;

        private ImageView avatarImg;
        private ImageView audioImg;
        private ImageView videoImg;
        private ImageView hungupImg;

        private View audioView;
        private View videoView;
        private View hungupView;
        private View statusView;

        /**
         * Time of the last click that ran to the end of the listener; clicks within 1000 ms of it
         * are dropped. Early returns (wrong tag, no call, a party not in the room, the owner hung
         * up, the status row of the caller or of an in-room member) do not update it.
         */
        private static long mClickTime;

        public VHolder(View itemView) {
            super(itemView);

            audioView = itemView.findViewById(ResourceIds.voip_mute_view);
            videoView = itemView.findViewById(ResourceIds.voip_camera_view);
            hungupView = itemView.findViewById(ResourceIds.voip_hungup_view);
            statusView = itemView.findViewById(ResourceIds.voip_join_status_view);

            avatarImg = itemView.findViewById(ResourceIds.iv_avatar);
            nicknameTxtView = itemView.findViewById(ResourceIds.tv_nickname);
            audioImg = itemView.findViewById(ResourceIds.btn_mute);
            videoImg = itemView.findViewById(ResourceIds.btn_video);
            hungupImg = itemView.findViewById(ResourceIds.btn_hungup);

            // All four buttons share the one static listener, which tells them apart by view id.
            audioView.setOnClickListener(mClick);
            videoView.setOnClickListener(mClick);
            hungupView.setOnClickListener(mClick);
            statusView.setOnClickListener(mClick);

            joinStatusTxtView = itemView.findViewById(ResourceIds.tv_voip_join_status);
        }

        private static View.OnClickListener mClick = view -> {
            if(System.currentTimeMillis() - mClickTime < 1000){
                Logger.w(TAG,"easy easy easy");
                return;
            }

            Object obj = view.getTag();
            if(obj instanceof CallParty){
                ;
            }else{
                Logger.w(TAG,"illegal object");
                return;
            }

            ThreeTeeCall currentThreeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
            SipCall currentSipCall = VoIpManager.getInstance().getmCurrentCall();
            // With neither a three-party call nor a SIP call current there is nothing to act on,
            // so the screen is closed.
            if(currentSipCall == null && currentThreeTeeCall == null){
                Logger.w(TAG,"illegal state");
                if(sActivity != null) {
                    sActivity.finish();
                }
                return;
            }
            CallParty callParty = (CallParty) obj;
            int resId = view.getId();
            // Camera: a party outside the room only gets a toast. For the caller nothing is
            // toggled, but the list is still redrawn.
            if(resId == ResourceIds.voip_camera_view){
                if(!callParty.isInRoom()){
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.not_join_conf_op_invalid)));
                    return;
                }
                if(!callParty.isCaller) {
                    callParty.setOutVideo(!callParty.isOutVideo());
                    VoIpManager.getInstance().ctrlConferenceMemberVideoOutputSwitch(callParty.getName(), callParty.isOutVideo());
                }
                sAdapter.notifyDataSetChanged();
            }else if(resId == ResourceIds.voip_mute_view){
                if(!callParty.isInRoom()){
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.not_join_conf_op_invalid)));
                    return;
                }
                if(!callParty.isCaller()) {
                    callParty.setOutAudio(!callParty.isOutAudio());
                    VoIpManager.getInstance().ctrlConferenceMemberAudioOutputSwitch(callParty.getName(), callParty.isOutAudio());
                }else{
                    if(currentSipCall != null) {
                        MuteSwitchEvent event = new MuteSwitchEvent();
                        EventHelper.sendEvent(event);
                    }
                }
                sAdapter.notifyDataSetChanged();
            }else if(resId == ResourceIds.voip_hungup_view){
                String roomId = null;
                boolean needFinish = false;
                // A current ThreeTeeCall takes precedence over the SipCall for the room id and for
                // the owner test. The clicked party is the owner when its name equals that call's
                // caller or call username.
                ThreeTeeCall threeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
                if(threeTeeCall != null){
                    roomId = threeTeeCall.getRoomId();
                    needFinish = threeTeeCall.getCaller().equals(callParty.name);
                }else if(currentSipCall != null){
                    roomId = currentSipCall.akeyCallId;
                    needFinish = currentSipCall.getCallUsername().equals(callParty.name);
                }

                // Hanging up the owner closes the screen and posts an AKSipCallEvent for the room
                // with the reason "kick-owner", instead of kicking anyone.
                if(needFinish){
                    sActivity.finish();
                    AKSipCallEvent akSipCallEvent = new AKSipCallEvent(3,roomId,"kick-owner");
                    EventHelper.sendEvent(akSipCallEvent);
                    return;
                }else {
                    // The row is removed and redrawn before the kick request is made.
                    sAdapter.mList.remove(callParty);
                    sAdapter.notifyDataSetChanged();
                    VoIpManager.getInstance().kickMemberFormSipConference(callParty.name);
                }
            }else if(resId == ResourceIds.voip_join_status_view){
                // Invite applies only to members outside the room. It goes to the ThreeTeeCall's
                // simple name if one is current, otherwise to the SipCall's group name.
                if(callParty.isCaller()){
                    Logger.w(TAG,"is caller");
                    return;
                }
                if(callParty.isInRoom()){
                    Logger.w(TAG,"is in room");
                    return;
                }
                ThreeTeeCall threeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
                if(threeTeeCall != null){
                    ArrayList<String> names = new ArrayList<>(1);
                    names.add(callParty.getName());
                    VoIpManager.getInstance().inviteNewMemberIntoSipCallConference(names,threeTeeCall.getSimpleName());
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.had_send_invite), callParty.getNick())));
                }else if(currentSipCall != null){
                    ArrayList<String> names = new ArrayList<>(1);
                    names.add(callParty.getName());
                    VoIpManager.getInstance().inviteNewMemberIntoSipCallConference(names,currentSipCall.simpleGroupName);
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.had_send_invite), callParty.getNick())));
                }else{
                    Logger.w(TAG,"empty call");
                }
            }
            mClickTime = System.currentTimeMillis();
        };

    }
}
