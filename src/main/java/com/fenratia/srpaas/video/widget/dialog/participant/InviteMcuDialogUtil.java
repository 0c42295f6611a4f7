/*
 * Owns the one invite dialog and links it to the meeting presenter. showInviteMcuDialog checks its
 * inputs and replaces any open dialog. On confirmation it passes the control name, member and
 * presenter flag it was given, together with the address string the dialog built, to meetControl.
 * Confirming and cancelling both end in closeInviteMcuDialog, which also drops the shared
 * instance.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;

import org.fenratia.pub.PubLogUtil;

/**
 * 邀请MCU弹出框util
 */

public class InviteMcuDialogUtil {

    private InviteMcuDialog mcuDialog;
    private static InviteMcuDialogUtil instance = null;

    public static InviteMcuDialogUtil getInstance() {
        if (instance == null) {
            synchronized (InviteMcuDialogUtil.class) {
                if (instance == null) {
                    instance = new InviteMcuDialogUtil();
                }
            }
        }
        return instance;
    }

    private InviteMcuDialogUtil() {
    }

    private void closeDialog() {
        try {
            if (mcuDialog == null) {
                return;
            }
            mcuDialog.dismiss();
            mcuDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void closeInviteMcuDialog() {
        closeDialog();
        // The next getInstance call therefore builds a fresh holder.
        instance = null;
    }


    public void onConfigurationChanged() {
        if (mcuDialog != null) {
            mcuDialog.onConfigurationChanged();
        }
    }


    /**
     * contromName, memberInfo and isPrestener are not used directly here; they are kept for the
     * confirmation callback.
     */
    public void showInviteMcuDialog(final Activity mActivity, final IMeetControlPrestener meetControlPrestener, final String contromName, final MemberInfo memberInfo, final boolean isPrestener) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showInviteMcuDialog==mActivity==null");
                return;
            }
            if (meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showInviteMcuDialog==meetControlPrestener==null");
                return;
            }
            closeDialog();
            mcuDialog = new InviteMcuDialog(mActivity, R.style.sr_custom_dialog);

            // setWindowType runs before show() so the window type is in place before the window is
            // added.
            mcuDialog.setWindowType();
            mcuDialog.show();
            mcuDialog.setClicklistener(new InviteMcuDialog.ClickListenerInterface() {
                @Override
                public void InviteMcu(String confId) {
                    meetControlPrestener.meetControl(mActivity, contromName, memberInfo, isPrestener, confId);
                    closeInviteMcuDialog();
                }

                @Override
                public void onCancel() {
                    closeInviteMcuDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
