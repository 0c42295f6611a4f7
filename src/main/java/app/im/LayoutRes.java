package app.im;

/**
 * 布局资源 id。aapt 生成的 R.layout 的值，名字与代码中读取的一致。
 */
public final class LayoutRes {
    public static final int activity_launcher = R.layout.activity_launcher;
    public static final int login_switch = R.layout.login_switch;
    public static final int group_info_activity = R.layout.group_info_activity;
    public static final int group_list_activity = R.layout.group_list_activity;
    public static final int image_activity = R.layout.image_activity;
    public static final int more_user_info_activity = R.layout.more_user_info_activity;
    public static final int user_info_activity = R.layout.user_info_activity;
    public static final int user_info_mod_activity = R.layout.user_info_mod_activity;
    public static final int user_list_activity = R.layout.user_list_activity;
    public static final int user_list_item = R.layout.user_list_item;
}
