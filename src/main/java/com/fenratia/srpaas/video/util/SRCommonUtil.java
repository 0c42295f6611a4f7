package com.fenratia.srpaas.video.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the participant controls and small helpers shared by the meeting dialogs.
 */
public class SRCommonUtil {

    /**
     * The control items (MeetControlPrestenerImpl.meetControl keys) offered for a member, ending
     * with "cancel"; null when there is nothing to offer. Everyone controls their own microphone,
     * camera and name; the host also controls the others: speech, focus video, host, name and
     * removal, or a new call for one who is not online.
     */
    public static String[] getPritipantControl(MemberInfo memberInfo, boolean isPrestener,
                                               IMeetVideoPrestener meetVideoPrestener,
                                               IMeetControlPrestener meetControlPrestener) {
        if (memberInfo == null || meetVideoPrestener == null || meetControlPrestener == null) {
            return null;
        }
        List<String> controls = new ArrayList<>();
        boolean isSelf = memberInfo.getTermid() == meetVideoPrestener.getCurrentTermId();
        if (isSelf) {
            controls.add("mute_control");
            controls.add("video_control");
            if (isPrestener) {
                controls.add("set_locak_video");
            }
            controls.add("update_name");
        } else if (isPrestener) {
            if (!memberInfo.isOnline()) {
                controls.add("invite");
            } else {
                if (meetControlPrestener.isForceMute() && memberInfo.isIsmuted() && memberInfo.isIshandup()) {
                    controls.add("apply_speak");
                }
                controls.add("mute_control");
                controls.add("set_locak_video");
                controls.add("set_prestener");
                controls.add("update_name");
                controls.add("kick_out");
            }
        }
        if (controls.isEmpty()) {
            return null;
        }
        controls.add("cancel");
        return controls.toArray(new String[0]);
    }

    /**
     * Whether this terminal is the host of the meeting.
     */
    public static boolean getCurrentPreside(IMeetVideoPrestener meetVideoPrestener) {
        return meetVideoPrestener != null
                && meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId();
    }

    /**
     * Copies text to the clipboard and tells the user with the given tip.
     */
    public static void onTxtClipboardManager(Activity activity, ViewGroup root, String tip, String text) {
        if (activity == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(tip, text));
            ToastCommom.getInstance().showCenterText(activity, tip);
        }
    }
}
