package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The name bar over a video on a box, when names are shown: white text on a dark, half-clear bar. */
public class NickNameSetUtil {

    public static void setNickNameBg(Context context, TextView termName, LinearLayout nameLayout) {
        if (nameLayout != null) {
            nameLayout.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        }
        if (termName != null) {
            termName.setTextColor(Color.WHITE);
            termName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
}
