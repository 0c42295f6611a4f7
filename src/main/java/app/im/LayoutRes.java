package app.im;

/**
 * 布局资源 id。aapt 生成的 R.layout 的值，名字与代码中读取的一致。
 */
public final class LayoutRes {
    public static final int abkey_setting = R.layout.abkey_setting;
    public static final int activity_launcher = R.layout.activity_launcher;
    public static final int login_switch = R.layout.login_switch;
    public static final int passcode_input = R.layout.passcode_input;
    public static final int security_setting = R.layout.security_setting;
}
