/*
 * Shows one short message at a time in a dialog window that closes itself after a delay, the way a
 * Toast does. Each static show method first calls handleHide to dismiss the toast held in the
 * shared static viewdialog. It then builds a new instance with one of three constructors, sets its
 * duration and touch-outside behaviour, and calls showDialog. showDialog posts mShow and a delayed
 * mHide to that instance's Handler, so showing and hiding both run on the Handler's looper thread.
 * Both runnables act on the static viewdialog rather than on the instance that posted them.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Toast-like dialog that hides itself after a set duration
 */
public class ToastDialog extends Dialog {

    private static final SRLog log = new SRLog(ToastDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
	
	/**
	 * Duration constant for long notice
	 */
	public static final int LENGTH_LONG = 3500;

	/**
	 * Duration constant for short notice
	 */
	public static final int LENGTH_SHORT = 2000;
	
	/**
	 * Bound to the looper of the thread that constructs the dialog. Both the show and the delayed
	 * hide are posted here.
	 */
	private final Handler mHandler = new Handler();
	private final Runnable mShow = new Runnable() {
		@Override
		public void run() {
			handleShow();
		}
	};

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			handleHide();
		}
	};
	/**
	 * The one toast currently tracked. Every static show method replaces it, and handleHide sets
	 * it back to null after dismissing it.
	 */
	private static ToastDialog viewdialog = null;
	/**
	 * Milliseconds before the auto-hide. Each static show method overwrites this default before
	 * showDialog reads it.
	 */
	private int mDuration = LENGTH_SHORT;
	private int mGravity = Gravity.CENTER;

	/**
	 * Cancels the pending delayed hide of the tracked toast, then dismisses it and clears the
	 * reference if it is showing. If the tracked toast is not showing, the reference is kept.
	 * Exceptions from dismiss are caught and printed.
	 */
	public static void handleHide() {
		try {
			if (null != viewdialog && null!=viewdialog) {
				// mHide calls this static method, which dismisses whatever viewdialog holds at
				// that moment. Removing the old toast's delayed hide here stops its timer from
				// closing the toast that replaces it.
				viewdialog.mHandler.removeCallbacks(viewdialog.mHide);
				if (viewdialog.isShowing()) {
					viewdialog.dismiss();
					viewdialog = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the standard toast layout, sized to its content. hasImage only toggles the icon's
	 * visibility; the icon drawable is set either way.
	 */
	public ToastDialog(Context context, int theme, String message, boolean hasImage) {
		super(context, theme);
		// 加载Toast布局
		this.setContentView(R.layout.sr_toast_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		ImageView messageImg = findViewById(R.id.img);
		if (hasImage) {
			messageImg.setVisibility(View.VISIBLE);
		} else {
			messageImg.setVisibility(View.GONE);
		}
		messageImg.setBackgroundResource(R.drawable.alert_select_icon);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		TextView messageTxt = findViewById(R.id.tv);
		messageTxt.setText(message);
	}

	/**
	 * Same layout as the four-argument form, but the icon is always hidden.
	 */
	public ToastDialog(Context context, int theme, String message) {
		super(context, theme);
		// 加载Toast布局
		this.setContentView(R.layout.sr_toast_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		ImageView messageImg = findViewById(R.id.img);
		messageImg.setVisibility(View.GONE);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		TextView messageTxt = findViewById(R.id.tv);
		messageTxt.setText(message);
	}

	/**
	 * Uses the tips layout anchored at the bottom centre of the window. x shifts it sideways and y
	 * lifts it from the bottom. The text size is read in pixels from a dimension resource, so
	 * COMPLEX_UNIT_PX applies it without a second density scaling.
	 */
	public ToastDialog(Context context, int theme, String message, int x, int y) {
		super(context, theme);
		// 加载提示布局
		this.setContentView(R.layout.sr_tips_layout);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;// 底部水平居中
		lp.x = x;// 水平偏移
		lp.y = y;// 距底部偏移
		dialogWindow.setAttributes(lp);
		LinearLayout tipLayout = findViewById(R.id.tipLayout);
		tipLayout.setBackgroundResource(0);
		TextView messageTxt = findViewById(R.id.termName);
		messageTxt.setText(message);
		int txtSize = context.getResources().getDimensionPixelSize(R.dimen.meet_control_txt);
		messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
	}
	
    /**
     * show toast
     * 
     * @param context
     * @param message
     * @param dur
     * @param cancelabled
     * @param hasImage
     */
    public static void show(Context context, String message, int dur,
			boolean cancelabled, boolean hasImage) {
    	// Dismisses the previous toast first, so only one toast is tracked at a time.
    	handleHide();
    	viewdialog = new ToastDialog(context, R.style.sr_custom_dialog, message,
				hasImage);
		// A dur of 0 or less keeps the toast up until handleHide, hide or hideText runs.
		viewdialog.mDuration = dur;
		viewdialog.setCanceledOnTouchOutside(cancelabled);
    	viewdialog.showDialog();
    }

	/**
	 * show toast without image
	 * 
	 * @param context
	 * @param message
	 */
	public static void showToGravity(Context context, String message) {
		// Uses a fixed 1000 ms duration and cannot be dismissed by touching outside.
		handleHide();
		viewdialog = new ToastDialog(context, R.style.sr_custom_dialog,message);
		viewdialog.mDuration = 1000;
		viewdialog.setCanceledOnTouchOutside(false);
		// setWindowType runs before showDialog, so the window type is already in place when the
		// posted show adds the window.
		viewdialog.setWindowType();
		viewdialog.showDialog();
	}

	/**
	 * show toast
	 * 
	 * @param context
	 * @param message
	 * @param x
	 *            水平偏移
	 * @param y
	 *            距底部偏移
	 */
	public static void showToPosition(Context context, String message, int x,
			int y) {
		handleHide();
		// Box platforms get their own style. Both branches use the same position-based
		// constructor.
		if(PlatFormTypeUtil.isBox()){
			viewdialog = new ToastDialog(context, R.style.sr_tips_box_dialog,message, x, y);
		}else {
			viewdialog = new ToastDialog(context, R.style.sr_tips_dialog,message, x, y);
		}
		// Fixed at 2000 ms, the same value as LENGTH_SHORT.
		viewdialog.mDuration = 2000;
		viewdialog.setCanceledOnTouchOutside(true);
		viewdialog.setWindowType();
		viewdialog.showDialog();
	}

	/**
	 * show toast
	 * 
	 * @param context
	 * @param message
	 * @param dur
	 * @param hasImage
	 */
	public static void showToTop(Context context, String message, int dur,
			boolean hasImage) {
		// Same as show, except the toast is always cancelable by an outside touch and the Huawei
		// window type is applied.
		handleHide();
		viewdialog = new ToastDialog(context, R.style.sr_custom_dialog, message,
				hasImage);
		viewdialog.mDuration = dur;
		viewdialog.setCanceledOnTouchOutside(true);
		viewdialog.setWindowType();
		viewdialog.showDialog();
	}

    /**
     * Runs from the posted mShow. It shows the tracked viewdialog, which is not necessarily this
     * instance, and skips it if it is already showing.
     */
    private void handleShow() {
        try {
			if (null != viewdialog && null!=viewdialog) {
				if (!viewdialog.isShowing()) {
					viewdialog.show();
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public int getDuration() {
        return mDuration;
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * Overrides Dialog.hide so that hiding goes through the Handler and handleHide. That path
     * dismisses and releases the tracked toast instead of only making its window invisible.
     */
    @Override
    public void hide() {
        mHandler.post(mHide);
    }

    /**
     * Dismisses the tracked toast at once on the calling thread, without posting to the Handler.
     */
    public void hideText(Context context) {
        handleHide();
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setGravity(int mGravity) {
        this.mGravity = mGravity;
    }

	/**
	 * 华为ROM且API 19及以下时使用系统窗口类型
	 */
	public void setWindowType() {
		// Affects only this instance's window. Other ROMs and later API levels keep the window
		// type from the theme.
		if (RomUtils.checkIsHuaweiRom()) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
			}
		}
	}

	/**
	 * Show is posted first, then hide after mDuration ms, e.g. LENGTH_LONG hides 3.5 s after
	 * posting. A duration of 0 or less never auto-hides. A delayed hide from an earlier toast
	 * is cancelled when handleHide runs before that toast is replaced.
	 */
	public void showDialog() {
		this.mHandler.post(this.mShow);
		if (this.mDuration > 0) {
			this.mHandler.postDelayed(this.mHide, mDuration);
		}
	}

}
