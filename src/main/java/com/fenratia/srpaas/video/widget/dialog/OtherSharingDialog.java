/*
 * Shows a centered two-button message dialog and forwards sure and cancel taps to a
 * caller-supplied callback. The message is fixed at construction and put into the layout when
 * onCreate inflates it. Then onConfigurationChanged sizes the window. Every branch makes the
 * dialog non-cancelable by back or outside taps, and neither button dismisses it, so the callback
 * must close it.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class OtherSharingDialog extends Dialog {
    private Context mContext;
    /**
     * Set only by the constructor; it is copied into the text view during init, so it cannot be
     * changed after creation.
     */
    private String msg;
    private ClickListenerInterface clickListener;

    public OtherSharingDialog(Context context, int theme, String msg) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
        this.msg = msg;
    }

    private void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.sr_simple_double_dialog, null);
        setContentView(dialogView);
        TextView tv_msg = dialogView.findViewById(R.id.show_txt);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        Button btn_sure = dialogView.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());
        tv_msg.setText(msg);
        // Called after setContentView so the sizing lands on the window that now holds the
        // content.
        onConfigurationChanged();
    }


    /**
     * Callable again by the owner. Box platforms only get the non-cancelable flags and keep the
     * theme's size and placement. Pads and phones differ only in the sizing helper and the dim:
     * 0.6 for pads, 0.3 for phones.
     */
    public void onConfigurationChanged() {
        boolean isBox = PlatFormTypeUtil.isBox();
        if(isBox){
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            return;
        }
        if (CommonUtils.isPad(mContext)) {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The helper writes width and height straight into lp, which is then completed here
            // and applied with setAttributes.
            ToolsVideoUtil.getPadAlertDialogWH(mContext, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.3f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 设置按钮监听
     *
     * @param listener
     */
    public void setClicklistener(ClickListenerInterface listener) {
        this.clickListener = listener;
    }


    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Sure triggers only onSure, with no trailing onCancel as in the other dialogs here.
            // The field is checked for null at each tap.
            if (id == R.id.btn_sure) {
                if (clickListener != null) {
                    clickListener.onSure();
                }
            } else if (id == R.id.btn_cancel) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        }
    }

    /**
     * 回调接口
     *
     */
    public interface ClickListenerInterface {
        void onSure();

        void onCancel();
    }
}
