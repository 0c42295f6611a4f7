/*
 * Pad form of the live-streaming settings, created and shown by LiveSetUtil.padStartMeetLive. The
 * constructor loads the meeting data into the shared BaseOnliveViewImpl singleton. onCreate then
 * inflates the same sr_onlive_layout used by the activity, binds the views with this dialog as
 * click listener, and sizes the window. This dialog never clears the shared view itself: that
 * happens in the dismiss listener LiveSetUtil attaches.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.srpaas.entry.MeetingInfo;

public class PadOnliveMeetSetDialog extends Dialog implements View.OnClickListener {

    SRLog log = new SRLog(PadOnliveMeetSetDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Activity mActivity;
    private IBaseOnliveView baseOnliveViewImpl;
    private String subject = "";
    private String userName = "";


    /**
     * Filling the shared view here, before show, means its data is in place when onCreate binds
     * the views. When info is null, subject and userName stay empty strings.
     */
    public PadOnliveMeetSetDialog(Activity mActivity, int themeResId, MeetingInfo info, String masterName, int recordState) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;

        if (info != null) {
            subject = info.getConfName();
            userName = info.getUserName();
        }
        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.init(mActivity, masterName, subject, userName, recordState);
        }
    }


    /**
     * Sets the full-screen flag only when the device is not a box, is a pad, and runs API 19 or
     * later. init calls this before setContentView.
     */
    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mActivity)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * The views must be bound before sizing, because findview links the shared view to this
     * dialog's layout.
     */
    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.sr_onlive_layout, null);
        applyCompat();
        setContentView(view);
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.findview(view, this);
        }
        onConfigurationChanged();

    }


    /**
     * 非盒子设备上设置对话框窗口大小、居中及背景变暗
     */
    private void onConfigurationChanged() {
        // Box devices skip this block and keep the theme's window size.
        if (!PlatFormTypeUtil.isBox()) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ToolsVideoUtil.getPadDialogWidth(mActivity);
            lp.height = ToolsVideoUtil.getPadDialogHeight(mActivity);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With both turned off, neither the back key nor an outside touch closes the dialog.
            // Only the back button, a successful onLive, or LiveSetUtil's close methods dismiss
            // it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(mActivity, this);
                if (baseOnliveViewImpl != null) {
                    baseOnliveViewImpl.disableEditViewFocusable();
                }
                // Dismissing fires LiveSetUtil's listener, which clears the shared view and drops
                // that singleton.
                dismiss();
            } else if (view.getId() == R.id.onBtnLive || view.getId() == R.id.tvBtn) {
                // The dialog closes only when onLive succeeds. On failure it stays open and the
                // keyboard stays up.
                boolean isSuccess = baseOnliveViewImpl.onLive(mActivity);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(mActivity, this);
                    if (baseOnliveViewImpl != null) {
                        baseOnliveViewImpl.disableEditViewFocusable();
                    }
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

}
