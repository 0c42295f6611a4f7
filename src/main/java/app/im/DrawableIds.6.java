package app.im;

// Drawable resource identifiers.
public final class DrawableIds {
    /**
     * All initialized values here share the high half 0x7F08, and only the low 16 bits change. For
     * example, 2131232717 is 0x7F0807CD and 2131233188 is 0x7F0809A4. Every value is positive and
     * well inside the int range.
     */
    public static final int emoji_270a_1f3ff = 2131232717;

    /**
     * Values go up by exactly one per entry, in the order the names are listed: emoji_270a_1f3ff
     * is 2131232717, emoji_270b is 2131232718 and emoji_270b_1f3fb is 2131232719. An entry
     * inserted in the middle would push every later number up by one. No two initialized entries
     * share a value, so an entry added by hand must not reuse a number already taken.
     */
    public static final int emoji_270b = 2131232718;
    /**
     * Emoji names spell Unicode code points in lowercase hex, joined by underscores. The suffixes
     * 1f3fb through 1f3ff are the five skin-tone modifiers. Each toned base is listed first on its
     * own, then followed by its five toned variants, with one id for each.
     */
    public static final int emoji_270b_1f3fb = 2131232719;

    public static final int emoji_270b_1f3fc = 2131232720;

    public static final int emoji_270b_1f3fd = 2131232721;

    public static final int emoji_270b_1f3fe = 2131232722;

    public static final int emoji_270b_1f3ff = 2131232723;

    public static final int emoji_270c = 2131232724;

    public static final int emoji_270c_1f3fb = 2131232725;

    public static final int emoji_270c_1f3fc = 2131232726;

    public static final int emoji_270c_1f3fd = 2131232727;

    public static final int emoji_270c_1f3fe = 2131232728;

    public static final int emoji_270c_1f3ff = 2131232729;

    public static final int emoji_270d = 2131232730;

    public static final int emoji_270d_1f3fb = 2131232731;

    public static final int emoji_270d_1f3fc = 2131232732;

    public static final int emoji_270d_1f3fd = 2131232733;

    public static final int emoji_270d_1f3fe = 2131232734;

    public static final int emoji_270d_1f3ff = 2131232735;

    /**
     * From here on the emoji entries are single code points with no skin-tone variants, so each
     * one takes a single id.
     */
    public static final int emoji_270f = 2131232736;

    public static final int emoji_2712 = 2131232737;

    public static final int emoji_2714 = 2131232738;

    public static final int emoji_2716 = 2131232739;

    public static final int emoji_271d = 2131232740;

    public static final int emoji_2721 = 2131232741;

    public static final int emoji_2728 = 2131232742;

    public static final int emoji_2733 = 2131232743;

    public static final int emoji_2734 = 2131232744;

    public static final int emoji_2744 = 2131232745;

    public static final int emoji_2747 = 2131232746;

    public static final int emoji_274c = 2131232747;

    public static final int emoji_274e = 2131232748;

    public static final int emoji_2753 = 2131232749;

    public static final int emoji_2754 = 2131232750;

    public static final int emoji_2755 = 2131232751;

    public static final int emoji_2757 = 2131232752;

    public static final int emoji_2763 = 2131232753;

    public static final int emoji_2764 = 2131232754;

    public static final int emoji_2795 = 2131232755;

    public static final int emoji_2796 = 2131232756;

    public static final int emoji_2797 = 2131232757;

    public static final int emoji_27a1 = 2131232758;

    public static final int emoji_27b0 = 2131232759;

    public static final int emoji_27bf = 2131232760;

    public static final int emoji_2934 = 2131232761;

    public static final int emoji_2935 = 2131232762;

    public static final int emoji_2b05 = 2131232763;

    public static final int emoji_2b06 = 2131232764;

    public static final int emoji_2b07 = 2131232765;

    public static final int emoji_2b1b = 2131232766;

    public static final int emoji_2b1c = 2131232767;

    public static final int emoji_2b50 = 2131232768;

    public static final int emoji_2b55 = 2131232769;

    public static final int emoji_3030 = 2131232770;

    public static final int emoji_303d = 2131232771;

    public static final int emoji_3297 = 2131232772;

    public static final int emoji_3299 = 2131232773;

    public static final int emoji_871 = 2131232774;

    public static final int emoji_delete_default;

    public static final int emoji_imageview_selector = 2131232776;

    public static final int emoji_tab = 2131232777;

    public static final int end_bg_hightlighted = 2131232778;

    public static final int end_bg_normal = 2131232779;

    public static final int end_bg_selector = 2131232780;

    public static final int enterprise_icon = 2131232781;

    public static final int et_delete = 2131232782;

    public static final int et_underline_selected = 2131232783;

    public static final int et_underline_unselected = 2131232784;

    public static final int exit_meet_selector = 2131232785;

    public static final int face_bg = 2131232786;

    public static final int face_bg_selected = 2131232787;

    public static final int face_bg_unselected = 2131232788;

    public static final int fast_down = 2131232789;

    public static final int finger = 2131232790;

    public static final int fingerlight;

    public static final int flash_green;

    public static final int flash_white;

    public static final int focus = 2131232794;

    public static final int focused = 2131232795;

    public static final int frame = 2131232796;

    public static final int frame_cross = 2131232797;

    public static final int frightened;

    public static final int g_delete_black_icon_normal = 2131232799;

    /**
     * This is a separate drawable from g_delete_black_icon_normal and has its own id. Changing one
     * does not affect the other.
     */
    public static final int g_delete_black_icon_normal_for_security = 2131232800;

    public static final int g_ic_failed = 2131232801;

    public static final int gallery_no_head_img = 2131232802;

    public static final int get_sms_code_selector = 2131232803;

    public static final int global_search = 2131232804;

    public static final int grally_no_bg = 2131232805;

    public static final int gray_circle_clickable = 2131232806;

    public static final int gray_stroke_white_frame = 2131232807;

    public static final int greedy;

    public static final int green_button = 2131232809;

    public static final int green_button_frame = 2131232810;

    /**
     * green_button_frame, green_button_frame2 and green_button_frame_pressed each have their own
     * id. None of them is an alias for another.
     */
    public static final int green_button_frame2 = 2131232811;

    public static final int green_button_frame_can_not_presse;

    public static final int green_button_frame_pressed = 2131232813;

    public static final int green_white_gradient = 2131232814;

    public static final int grin;

    public static final int group_icon = 2131232816;

    public static final int group_list_divider = 2131232817;

    public static final int group_only_audio_icon = 2131232818;

    public static final int group_only_owner_voice_icon = 2131232819;

    public static final int group_push_status_icon = 2131232820;

    public static final int group_review;

    public static final int group_review_in_chat = 2131232822;

    public static final int hand_icon = 2131232823;

    public static final int hand_up = 2131232824;

    public static final int hands_apply_bg = 2131232825;

    public static final int head = 2131232826;

    public static final int head_cancel_selector = 2131232827;

    public static final int head_down = 2131232828;

    public static final int head_eye = 2131232829;

    public static final int head_left = 2131232830;

    public static final int head_mouth = 2131232831;

    public static final int head_right = 2131232832;

    public static final int head_up = 2131232833;

    public static final int heart;

    public static final int ic_account_apply_add_attach = 2131232835;

    public static final int ic_account_apply_display_pwd;

    public static final int ic_account_apply_hide_pwd;

    public static final int ic_account_apply_id = 2131232838;

    public static final int ic_account_apply_name = 2131232839;

    public static final int ic_account_apply_org = 2131232840;

    public static final int ic_account_apply_phone = 2131232841;

    public static final int ic_account_apply_pwd = 2131232842;

    public static final int ic_account_apply_remark = 2131232843;

    public static final int ic_account_apply_sex = 2131232844;

    public static final int ic_account_apply_smscode = 2131232845;

    public static final int ic_add_attach = 2131232846;

    public static final int ic_akid_login;

    public static final int ic_all_done = 2131232848;

    public static final int ic_app_logo;

    public static final int ic_approval;

    public static final int ic_approval_agree;

    public static final int ic_approval_notice;

    public static final int ic_approval_reject;

    public static final int ic_approval_undo;

    public static final int ic_arrow_drop_down_black_24dp = 2131232855;

    public static final int ic_article_favorite = 2131232856;

    public static final int ic_article_refresh = 2131232857;

    public static final int ic_article_transmit = 2131232858;

    public static final int ic_attach_manage;

    public static final int ic_attention_unchose_unse;

    public static final int ic_audio_call;

    public static final int ic_auth_green;

    public static final int ic_auth_white;

    public static final int ic_avatar_notice_friends;

    public static final int ic_avatar_notice_groups;

    public static final int ic_back = 2131232866;

    public static final int ic_back_arrow_white_normal = 2131232867;

    public static final int ic_back_arrow_white_pressed = 2131232868;

    public static final int ic_back_gray = 2131232869;

    public static final int ic_back_white;

    public static final int ic_bg_group_data = 2131232871;

    public static final int ic_bg_pop = 2131232872;

    public static final int ic_bluetooth_device_connected = 2131232873;

    public static final int ic_bot_contact_header = 2131232874;

    public static final int ic_broadcast_empty = 2131232875;

    public static final int ic_burn_message;

    public static final int ic_buy_enterprise = 2131232877;

    public static final int ic_buy_enterprise_gray = 2131232878;

    public static final int ic_ca = 2131232879;

    public static final int ic_call_float_window = 2131232880;

    public static final int ic_cc_to_me;

    public static final int ic_chanel_contact_header = 2131232882;

    public static final int ic_channel_info;

    public static final int ic_channel_info_unse;

    public static final int ic_channel_qr_code = 2131232885;

    public static final int ic_chat_big_dipper = 2131232886;

    public static final int ic_chat_email = 2131232887;

    public static final int ic_chat_sms_message = 2131232888;

    public static final int ic_chat_thuraya = 2131232889;

    public static final int ic_chat_util_video_call;

    public static final int ic_chat_wechat = 2131232891;

    public static final int ic_chat_whatsapp = 2131232892;

    public static final int ic_check_channle = 2131232893;

    public static final int ic_checkbox_normal = 2131232894;

    public static final int ic_checkbox_pressed = 2131232895;

    public static final int ic_checkl_download_record = 2131232896;

    public static final int ic_chevron_right_black_24dp;

    public static final int ic_choice_green = 2131232898;

    public static final int ic_clear_all = 2131232899;

    public static final int ic_clear_download_records = 2131232900;

    public static final int ic_close_gray = 2131232901;

    public static final int ic_close_white = 2131232902;

    public static final int ic_colored_news = 2131232903;

    public static final int ic_comment_delete = 2131232904;

    public static final int ic_commet_clear = 2131232905;

    public static final int ic_company_server = 2131232906;

    public static final int ic_contact_list_shield_sec_mod = 2131232907;

    public static final int ic_coupon = 2131232908;

    public static final int ic_default_app;

    public static final int ic_default_bot;

    public static final int ic_default_channel;

    public static final int ic_default_female;

    public static final int ic_default_group;

    public static final int ic_default_male;

    public static final int ic_default_red_packet_message;

    public static final int ic_default_red_packet_thumb;

    public static final int ic_default_server;

    public static final int ic_default_service;

    public static final int ic_delete;

    public static final int ic_dlp_confidential;

    public static final int ic_dlp_message;

    public static final int ic_dlp_secret;

    public static final int ic_dlp_top;

    public static final int ic_done_reset_password_again = 2131232924;

    public static final int ic_done_reset_pwd_selector = 2131232925;

    public static final int ic_download_img = 2131232926;

    public static final int ic_duty = 2131232927;

    public static final int ic_empty_download_content;

    public static final int ic_empty_notice = 2131232929;

    public static final int ic_empty_vote = 2131232930;

    public static final int ic_empty_workflow = 2131232931;

    public static final int ic_empty_workspace = 2131232932;

    public static final int ic_encrypted_audio;

    public static final int ic_encrypted_burn;

    public static final int ic_encrypted_file;

    public static final int ic_encrypted_img;

    public static final int ic_encrypted_noshot;

    public static final int ic_encrypted_txt;

    public static final int ic_encrypted_video;

    public static final int ic_encrypted_voip_left = 2131232940;

    public static final int ic_encrypted_voip_right = 2131232941;

    public static final int ic_error_net = 2131232942;

    public static final int ic_expand_less_black_12dp = 2131232943;

    public static final int ic_expand_more_black_12dp = 2131232944;

    public static final int ic_expand_more_black_24dp;

    public static final int ic_female_gray = 2131232946;

    public static final int ic_female_white;

    public static final int ic_fold_up = 2131232948;

    public static final int ic_fortune_minus = 2131232949;

    public static final int ic_fortune_plus = 2131232950;

    public static final int ic_gif_white_24dp = 2131232951;

    public static final int ic_gray_close_eye;

    public static final int ic_gray_news = 2131232953;

    public static final int ic_gray_open_eye;

    public static final int ic_gray_search = 2131232955;

    public static final int ic_group_vote;

    public static final int ic_group_vote_in_chat = 2131232957;

    public static final int ic_had_select;

    public static final int ic_had_sign = 2131232959;

    public static final int ic_hollow_s_shield;

    public static final int ic_holo_dark_save = 2131232961;

    public static final int ic_img_pick_black;

    public static final int ic_img_pick_white;

    public static final int ic_img_select_dir = 2131232964;

    public static final int ic_jct_certificate_inspection = 2131232965;

    public static final int ic_jct_collect = 2131232966;

    public static final int ic_jct_consultation_advice = 2131232967;

    public static final int ic_jct_dean_mailbox = 2131232968;

    public static final int ic_jct_demand_docking = 2131232969;

    public static final int ic_jct_participate_bidding = 2131232970;

    public static final int ic_jct_product_pecommendation = 2131232971;

    public static final int ic_jct_questions_complaints = 2131232972;

    public static final int ic_jct_registration_participation = 2131232973;

    public static final int ic_jct_release_management = 2131232974;

    public static final int ic_jct_statistic_analysis = 2131232975;

    public static final int ic_jct_supervision_center = 2131232976;

    public static final int ic_jct_user_info = 2131232977;

    public static final int ic_lauched_approval;

    public static final int ic_launcher = 2131232979;

    public static final int ic_loading_white = 2131232980;

    public static final int ic_logo_48x48;

    public static final int ic_main_homepage;

    public static final int ic_main_plus;

    public static final int ic_main_plus_unse;

    public static final int ic_main_reload = 2131232985;

    public static final int ic_male_gray = 2131232986;

    public static final int ic_male_white;

    public static final int ic_mark = 2131232988;

    public static final int ic_menu;

    public static final int ic_menu_broadcast = 2131232990;

    public static final int ic_menu_ca = 2131232991;

    public static final int ic_menu_closed;

    public static final int ic_menu_download_record = 2131232993;

    public static final int ic_menu_id = 2131232994;

    public static final int ic_menu_label = 2131232995;

    public static final int ic_menu_location = 2131232996;

    public static final int ic_menu_mimo_vip = 2131232997;

    public static final int ic_menu_open;

    public static final int ic_menu_share = 2131232999;

    public static final int ic_menu_unse;

    public static final int ic_micro_dark = 2131233001;

    public static final int ic_mimo_auto_send = 2131233002;

    public static final int ic_msg__thuraya;

    public static final int ic_msg_big_dipper;

    public static final int ic_msg_email;

    public static final int ic_msg_shield = 2131233006;

    public static final int ic_msg_sms;

    public static final int ic_msg_wechat;

    public static final int ic_msg_whatsapp;

    public static final int ic_mtrl_chip_checked_black = 2131233010;

    public static final int ic_mtrl_chip_checked_circle = 2131233011;

    public static final int ic_mtrl_chip_close_circle = 2131233012;

    public static final int ic_my_qrcode = 2131233013;

    public static final int ic_my_satellite;

    public static final int ic_nav_back = 2131233015;

    public static final int ic_nav_back_gray = 2131233016;

    public static final int ic_nav_fwd = 2131233017;

    public static final int ic_nav_fwd_gray = 2131233018;

    public static final int ic_noshot_message;

    public static final int ic_noshot_unselect;

    public static final int ic_notice_item_delete = 2131233021;

    public static final int ic_notice_select_down_arrow = 2131233022;

    public static final int ic_notice_select_pop_bg = 2131233023;

    public static final int ic_notification_empty = 2131233024;

    public static final int ic_notification_small;

    public static final int ic_notify_success = 2131233026;

    public static final int ic_open_file_selected;

    public static final int ic_open_with_browser = 2131233028;

    public static final int ic_org_in_set = 2131233029;

    public static final int ic_other_op;

    public static final int ic_other_op_unse;

    public static final int ic_other_tool_off;

    public static final int ic_other_tool_on;

    public static final int ic_pay_bg = 2131233034;

    public static final int ic_pay_close = 2131233035;

    public static final int ic_pen_setting = 2131233036;

    public static final int ic_phone = 2131233037;

    public static final int ic_phone_login;

    public static final int ic_picture_loadfailed = 2131233039;

    public static final int ic_picture_loading = 2131233040;

    public static final int ic_plain_voip_left = 2131233041;

    public static final int ic_plain_voip_right = 2131233042;

    public static final int ic_points = 2131233043;

    public static final int ic_pop_add_friends = 2131233044;

    public static final int ic_pop_group_chat = 2131233045;

    public static final int ic_pop_introduce = 2131233046;

    public static final int ic_pop_scan = 2131233047;

    public static final int ic_pwd_display_gray;

    public static final int ic_pwd_hide_gray;

    public static final int ic_qrcode_add_user = 2131233050;

    public static final int ic_radius_selected2 = 2131233051;

    public static final int ic_record_cancel;

    public static final int ic_recording_pressed;

    public static final int ic_recording_unpress;

    public static final int ic_red_package = 2131233055;

    public static final int ic_red_packet_detail_bg;

    public static final int ic_red_packet_dialog;

    public static final int ic_restore_grey_400_48dp = 2131233058;

    public static final int ic_right_corner_delete = 2131233059;

    public static final int ic_satellite_info = 2131233060;

    public static final int ic_satellite_send = 2131233061;

    public static final int ic_satellite_signal = 2131233062;

    public static final int ic_save_signature = 2131233063;

    public static final int ic_sckey_gray;

    public static final int ic_sckey_green;

    public static final int ic_search;

    public static final int ic_search_unse;

    public static final int ic_sec_group = 2131233068;

    public static final int ic_select_empty = 2131233069;

    public static final int ic_select_selected = 2131233070;

    public static final int ic_selected_1;

    public static final int ic_selected_2 = 2131233072;

    public static final int ic_server_pick = 2131233073;

    public static final int ic_server_scan = 2131233074;

    public static final int ic_server_scan_black = 2131233075;

    public static final int ic_server_scan_gray = 2131233076;

    public static final int ic_session_notice;

    public static final int ic_share;

    public static final int ic_share_unse;

    public static final int ic_share_wechat = 2131233080;

    public static final int ic_share_wechat_circle = 2131233081;

    public static final int ic_sign_up_success = 2131233082;

    public static final int ic_signup_id = 2131233083;

    public static final int ic_slide_menu_feedback = 2131233084;

    public static final int ic_small_empty_select_ = 2131233085;

    public static final int ic_solid_s_shield;

    public static final int ic_sort_24dp = 2131233087;

    public static final int ic_speaker_dark = 2131233088;

    public static final int ic_spinner_white = 2131233089;

    public static final int ic_stamp = 2131233090;

    public static final int ic_tab_colored_custom_page = 2131233091;

    public static final int ic_tab_colored_fortune = 2131233092;

    public static final int ic_tab_colored_mall = 2131233093;

    public static final int ic_tab_contact_selector = 2131233094;

    public static final int ic_tab_custom_page_selector = 2131233095;

    public static final int ic_tab_fortune_selector = 2131233096;

    public static final int ic_tab_gray_custom_page = 2131233097;

    public static final int ic_tab_gray_fortune = 2131233098;

    public static final int ic_tab_gray_mall = 2131233099;

    public static final int ic_tab_groups_down = 2131233100;

    public static final int ic_tab_mall_selector = 2131233101;

    public static final int ic_tab_news_selector = 2131233102;

    public static final int ic_tab_session_selector = 2131233103;

    public static final int ic_tab_workspace_selector = 2131233104;

    public static final int ic_task_running;

    public static final int ic_task_stop;

    public static final int ic_title_btn_back = 2131233107;

    public static final int ic_too_short;

    public static final int ic_tool_file = 2131233109;

    public static final int ic_unselected_1 = 2131233110;

    public static final int ic_unselected_2 = 2131233111;

    public static final int ic_unstable_close = 2131233112;

    public static final int ic_user_avatar;

    public static final int ic_user_forbidden;

    public static final int ic_user_info_label = 2131233115;

    public static final int ic_user_minus = 2131233116;

    public static final int ic_user_selected;

    public static final int ic_user_unselect;

    public static final int ic_video_call;

    public static final int ic_video_invite = 2131233120;

    public static final int ic_video_manage = 2131233121;

    public static final int ic_video_subscrib = 2131233122;

    public static final int ic_visible_range_selected;

    public static final int ic_visible_range_unselect;

    public static final int ic_voip_accept = 2131233125;

    public static final int ic_voip_accept_pressed = 2131233126;

    public static final int ic_voip_hungup = 2131233127;

    public static final int ic_voip_hungup_pressed = 2131233128;

    public static final int ic_voip_mute_selected = 2131233129;

    public static final int ic_voip_mute_unselect = 2131233130;

    public static final int ic_voip_video_selected = 2131233131;

    public static final int ic_voip_video_unselect = 2131233132;

    public static final int ic_vote_op_minus;

    public static final int ic_vote_op_plus;

    public static final int ic_wealedger_logo = 2131233135;

    public static final int ic_web_close;

    public static final int ic_web_close_unse;

    public static final int ic_white_bg_edit_clear = 2131233138;

    public static final int ic_white_save = 2131233139;

    public static final int ic_window_switch = 2131233140;

    public static final int ic_workflow_add_user;

    public static final int ic_workflow_attach_add;

    public static final int ic_workspace_selected;

    public static final int ic_workspace_unselect = 2131233144;

    public static final int ic_x_right_arrow = 2131233145;

    public static final int ic_ylt_set_pwd = 2131233146;

    public static final int ic_zm_chat_log;

    public static final int ic_zm_chat_new_report;

    public static final int ic_zm_log = 2131233149;

    public static final int ic_zm_report = 2131233150;

    public static final int icn_save = 2131233151;

    public static final int icn_save_pressed = 2131233152;

    public static final int icn_zoomin = 2131233153;

    public static final int icn_zoomin_pressed = 2131233154;

    public static final int ico_error = 2131233155;

    public static final int ico_tick = 2131233156;

    public static final int icon_file_apk;

    public static final int icon_file_bar = 2131233158;

    public static final int icon_file_docu;

    public static final int icon_file_folder;

    public static final int icon_file_music;

    public static final int icon_file_other;

    public static final int icon_file_pdf;

    public static final int icon_file_picture;

    public static final int icon_file_ppt;

    public static final int icon_file_rar;

    public static final int icon_file_video;

    public static final int icon_file_word;

    public static final int icon_file_xls;

    public static final int icon_right_unfold = 2131233170;

    public static final int icon_tab_directories = 2131233171;

    public static final int icon_tab_directories_sel = 2131233172;

    public static final int icon_tab_dynamic = 2131233173;

    public static final int icon_tab_dynamic_sel = 2131233174;

    public static final int icon_tab_home = 2131233175;

    /**
     * icon_tab_home_sel and icon_tab_home_selected are two distinct entries with adjacent but
     * different ids, 2131233176 and 2131233177. Code that wants one must not use the other's
     * constant.
     */
    public static final int icon_tab_home_sel = 2131233176;

    public static final int icon_tab_home_selected = 2131233177;

    /**
     * icon_tab_home_unselect pairs with icon_tab_home_selected, not with icon_tab_home_sel. The
     * other tabs here use only the plain and _sel forms.
     */
    public static final int icon_tab_home_unselect = 2131233178;

    public static final int icon_tab_message = 2131233179;

    public static final int icon_tab_message_sel = 2131233180;

    public static final int icon_tab_mine = 2131233181;

    public static final int icon_tab_mine_sel = 2131233182;

    public static final int iic_attach_manage_unse;

    public static final int img_checkbox_selector = 2131233184;

    public static final int img_checkbox_selector_2 = 2131233185;

    public static final int input_password = 2131233186;

    public static final int invite_group_member;

    public static final int invite_selector = 2131233188;

}
