/*
 * Owns the one host "more controls" dialog and sends its actions to the meeting presenter.
 * showControlDialog replaces any open dialog with one built from the given action list. Of the
 * reported actions, only "putAllHandDown" and "cancel" are acted on, and both close the dialog.
 * isShowDialog refreshes an open dialog's list when the allowed actions change and closes it once
 * none remain. Closing also clears the shared instance, so the next getInstance starts with no
 * dialog.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;

import org.fenratia.pub.PubLogUtil;

public class MasterMoreControlDialogUtil {

    private MasterMoreControlDialog masterMoreControlDialog;
    private static MasterMoreControlDialogUtil instance;


    public static MasterMoreControlDialogUtil getInstance() {
        if (instance == null) {
            synchronized (MasterMoreControlDialogUtil.class) {
                if (instance == null) {
                    instance = new MasterMoreControlDialogUtil();
                }
            }
        }
        return instance;
    }

    private MasterMoreControlDialogUtil() {

    }

    private void closeDialog() {
        try {
            if (masterMoreControlDialog == null) {
                return;
            }
            masterMoreControlDialog.dismiss();
            masterMoreControlDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeMasterMoreControlDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * Does nothing when no dialog is open. A null or empty list, such as new String[0], closes the
     * dialog instead of showing an empty sheet.
     */
    public void isShowDialog(String[] controlList) {
        if (masterMoreControlDialog != null) {
            if (controlList != null && controlList.length > 0){
                masterMoreControlDialog.updateParticipantControl(controlList);
            } else{
                closeMasterMoreControlDialog();
            }
        }
    }


    public void onConfigurationChanged() {
        // Resizing is skipped for a dialog that exists but is not showing.
        if (masterMoreControlDialog != null && masterMoreControlDialog.isShowing()) {
            masterMoreControlDialog.onConfigurationChanged();
        }
    }


    public void showControlDialog(final Activity mActivity, String[] controlList, final IMeetControlPrestener meetControlPrestener) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showControlDialog==mContext==null");
                return;
            }
            // Only null is rejected here, so an empty array still opens a dialog, while
            // isShowDialog closes on an empty array.
            if (controlList == null) {
                PubLogUtil.writeToFile("", "showControlDialog==controlList==null");
                return;
            }
            closeDialog();
            masterMoreControlDialog = new MasterMoreControlDialog(mActivity, R.style.ActionBottomDialogStyle, controlList);
            masterMoreControlDialog.show();
            masterMoreControlDialog.setOnClicklistener(new MasterMoreControlDialog.onClickListenerInterface() {
                @Override
                public void onClickItem(String action) {
                    // Any other action string matches no case, so nothing happens and the dialog
                    // stays open.
                    switch (action) {
                        case "putAllHandDown":
                            // A missing presenter is only logged; the dialog still closes.
                            if(meetControlPrestener != null){
                                meetControlPrestener.putAllHandDown();
                            }else {
                                PubLogUtil.writeToFile("", "showControlDialog==meetControlPrestener==null");
                            }
                            closeMasterMoreControlDialog();
                            break;
                        case "cancel":
                            closeMasterMoreControlDialog();
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
