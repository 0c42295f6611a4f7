package app.im;

// Identifiers of views and other resource items referenced from layouts.
public final class ResourceIds {
	/**
	 * Entries are kept in code-point order of their names, and every value given here is larger
	 * than the one before it. Uppercase letters sort before the underscore, and the underscore
	 * sorts before lowercase letters. A new entry therefore belongs at its sorted position, and
	 * its value must fall between its neighbours' values.
	 */
	public static final int progress_diloag_hint_txt;
	/**
	 * An initialised static final int is a compile-time constant, so Java copies its value into
	 * every class that uses it. After changing a number here, recompile those classes as well, or
	 * they keep the old value.
	 */
	public static final int progress_horizontal = 2131297829;
	public static final int progress_txt;
	public static final int progressbar_is_doing_something;
	/**
	 * Its value is 3 above progress_horizontal (2131297829), with two names in between, so here
	 * each entry is one above the previous. Do not assume that step holds elsewhere in the list.
	 */
	public static final int progressbar_message_small_layout = 2131297832;
	public static final int progressbar_message_small_text = 2131297833;
	public static final int progressbar_title;
	public static final int projection_accepting_txt = 2131297835;
	public static final int province_list;
	public static final int province_ll;
	public static final int proxy_address_layout = 2131297838;
	public static final int proxy_comapany_id_layout = 2131297839;
	public static final int public_group_asimid;
	public static final int public_group_avatar;
	public static final int public_group_ismember_txt;
	public static final int public_group_layout;
	public static final int public_group_nickname_txt;
	public static final int public_group_owner_name;
	public static final int public_group_security_img;
	public static final int public_group_security_layout = 2131297847;
	public static final int public_group_total_num;
	public static final int public_group_tv;
	public static final int pullRefreshLayout;
	public static final int push_big_bigtext_defaultView = 2131297851;
	public static final int push_big_bigview_defaultView = 2131297852;
	public static final int push_big_defaultView = 2131297853;
	public static final int push_big_notification = 2131297854;
	public static final int push_big_notification_content = 2131297855;
	public static final int push_big_notification_date = 2131297856;
	public static final int push_big_notification_icon = 2131297857;
	public static final int push_big_notification_icon2 = 2131297858;
	public static final int push_big_notification_title = 2131297859;
	public static final int push_big_pic_default_Content = 2131297860;
	public static final int push_big_text_notification_area = 2131297861;
	public static final int push_pure_bigview_banner = 2131297862;
	public static final int push_pure_bigview_expanded = 2131297863;
	public static final int pwd;
	public static final int pwd_txt;
	public static final int pwd_txt_again;
	public static final int qr_code;
	public static final int qr_code_img;
	public static final int quit;
	/**
	 * The name keeps its "r1" prefix as written. It sorts before r_layout because the digit 1
	 * comes before the underscore.
	 */
	public static final int r1_input = 2131297870;
	public static final int r_layout;
	public static final int radial = 2131297872;
	public static final int radio = 2131297873;
	public static final int rcChat_popup;
	public static final int read_burn_msg_recepits_toggle_btn;
	public static final int read_more_tv;
	public static final int read_msg_count_tv;
	public static final int read_msg_grid;
	public static final int realLogin;
	public static final int real_area = 2131297880;
	public static final int receipts_txt;
	public static final int receive_bit_rate_h264 = 2131297882;
	public static final int receive_packet_loss_rate = 2131297883;
	public static final int receive_sampling_rate = 2131297884;
	public static final int receive_stream_id = 2131297885;
	public static final int receive_video_layout = 2131297886;
	public static final int receive_video_list = 2131297887;
	public static final int recent_chat_list;
	public static final int reconnect_load_img = 2131297889;
	public static final int reconnect_meet = 2131297890;
	public static final int record_camera_led = 2131297891;
	public static final int record_camera_switcher = 2131297892;
	public static final int record_controller = 2131297893;
	public static final int record_layout = 2131297894;
	public static final int record_preview = 2131297895;
	public static final int record_progress = 2131297896;
	public static final int record_tv = 2131297897;
	public static final int rect = 2131297898;
	public static final int rect_id = 2131297899;
	public static final int rectangle = 2131297900;
	public static final int recyclerview = 2131297901;
	public static final int red_color_id = 2131297902;
	public static final int ref_head;
	public static final int refresh_view = 2131297904;
	public static final int refuse;
	public static final int reg_phone_input_et;
	public static final int reg_phone_tv = 2131297907;
	public static final int reject_btn;
	public static final int relative_layout_id = 2131297909;
	/**
	 * remoteNoImg, remoteVideo and remote_video are three separate identifiers (2131297910,
	 * 2131297911, 2131297912). They differ only in case and underscore, so check which one a
	 * layout uses before changing a lookup.
	 */
	public static final int remoteNoImg = 2131297910;
	public static final int remoteVideo = 2131297911;
	public static final int remote_video = 2131297912;
	public static final int repet_continuous = 2131297913;
	public static final int repet_interval = 2131297914;
	public static final int repet_oncetime = 2131297915;
	public static final int reply_content;
	public static final int reply_delbtn;
	public static final int reply_name;
	public static final int reply_pic;
	public static final int reply_pic_show;
	public static final int reply_view;
	public static final int request_btn;
	public static final int request_join_group_btn;
	public static final int reselectServer;
	public static final int resent_smsCode_btn;
	public static final int reset_akey_and_password;
	public static final int reset_akey_btn;
	public static final int reset_akey_password_btn;
	public static final int reset_user_name;
	public static final int resolution_info = 2131297930;
	public static final int resolution_message_down = 2131297931;
	public static final int resolution_message_layout = 2131297932;
	public static final int resolution_message_up = 2131297933;
	public static final int restart_preview;
	public static final int return_scan_result;
	public static final int review_attach_view;
	public static final int review_info_layout;
	public static final int review_view;
	public static final int reviews;
	/**
	 * right, rightLayout and right_btn follow one another with consecutive values 2131297940 to
	 * 2131297942.
	 */
	public static final int right = 2131297940;
	public static final int rightLayout = 2131297941;
	public static final int right_btn = 2131297942;
	public static final int right_burn_title;
	public static final int right_call_title;
	public static final int right_call_view;
	public static final int right_download_progress;
	public static final int right_download_progress_txt;
	public static final int right_file_cont = 2131297948;
	public static final int right_file_icon;
	public static final int right_filename;
	public static final int right_filesize;
	public static final int right_filestate;
	public static final int right_icon = 2131297953;
	public static final int right_side = 2131297954;
	public static final int rightfile_iv_icon;
	public static final int rightfile_receipts_txt;
	public static final int rightfile_security_img;
	public static final int rightfile_sending_progress_img;
	public static final int rightfile_sent_failed_img;
	public static final int ring = 2131297960;
	public static final int ripple_view;
	public static final int rl;
	public static final int rl_30;
	public static final int rl_7;
	public static final int rl_audio_view;
	public static final int rl_background = 2131297966;
	public static final int rl_bg;
	public static final int rl_blackboard;
	public static final int rl_bot;
	public static final int rl_bottom;
	public static final int rl_channel;
	public static final int rl_chat_bg;
	public static final int rl_end;
	public static final int rl_forever;
	public static final int rl_green_bg;
	public static final int rl_img_root;
	public static final int rl_index;
	public static final int rl_input = 2131297978;
	public static final int rl_left_audio;
	public static final int rl_never;
	public static final int rl_owner_mgr;
	public static final int rl_pop_body = 2131297982;
	public static final int rl_pop_img = 2131297983;
	public static final int rl_private;
	public static final int rl_public;
	public static final int rl_right_audio;
	public static final int rl_select;
	public static final int rl_size_sort;
	public static final int rl_start;
	public static final int rl_stick;
	public static final int rl_time = 2131297991;
	public static final int rl_time_sort;
	public static final int rl_title_bar;
	public static final int rl_to_edit;
	public static final int rl_user = 2131297995;
	public static final int rl_white_bg;
	public static final int rmv_user_btn = 2131297997;
	public static final int root_view;
	/**
	 * row and row_reverse are consecutive, at 2131297999 and 2131298000. Their order comes from
	 * sorting by name, not from any link between them.
	 */
	public static final int row = 2131297999;
	public static final int row_reverse = 2131298000;
	public static final int rv;
	/**
	 * It comes before rv_apply_info because the uppercase A sorts before the underscore.
	 */
	public static final int rvApprovalDetails;
	public static final int rv_apply_info;
	public static final int rv_approval_list;
	public static final int rv_audio_member;
	public static final int rv_index;
	public static final int rv_index_list;
	public static final int rv_labels;
	public static final int rv_login_normal;
	public static final int rv_login_normal_deepchat;
	public static final int rv_mimo_bluetooth_devices;
	public static final int rv_pre_org_dep;
	public static final int rv_profile_organization;
	public static final int rv_review_collection;
	public static final int rv_review_list;
	public static final int rv_title_bar_translucent = 2131298016;
	public static final int rv_topic_view;
	public static final int rv_upload_attach;
	public static final int rv_user_org_dep;
	public static final int rv_video_member_list;
	public static final int rv_vote_info;
	public static final int rv_vote_op_list;
	public static final int rv_vote_type;
	public static final int safe_phone_layout = 2131298024;
	public static final int sampling_rate = 2131298025;
	public static final int saveIV;
	public static final int saveSignature;
	public static final int save_btn;
	public static final int save_image_matrix = 2131298029;
	public static final int save_non_transition_alpha = 2131298030;
	public static final int save_scale_type = 2131298031;
	public static final int sb_keep_run;
	public static final int scale_inch = 2131298033;
	public static final int scale_mm = 2131298034;
	public static final int scale_none = 2131298035;
	public static final int scale_type_inch_radiobutton = 2131298036;
	public static final int scale_type_mm_radiobutton = 2131298037;
	public static final int scale_type_non_radiobutton = 2131298038;
	public static final int scale_type_radiogroup = 2131298039;
	public static final int scan;
	public static final int scanServer = 2131298041;
	public static final int screen = 2131298042;
	/**
	 * It is 2 above screen (2131298042), with no name in between, so the values can skip numbers.
	 * A value cannot be worked out by counting entries from a neighbour.
	 */
	public static final int scrollIndicatorDown = 2131298044;
	public static final int scrollIndicatorUp = 2131298045;
	/**
	 * scrollView (2131298046) and scroll_view (2131298047) are different identifiers that differ
	 * only in their separator.
	 */
	public static final int scrollView = 2131298046;
	public static final int scroll_view = 2131298047;
	public static final int scrollable = 2131298048;
	public static final int scrollview_content;
	public static final int searchLayout;
	public static final int searchTxt = 2131298051;
	/**
	 * searchView (2131298052) is a separate identifier from search_view further down. Keep each
	 * lookup on the one its layout declares.
	 */
	public static final int searchView = 2131298052;
	public static final int searchViewLayout = 2131298053;
	public static final int search_asim_btn_me;
	public static final int search_badge = 2131298055;
	public static final int search_bar = 2131298056;
	public static final int search_button = 2131298057;
	public static final int search_category_title;
	public static final int search_close_btn = 2131298059;
	public static final int search_edit_frame = 2131298060;
	public static final int search_enterprise_address_book;
	public static final int search_go_btn = 2131298062;
	public static final int search_mag_icon = 2131298063;
	public static final int search_phone_btn_me;
	public static final int search_plate = 2131298065;
	public static final int search_result_list;
	public static final int search_src_text = 2131298067;
	public static final int search_text;
	public static final int search_txt;
	public static final int search_view;
	public static final int search_voice_btn = 2131298071;
	public static final int sec_akey_list_layout;
	public static final int sec_lay = 2131298073;
	public static final int sec_mode_auto_close_bt;
	public static final int sec_mode_auto_close_line;
	public static final int sec_mode_passcode_btn;
	public static final int sec_mode_switch_hide_line;
	public static final int sec_mode_switch_hide_tbn;
	public static final int sec_security_passcode_layout;
	public static final int seconds;
	public static final int seconds_item;
	public static final int security_img;
	public static final int security_img_bottom;
	public static final int security_setting_txt;
	/**
	 * seekBar and seekbar (2131298087) differ only in letter case and are separate identifiers.
	 * Java names are case-sensitive, so the two never alias each other.
	 */
	public static final int seekBar;
	public static final int seek_bar_whole = 2131298086;
	public static final int seekbar = 2131298087;
	public static final int seekbar_value_label = 2131298088;
	/**
	 * select1 and select2 are consecutive (2131298089, 2131298090), as are single1 and single2 and
	 * star1 and star2 below.
	 */
	public static final int select1 = 2131298089;
	public static final int select2 = 2131298090;
	public static final int selectServerTV;
	public static final int select_a_user_or_group;
	public static final int select_all = 2131298093;
	public static final int select_all_txt = 2131298094;
	public static final int select_dialog_listview = 2131298095;
	public static final int select_ensure_layout;
	public static final int select_file_av = 2131298097;
	public static final int select_file_head = 2131298098;
	public static final int select_file_name = 2131298099;
	public static final int select_handup = 2131298100;
	public static final int select_handup_txt = 2131298101;
	public static final int select_img;
	public static final int select_item = 2131298103;
	public static final int select_online = 2131298104;
	public static final int select_online_txt = 2131298105;
	public static final int select_or_cancel_tv;
	public static final int select_organization_txt;
	public static final int select_qr_code_img;
	public static final int selected = 2131298109;
	public static final int selectedCountryCode;
	public static final int selectedCountryName;
	public static final int selectedIV;
	public static final int selectedRV;
	public static final int selected_org_txt;
	public static final int selected_user_list;
	public static final int selected_view;
	public static final int send;
	public static final int sendBtn;
	public static final int sendTarget = 2131298119;
	public static final int send_plus_layout;
	public static final int send_verification_code;
	public static final int sending_progress_img;
	public static final int sensitive;
	public static final int sent_failed_img;
	public static final int serverInfoLayout;
	public static final int serverLogo;
	public static final int serverNameTV;
	public static final int serverSelectIcon;
	public static final int server_divider = 2131298129;
	public static final int service_terms;
	public static final int session_appversion;
	public static final int session_icon_img;
	public static final int session_ip;
	public static final int session_last_time;
	public static final int session_name = 2131298135;
	public static final int session_platform;
	public static final int session_platform_resource = 2131298137;
	public static final int set_btn;
	public static final int set_enterprise_tv = 2131298139;
	public static final int set_group_nickname_layout;
	public static final int set_organization_tv = 2131298141;
	public static final int setup_img = 2131298142;
	public static final int setup_item_layout = 2131298143;
	public static final int setup_txt = 2131298144;
	public static final int seven;
	public static final int sex_icon;
	public static final int share_bit_rate_h264 = 2131298147;
	public static final int share_clarity_h264 = 2131298148;
	public static final int share_frame_rate = 2131298149;
	public static final int share_group_card;
	public static final int share_own_frame_layout = 2131298151;
	public static final int share_pic_layout = 2131298152;
	public static final int share_screen_layout = 2131298153;
	public static final int share_termname = 2131298154;
	public static final int share_text = 2131298155;
	public static final int share_video_layout = 2131298156;
	public static final int share_watch_frame_layout = 2131298157;
	public static final int shoot_avatar_img = 2131298158;
	public static final int shortcut = 2131298159;
	public static final int showView;
	public static final int show_phone_switch_btn;
	public static final int show_recepits_toggle_btn;
	/**
	 * It is 7 above shortcut (2131298159), although only three names sit between them. This is
	 * another place where the step between sorted entries is larger than one.
	 */
	public static final int show_txt = 2131298166;
	public static final int showtime;
	public static final int sidebar;
	public static final int sidebar_view;
	public static final int signUp;
	public static final int signUpAnim;
	public static final int sign_up_btn = 2131298172;
	public static final int sign_up_guide_img = 2131298173;
	public static final int signalchat_screenshot_toggle_btn;
	public static final int signatureAttach;
	public static final int signatureAttachDes;
	public static final int signatureAttachRV;
	public static final int signatureLayout;
	public static final int single1 = 2131298179;
	public static final int single2 = 2131298180;
	public static final int single_article_layout;
	public static final int single_cap_desc = 2131298182;
	public static final int single_cap_layout;
	public static final int single_cap_tv;
	public static final int sip_conf_view;
	public static final int six;
	public static final int size = 2131298187;
	public static final int size_layout = 2131298188;
	public static final int skbProgress;
	public static final int skv_signup_pg = 2131298190;
	public static final int sloganTV;
	public static final int smallLabel = 2131298192;
	public static final int small_btn = 2131298193;
	public static final int small_layout = 2131298194;
	public static final int small_parent_layout = 2131298195;
	public static final int small_tool_bar;
	public static final int smallicon = 2131298197;
	public static final int smallview_layout = 2131298198;
	public static final int smartisan = 2131298199;
	public static final int smsCodeInput;
	public static final int smsSendHint;
	public static final int sms_divider = 2131298202;
	public static final int sms_layout = 2131298203;
	public static final int snackbar_action = 2131298204;
	public static final int snackbar_text = 2131298205;
	public static final int sock;
	public static final int somebody_at_you;
	/**
	 * It is 5 above snackbar_text (2131298205), with only two names in between.
	 */
	public static final int sound_layout = 2131298210;
	public static final int space_around = 2131298211;
	public static final int space_between = 2131298212;
	public static final int space_evenly = 2131298213;
	public static final int spacer = 2131298214;
	public static final int special_attention = 2131298215;
	public static final int special_attn_list_g_view;
	public static final int spinner1 = 2131298217;
	public static final int split = 2131298218;
	public static final int split_action_bar = 2131298219;
	public static final int spread = 2131298220;
	public static final int spread_inside = 2131298221;
	public static final int square = 2131298222;
	public static final int sr_participant_layout = 2131298223;
	public static final int sr_second_screen_child_view = 2131298224;
	public static final int sr_second_screen_layout = 2131298225;
	public static final int src_atop = 2131298226;
	public static final int src_in = 2131298227;
	public static final int src_over = 2131298228;
	public static final int stampLayout;
	/**
	 * star, star1 and star2 run 2131298231 to 2131298233. The names sort before start because the
	 * shorter name, or a digit, comes before the letter t.
	 */
	public static final int star = 2131298231;
	public static final int star1 = 2131298232;
	public static final int star2 = 2131298233;
	public static final int start = 2131298234;
	/**
	 * start_01 to start_03 are zero-padded, so they stay in numeric order when sorted as text. A
	 * start_10 would still sort after start_09 this way.
	 */
	public static final int start_01 = 2131298235;
	public static final int start_02 = 2131298236;
	public static final int start_03 = 2131298237;
	public static final int start_meeting_btn = 2131298238;
	public static final int start_settings_layout;
	public static final int start_time;
	public static final int start_use_btn;
	public static final int statistics_information_layout = 2131298242;
	public static final int status;
	public static final int statusContent;
	public static final int statusIcon;
	public static final int statusTV;
	public static final int status_bar_latest_event_content = 2131298247;
	public static final int stickView = 2131298248;
	public static final int stop_or_open_mic_txt = 2131298249;
	public static final int stop_share_id = 2131298250;
	public static final int stream_info_title = 2131298251;
	public static final int stream_layout = 2131298252;
	public static final int stream_scroll = 2131298253;
	public static final int stretch = 2131298254;
	public static final int stretch_to_fit = 2131298255;
	public static final int subject_txt = 2131298256;
	public static final int submenuarrow = 2131298257;
	public static final int submit_area = 2131298258;
	public static final int success_tips = 2131298259;
	public static final int success_tips_layout = 2131298260;
	public static final int sure;
	public static final int surfaceIncomingVideo;
	public static final int surfacePreviewCapture;
	public static final int surfaceView = 2131298264;
	public static final int sv;
	public static final int sweep = 2131298266;
	public static final int switch_btn_mem_hide;
	public static final int switch_mimo_bluetooth_device;
	public static final int switch_session_stick;
	public static final int sync_account_data;
	public static final int system_set_txt;
	public static final int t1;
	public static final int t2;
	public static final int t3;
	public static final int t3videoview2 = 2131298275;
	public static final int t3videoview3 = 2131298276;
	/**
	 * It sorts before tab because the uppercase V comes before the lowercase a.
	 */
	public static final int tVTitle;
	public static final int tab = 2131298278;
	public static final int tabMode = 2131298279;
	public static final int tab_address_book_tv;
	public static final int tab_app;
	public static final int tab_app_layout;
	public static final int tab_contacts;
	public static final int tab_contacts_layout;
	public static final int tab_contacts_notice = 2131298285;
	public static final int tab_contacts_notice_layout = 2131298286;
	public static final int tab_custom_page;
	public static final int tab_custom_page_layout;
	public static final int tab_fortune;
	public static final int tab_fortune_layout;
	public static final int tab_group_notice = 2131298291;
	public static final int tab_group_notice_layout = 2131298292;
	public static final int tab_layout = 2131298293;
	public static final int tab_layout_normal;
	public static final int tab_mall;
	public static final int tab_mall_layout;
	public static final int tab_me;
	public static final int tab_me_layout;
	public static final int tab_message;
	public static final int tab_message_layout;
	public static final int tab_navigation_approval;
	public static final int tab_news;
	public static final int tab_news_layout;
	public static final int tab_public_group_tv;
	/**
	 * The tag_ entries that follow have consecutive values 2131298306 to 2131298310.
	 */
	public static final int tabs_txt = 2131298305;
	public static final int tag_float_menu = 2131298306;
	public static final int tag_float_view = 2131298307;
	public static final int tag_transition_group = 2131298308;
	public static final int tag_unhandled_key_event_manager = 2131298309;
	public static final int tag_unhandled_key_listeners = 2131298310;
	public static final int tbBurn;
	public static final int tbForbiddenCheckMemInfo;
	public static final int tb_allow_members_vote;
	public static final int tb_allow_remote_destroy;
	public static final int tb_join_direct;
	public static final int tb_recv_push = 2131298316;
	public static final int tb_stick_bot;
	public static final int tb_stick_channel;
	public static final int termName = 2131298319;
	public static final int terminal_info_layout = 2131298320;
	public static final int terminal_info_line = 2131298321;
	public static final int terminal_info_txt = 2131298322;
	public static final int terminal_information_layout = 2131298323;
	public static final int text;
	public static final int text2;
	public static final int textSpacerNoButtons = 2131298326;
	public static final int textSpacerNoTitle = 2131298327;
	/**
	 * It is 2 above textSpacerNoTitle (2131298327), with no name in between. textView1 to
	 * textView3 then run one apart, and textView7 (2131298332) follows directly, even though its
	 * name jumps from 3 to 7.
	 */
	public static final int textView1 = 2131298329;
	public static final int textView2 = 2131298330;
	public static final int textView3 = 2131298331;
	public static final int textView7 = 2131298332;
	public static final int text_error;
	/**
	 * The textinput_ entries below are separate from text_input_password_toggle. They sort after
	 * text_item_display because i comes after the underscore.
	 */
	public static final int text_input_password_toggle = 2131298334;
	public static final int text_item_display;
	public static final int text_item_display_thumb;
	public static final int textinput_counter = 2131298337;
	public static final int textinput_error = 2131298338;
	public static final int textinput_helper_text = 2131298339;
	public static final int textshow;
	public static final int thepassword = 2131298341;
	public static final int there_are_sb_read_msg_view = 2131298342;
}
