/*
 * Maps the display rotation to an activity orientation code, turns that code back into a camera
 * rotation for CameraController, frees a bitmap held by an image view, and sizes a small preview
 * frame. getScreenOrientation builds on getOrientation, so both use the same codes 0, 1, 8 and 9.
 * setParamWH writes its computed width into ConfigureModelImpl as well as into the passed layout
 * params.
 */
package com.fenratia.srpaas.video.util;

import app.camera.control.capture.CameraController;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class ParamUtil {

    private static final SRLog log = new SRLog(ParamUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    /**
     * 获取屏幕方向
     *
     * @return   1为竖屏  0为横屏  9为反向竖屏  8为反向横屏
     */
    public static int getOrientation(Context context) {
        // ROTATION_0 and any unexpected value both fall to the default portrait branch. For
        // example, ROTATION_90 yields SCREEN_ORIENTATION_LANDSCAPE, which is 0.
        int rotation = SystemUtils.getScreenRotation(context);
        int degree;
        switch (rotation) {
            case Surface.ROTATION_90:
                // Below FROYO the reverse constants are not used, so ROTATION_180 falls back to
                // portrait (1) and ROTATION_270 to landscape (0).
                degree = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : 0;
                break;
            case Surface.ROTATION_180:
                degree = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        : 1;
                break;
            case Surface.ROTATION_270:
                degree = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : 0;
                break;
            default:
                degree = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        return degree;
    }

    /**
     * 根据屏幕方向设置相机旋转角度
     *
     * @return   横屏返回true，竖屏返回false
     */
    public static boolean getScreenOrientation(Context context) {
        int mrotation = getOrientation(context);
        // The SDK event receives the orientation code before the camera rotation is changed.
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(mrotation);
        log.E("ParamUtil....onConfigurationChanged...getScreenOrientation...mRotation:" + mrotation);
        // Each code maps back to a camera rotation: 1 to ROTATION_0, 9 to ROTATION_180, 0 to
        // ROTATION_90 and 8 to ROTATION_270. Only the two landscape codes return true.
        if (mrotation == 1) {
            CameraController.getInstance().setRotation(Surface.ROTATION_0);
            return false;
        } else if (mrotation == 9) {
            CameraController.getInstance().setRotation(Surface.ROTATION_180);
            return false;
        } else if (mrotation == 0) {
            CameraController.getInstance().setRotation(Surface.ROTATION_90);
            return true;
        } else if (mrotation == 8) {
            CameraController.getInstance().setRotation(Surface.ROTATION_270);
            return true;
        }
        CameraController.getInstance().setRotation(0);
        return false;
    }

    public static void recycleImageView(View clickView) {
        if (clickView == null) {
            return;
        }
        // The method only acts on an ImageView whose drawable is a BitmapDrawable holding a live
        // bitmap. Other views, other drawables and already recycled bitmaps are left alone.
        if (clickView instanceof ImageView) {
            ImageView iv = (ImageView) clickView;
            Drawable bg = iv.getDrawable();
            if (bg instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) bg).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    log.E("ParamUtil...回收ImageView占用的图像内存");
                    // The view lets go of the bitmap before recycle, so it never draws a bitmap
                    // whose pixels were freed; Android throws an exception if that happens.
                    iv.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }

    public static void setParamWH(Context context, FrameLayout.LayoutParams param, boolean isLand, float yScale) {
        if (param == null) {
            return;
        }
        // Device type 1 uses a 120x214 box, swapped for portrait. Other devices use 60x107, scaled
        // by 2 on a pad whatever isLand says, or by 1.5 on a phone. For example, a phone in
        // landscape with yScale 1.0 gets height 90 and width 160, because the int cast truncates
        // 107*1.5 = 160.5.
        if (BaseConfiguration.deviceType == 1) {
            if (isLand) {
                param.height = (int) (120 * yScale);
                param.width = (int) (214 * yScale);
            } else {
                param.width = (int) (120 * yScale);
                param.height = (int) (214 * yScale);
            }
        } else {
            if (CommonUtils.isPad(context)) {
                param.height = (int) (60 * yScale * 2);
                param.width = (int) (107 * yScale * 2);
            } else {
                if (isLand) {
                    param.height = (int) (60 * yScale * 1.5);
                    param.width = (int) (107 * yScale * 1.5);
                } else {
                    param.height = (int) (107 * yScale * 1.5);
                    param.width = (int) (60 * yScale * 1.5);
                }
            }
        }
        // The width is published as set by the branch above, so it follows orientation except on
        // pads.
        ConfigureModelImpl.getInstance().setShareSmallWidth(param.width);
    }
}
