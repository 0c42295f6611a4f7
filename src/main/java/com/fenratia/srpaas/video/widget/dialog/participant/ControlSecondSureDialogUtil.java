/*
 * Holds the one confirmation dialog shown before a host action on a participant: removing them
 * ("kick_out") or making them presenter ("set_prestener"). showSureDialog records the target
 * member and action, replaces any open dialog, and builds the prompt from a string resource plus
 * the member's name. Confirming forwards the action to IMeetControlPrestener.meetControl. Every
 * button path ends in sureCloseDialog, which dismisses the dialog and drops the shared instance.
 * isCloseDialog lets outside events withdraw a pending presenter prompt.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.pub.PubLogUtil;

/**
 * 操作确认弹出框util
 */

public class ControlSecondSureDialogUtil {

    private SecondSureDialog secondSureDialog = null;
    private static ControlSecondSureDialogUtil instance = null;
    private SecondSureDialog leaveWaitingDialog = null;
    /**
     * Target and action of the latest showSureDialog call; isCloseDialog matches against them to
     * decide whether the open prompt still applies.
     */
    private MemberInfo currentMemberInfo = null;
    private String controlName = "";

    public static ControlSecondSureDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ControlSecondSureDialogUtil.class) {
                if (instance == null) {
                    instance = new ControlSecondSureDialogUtil();
                }
            }
        }
        return instance;
    }

    private ControlSecondSureDialogUtil() {
    }

    /**
     * Clearing the field after dismiss makes later calls return early; an exception from dismiss
     * is only printed.
     */
    private void closeDialog() {
        try {
            if (secondSureDialog == null) {
                return;
            }
            secondSureDialog.dismiss();
            secondSureDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only a presenter prompt for the given terminal: a pending set_prestener prompt for
     * termid 12 closes on isCloseDialog(12), but not on isCloseDialog(13), and a kick_out prompt
     * never closes here.
     */
    public void isCloseDialog(int termid) {
        if (secondSureDialog != null && currentMemberInfo != null && (termid == currentMemberInfo.getTermid()) && controlName.equals("set_prestener")) {
            sureCloseDialog();
        }
    }


    public void onConfigurationChanged() {
        if (secondSureDialog != null)
            secondSureDialog.onConfigurationChanged();
        if (leaveWaitingDialog != null)
            leaveWaitingDialog.onConfigurationChanged();
    }


    public void showSureDialog(final Activity mContext, final IMeetControlPrestener meetControlPrestener, String controlName, final MemberInfo memberInfo, final boolean isPrestener) {
        // Target and action are stored before the null Activity check, so they change even when no
        // dialog is shown.
        this.currentMemberInfo = memberInfo;
        this.controlName = controlName;
        closeDialog();
        String msg = "";
        PubLogUtil.writeToFile("", "showSureDialog====mContext=" + mContext);
        if (mContext == null) {
            PubLogUtil.writeToFile("", "showSureDialog==mContext==null");
            return;
        }
        // Any other control name leaves msg empty, and the dialog still opens with no prompt text.
        switch (controlName) {
            case "kick_out":
                msg = mContext.getResources().getString(R.string.sr_sure_remove_out) + memberInfo.getTername() + "?";
                break;
            case "set_prestener":
                msg = mContext.getResources().getString(R.string.sr_second_sure_set_presenter) + memberInfo.getTername() + "?";
                break;
        }
        try {

            PubLogUtil.writeToFile("", "showSureDialog====msg=" + msg + "    mContext:" + mContext);
            secondSureDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, msg, "");

            secondSureDialog.setWindowType();
            secondSureDialog.show();
            secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    if (meetControlPrestener == null) {
                        PubLogUtil.writeToFile("", "setClicklistener====onSure===meetControlPrestener  is null......");
                    } else {
                        // The last argument is an empty string here, where InviteMcuDialogUtil
                        // passes the dialog's conference address.
                        meetControlPrestener.meetControl(mContext, controlName, memberInfo, isPrestener, "");
                    }
                    sureCloseDialog();
                }

                @Override
                public void onCancel() {
                    sureCloseDialog();
                }

                @Override
                public void onDismiss() {
                    sureCloseDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sureCloseDialog() {
        closeDialog();
        // The next getInstance call builds a fresh holder with no member or action; a caller still
        // holding the old reference keeps the old object.
        instance = null;
    }

}
