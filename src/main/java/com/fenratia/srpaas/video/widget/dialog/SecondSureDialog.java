/*
 * Shows a confirm/cancel dialog whose layout, size and title handling depend on whether the
 * platform is a box, a pad or a phone. The view is built in onCreate and not in the constructor,
 * so the window exists when init sizes it. Sure and cancel clicks go to the registered
 * ClickListenerInterface, and the dialog does not dismiss itself on those clicks. The constructor
 * subscribes the dialog to ViewEvent, and every dismiss unsubscribes it and reports onDismiss. A
 * FINISH_RECORD_DIALOG notification closes only a dialog whose message contains the record-meeting
 * string.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 带确定和取消按钮的弹框
 *
 */
public class SecondSureDialog extends Dialog implements Observer {

    /**
     * Receives the sure, cancel and dismiss callbacks. It may stay null, and every call site
     * checks for that.
     */
    private ClickListenerInterface clickListener;
    private View view;
    private String msg;
    private String titleMsg;
    /**
     * Holds the application context taken in the constructor. It is used for inflating, string
     * lookup and screen measurement.
     */
    private Context mContext;
    SRLog log = new SRLog(SecondSureDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * @param context  上下文
     * @param msg      显示的提示消息
     * @param titleMsg 确定按钮（盒子端为标题）的文字
     */
    public SecondSureDialog(Context context, int theme, String msg, String titleMsg) {
        super(context, theme);
        // The matching deleteObserver runs only from closeDialog, which the dismiss listener set
        // in init calls.
        ViewEvent.getInstance().addObserver(this);
        mContext = context.getApplicationContext();
        this.msg = msg;
        this.titleMsg = titleMsg;
    }

    /**
     * Runs once from onCreate, after the dialog window exists, so getWindow below returns the real
     * window.
     */
    private void init() {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_simple_double_dialog, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_simple_double_dialog, null);
        }
        setContentView(view);
        TextView tvTxt = view.findViewById(R.id.show_txt);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnSure = view.findViewById(R.id.btn_sure);
        btnSure.setFocusable(true);
        btnCancel.setFocusable(true);
        btnCancel.setOnClickListener(new clickListener());
        btnSure.setOnClickListener(new clickListener());
        // On a box the sure button keeps its layout text; there, titleMsg goes to the content
        // title instead.
        if (!PlatFormTypeUtil.isBox() && !StringUtil.isEmptyOrNull(titleMsg))
            btnSure.setText(titleMsg);
        tvTxt.setText(msg);
        if (PlatFormTypeUtil.isBox()) {
            TextView textView = view.findViewById(R.id.content);
            // A null or empty title falls back to the confirm string.
            if (StringUtil.isEmptyOrNull(titleMsg)) {
                textView.setText(mContext.getString(R.string.tv_sr_confirm));
            } else {
                textView.setText(titleMsg);
            }
            int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Integer thirds of the screen: a 1920x1080 screen gives a 640x360 window.
            params.width = screenWidth / 3;
            params.height = screenHeight / 3;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            onConfigurationChanged();
        }
        // Every dismiss, whatever causes it, passes through closeDialog, so unsubscribing and the
        // onDismiss callback happen exactly here.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeDialog();
            }
        });

    }

    /**
     * Public so the host can resize the dialog after a configuration change. It does nothing on a
     * box. ToolsVideoUtil writes width and height into lp. A pad dims behind at 0.6 and a phone at
     * 0.3, and both can be cancelled by back or an outside touch.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                ToolsVideoUtil.getPadAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置点击监听
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * 兼容huaweiRom处理
     */
    public void setWindowType() {
        // Changes the window type only when both the Huawei ROM check passes and the API level is
        // KITKAT (19) or lower. Otherwise it does nothing.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
        }
    }

    /**
     * Unsubscribes before calling back, so the listener's onDismiss never races a later ViewEvent
     * dismiss of this dialog.
     */
    private void closeDialog() {
        ViewEvent.getInstance().deleteObserver(this);
        if (clickListener != null) {
            clickListener.onDismiss();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ViewEvent) {
            // The cast assumes every ViewEvent argument is a NotifyCmd.
            ViewEvent.NotifyCmd it = (ViewEvent.NotifyCmd) arg;
            switch (it.type) {
                case FINISH_RECORD_DIALOG:
                    // The message filter means only dialogs about meeting recording react; other
                    // open SecondSureDialogs ignore the command.
                    if (!StringUtil.isEmptyOrNull(msg) && msg.contains(mContext.getResources().getString(R.string.sr_record_meeting))) {
                        this.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * onSure and onCancel fire without dismissing. onDismiss fires after the dialog has closed and
     * left ViewEvent.
     */
    public interface ClickListenerInterface {
        void onSure();

        void onCancel();

        void onDismiss();
    }

    /**
     * Inside this class, clickListener in an expression resolves to the outer field, not to this
     * class. Views with ids other than the two buttons are ignored.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_sure) {
                if (clickListener != null)
                    clickListener.onSure();

            } else if (i == R.id.btn_cancel) {
                if (clickListener != null)
                    clickListener.onCancel();
            }
        }

    }
}
