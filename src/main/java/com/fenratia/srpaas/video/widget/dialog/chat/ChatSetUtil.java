/*
 * Opens the chat participant list either as a full-screen activity (mobile path) or as a pad
 * dialog held by a lazily created singleton. padOpenChat first closes any dialog it already holds,
 * then shows a new one. That dialog's dismiss listener clears the shared chat view data and drops
 * the singleton. closePadChatDialog, mobileOpenChat and a false result from isShowPadChatDialog
 * also reset the static instance to null, so the next getInstance call builds a fresh object with
 * no dialog reference.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenratia.srpaas.video.R;

import org.fenratia.pub.PubLogUtil;

public class ChatSetUtil {
    /**
     * Created by getInstance; several methods set it back to null, which drops the held dialog
     * reference with it.
     */
    private static ChatSetUtil instance;
    /**
     * Non-null from the moment padOpenChat builds a dialog until closeDialog clears it.
     */
    private PadChattingListDialog padChattingListDialog;

    private ChatSetUtil() {
    }

    /**
     * A failure in dismiss is printed and swallowed, and the field is then left non-null.
     */
    private void closeDialog() {
        try {
            if (padChattingListDialog == null)
                return;
            padChattingListDialog.dismiss();
            padChattingListDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ChatSetUtil getInstance() {
        if (instance == null) {
            synchronized (ChatSetUtil.class) {
                if (instance == null) {
                    instance = new ChatSetUtil();
                }
            }
        }
        return instance;
    }


    public void closePadChatDialog() {
        closeDialog();
        instance = null;
    }


    /**
     * When it returns false it also drops the singleton, so a later getInstance returns a new
     * object.
     */
    public boolean isShowPadChatDialog() {
        if (padChattingListDialog == null) {
            instance = null;
            return false;
        } else {
            return true;
        }
    }

    public void mobileOpenChat(Activity mContext) {
        try {
            if (mContext == null){
                PubLogUtil.writeToFile("","mobileOpenChat==mContext==null");
                return;
            }
            Intent intent = new Intent(mContext, ChattingListActivity.class);
            mContext.startActivity(intent);
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity is logged to file after the old dialog is already closed, so no dialog
     * remains open.
     */
    public void padOpenChat(Activity mContext) {
        try {
            closeDialog();
            if (mContext == null){
                PubLogUtil.writeToFile("","padOpenChat==mContext==null");
                return;
            }
            padChattingListDialog = new PadChattingListDialog(mContext, R.style.sr_custom_dialog);
            padChattingListDialog.show();
            padChattingListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Goes on when the field is null or still points at this dialog; returns when
                    // a newer dialog has replaced it, so dismissing an old dialog cannot clear the
                    // current one's data.
                    if (padChattingListDialog != null && padChattingListDialog != dialog)
                        return;
                    BaseChatViewImpl.getInstance().clearData();
                    closePadChatDialog();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
