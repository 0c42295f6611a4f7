/*
 * Each constant copies the id of the R.color entry with the same name, so the rest of the code
 * reads colour ids from this one class. A resource that is renamed or removed makes its line here
 * fail to compile, rather than the code that uses it.
 */
package app.im;

/**
 * 颜色资源 id。aapt 生成的 R.color 的值，名字与代码中读取的一致。
 */
public final class ColorRes {
    /**
     * These are resource ids, not colour values; turning one into an actual colour needs a Context
     * or Resources lookup.
     */
    public static final int sec_title_unpress = R.color.sec_title_unpress;
    public static final int unsec_title_unpress = R.color.unsec_title_unpress;
    public static final int sec_title_txt_color = R.color.sec_title_txt_color;
    public static final int unsec_title_txt_color = R.color.unsec_title_txt_color;
    public static final int green_68 = R.color.green_68;
    public static final int blackish_green = R.color.blackish_green;
    public static final int lightgray = R.color.lightgray;
    public static final int transparent_white = R.color.transparent_white;
    public static final int transparent = R.color.transparent;
    public static final int main_green = R.color.main_green;
    public static final int gray = R.color.gray;
    public static final int black = R.color.black;
    public static final int red = R.color.red;
    public static final int transparent_absolute = R.color.transparent_absolute;
    public static final int badge_red = R.color.badge_red;
    public static final int white_bg_divider_color = R.color.white_bg_divider_color;
    public static final int recycler_view_divider_color = R.color.recycler_view_divider_color;
}
