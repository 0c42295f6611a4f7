/*
 * Shows the host's confirmation for switching meeting-wide forced mute on or off. isForceMute is
 * the current state: when true the dialog offers to cancel forced mute, otherwise to impose it.
 * Confirming asks IMeetControlPrestener.allMuteOrUnForceMute for the opposite state. Afterwards
 * the participant list is redrawn through BaseParticipantViewImpl with the state the presenter
 * then reports. Every button path ends in closeForceDialog, which dismisses the dialog and clears
 * the shared instance.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;

/**
 * 强制静音弹出框util
 */

public class ForceMuteDialogUtil {

    private SecondSureDialog secondSureDialog;
    private static ForceMuteDialogUtil instance = null;
    private String TAG = ForceMuteDialogUtil.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    public static ForceMuteDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ForceMuteDialogUtil.class) {
                if (instance == null) {
                    instance = new ForceMuteDialogUtil();
                }
            }
        }
        return instance;
    }

    private ForceMuteDialogUtil() {

    }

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
     * Resetting the instance makes the next getInstance start with no dialog reference.
     */
    public void closeForceDialog() {
        closeDialog();
        instance = null;
    }


    public void onConfigurationChanged() {
        if (secondSureDialog != null) {
            secondSureDialog.onConfigurationChanged();
        }
    }


    /**
     * Both the Activity and the presenter are checked here because onSure calls the presenter
     * without its own null check.
     */
    public void showForceMuteDialog(final Activity mActivity, final IMeetControlPrestener meetControlPrestener, final boolean isForceMute) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "shoForceMuteDialog==mContext==null");
                return;
            }
            if (meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "shoForceMuteDialog==meetControlPrestener==null");
                return;
            }
            closeDialog();
            String title = "";
            String buttonString = "";
            if (isForceMute) {
                title = mActivity.getResources().getString(R.string.sr_cancel_force_mute_tips);
                buttonString = mActivity.getResources().getString(R.string.sr_cancel_force_txt);
            } else {
                title = mActivity.getResources().getString(R.string.sr_force_mute_tips);
                buttonString = mActivity.getResources().getString(R.string.tv_force_mute);
            }

            // closeDialog has just cleared the field unless dismiss threw, so normally a new
            // dialog is built here with the texts chosen above.
            if (secondSureDialog == null) {
                secondSureDialog = new SecondSureDialog(mActivity, R.style.sr_custom_dialog, title, buttonString);
            }

            secondSureDialog.setWindowType();
            secondSureDialog.show();
            secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // The dialog is closed before the presenter call, so it is gone even if that
                    // call throws.
                    closeForceDialog();
                    // The argument is the requested new state: a current isForceMute of true
                    // passes false, which cancels forced mute.
                    int state = meetControlPrestener.allMuteOrUnForceMute(!isForceMute);
                    PubLogUtil.writeToFile("", "SRVideoActivity......主持人强制静音......isForce:" + !isForceMute + "   state:" + state);
                    // Lowering all hands only applies when forced mute is being cancelled
                    if (state == 0 && isForceMute) {
                        meetControlPrestener.putAllHandDown();
                    }
                    // Reads isForceMute back from the presenter rather than using the requested
                    // value, so the list shows whatever state the call left.
                    BaseParticipantViewImpl.getInstance().updateParticipantListView(meetControlPrestener.isForceMute());
                }

                @Override
                public void onCancel() {
                    closeForceDialog();
                }

                @Override
                public void onDismiss() {
                    closeForceDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
