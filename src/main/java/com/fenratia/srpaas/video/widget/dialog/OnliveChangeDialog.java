/*
 * Shows a bottom-anchored dialog with three buttons and forwards each tap to a caller-supplied
 * callback. The layout is inflated in onCreate, so it is built on first show, and it ends by
 * applying the window sizing in onConfigurationChanged. The owner may call that method again
 * later. The listener is read at click time, so it can be set before or after showing. The dialog
 * itself never dismisses; closing is left to the callback or to back and outside taps, which the
 * sizing enables off box platforms.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class OnliveChangeDialog extends Dialog {
    /**
     * Application context taken in the constructor and used for inflation and for the pad and
     * width lookups. The Dialog itself is built on the context and theme passed in.
     */
    private Context mContext;
    private ClickListenerInterface clickListener;

    public OnliveChangeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
    }

    /**
     * Changes the window only on Huawei ROMs at API 19 or lower, where it becomes
     * TYPE_SYSTEM_ERROR. On every other device this does nothing. Window type takes effect only if
     * it is set before the window is added, so call this before show().
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    private void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.sr_onlive_change_layout, null);
        setContentView(dialogView);
        TextView btnCopyAddr = dialogView.findViewById(R.id.btnCopyAddr);
        TextView btnStop = dialogView.findViewById(R.id.btnStop);
        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
        btnCopyAddr.setOnClickListener(new clickListener());
        btnStop.setOnClickListener(new clickListener());
        btnCancel.setOnClickListener(new clickListener());
        // Runs after setContentView so that the window attributes are applied to a window that
        // already has its content.
        onConfigurationChanged();
    }

    /**
     * Takes no Configuration, so it is not a framework override and is called only from init or by
     * the owner. The two branches differ only in width source and dim: pads use
     * getPadSecondDialogWidth with 0.6 dim, phones getMobileDialogWidth with 0.3. Both use
     * wrap-content height, bottom gravity and cancelable.
     */
    public void onConfigurationChanged() {
        boolean isBox = PlatFormTypeUtil.isBox();
        if(isBox){
            // On box platforms it returns before any size, gravity, dim or cancel setting, leaving
            // those as the theme and Dialog defaults give them.
            return;
        }
        boolean isPad = CommonUtils.isPad(mContext);
        if (isPad) {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.6f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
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


    /**
     * Inside onClick, the simple name clickListener resolves to the outer field, not to this
     * class, because a variable takes precedence over a type in an expression.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Copy and stop each call their own action first and then onCancel, so the callback
            // sees two calls in that order. Cancel calls onCancel alone. Taps with no listener set
            // are ignored.
            if (id == R.id.btnCopyAddr) {
                if (clickListener != null) {
                    clickListener.onCopyAddr();
                    clickListener.onCancel();
                }
            } else if (id == R.id.btnStop) {
                if (clickListener != null) {
                    clickListener.onStop();
                    clickListener.onCancel();
                }
            } else if (id == R.id.btnCancel) {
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
        void onCopyAddr();

        void onStop();

        void onCancel();
    }
}
