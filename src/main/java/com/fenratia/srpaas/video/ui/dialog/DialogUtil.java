package com.fenratia.srpaas.video.ui.dialog;

import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Theme of the meeting's dialogs: the box has its own, phones and pads share one.
 */
public class DialogUtil {

    public static int getDialStyle() {
        return PlatFormTypeUtil.isBox() ? R.style.tv_NewDialog : R.style.sr_custom_dialog;
    }
}
