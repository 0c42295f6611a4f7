package app.im;

/**
 * 布局资源 id。aapt 生成的 R.layout 的值，名字与代码中读取的一致。
 */
public final class LayoutRes {
    public static final int activity_approval_details = R.layout.activity_approval_details;
    public static final int activity_launcher = R.layout.activity_launcher;
    public static final int activity_workflow_select = R.layout.activity_workflow_select;
    public static final int login_switch = R.layout.login_switch;
}
