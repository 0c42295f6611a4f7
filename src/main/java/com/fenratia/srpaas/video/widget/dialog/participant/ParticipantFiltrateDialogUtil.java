/*
 * Holds a single lazily created instance that owns at most one participant filter dialog at a
 * time. Showing replaces any open dialog and forwards rotation to it. A pick closes the dialog and
 * clears the singleton before the caller's listener receives the filter value.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenratia.srpaas.video.R;

import org.fenratia.pub.PubLogUtil;

public class ParticipantFiltrateDialogUtil {
    /**
     * Reset to null by closeFiltrateDialog, so the next getInstance call builds a fresh holder.
     */
    private static ParticipantFiltrateDialogUtil instance;
    private ParticipantFiltrateDialog filtrateDialog;

    private ParticipantFiltrateDialogUtil() {
    }

    /**
     * Dismisses and forgets the dialog; any dismiss exception is printed and swallowed.
     */
    private void closeDialog() {
        try {
            if (filtrateDialog == null) {
                return;
            }
            filtrateDialog.dismiss();
            filtrateDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under the class lock; the outer null check skips locking once an
     * instance exists.
     */
    public static ParticipantFiltrateDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantFiltrateDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantFiltrateDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Also drops the singleton, so a caller holding this reference keeps a detached holder with no
     * dialog.
     */
    public void closeFiltrateDialog() {
        closeDialog();
        instance = null;
    }

    public void onConfigurationChanged() {
        if (filtrateDialog != null) {
            filtrateDialog.onConfigurationChanged();
        }
    }

    /**
     * A null activity or anchor is logged and ignored. Otherwise the old dialog is closed and a
     * new one is shown with the given filter highlighted.
     */
    public void showParticipantFiltrateDialog(Activity mActivity, int padWidth, int padHeight,LinearLayout btnMoreRelativeLayout,
                                                    int selectState, final onFiltrateClickListener listener) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==mContext==null");
                return;
            }
            if (btnMoreRelativeLayout == null) {
                PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==rightLayout==null");
                return;
            }
            closeDialog();
            PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==mContext:" + mActivity +
                    "  getTop:"+btnMoreRelativeLayout.getTop() +
                    "  getBottom:"+btnMoreRelativeLayout.getBottom()+
                    "   getRight:"+btnMoreRelativeLayout.getRight()+
                    "   getLeft:"+btnMoreRelativeLayout.getLeft()+
                    "   getWidth:"+btnMoreRelativeLayout.getWidth()+
                    "   getHeight:"+btnMoreRelativeLayout.getHeight());
            filtrateDialog = new ParticipantFiltrateDialog(mActivity, R.style.sr_custom_dialog, btnMoreRelativeLayout, selectState);
            // Pad size has to be set before show(), since show() triggers the first placement.
            filtrateDialog.setPadParma(padWidth,padHeight);
            filtrateDialog.show();
            // The listener is attached after show(); a click before this line would find it null
            // and notify no one.
            filtrateDialog.setClicklistener(new ParticipantFiltrateDialog.ClickListenerInterface() {
                @Override
                public void onBtnSelect(int select) {
                    // The dialog and singleton are torn down before the caller is told the chosen
                    // filter (0, 1 or 2).
                    closeFiltrateDialog();
                    listener.onFiltrate(select);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface onFiltrateClickListener {
        void onFiltrate(int tag);
    }

}
