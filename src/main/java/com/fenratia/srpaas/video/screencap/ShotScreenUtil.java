/*
 * Keeps process-wide screen-capture state that the sharing flow and the label overlay both read:
 * the projection manager, a result code and intent, the video view, two term ids and the
 * share-switch flag. getInstance creates the single object lazily under a lock. clear resets part
 * of the state and drops the instance, so the next getInstance returns a new object with default
 * term ids and flag. getWindowLayoutParamsType picks the overlay window type that LabelFloatView
 * uses, based on the Android version and a device check.
 */
package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.util.rom.FloatWindowManager;
import com.fenratia.srpaas.video.view.IVideoView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class ShotScreenUtil {
    private static final SRLog log = new SRLog(ShotScreenUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Replaced by a new object after clear, so callers should call getInstance again instead of
     * keeping a reference.
     */
    private static ShotScreenUtil instance;
    private MediaProjectionManager mMediaProjectionManager; //截屏擦收权限
    /**
     * Stored and returned together with resultCode through setIntent and getIntent.
     */
    private Intent data;
    private IVideoView videoView;
    private int resultCode;
    /**
     * Read by LabelFloatView as the watch term id of its label view.
     */
    private int currentTermId;
    private boolean isRequestShare = false; // 是否点击共享屏幕开关
    /**
     * Set through setShareId and read by LabelFloatView as the share id of its label view.
     */
    private int duoTermId;

    private ShotScreenUtil() {
    }

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized ShotScreenUtil getInstance() {
        if (null == instance) {
            instance = new ShotScreenUtil();
        }
        return instance;
    }

    public MediaProjectionManager getMediaProjectionManager() {
        return mMediaProjectionManager;
    }

    public void setMediaProjectionManager(MediaProjectionManager mediaProjectionManager) {
        mMediaProjectionManager = mediaProjectionManager;
    }

    public Intent getIntent() {
        return data;
    }

    public void setIntent(Intent i) {
        data = i;
    }

    public int getResult() {
        return resultCode;
    }

    public void setResult(int r) {
        resultCode = r;
    }

    public IVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Sets resultCode to -1, releases the intent, video view and projection manager, and drops the
     * singleton; term ids and the share flag reset only because the next getInstance builds a new
     * object.
     */
    public void clear() {
        resultCode = -1;
        data = null;
        videoView = null;
        mMediaProjectionManager = null;
        instance = null;
    }

    /**
     * 设置当前参会ID
     */
    public void setCurrentTermId(int currentTermId) {
        this.currentTermId = currentTermId;
    }

    public int getCurrentTermId() {
        return currentTermId;
    }

    public void setRequestShare(boolean isRequestShare) {
        this.isRequestShare = isRequestShare;
    }

    public boolean isRequestShare() {
        return isRequestShare;
    }

    /**
     * Writes only params.type and leaves params unchanged when either argument is null.
     */
    public void getWindowLayoutParamsType(Context context, WindowManager.LayoutParams params) {

        if (null == context) {
            return;
        }

        if (null == params) {
            return;
        }

        // From Android 8.0 apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /** Android8.0以上增加了权限控制*/
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Below 8.0, the two device checks get TYPE_TOAST and every other device gets
            // TYPE_SYSTEM_ERROR.
            if (FloatWindowManager.getInstance().isOppoA37m()) {

                params.type = WindowManager.LayoutParams.TYPE_TOAST;

            } else if(FloatWindowManager.getInstance().isZTE()){

                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }else {

                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
        }
    }

    public void setShareId(int termId) {
        duoTermId = termId;
    }

    public int getDuoTermId() {
        return duoTermId;
    }
}
