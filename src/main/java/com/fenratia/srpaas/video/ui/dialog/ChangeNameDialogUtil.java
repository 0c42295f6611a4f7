/*
 * Singleton that shows a rename dialog for one member and sends the new name through
 * IMeetControlPrestener.changeName with that member's term id. Completing or cancelling closes the
 * dialog and also drops the singleton, so the next getInstance call builds a fresh holder.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.widget.dialog.ChangeNameDialog;

import org.fenratia.pub.PubLogUtil;

/***************************************************************
 * Tittle: ChangeNameDialogUtil
 * Descirption: 修改名称弹框
 **************************************************************/

public class ChangeNameDialogUtil {
    private static ChangeNameDialogUtil instance;
    private ChangeNameDialog changeNameDialog = null;

    private ChangeNameDialogUtil() {
    }

    public static ChangeNameDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ChangeNameDialogUtil.class) {
                if (instance == null) {
                    instance = new ChangeNameDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (changeNameDialog == null) {
                return;
            }
            // The null case has already returned, so dismiss always runs here. The field is
            // cleared only if dismiss does not throw.
            if (changeNameDialog != null || changeNameDialog.isShowing()) {
                changeNameDialog.dismiss();
                changeNameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void closeChangeNameDialog() {
        closeDialog();
        // Clearing the static instance means a caller still holding the old object keeps using it,
        // while getInstance creates a new one.
        instance = null;
    }


    public void onConfigurationChanged(){
        if(changeNameDialog != null){
            changeNameDialog.onConfigurationChanged();
        }
    }
    public void showChangeDialog(Activity mContext, final IMeetControlPrestener meetControlPrestener, final MemberInfo m) {
        // A null member shows nothing and leaves any open dialog in place.
        if (m == null) {
            return;
        }
        try {
            // Any dialog already held is dismissed first, so the one created below is built for
            // member m. An old dialog is reused only if that dismiss threw.
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "showChangeDialog==mContext==null");
                return;
            }
            if (changeNameDialog == null) {
                changeNameDialog = new ChangeNameDialog(mContext, R.style.sr_custom_dialog, m);
            }
            changeNameDialog.show();
            // The listener is set after show. Both callbacks end in closeChangeNameDialog, and
            // onComplete first passes the entered text unchanged to the presenter.
            changeNameDialog.setClicklistener(new ChangeNameDialog.ClickListenerInterface() {

                @Override
                public void onComplete(String newConfText) {
                    meetControlPrestener.changeName(newConfText, m.getTermid());
                    closeChangeNameDialog();
                }

                @Override
                public void onCancel() {
                    closeChangeNameDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
