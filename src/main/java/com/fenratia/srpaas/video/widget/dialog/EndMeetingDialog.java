/*
 * Builds the leave dialog from a layout in onCreate, points its three buttons at the dialog itself
 * and forwards each click to one ClickListenerInterface set by the caller. Whether the end button
 * shows follows isCreator, which may change while the dialog exists. The flag is stored so that a
 * value set before onCreate is applied once the views exist. Window size, position and dim come
 * from onConfigurationChanged, which callers can invoke again when the screen changes.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Asks how to go: end the meeting for everyone (only for its creator), leave it, or stay.
 */
public class EndMeetingDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private boolean isCreator;
    private Button btnEnd;
    private ClickListenerInterface clickListener;

    public EndMeetingDialog(Activity activity, int theme, boolean isCreator) {
        super(activity, theme);
        this.activity = activity;
        this.isCreator = isCreator;
    }

    public interface ClickListenerInterface {
        void onEndMeeting();

        void onLeaveMeeting();

        void onCancelMeeting();
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_end_meeting_dialog, null);
        setContentView(view);
        btnEnd = view.findViewById(R.id.btn_end_meeting);
        btnEnd.setOnClickListener(this);
        view.findViewById(R.id.btn_leave_meeting).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel_meeting).setOnClickListener(this);
        // Applies the latest creator flag; before onCreate btnEnd is null, so an earlier update
        // only stored the flag.
        updateEndOrLeaveMeetingDialog(isCreator);
        onConfigurationChanged();
    }

    /** Shows or hides "end for everyone" as the creator changes. */
    public void updateEndOrLeaveMeetingDialog(boolean isCreator) {
        this.isCreator = isCreator;
        if (btnEnd != null) {
            btnEnd.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A sheet at the bottom on phones, a centred box on pads; the box keeps its theme's size.
     */
    public void onConfigurationChanged() {
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pad: a box 35% of the screen width, e.g. 700 px on a 2000 px wide screen, centred with
        // heavier dim. Phone: the full short side, e.g. 1080 px on a 1080x2340 screen, docked at
        // the bottom with lighter dim.
        if (CommonUtils.isPad(activity)) {
            ToolsVideoUtil.getPadAlertDialogWH(activity, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
        } else {
            lp.width = ToolsVideoUtil.getMobileDialogWidth(activity);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
        }
        window.setAttributes(lp);
        // dimAmount only takes effect with FLAG_DIM_BEHIND set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    /** Old Huawei systems show dialogs over the meeting only as system windows. */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // A window type only takes effect before the window is added, so this belongs before
            // show().
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks do nothing; the dialog never dismisses itself on a click either
        // way.
        if (clickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_end_meeting) {
            clickListener.onEndMeeting();
        } else if (id == R.id.btn_leave_meeting) {
            clickListener.onLeaveMeeting();
        } else if (id == R.id.btn_cancel_meeting) {
            clickListener.onCancelMeeting();
        }
    }
}
