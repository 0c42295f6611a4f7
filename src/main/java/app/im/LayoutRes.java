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
    public static final int activity_fortune_detail = R.layout.activity_fortune_detail;
    public static final int activity_launch_vote = R.layout.activity_launch_vote;
    public static final int activity_red_package_detail = R.layout.activity_red_package_detail;
    public static final int activity_review_info = R.layout.activity_review_info;
    public static final int activity_send_red_packet = R.layout.activity_send_red_packet;
    public static final int activity_vote_detail = R.layout.activity_vote_detail;
    public static final int activity_vote_info = R.layout.activity_vote_info;
    public static final int dialog_red_packet_open = R.layout.dialog_red_packet_open;
    public static final int fortune_detail_item = R.layout.fortune_detail_item;
    public static final int vote_option_item = R.layout.vote_option_item;
    public static final int vote_result_item = R.layout.vote_result_item;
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
    public static final int search_result_more_item = R.layout.search_result_more_item;
    public static final int search_result_msg_item = R.layout.search_result_msg_item;
    public static final int search_result_remote_item = R.layout.search_result_remote_item;
    public static final int search_result_title_item = R.layout.search_result_title_item;
    public static final int search_result_u_g_item = R.layout.search_result_u_g_item;
    public static final int activity_article_list_layout = R.layout.activity_article_list_layout;
    public static final int activity_bot_list_layout = R.layout.activity_bot_list_layout;
    public static final int activity_channel_list_layout = R.layout.activity_channel_list_layout;
    public static final int activity_channel_org_intro = R.layout.activity_channel_org_intro;
    public static final int activity_new_broadcast = R.layout.activity_new_broadcast;
    public static final int fragment_article_list = R.layout.fragment_article_list;
    public static final int section_list_item = R.layout.section_list_item;
    public static final int activity_approval_manger = R.layout.activity_approval_manger;
    public static final int approval_details_item = R.layout.approval_details_item;
    public static final int approval_list_item = R.layout.approval_list_item;
    public static final int fragment_approval_list = R.layout.fragment_approval_list;
}
