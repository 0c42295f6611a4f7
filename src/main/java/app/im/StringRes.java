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
    public static final int beam_x_x = R.string.beam_x_x;
    public static final int frame_id = R.string.frame_id;
    public static final int service_frequency = R.string.service_frequency;
    public static final int communication_level = R.string.communication_level;
    public static final int query_device_signal_strength = R.string.query_device_signal_strength;
    public static final int query_device_info = R.string.query_device_info;
    public static final int new_message_notice = R.string.new_message_notice;
}
