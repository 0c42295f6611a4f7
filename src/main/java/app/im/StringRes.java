package app.im;

/**
 * 字符串资源 id。aapt 生成的 R.string 的值，名字与代码中读取的一致。
 */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int workspace = R.string.workspace;
    public static final int group_member_count_limit = R.string.group_member_count_limit;
    public static final int start_download_file_x = R.string.start_download_file_x;
    public static final int file_x_download_complete = R.string.file_x_download_complete;
    public static final int is_in_download_list = R.string.is_in_download_list;
}
