/*
 * Shows a full-screen, centred dialog with an error message for TV layouts. The constructor fills
 * in the initial text, and showErrorMsg can replace it only while the dialog is on screen.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * TV 错误提示框
 */

public class TvErrorMsgDialog extends Dialog {
	private Context mContext;
	private TextView tv_meaasge;
	private String message = "";
	private static final SRLog log = new SRLog(TvErrorMsgDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

	public TvErrorMsgDialog(Context context, String message) {
		super(context, R.style.tv_NewDialog);
		mContext = context;
		// message must be assigned before initLoadingDialog, which reads it to fill the text view.
		// A null or empty message leaves the layout's default text.
		this.message = message;
		initLoadingDialog(context);
	}

	private void initLoadingDialog(Context context) {
		mContext = context;
		setContentView(R.layout.tv_error_msg_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		tv_meaasge = findViewById(R.id.loading_message);
		if (!StringUtil.isEmptyOrNull(message)) {
			tv_meaasge.setText(message);
		}

	}

	/**
	 * Ignores null or empty text, and also any call made while the dialog is not showing. Text
	 * passed before show is therefore dropped.
	 */
	public void showErrorMsg(String msg) {
		if (null != tv_meaasge) {
			if (!TextUtils.isEmpty(msg)) {
			    if(isShowing()) {
                    tv_meaasge.setText(msg);
                }
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
		// Logs at error level each time the dialog appears.
		log.E("TvErrorMsgDialog.....show");
	}
}
