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
    public static final int pls_choose_a_server = R.string.pls_choose_a_server;
    public static final int unkown_error = R.string.unkown_error;
    public static final int discover_server_unavailable = R.string.discover_server_unavailable;
    public static final int please_check_your_network_configure = R.string.please_check_your_network_configure;
    public static final int certificate_invalid_data = R.string.certificate_invalid_data;
    public static final int ssl_handshake_failed = R.string.ssl_handshake_failed;
    public static final int bad_network_environment = R.string.bad_network_environment;
    public static final int login_failed_wrong_password = R.string.login_failed_wrong_password;
    public static final int login_failed_empty_password = R.string.login_failed_empty_password;
    public static final int account_lock = R.string.account_lock;
    public static final int app_too_old = R.string.app_too_old;
    public static final int deleted_user = R.string.deleted_user;
    public static final int sdcard_swtich_to_mass_storage = R.string.sdcard_swtich_to_mass_storage;
    public static final int jwmx_logout = R.string.jwmx_logout;
    public static final int pick_display_format = R.string.pick_display_format;
    public static final int iq_offline = R.string.iq_offline;
    public static final int iq_timeout = R.string.iq_timeout;
    public static final int iq_server_error = R.string.iq_server_error;
    public static final int file_not_exist = R.string.file_not_exist;
    public static final int no_app_to_open_file = R.string.no_app_to_open_file;
    public static final int remote_destroy_failed = R.string.remote_destroy_failed;
    public static final int security_switch_fail_for_net_err = R.string.security_switch_fail_for_net_err;
    public static final int sec_mode_stop = R.string.sec_mode_stop;
    public static final int file_is_empty = R.string.file_is_empty;
    public static final int file_too_large_to_send = R.string.file_too_large_to_send;
    public static final int camera_permission_denied = R.string.camera_permission_denied;
    public static final int storage_permission_denied = R.string.storage_permission_denied;
    public static final int record_permission_denied = R.string.record_permission_denied;
    public static final int private_cloud = R.string.private_cloud;
    public static final int add_friend_request_sent = R.string.add_friend_request_sent;
    public static final int add_friend_failed = R.string.add_friend_failed;
    public static final int confirm_delete_friend = R.string.confirm_delete_friend;
    public static final int delete_friend_success = R.string.delete_friend_success;
    public static final int app_name_and_version = R.string.app_name_and_version;
    public static final int querying_server = R.string.querying_server;
    public static final int pls_input_server = R.string.pls_input_server;
    public static final int hint_login_phone = R.string.hint_login_phone;
    public static final int hint_login_id = R.string.hint_login_id;
    public static final int hint_login_phone_or_id = R.string.hint_login_phone_or_id;
    public static final int pls_input_login_key = R.string.pls_input_login_key;
    public static final int login_with_id = R.string.login_with_id;
    public static final int login_with_phone = R.string.login_with_phone;
    public static final int tv_click_here = R.string.tv_click_here;
    public static final int tv_trial_server = R.string.tv_trial_server;
    public static final int user_conflict = R.string.user_conflict;
    public static final int no_phone_access_permission_feature_limit = R.string.no_phone_access_permission_feature_limit;
    public static final int no_location_permission_feature_limit = R.string.no_location_permission_feature_limit;
    public static final int no_storage_access_permission_feature_limit = R.string.no_storage_access_permission_feature_limit;
    public static final int no_camera_access_permission_feature_limit_face_auth = R.string.no_camera_access_permission_feature_limit_face_auth;
}
