/*
 * Opens the live-streaming settings screen in one of two forms, and shows a dialog that controls a
 * live stream already running. On pads, padStartMeetLive shows a PadOnliveMeetSetDialog.
 * Otherwise, startMeetLive launches OnliveMeetSetActivity with the meeting data packed as Intent
 * extras. stopMeetLive shows an OnliveChangeDialog with cancel, copy-address and stop actions.
 * Both dialog references live on one lazily created singleton, and every close path also sets the
 * static instance to null. As a result, the next getInstance call returns a fresh object that
 * holds no dialogs.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.widget.dialog.OnliveChangeDialog;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;

public class LiveSetUtil {

    /**
     * Reset to null by closeLiveDialog, by both private close paths, by startMeetLive after
     * launching, and by isShowPadOnliveDialog when no pad dialog exists.
     */
    private static LiveSetUtil instance = null;
    private OnliveChangeDialog onliveChangeDialog;
    private PadOnliveMeetSetDialog padOnliveMeetSetDialog;

    private LiveSetUtil() {
    }

    /**
     * Dismisses the change dialog and forgets it. If dismiss throws, the exception is printed and
     * swallowed, and the reference is left set because the null assignment is skipped.
     */
    private void closeDialog() {
        try {
            if (onliveChangeDialog == null) {
                return;
            }
            onliveChangeDialog.dismiss();
            onliveChangeDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the change dialog's cancel callback, so cancelling also discards the singleton.
     */
    private void closeOnliveChangeDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........closeOnliveChangeDialog......");
        closeDialog();
        instance = null;
    }

    private void closePadDialog() {
        try {
            if (padOnliveMeetSetDialog == null) {
                return;
            }
            padOnliveMeetSetDialog.dismiss();
            padOnliveMeetSetDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the pad dialog's dismiss listener after the shared view state has been cleared.
     */
    private void closePadOnliveDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........padOnliveMeetSetDialog......");
        closePadDialog();
        instance = null;
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once an instance exists, and the
     * locked check stops two racing callers from each creating one.
     */
    public static LiveSetUtil getInstance() {
        if (instance == null) {
            synchronized (LiveSetUtil.class) {
                if (instance == null) {
                    instance = new LiveSetUtil();
                }
            }
        }
        return instance;
    }

    public void closeLiveDialog() {
        closeDialog();
        closePadDialog();
        instance = null;
        PubLogUtil.writeToFile("", "LiveSetUtil............closeLiveDialog....关闭直播相关界面.end.");

    }

    /**
     * This query has a side effect: when no pad dialog is held, it also drops the singleton.
     */
    public boolean isShowPadOnliveDialog() {
        if (padOnliveMeetSetDialog == null) {
            instance = null;
            return false;
        }
        return true;
    }

    /**
     * Forwards a configuration change only to the stop-live dialog, and does nothing when that
     * dialog is not showing.
     */
    public void onConfigurationChangedToStopLive() {
        if (onliveChangeDialog != null) {
            onliveChangeDialog.onConfigurationChanged();
        }

    }

    public void padStartMeetLive(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final IMeetVideoPrestener meetVideoPrestener) {
        try {
            // Dismisses any earlier pad dialog first, so at most one is held at a time.
            closePadDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==activity==null");
                return;
            }
            if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }

            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init=padOnliveMeetSetDialog:" + padOnliveMeetSetDialog + "  activity:" + mContext);
            // The dialog reads the meeting info, master name and record state once, at
            // construction, so later changes in the presenters are not reflected in it.
            padOnliveMeetSetDialog = new PadOnliveMeetSetDialog(mContext, R.style.sr_custom_dialog, meetVideoPrestener.getCurrentMeetInfo(), meetVideoPrestener.getMasterName(), meetControlPrestener.getMeetingRecord());
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init11111111=padOnliveMeetSetDialog:" + padOnliveMeetSetDialog);
            padOnliveMeetSetDialog.show();
            padOnliveMeetSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Ignores a dismiss event from a dialog other than the one now held. For
                    // example, if the first dialog's event arrives after a second call has
                    // assigned a new dialog, the shared view state that the new dialog set up is
                    // not cleared. When the reference is already null, cleanup still runs.
                    if (padOnliveMeetSetDialog != null && dialog != padOnliveMeetSetDialog) {
                        return;
                    }
                    BaseOnliveViewImpl.getInstance().clear();

                    closePadOnliveDialog();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==Exception==" + e.getMessage());
        }

    }

    /**
     * Phone path: the same settings open as a full activity, with data passed only through Bundle
     * keys that OnliveMeetSetActivity reads back by the same names.
     */
    public void startMeetLive(Activity mContext, final IMeetControlPrestener meetControlPrestener, final IMeetVideoPrestener meetVideoPrestener) {

        try {
            if (mContext == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==mContext==null");
                return;
            }
            if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }

            Intent intent = new Intent(mContext, OnliveMeetSetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("masterName", meetVideoPrestener.getMasterName());
            bundle.putInt("recordState", meetControlPrestener.getMeetingRecord());
            MeetingInfo info = meetVideoPrestener.getCurrentMeetInfo();
            // When meeting info is null, subject and userName are not added, and the activity then
            // reads them back as null.
            if (info != null) {
                bundle.putString("subject", info.getConfName());
                bundle.putString("userName", info.getUserName());
            }
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // The singleton is dropped right after launching because the activity works with
            // BaseOnliveViewImpl directly, not through this class.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMeetLive(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final IMeetVideoPrestener meetVideoPrestener, final ViewGroup root) {
        try {
            // Replaces any stop-live dialog already showing.
            closeDialog();

            if (mContext == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==mContext==null");
                return;
            }
            onliveChangeDialog = new OnliveChangeDialog(mContext, DialogUtil.getDialStyle());
            onliveChangeDialog.show();
            onliveChangeDialog.setClicklistener(new OnliveChangeDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    closeOnliveChangeDialog();

                }

                @Override
                public void onCopyAddr() {
                    if (meetControlPrestener != null) {
                        PubLogUtil.writeToFile("", "LiveSetUtil.......复制直播地址....getLivePalyUrl="+meetControlPrestener.getLivePalyUrl());
                        // Copies the play URL together with a localized label, passing root for
                        // the clipboard helper to use.
                        SRCommonUtil.onTxtClipboardManager(mContext, root, mContext.getResources().getString(R.string.sr_copy_livepaly_address),  meetControlPrestener.getLivePalyUrl());

                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener==null");
                    }


                }

                @Override
                public void onStop() {
                    if (meetControlPrestener != null && meetVideoPrestener != null) {
                        // Stops the stream through the same toggle call used elsewhere, with null
                        // as the first argument plus the channel id and screen info list. The
                        // dialog itself is not closed here.
                        meetControlPrestener.startOrStopOnlive(null, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
