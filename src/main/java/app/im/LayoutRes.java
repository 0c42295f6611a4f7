package app.im;

/**
 * 布局资源 id。aapt 生成的 R.layout 的值，名字与代码中读取的一致。
 */
public final class LayoutRes {
    public static final int abkey_setting = R.layout.abkey_setting;
    public static final int activity_approval_details = R.layout.activity_approval_details;
    public static final int activity_launcher = R.layout.activity_launcher;
    public static final int activity_workflow_select = R.layout.activity_workflow_select;
    public static final int login_switch = R.layout.login_switch;
    public static final int passcode_input = R.layout.passcode_input;
    public static final int security_setting = R.layout.security_setting;
    public static final int activity_input_phone = R.layout.activity_input_phone;
    public static final int activity_input_sms_code = R.layout.activity_input_sms_code;
    public static final int activity_reset_password = R.layout.activity_reset_password;
    public static final int activity_modify_password = R.layout.activity_modify_password;
    public static final int activity_input_profiles = R.layout.activity_input_profiles;
    public static final int activity_sign_up_success = R.layout.activity_sign_up_success;
    public static final int activity_select_country = R.layout.activity_select_country;
    public static final int country_item = R.layout.country_item;
    public static final int activity_pwd_valid_date = R.layout.activity_pwd_valid_date;
    public static final int group_info_activity = R.layout.group_info_activity;
    public static final int group_list_activity = R.layout.group_list_activity;
    public static final int image_activity = R.layout.image_activity;
    public static final int more_user_info_activity = R.layout.more_user_info_activity;
    public static final int user_info_activity = R.layout.user_info_activity;
    public static final int user_info_mod_activity = R.layout.user_info_mod_activity;
    public static final int user_list_activity = R.layout.user_list_activity;
    public static final int user_list_item = R.layout.user_list_item;
    public static final int fragment_base = R.layout.fragment_base;
    public static final int fragment_session_list = R.layout.fragment_session_list;
    public static final int session_list_item = R.layout.session_list_item;
    public static final int activity_cal_three_tee = R.layout.activity_cal_three_tee;
    public static final int t3video_view = R.layout.t3video_view;
    public static final int video_conf_manage_item = R.layout.video_conf_manage_item;
    public static final int call_float_window = R.layout.call_float_window;
    public static final int activity_call = R.layout.activity_call;
}
