/*
 * Keeps one lazily created helper that holds at most one end-or-leave-meeting dialog and one
 * second-confirmation dialog for leaving a call wait. showEndOrLeaveMeetingDialog builds the end
 * dialog and sets isOpen. Its end and leave buttons post an "end_or_leave_meeting" event with
 * "EndMeeting" or "LeaveMeeting", then close the dialog. closeAllDialog, closeEndOrLeaveDialog and
 * closeWaitingDialog(true) also set the static instance to null, so the next getInstance call
 * returns a fresh helper with empty fields. updateEndOrLeaveMeetingDialog relies on isOpen to
 * rebuild or refresh the end dialog. The waiting dialog's confirm button passes the login company
 * ID and the conference company ID to the presenter's exitMeetWaiting.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.widget.dialog.EndMeetingDialog;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.pub.PubLogUtil;

public class EndOrLeaveMeetingDialogUtil {
    /**
     * Shared helper; several close paths set it to null, so any caller still holding the old
     * object keeps that object's dialog fields.
     */
    private static EndOrLeaveMeetingDialogUtil instance;
    private EndMeetingDialog endDialog;

    private SecondSureDialog leaveWaitingDialog;

    /**
     * Set when showEndOrLeaveMeetingDialog starts building a dialog and cleared by the close
     * paths; updateEndOrLeaveMeetingDialog does nothing while it is false.
     */
    private boolean isOpen = false;
    private EndOrLeaveMeetingDialogUtil() {
    }
    /**
     * If dismiss throws, the exception is printed and swallowed, and endDialog keeps its
     * reference.
     */
    private void closeDialog(){
        try {
            if (endDialog == null) {
                return;
            }
            if (endDialog != null || endDialog.isShowing()) {
                endDialog.dismiss();
                endDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void closeWDialog(){
        try {
            if (leaveWaitingDialog == null) {
                return;
            }
            if (leaveWaitingDialog != null || leaveWaitingDialog.isShowing()) {
                leaveWaitingDialog.dismiss();
                leaveWaitingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the helper on first use, under the class lock.
     */
    public static EndOrLeaveMeetingDialogUtil getInstance() {
        if (instance == null) {
            synchronized (EndOrLeaveMeetingDialogUtil.class) {
                if (instance == null) {
                    instance = new EndOrLeaveMeetingDialogUtil();
                }
            }
        }
        return instance;
    }

    public void closeAllDialog() {
        closeWDialog();
        closeDialog();
        isOpen = false;
        instance = null;
    }
    public void closeEndOrLeaveDialog() {
        closeDialog();
        isOpen = false;
        instance = null;
    }
    /**
     * Both branches dismiss the waiting dialog. Only true also drops the shared instance, which
     * leaves endDialog and isOpen behind on the discarded object.
     */
    public void closeWaitingDialog(boolean isClose) {
        if (!isClose) {
            closeWDialog();
        }
        else{
            closeWDialog();
            instance = null;
        }
    }

    /**
     * A null context or presenter is only logged, and no exit request is sent.
     */
    public void exitMeetWaiting(Context mContext, IMeetVideoPrestener meetVideoPrestener) {
        if (mContext == null) {
            PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..exitMeetWaiting==mContext==null");
            return;
        }
        if (meetVideoPrestener == null) {
            PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..exitMeetWaiting==meetVideoPrestener==null");
            return;
        }
        String userDomain = LoginSpUtil.getInstance().getLoginCompanyID(mContext);
        String confDomain = meetVideoPrestener.getConfCompanyID();
        PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil....exitMeetWaiting....退出呼叫等待....userDomain:"+userDomain+"   confDomain:"+confDomain);
        meetVideoPrestener.exitMeetWaiting(userDomain, confDomain);
    }

    /**
     * Reports whether an end dialog object exists, not whether it is visible. When none exists,
     * this call also clears isOpen and the shared instance.
     */
    public boolean isShowEndOrLeaveDialog() {
        if (endDialog == null){
            isOpen = false;
            instance = null;
            return false;
        }
        return true;
    }

    public void leaveMeetingWaitingDialog(final Activity mContext,final IMeetVideoPrestener meetVideoPrestener) {
        try {
            // Dismisses any earlier waiting dialog first, so only one is held at a time.
            closeWDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..leaveMeetingWaitingDialog==mContext==null");
                return;
            }
            String waitingTextHint = mContext.getResources().getString(R.string.sr_leave_meeting_waiting);
            String waitingTextSure = mContext.getResources().getString(R.string.sr_sure_again);
            leaveWaitingDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, waitingTextHint,waitingTextSure);
            leaveWaitingDialog.setWindowType();
            leaveWaitingDialog.show();
            // Confirm sends the exit request and then closes. Cancel and dismiss only close. All
            // three discard the shared instance through closeWaitingDialog(true).
            leaveWaitingDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    exitMeetWaiting(mContext, meetVideoPrestener);
                    closeWaitingDialog(true);
                }

                @Override
                public void onCancel() {
                    closeWaitingDialog(true);
                }

                @Override
                public void onDismiss() {
                    closeWaitingDialog(true);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Either dialog may be absent, so each one is forwarded the change only if it is held.
     */
    public void onConfigurationChanged() {
        if (endDialog != null) {
            endDialog.onConfigurationChanged();
        }
        if (leaveWaitingDialog != null) {
            leaveWaitingDialog.onConfigurationChanged();
        }
    }

    /**
     * 结束会议/离开会议弹框
     */
    public void showEndOrLeaveMeetingDialog(final Activity mContext, boolean isCreator) {
        try {
            // Dismisses an existing end dialog before building a new one, so repeated calls
            // replace it instead of stacking dialogs.
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..showChangeDialog==mContext==null");
                return;
            }
            // isOpen is set before the dialog is built, so a later update call still treats the
            // dialog as wanted if building it throws below.
            isOpen = true;
            PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show");
            endDialog = new EndMeetingDialog(mContext, DialogUtil.getDialStyle(), isCreator);
            endDialog.setWindowType();
            endDialog.show();
            if (endDialog!= null) {
                endDialog.setClicklistener(new EndMeetingDialog.ClickListenerInterface() {
                    @Override
                    public void onEndMeeting() {
                        // The cancel button posts no event; it only closes.
                        EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "EndMeeting");
                        PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil......onEndMeeting...离开会议");
                        closeEndOrLeaveDialog();
                    }

                    @Override
                    public void onLeaveMeeting() {
                        EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "LeaveMeeting");
                        PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil......onLeaveMeeting...离开会议");
                        closeEndOrLeaveDialog();
                    }

                    @Override
                    public void onCancelMeeting() {
                        PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil......onCancelMeeting...离开会议");
                        closeEndOrLeaveDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show....getMessage:"+e.getMessage());
        }

    }

    /**
     * Acts only while isOpen. With no dialog object, it shows a new one. If the dialog is showing,
     * it updates the creator flag in place. If the dialog exists but is hidden, it dismisses it
     * and rebuilds with the new flag.
     */
    public void updateEndOrLeaveMeetingDialog(Activity mContext,boolean isCreator) {
        if (isOpen) {
                if (endDialog == null) {
                    PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....需要更新,重新打开弹框.....isEnd:"+isCreator);
                    showEndOrLeaveMeetingDialog(mContext,isCreator);
                } else if (endDialog != null && endDialog.isShowing()) {
                    PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....弹框正在显示，直接更新.....isEnd:"+isCreator);
                    endDialog.updateEndOrLeaveMeetingDialog(isCreator);
                } else {
                    PubLogUtil.writeToFile("","EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....未显示弹框，且弹框未关闭.....isEnd:"+isCreator);
                    closeDialog();
                    showEndOrLeaveMeetingDialog(mContext,isCreator);
                }
            }
    }

}
