/*
 * Names raw resource ids as public static final int constants that callers read directly, with no
 * methods or state. As compile-time constants, their values are copied into each class that reads
 * them.
 */
package app.im;

/**
 * raw 资源 id。
 */
@SuppressWarnings("unused")
public final class RawRes {

    /**
     * Ids rise by one per field in alphabetical name order, from 2131623936 here to 2131623961 on
     * yuv_320_180, which gives 26 values without gaps.
     */
    public final static int audio_start_record = 2131623936;
    public final static int audio_stop_record = 2131623937;
    public final static int beep = 2131623938;
    public final static int call_ringtone = 2131623939;
    public final static int camera_click = 2131623940;
    public final static int cloudwalk_again = 2131623941;
    public final static int cloudwalk_failed = 2131623942;
    public final static int cloudwalk_failed_actionblend = 2131623943;
    public final static int cloudwalk_failed_noface = 2131623944;
    public final static int cloudwalk_failed_timeout = 2131623945;
    public final static int cloudwalk_good = 2131623946;
    public final static int cloudwalk_live_down = 2131623947;
    public final static int cloudwalk_live_eye = 2131623948;
    public final static int cloudwalk_live_left = 2131623949;
    public final static int cloudwalk_live_mouth = 2131623950;
    public final static int cloudwalk_live_right = 2131623951;
    public final static int cloudwalk_live_top = 2131623952;
    public final static int cloudwalk_main = 2131623953;
    public final static int cloudwalk_net_fail = 2131623954;
    public final static int cloudwalk_open_widely = 2131623955;
    public final static int cloudwalk_success = 2131623956;
    public final static int cloudwalk_verfy_fail = 2131623957;
    /**
     * intermediate_ca (2131623958) and intermediate_ca2 (2131623959) are separate ids, so the two
     * names cannot be swapped.
     */
    public final static int intermediate_ca = 2131623958;
    public final static int intermediate_ca2 = 2131623959;
    public final static int noise = 2131623960;
    public final static int yuv_320_180 = 2131623961;
}
