/*
 * Base class for popup windows that dim the screen behind them. A translucent mask view is added
 * to the WindowManager when the popup is shown and removed on dismiss, except on box platforms
 * where no mask is used. Every constructor calls init, which asks the subclass for its content
 * view, height and width. The constructors store state such as the lock, record and live flags,
 * the camera list and the select state for subclasses to read.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public abstract class BasePopupWindow extends PopupWindow {
    SRLog log = new SRLog(BasePopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    protected Activity activity;
    protected boolean isLock = false;
    private WindowManager windowManager;
    private View maskView;
    protected List<CamerasEntry> cameraList;
    protected boolean isViewCamera = false;
    protected int currentCameraType;
    protected int currentDeviceId;
    /**
     * Stored as an int, like isOnlive, not as a boolean.
     */
    protected int isRecord = 0;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // init calls the subclass's abstract methods during this super constructor, before any
        // subclass field initializers have run, so those methods must not rely on subclass fields.
        init(activity);
    }

    public BasePopupWindow(Activity activity, int selectState) {
        super(activity);
        this.activity = activity;
        this.selectState = selectState;
        init(activity);
    }

    public BasePopupWindow(Activity activity, String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isPreside, boolean isViewCamera, boolean isAllowLabel) {
        super(activity);
        this.activity = activity;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.moreSetList = moreSetList;
        this.isPreside = isPreside;
        this.isViewCamera = isViewCamera;
        this.isAllowLabel = isAllowLabel;
        init(activity);
    }

    public BasePopupWindow(Activity activity, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super(activity);
        this.activity = activity;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        init(activity);
    }

    /**
     * Adds a full-screen translucent sub-window bound to the given window token, shaded with
     * sr_text_dark_color at 0.6 alpha on pads and 0.3 elsewhere.
     */
    private void addMask(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        // A sub-window type needs the parent window's token, which comes from the anchor or parent
        // view in the show methods.
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        params.token = token;
        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.sr_text_dark_color));

        if (CommonUtils.isPad(activity)) {
            maskView.setAlpha(0.6f);
        } else {
            maskView.setAlpha(0.3f);
        }

        maskView.setFitsSystemWindows(false);
        windowManager.addView(maskView, params);
    }

    private void init(Activity activity) {
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initType();
        setContentView(initContentView());
        setHeight(initHeight());
        setWidth(initWidth());
        // ColorDrawable with no color is fully transparent.
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * setWindowLayoutType exists from API 23; the annotation only tells lint about that.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initType() {
        // The popup is a sub-panel of the activity window, while the mask uses the panel type
        // FIRST_SUB_WINDOW.
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    private void removeMask() {
        if (maskView != null) {
            // removeViewImmediate takes the mask off synchronously, before the popup itself is
            // dismissed.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        // The same isBox test as in the show methods, so a mask is removed only on platforms where
        // one was added.
        if (!PlatFormTypeUtil.isBox()) {
            removeMask();
        }
        super.dismiss();
    }

    protected abstract View initContentView();

    protected abstract int initHeight();

    protected abstract int initWidth();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!PlatFormTypeUtil.isBox()) {
            // The mask is added before the popup is shown, using the anchor's window token.
            addMask(anchor.getWindowToken());
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!PlatFormTypeUtil.isBox()) {
            addMask(parent.getWindowToken());
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Field initializers run before the constructor body, so these defaults do not overwrite the
     * values the constructors assign.
     */
    protected int isOnlive = 0;

    protected String[] moreSetList = null;
    protected boolean isPreside = false;
    protected int padHeight = 0;

    protected boolean isAllowLabel = false;
    /**
     * Public so other code can read or change the state set by the two-argument constructor.
     */
    public int selectState = 0;
}
