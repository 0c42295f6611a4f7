package org.fenratia.huijian.hd.basemodule.configure;

/**
 * Process-wide settings of the meeting module. VideoPlugManage / VideoConfiguration set them at
 * start, the server properties (SRServerConfigureBusinessServiceImpl) override them, and the
 * screens read them.
 */
public class BaseConfiguration {
    /** Decode received video as H.264 frames instead of YUV. */
    public static boolean isH264 = false;
    /** Let the SDK write its own log file. */
    public static boolean isSDKFile = false;
    /** Let the engine write a native dump to nativeFile. */
    public static boolean isNativeFile = false;
    public static String nativeFile = "";
    /** 1 phone, 6 box. */
    public static int platformType = 1;
    /** Capture device type passed to the camera service. */
    public static int deviceType = 0;
    /** Path appended to the domain to make an invitation link. */
    public static String CONNECT_JOIN_URL = "";
    public static String appId = "";
    public static String secretKey = "";
    /** Whether the app is in the foreground. */
    public static boolean isCheckBack = false;
    /** The user chose the USB camera. */
    public static boolean isUsb = false;
    /** A USB camera is attached. */
    public static boolean isUsbCamera = false;
    public static boolean isOpenUsb = false;
    /** The USB camera hands its frames over natively instead of through callbacks. */
    public static boolean isNativePreview = false;
    /** The app invites members itself instead of the SDK. */
    public static boolean isOwnInvite = true;
    public static boolean isLogFile = false;
    public static boolean isRecord = true;
    public static boolean isOnlive = true;
    public static boolean isChat = true;
    public static boolean isStreamInfo = false;
    /** Portrait camera in gallery mode. */
    public static boolean isGalleryPort = false;
    public static boolean isSupportIM = false;
    public static boolean isOpenImChat = false;
    public static boolean isDeveloperOptions = false;
    /** Show a message when a member joins or leaves. */
    public static boolean isJoinOrLeaveMeetingMsg = true;
    public static boolean isVpnModule = false;
    public static boolean VERSION_UPDATE = false;
    /** Milliseconds after which screen labels are cleared; 0 keeps them. */
    public static int ScreenLabelRemoveAllTimer = 0;
    public static int reconnectTime = 0;
    public static int reconnectNum = 0;
    public static String pushServer_WSPort = "";
    public static boolean pushServer_ssl = false;
    /** Scheme of the push server, taken from the domain. */
    public static String pushServer_WSType = "http";

    public static class CaptureParam {
        public static int mFps = 15;
    }

    public static class CaptureSize {
        public static int width = 640;
        public static int height = 480;
    }

    /** Test switches of the capture path. */
    public static class CaptrueRenderCode {
        public static boolean isRender = false;
        public static boolean isCode = false;
    }

    /** Resolutions asked for in polling mode (SRPaas.VideoType values). */
    public static class selectVideoType {
        public static int videoBigType = 0;
        public static int videoSmallType = 0;
    }
}
