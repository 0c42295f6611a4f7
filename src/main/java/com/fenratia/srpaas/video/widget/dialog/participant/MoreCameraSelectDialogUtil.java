/*
 * Keeps a single camera picker open at a time and connects its callbacks to the meeting
 * presenters. showMoreCameraSelectDialog closes any earlier picker and builds a new one for the
 * member with the current lock id. On a pick, it closes the picker and asks the control presenter
 * to lock that member's chosen source. Closing also drops the singleton, so the next getInstance
 * call starts from a fresh object.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class MoreCameraSelectDialogUtil {
    private static MoreCameraSelectDialogUtil instance;
    private MoreCameraSelectDialog cameraSelectDialog;
    private MemberInfo currentMemberInfo = null;

    private MoreCameraSelectDialogUtil() {

    }

    /**
     * Dismisses and forgets the current dialog; any exception from dismiss is printed and
     * swallowed.
     */
    private void closeDialog() {
        try {
            if (cameraSelectDialog == null) {
                return;
            }
            cameraSelectDialog.dismiss();
            cameraSelectDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static MoreCameraSelectDialogUtil getInstance() {
        if (instance == null) { // 加这个判断是为了减少不必要的上锁
            synchronized (MoreCameraSelectDialogUtil.class) {
                if (instance == null) {
                    instance = new MoreCameraSelectDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * After instance is cleared, later getInstance calls create a new holder, while the callbacks
     * of an earlier dialog still refer to the old one.
     */
    public void closeMoreCameraSelectDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * Closes the picker only when it is open for the member with this term id.
     */
    public void isCloseDialog(int termid) {
        if (cameraSelectDialog != null && currentMemberInfo != null && termid == currentMemberInfo.getTermid()) {
            closeMoreCameraSelectDialog();
        }
    }

    public void onConfigurationChanged(){
        if (cameraSelectDialog != null){
            cameraSelectDialog.onConfigurationChanged();
        }
    }

    public void showMoreCameraSelectDialog(final Activity mActivity, final IMeetVideoPrestener meetVideoPrestener,
                                           final IMeetControlPrestener meetControlPrestener,
                                           final MemberInfo currentMemberInfo) {
        try {
            // The member is recorded before the checks, so isCloseDialog compares against it even
            // when no dialog is then shown.
            this.currentMemberInfo = currentMemberInfo;
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showMoreCameraSelectDialog==mActivity==null");
                return;
            }
            if (meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showMoreCameraSelectDialog==meetVideoPrestener/meetControlPrestener==null");
                return;
            }
            closeDialog();
            cameraSelectDialog = new MoreCameraSelectDialog(mActivity, DialogUtil.getDialStyle(),
                    currentMemberInfo, meetVideoPrestener.getLockId());
            cameraSelectDialog.setWindowType();
            cameraSelectDialog.show();
            // The listener is attached after show(); this works because the dialog reads it only
            // when an item or the cancel text is tapped.
            cameraSelectDialog.setClicklistener(new MoreCameraSelectDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    closeMoreCameraSelectDialog();
                }

                @Override
                public void onSelectCamera(MemberInfo memberInfo, SRSourceInfo sourceInfo) {
                    // The picker closes before the lock request, which uses the member's term id
                    // and the picked source id.
                    closeMoreCameraSelectDialog();
                    if (sourceInfo != null) {
                        if (meetControlPrestener != null)
                            meetControlPrestener.setLockVideo(memberInfo.getTermid(), sourceInfo.getSrcid());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * memberInfo must not be null; the picker refreshes only when it shows the same term id.
     */
    public void updateCameraSrcid(MemberInfo memberInfo) {
        if (cameraSelectDialog != null) {
            if (cameraSelectDialog.getCurrentSelectTermId() == memberInfo.getTermid()) {
                cameraSelectDialog.updateSelectMemberInfo(memberInfo);
            }
        }
    }


}
