package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.view.WindowManager;

import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;

import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Sizes of the meeting dialogs, taken from the screen: on a phone they span the short side of the
 * screen, on a pad they take a share of it.
 */
public class ToolsVideoUtil {

    /** Boxes encode with their hardware; phones and pads use the engine's software encoder. */
    public static boolean isUseHardEncode() {
        return PlatFormTypeUtil.isBox();
    }

    /** Bottom sheets on a phone: as wide as the short side of the screen. */
    public static int getMobileDialogWidth(Context context) {
        return shortSide(context);
    }

    public static int getPadDialogWidth(Context context) {
        return (int) (DisplayUtil.getScreenWidthPixels(context) * 0.5f);
    }

    public static int getPadDialogHeight(Context context) {
        return (int) (DisplayUtil.getScreenHeightPixels(context) * 0.8f);
    }

    /** Menus opened from a pad's control bar. */
    public static int getPadSecondDialogWidth(Context context) {
        return (int) (DisplayUtil.getScreenWidthPixels(context) * 0.4f);
    }

    public static int getPadChangeNameW(Context context) {
        return (int) (DisplayUtil.getScreenWidthPixels(context) * 0.4f);
    }

    public static int getMobileChangeNameW(Context context) {
        return (int) (shortSide(context) * 0.85f);
    }

    /** Alert dialogs on a pad: a third of the width, as high as their content. */
    public static void getPadAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        lp.width = (int) (DisplayUtil.getScreenWidthPixels(context) * 0.35f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public static void getMobileAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        lp.width = (int) (shortSide(context) * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Gap between a pad's menu and the screen bottom: the height of the control bar. */
    public static int getBottomDistance(Context context) {
        return DisplayUtil.dip2px(context, 72);
    }

    /** Stops a video view before it is dropped: blanks and frees its renderer, pauses its GL thread. */
    public static void clearRender(GLFrameSurface surface, GLFrameRenderer renderer) {
        if (renderer != null) {
            renderer.stopOrStartDraw(true, true);
            renderer.freeRender();
        }
        if (surface != null) {
            surface.onPause();
        }
    }

    /** The same for an H.264 video view. */
    public static void clearRender(GLH264FrameSurface surface, GLFrameH264Render renderer) {
        if (surface != null) {
            surface.clearRender();
        }
    }

    private static int shortSide(Context context) {
        return Math.min(DisplayUtil.getScreenWidthPixels(context), DisplayUtil.getScreenHeightPixels(context));
    }
}
