/*
 * Builds the dialog from sr_participant_list and hands the list view the meeting's members, this
 * terminal's member, the force-mute state, the focus member and the pending apply count, all read
 * from the two presenters. It then sends the title and host buttons' clicks to its own onClick.
 * While registered on EventBus it reacts only to message events with the handle
 * "sr:huijian:event:message": refresh_par_list reloads the same inputs, leave_meeting closes the
 * dialog, and term_leave passes an Integer payload on to the control dialog util. onStop
 * unregisters, clears the list view and drops it.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The participant list as a dialog, on pads and boxes (phones use ParticipantListViewActivity):
 * the same list view and the same actions, refreshed by the same events.
 */
public class ParticipantListView extends Dialog implements View.OnClickListener, OnClickParCallBackListener {
    /**
     * Used to inflate the layout, read strings, show the keyboard and as the parent of every
     * sub-dialog opened from here.
     */
    private final Activity activity;
    private IMeetVideoPrestener meetVideoPrestener;
    private IMeetControlPrestener meetControlPrestener;
    private IBaseParticipantView participantView;
    /**
     * When set, closing goes through this listener instead of dismiss.
     */
    private onClickListenerInterface clickListener;

    public ParticipantListView(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public interface onClickListenerInterface {
        void close();
    }

    public void setOnClicklistener(onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout size attributes are not applied; the
        // window size is set below instead.
        View root = LayoutInflater.from(activity).inflate(R.layout.sr_participant_list, null);
        setContentView(root);
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();
        // The list view comes from BaseParticipantViewImpl.getInstance() rather than being built
        // here.
        participantView = BaseParticipantViewImpl.getInstance();
        // The apply count is asked for under the current force-mute state, so isForceMute is read
        // twice.
        participantView.init(activity, meetVideoPrestener.getAllParticipantList(), meetVideoPrestener.getCurrentmMemberInfo(),
                meetControlPrestener.isForceMute(), meetVideoPrestener.getLockId(),
                meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute()), this);
        participantView.findTitleview(root);
        participantView.findviewList(root);
        // the list's clicks come here, not to the activity behind the dialog
        for (int id : new int[]{R.id.backLayout, R.id.tv_back_btn, R.id.rightLayout, R.id.all_mute, R.id.un_all_mute,
                R.id.btn_force_id, R.id.invite_btn, R.id.cancelApply_btn, R.id.more_btn}) {
            // A layout may lack some of these ids; a missing view is skipped instead of failing.
            View v = root.findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width and height come from the pad size helpers, with the dialog centred on screen.
        lp.width = ToolsVideoUtil.getPadDialogWidth(activity);
        lp.height = ToolsVideoUtil.getPadDialogHeight(activity);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Registered last, so no event arrives before participantView exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop can run more than once over the dialog's life; the check keeps unregister to a
        // subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (participantView != null) {
            // Once this is null, Event returns at once for every later event.
            participantView.clearData();
            participantView = null;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the list view can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (participantView == null || !"sr:huijian:event:message".equals(event.getHandle())) {
            return;
        }
        String endpoint = event.getEndpoint();
        if ("refresh_par_list".equals(endpoint)) {
            // Same inputs as init, read again from the presenters so the list shows their current
            // state.
            participantView.updateParticipantList(meetVideoPrestener.getAllParticipantList(), meetVideoPrestener.getLockId(),
                    meetVideoPrestener.getCurrentmMemberInfo(),
                    meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute()));
        } else if ("leave_meeting".equals(endpoint)) {
            close();
        } else if ("term_leave".equals(endpoint) && event.getObject() instanceof Integer) {
            ParticipantControlDialogUtil.getInstance().updateChildDialog((Integer) event.getObject());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search focus is cleared before closing so the field does not keep focus or the keyboard.
        if (id == R.id.backLayout || id == R.id.tv_back_btn) {
            participantView.clearSearchFocus();
            close();
        } else if (id == R.id.rightLayout) {
            participantView.showParticipantFiltrateDialog(activity);
        } else if (id == R.id.all_mute) {
            meetControlPrestener.allMuteOrUnAllMute(true);
        } else if (id == R.id.un_all_mute) {
            // Under force mute, the flag is cleared and the force-unmute request sent; otherwise a
            // plain unmute of all is sent. In both cases the list is redrawn as not force-muted.
            if (meetControlPrestener.isForceMute()) {
                meetControlPrestener.setForceMute(false);
                meetControlPrestener.allMuteOrUnForceMute(false);
            } else {
                meetControlPrestener.allMuteOrUnAllMute(false);
            }
            participantView.updateParticipantListView(false);
        } else if (id == R.id.btn_force_id) {
            // The force-mute state is taken from the list view here, not from the presenter.
            ForceMuteDialogUtil.getInstance().showForceMuteDialog(activity, meetControlPrestener, participantView.isForceMute());
        } else if (id == R.id.invite_btn) {
            ControlEvent.getInstance().ThirdInvite();
        } else if (id == R.id.cancelApply_btn) {
            meetControlPrestener.putAllHandDown();
        } else if (id == R.id.more_btn) {
            String[] more = participantView.getInviteBtnState();
            // A null or empty action list shows the "no more" toast and opens nothing.
            if (more == null || more.length <= 0) {
                ToastCommom.getInstance().showCenterText(activity, activity.getString(R.string.sr_no_more));
                return;
            }
            MasterMoreControlDialogUtil.getInstance().showControlDialog(activity, more, meetControlPrestener);
        }
    }

    /**
     * Closes through the listener when one is set, otherwise dismisses the dialog itself.
     */
    private void close() {
        if (clickListener != null) {
            clickListener.close();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClickItem(MemberInfo memberInfo, boolean isPreside, boolean isMoreVideo) {
        // A tapped member row opens that member's control dialog with both presenters.
        ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(activity, meetVideoPrestener,
                meetControlPrestener, memberInfo, isPreside, isMoreVideo);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(activity);
    }

    @Override
    public void hideKeyboard() {
        // Unlike showKeyboard, which uses the activity, hiding uses the dialog's context and the
        // dialog itself.
        SystemUtils.hideKeyboard(getContext(), this);
    }
}
