package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * Driving mode: no video, only a large microphone mark and its state in words, readable at a
 * glance while the phone sits in a holder.
 */
public class DriveModelSence {
    private final SRLog log = new SRLog(DriveModelSence.class.getName(), BaseAppConfigure.LOG_LEVE);
    private final LinearLayout rootView;
    private final ImageView micImage;
    private final TextView stateText;
    private int currentEntyType;

    public DriveModelSence(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.sr_album_color));
        micImage = new ImageView(context);
        rootView.addView(micImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        stateText = new TextView(context);
        stateText.setTextColor(context.getResources().getColor(R.color.sr_white));
        stateText.setGravity(Gravity.CENTER);
        rootView.addView(stateText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        resetData();
    }

    public View getView() {
        return rootView;
    }

    /** Which member's state the scene follows (the type of its entry). */
    public void setCurrentMemberInfo(int currentEntyType) {
        this.currentEntyType = currentEntyType;
    }

    /** The screen turned: the scene takes the new width. */
    public void driveSenceChangeScreen(int screen, int width) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params != null) {
            params.width = width;
            rootView.setLayoutParams(params);
        }
        log.E("DriveModelSence...driveSenceChangeScreen..." + screen + " width:" + width);
    }

    /**
     * status 1: microphone on, otherwise off; a terminal that is not attending is shown dimmed.
     */
    public void updateDriveMeetingStatus(int status, boolean isAttend) {
        boolean isMicOn = status == 1;
        micImage.setImageResource(isMicOn ? R.drawable.tab_mike_open_icon : R.drawable.tab_mike_close_icon);
        stateText.setText(isMicOn ? R.string.sr_open_mic : R.string.sr_close_mic);
        rootView.setAlpha(isAttend ? 1f : 0.5f);
    }

    /** Back to the state the scene starts with: microphone off. */
    public void resetData() {
        updateDriveMeetingStatus(0, true);
    }

    public void clearData() {
        resetData();
        currentEntyType = 0;
    }
}
