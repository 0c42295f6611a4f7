package app.im;

/**
 * 布局资源 id。aapt 生成的 R.layout 的值，名字与代码中读取的一致。
 */
public final class LayoutRes {
    public static final int activity_launcher = R.layout.activity_launcher;
    public static final int fragment_base = R.layout.fragment_base;
    public static final int fragment_session_list = R.layout.fragment_session_list;
    public static final int login_switch = R.layout.login_switch;
    public static final int session_list_item = R.layout.session_list_item;
}
