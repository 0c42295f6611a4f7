/*
 * Opens the participant list from a lazily created singleton. On phones (neither box nor pad) it
 * starts ParticipantListViewActivity; on box and pad it shows a ParticipantListView dialog held in
 * a field. The dialog's close callback dismisses it and clears the singleton, so the next
 * getInstance builds a fresh one.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Intent;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class ParticipantListViewUtil {
    private static ParticipantListViewUtil instance;
    private ParticipantListView participantListView;
    private ParticipantListViewUtil() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static ParticipantListViewUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantListViewUtil.class) {
                if (instance == null) {
                    instance = new ParticipantListViewUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Dismisses the current dialog and clears the field; does nothing when none is showing.
     */
    private void closeDialog() {
        try {
            if (participantListView == null) {
                return;
            }
            participantListView.dismiss();
            participantListView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing instance as well as the dialog makes the next getInstance start from an empty
     * helper.
     */
    private void closeParticipantDialog() {
        try {
            closeDialog();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  平板PortDialog 参会人列表界面存在state true存在 false消失
    public boolean isPadParticipantDialogState() {
        // A missing dialog also clears the singleton, so asking for the state resets the helper.
        if (participantListView == null) {
            instance = null;
            return false;
        }
        return true;
    }

    public void showParticipantListDialog(Activity mActivity) {
        try {
            if (mActivity == null || mActivity.isFinishing()) {
                PubLogUtil.writeToFile("","showParticipantListDialog==mActivity==null");
                return;
            }

            // Only phones go to the Activity; box and pad show the dialog.
            if (!PlatFormTypeUtil.isBox()&&!CommonUtils.isPad(mActivity)) {
                Intent startListActivity = new Intent(mActivity, ParticipantListViewActivity.class);
                mActivity.startActivity(startListActivity);
            }else {
                // Any previous dialog is dismissed first, so at most one is held.
                closeDialog();

                participantListView = new ParticipantListView(mActivity, R.style.sr_custom_dialog);
                participantListView.show();
                participantListView.setOnClicklistener(new ParticipantListView.onClickListenerInterface() {
                    @Override
                    public void close() {
                        closeParticipantDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
