package org.fenratia.huijian.hd.basemodule.modules.srvideo.configure;

/**
 * Codec, platform and stream settings of the video module, set process-wide by the older
 * VideoPlugManage.
 */
public class SRVideoBaseConfigure {
    /** Decode received video in hardware (H.264). */
    public static boolean isH264Decode = false;
    /** Encode the camera in hardware. */
    public static boolean isHardEncode = false;
    /** 1 phone, 6 box. */
    public static int platformType = 1;

    /** Resolutions asked for in polling mode (SRPaas.VideoType values). */
    public static class selectVideoType {
        public static int videoBigType = 0;
        public static int videoSmallType = 0;
    }
}
