/*
 * Dialog that takes a conference id and an optional password, joins them into one address string
 * and hands it to a listener. The layout is inflated in onCreate, which Dialog runs on the first
 * show(), so views and button handlers exist only after show. The listener is read at click time,
 * so it may be set after show. Box devices get a fixed third of the screen, while pads and phones
 * are sized by ToolsVideoUtil and can be resized again through onConfigurationChanged.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class InviteMcuDialog extends Dialog {

    SRLog log = new SRLog(SecondSureDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private View view;
    private ClickListenerInterface clickListener;
    private EditText confId_tv;
    private EditText confPwd_tv;

    public InviteMcuDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only the application context is kept, for inflating and measuring; the dialog itself is
        // built on the passed context.
        mContext = context.getApplicationContext();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.sr_mcu_invite_layout, null, false);
        setContentView(view);
        confId_tv = view.findViewById(R.id.confId_tv);
        confPwd_tv = view.findViewById(R.id.confPwd_tv);
        Button button_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setFocusable(true);
        button_cancel.setFocusable(true);
        // Each button gets its own instance of the inner clickListener class, which tells the
        // buttons apart by view id; in a new expression the name means the class, not the listener
        // field.
        button_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());
        // On box devices the window takes a third of each screen side, so 1920x1080 gives 640x360,
        // with a transparent background. This is set only once, because onConfigurationChanged
        // does nothing on boxes.
        if (PlatFormTypeUtil.isBox()) {
            int width = DisplayUtil.getScreenWidthPixels(mContext);
            int height = DisplayUtil.getScreenHeightPixels(mContext);
            Window dialogWindow = getWindow();

            WindowManager.LayoutParams params = dialogWindow.getAttributes();

            params.width = width / 3;
            params.height = height / 3;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            // Other devices use the same sizing code that runs on rotation.
            onConfigurationChanged();
        }

    }


    /**
     * Pads get a centred window sized by getPadAlertDialogWH with a 0.6 dim, back-key cancel on
     * and outside-touch cancel off. Phones get getMobileAlertDialogWH with a 0.3 dim and keep
     * their cancel settings.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                ToolsVideoUtil.getPadAlertDialogWH(mContext, attributes);
                attributes.gravity = Gravity.CENTER;
                attributes.dimAmount = 0.6f;
                dialogWindow.setAttributes(attributes);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(false);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                ToolsVideoUtil.getMobileAlertDialogWH(mContext, attributes);
                attributes.gravity = Gravity.CENTER;
                attributes.dimAmount = 0.3f;
                dialogWindow.setAttributes(attributes);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }


    public void setWindowType() {
        // The window moves to the TYPE_SYSTEM_ERROR layer only when the RomUtils check passes and
        // the SDK is KitKat or older; otherwise the window type stays as it is.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
        }
    }

    /**
     * InviteMcu receives the joined address string; onCancel fires only from the cancel button.
     */
    public interface ClickListenerInterface {

        void InviteMcu(String confId);

        void onCancel();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_sure) {
                if (clickListener != null) {
                    // The result is the id, then "#" and the password if there is one, then a
                    // closing "@". An id of "123" with password "456" gives "123#456@"; when
                    // StringUtil.isEmptyOrNull reports the password empty, the result is "123@".
                    String confId = confId_tv.getText().toString();
                    String confPwd=confPwd_tv.getText().toString();
                    if (StringUtil.isEmptyOrNull(confId)) confId = "";
                    if (!StringUtil.isEmptyOrNull(confPwd)) {
                        confId += ("#" + confPwd);
                    }
                    confId += "@";
                    // The dialog stays open unless the listener closes it, as InviteMcuDialogUtil
                    // does.
                    clickListener.InviteMcu(confId);
                }
            } else if (id == R.id.btn_cancel) {
                if (clickListener != null)
                    clickListener.onCancel();
            }
        }
    }
}
