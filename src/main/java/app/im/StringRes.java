package app.im;

/**
 * 字符串资源 id。aapt 生成的 R.string 的值，名字与代码中读取的一致。
 */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int workspace = R.string.workspace;
}
