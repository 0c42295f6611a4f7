/*
 * Holds one shared MyOrientationDetector: init creates it once, registers the given callback
 * through the class's static add method and enables it, and destroy disables it, unregisters the
 * callbacks and drops it. On devices that are not boxes and that CommonUtils reports as pads, both
 * calls return without doing anything.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.content.Context;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class OrientationDetectorUtil {
    private static OrientationDetectorUtil instance;
    private MyOrientationDetector myOrientationDetector = null;

    public static OrientationDetectorUtil getInstance() {
        if (instance == null) {
            synchronized (OrientationDetectorUtil.class) {
                if (instance == null) {
                    instance = new OrientationDetectorUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 释放OrientationEventListener
     */
    public void destroyOrientationListener(Context mContext) {
        // Only pads that are not boxes skip; boxes and all other devices continue.
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                return;
            }
        }
        if (myOrientationDetector == null) {
            return;
        }

        if (myOrientationDetector.canDetectOrientation()) {
            myOrientationDetector.disable();
        }

        // Unregisters through the static method before dropping the detector; the next init then
        // builds a new detector.
        MyOrientationDetector.removeOnOrientationChanged();
        myOrientationDetector = null;

    }

    /*
     * 设备方向检测监听 用于监听屏幕旋转动作，区分正反横竖屏
     */
    public void initOrientationListener(Context mContext,MyOrientationDetector.onOrientationChanged onOrientationChanged) {
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (CommonUtils.isPad(mContext)) {
                    return;
                }
            }

            // The detector is reused across calls, but each call still adds its callback, so
            // calling init twice with the same callback adds it twice.
            if (myOrientationDetector == null) {
                myOrientationDetector = new MyOrientationDetector(mContext);
            }

            MyOrientationDetector.addOnOrientationChanged(onOrientationChanged);

            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.enable();
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
