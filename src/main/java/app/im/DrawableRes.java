/*
 * Names image resource ids as public static final int constants that callers read directly, and
 * the class has no methods or state. As compile-time constants, the values are copied into each
 * class that reads them, so a changed number only takes effect there after that class is compiled
 * again.
 */
package app.im;

/**
 * 图片资源 id。
 */
@SuppressWarnings("unused")
public final class DrawableRes {

    /**
     * Ids run from 2131558400 here to 2131558434 on video_refuse, one step per field in
     * alphabetical name order, 35 values in all.
     */
    public final static int app_logo = 2131558400;
    public final static int btn_repeat_shutter_default = 2131558401;
    public final static int btn_repeat_shutter_pressed = 2131558402;
    public final static int btn_repeat_shutter_recording_holo = 2131558403;
    public final static int btn_repeat_shutter_recording_pressed_holo = 2131558404;
    public final static int btn_shutter_default = 2131558405;
    public final static int btn_shutter_pressed = 2131558406;
    public final static int btn_shutter_video_default = 2131558407;
    public final static int btn_shutter_video_pressed = 2131558408;
    public final static int btn_video_shutter_recording_holo = 2131558409;
    public final static int btn_video_shutter_recording_pressed_holo = 2131558410;
    public final static int conference_icon = 2131558411;
    public final static int ic_color_circle = 2131558412;
    public final static int ic_decrement = 2131558413;
    public final static int ic_drawer = 2131558414;
    /**
     * ic_frame_circle (2131558415) and ic_frame_circle_2 (2131558416) are distinct ids, as are
     * ic_frame_cross_circle (2131558418) and ic_frame_cross_circle2 (2131558419).
     */
    public final static int ic_frame_circle = 2131558415;
    public final static int ic_frame_circle_2 = 2131558416;
    public final static int ic_frame_cross = 2131558417;
    public final static int ic_frame_cross_circle = 2131558418;
    public final static int ic_frame_cross_circle2 = 2131558419;
    public final static int ic_frame_cross_quarter = 2131558420;
    public final static int ic_frame_frame = 2131558421;
    public final static int ic_increment = 2131558422;
    public final static int ic_transparent = 2131558423;
    public final static int line_gray = 2131558424;
    public final static int line_green = 2131558425;
    public final static int line_yellow = 2131558426;
    public final static int s_warning = 2131558427;
    public final static int sock = 2131558428;
    public final static int sock_new = 2131558429;
    public final static int video_back = 2131558430;
    public final static int video_conference = 2131558431;
    public final static int video_delay = 2131558432;
    public final static int video_now = 2131558433;
    public final static int video_refuse = 2131558434;
}
