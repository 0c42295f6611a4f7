/*
 * Shows a bottom popup with share-photo, share-screen and cancel options, passing the choice to a
 * ClickListenerInterface. The content view and size come from the initContentView, initWidth and
 * initHeight overrides. The screen-share option is visible only when the system media-projection
 * permission activity resolves on the device. Every option ends with onCancel, and the dismiss
 * listener reports onCancel as well.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.FloatWindowManager;
import com.fenratia.srpaas.video.util.rom.MiuiUtils;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 移动端会议共享窗口
 */
public class ShareMeetingPopupWindow extends BasePopupWindow {

	/**
	 * May stay null; each callback site checks it first.
	 */
	private ClickListenerInterface clickListener;
	private static final SRLog log = new SRLog(ShareMeetingPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
	/**
	 * Created on the first check and reused. The class name is set again on every call.
	 */
	private Intent intent;

	@SuppressLint("InflateParams")
	public ShareMeetingPopupWindow(Activity activity) {
		super(activity);
		if (CommonUtils.isPad(activity)) {
			this.setFocusable(true);
			this.setOutsideTouchable(true);
		} else {
			this.setFocusable(true);
			this.setOutsideTouchable(true);
		}
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
		// Every dismiss, including the second call of showPopupWindow, reports onCancel.
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (clickListener != null)
					clickListener.onCancel();
			}
		});
	}

	/**
	 * Each option gets its own listener instance. The screen option is hidden with GONE, not
	 * INVISIBLE, so it takes no space.
	 */
	private void findview(View contentView) {
		TextView sharePicLayout = contentView.findViewById(R.id.share_pic_layout);
		TextView cancelLayout = contentView.findViewById(R.id.cancel_layout);
		TextView shareScreenLayout = contentView.findViewById(R.id.share_screen_layout);
		sharePicLayout.setOnClickListener(new clickListener());
		cancelLayout.setOnClickListener(new clickListener());
		shareScreenLayout.setOnClickListener(new clickListener());
		boolean be = isSupportScreenShare();
		if (be) {
			shareScreenLayout.setVisibility(View.VISIBLE);
		} else {
			shareScreenLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the system UI component that asks for screen-capture permission. It returns false
	 * only when activity is non-null and no activity resolves, so a null activity counts as
	 * supported.
	 */
	private boolean isSupportScreenShare() {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClassName("com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity");
		if (activity != null && activity.getPackageManager().resolveActivity(intent, 0) == null) {
			log.E("SRVideoActivity....不支持屏幕共享...");
			return false;
		}
		return true;
	}

	@Override
	protected View initContentView() {
		@SuppressLint("InflateParams")
		View contentView = LayoutInflater.from(activity).inflate(R.layout.sr_share_meeting_dialog, null, false);
		contentView.setFocusableInTouchMode(true);
		findview(contentView);
		return contentView;
	}

	@Override
	protected int initHeight() {
		// The height always wraps the content.
		if (PlatFormTypeUtil.isBox()) {
			return WindowManager.LayoutParams.WRAP_CONTENT;
		}
		return CommonUtils.isPad(activity) ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int initWidth() {
		// A box wraps the content; a pad and a phone take their widths from ToolsVideoUtil.
		if (PlatFormTypeUtil.isBox()) {
			return WindowManager.LayoutParams.WRAP_CONTENT;
		}
		return CommonUtils.isPad(activity) ? ToolsVideoUtil.getPadSecondDialogWidth(activity) : ToolsVideoUtil.getMobileDialogWidth(activity);
	}

	// 设置点击监听
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListener = clickListenerInterface;
	}

	public interface ClickListenerInterface {
		//type=1为分享图片；2为屏幕共享
		void onDesktopSharing(int type);

		void onCancel();
	}

	// 显示或关闭窗体
	public void showPopupWindow(View v) {
		// Toggles the popup. v supplies the window, and the popup is placed at its bottom with no
		// offset.
		if (!isShowing())
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
		else
			dismiss();
	}

	private class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.share_pic_layout) {//分享本地相册图片
				if (clickListener != null) {
					// Reports the photo option as type 1, then onCancel.
					clickListener.onDesktopSharing(1);
					clickListener.onCancel();
				}
			} else if (v.getId() == R.id.cancel_layout) {
				if (clickListener != null)
					clickListener.onCancel();
			} else if (v.getId() == R.id.share_screen_layout) {//屏幕共享
				if (clickListener != null) {
					// The MIUI permission query runs before the ROM check, on every ROM.
					boolean isEnabled = MiuiUtils.hasBackgroundStartPermissionInMIUI(activity);
					// On MIUI without background-start permission, it asks for that permission,
					// reports onCancel and starts no share.
					if (RomUtils.checkIsMiuiRom() && !isEnabled) {
						FloatWindowManager.getInstance().applyOrShowBackgroundStartPermission(activity);
						clickListener.onCancel();
						return;
					}

					// Type 2 is reported only when applyOrShowFloatWindow returns true. onCancel
					// follows either way.
					boolean be = FloatWindowManager.getInstance().applyOrShowFloatWindow(activity);
					if (be) {
						clickListener.onDesktopSharing(2);
					}
					clickListener.onCancel();
				}
			}

		}

	}
}
