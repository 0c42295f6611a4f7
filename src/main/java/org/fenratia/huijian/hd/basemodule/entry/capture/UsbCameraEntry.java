package org.fenratia.huijian.hd.basemodule.entry.capture;

/** Capture settings of the USB camera, set through VideoPlugManage. */
public class UsbCameraEntry {

    public static class CaptureParam {
        /** How frames are handed over; -1 until set. */
        public static int previewCallbackType = -1;
        public static int mFps = 15;
        public static boolean isNativePreview = false;
        /** Raw frame format of the camera. */
        public static int cameraFormat = 0;
    }

    public static class CaptureSize {
        public static int width = 640;
        public static int height = 480;
    }
}
