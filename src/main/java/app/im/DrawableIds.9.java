package app.im;

// Drawable resource ids. Part of the ids is assigned in the static block below.
public final class DrawableIds {

	/**
	 * These fields have no initializer, so each is a blank final that the static block below must
	 * assign exactly once. The compiler rejects the class if one is left unassigned or is assigned
	 * twice. Their values come from that block rather than from a constant expression, so they are
	 * not compile-time constants. They cannot be switch case labels or annotation values. Other
	 * classes read them at run time, and the first such read runs this class's static initializer.
	 */
	public static final int abkey_rssi1;
	public static final int abkey_rssi2;
	public static final int abkey_rssi3;
	public static final int abkey_rssi4;
	public static final int angry;
	public static final int applaud;
	public static final int arrow_down;
	public static final int arrow_right;
	public static final int attention_msg_img_chose;
	public static final int attention_msg_img_unchose;
	public static final int audio_animation_list_left_3;
	public static final int audio_animation_list_right_3;
	public static final int audio_play_anim_left;
	public static final int audio_play_anim_right;
	public static final int awkward;
	public static final int bg_launcher;
	public static final int bg_manual_login;
	public static final int bg_menu_female;
	public static final int bg_menu_male;
	public static final int bg_workspace_banner;
	public static final int bkey_gray;
	public static final int bkey_normal;
	public static final int bkey_normal1;
	public static final int black_circle;
	public static final int blush;
	public static final int bot_menu_bg_selector;
	public static final int broken_heart;
	public static final int btn_positive_pressed;
	public static final int btn_positive_selector;
	public static final int btn_positive_unpress;
	public static final int btn_rect_white_selector;
	public static final int btn_title_back_selector;
	public static final int burn_voice_play_anim;
	public static final int button_gray_pressed;
	public static final int button_solid_background;
	public static final int bye;
	public static final int chat_send_file;
	public static final int chat_send_vcard;
	public static final int chat_voice_call;
	public static final int clickable_background;
	public static final int comfort;
	public static final int confused;
	public static final int content_checkbox_default;
	public static final int content_checkbox_empty;
	public static final int content_checkbox_focused;
	public static final int cool;
	public static final int cry;
	public static final int despise;
	public static final int devil;
	public static final int dislike;
	public static final int emoji_delete_default;
	public static final int fingerlight;
	public static final int flash_green;
	public static final int flash_white;
	public static final int frightened;
	public static final int greedy;
	public static final int green_button_frame_can_not_presse;
	public static final int grin;
	public static final int group_review;
	public static final int heart;
	public static final int ic_account_apply_display_pwd;
	public static final int ic_account_apply_hide_pwd;
	public static final int ic_akid_login;
	public static final int ic_app_logo;
	public static final int ic_approval;
	public static final int ic_approval_agree;
	public static final int ic_approval_notice;
	public static final int ic_approval_reject;
	public static final int ic_approval_undo;
	public static final int ic_attach_manage;
	public static final int ic_attention_unchose_unse;
	public static final int ic_audio_call;
	public static final int ic_auth_green;
	public static final int ic_auth_white;
	public static final int ic_avatar_notice_friends;
	public static final int ic_avatar_notice_groups;
	public static final int ic_back_white;
	public static final int ic_burn_message;
	public static final int ic_cc_to_me;
	public static final int ic_channel_info;
	public static final int ic_channel_info_unse;
	public static final int ic_chat_util_video_call;
	public static final int ic_chevron_right_black_24dp;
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
	public static final int ic_empty_download_content;
	public static final int ic_encrypted_audio;
	public static final int ic_encrypted_burn;
	public static final int ic_encrypted_file;
	public static final int ic_encrypted_img;
	public static final int ic_encrypted_noshot;
	public static final int ic_encrypted_txt;
	public static final int ic_encrypted_video;
	public static final int ic_expand_more_black_24dp;
	public static final int ic_female_white;
	public static final int ic_gray_close_eye;
	public static final int ic_gray_open_eye;
	public static final int ic_group_vote;
	public static final int ic_had_select;
	public static final int ic_hollow_s_shield;
	public static final int ic_img_pick_black;
	public static final int ic_img_pick_white;
	public static final int ic_lauched_approval;
	public static final int ic_logo_48x48;
	public static final int ic_main_homepage;
	public static final int ic_main_plus;
	public static final int ic_main_plus_unse;
	public static final int ic_male_white;
	public static final int ic_menu;
	public static final int ic_menu_closed;
	public static final int ic_menu_open;
	public static final int ic_menu_unse;
	public static final int ic_msg__thuraya;
	public static final int ic_msg_big_dipper;
	public static final int ic_msg_email;
	public static final int ic_msg_sms;
	public static final int ic_msg_wechat;
	public static final int ic_msg_whatsapp;
	public static final int ic_my_satellite;
	public static final int ic_noshot_message;
	public static final int ic_noshot_unselect;
	public static final int ic_notification_small;
	public static final int ic_open_file_selected;
	public static final int ic_other_op;
	/**
	 * From here on, fields with an initializer are compile-time constants. Classes that use them
	 * get the literal copied into their own bytecode when they are compiled. A changed value here
	 * does not reach them until they are rebuilt as well. The values are consecutive in name
	 * order: 138 names from tv_start_share_press at 2131234070 to zhengmian1 at 2131234207, with
	 * none skipped. That count includes the blank finals mixed in below, whose values the static
	 * block supplies.
	 */
	public static final int tv_start_share_press = 2131234070;
	public static final int tv_start_share_unfocus = 2131234071;
	public static final int tv_start_speaker_close_focus = 2131234072;
	public static final int tv_start_speaker_close_press = 2131234073;
	public static final int tv_start_speaker_close_unfocus = 2131234074;
	public static final int tv_start_speaker_focus = 2131234075;
	public static final int tv_start_speaker_open_focus = 2131234076;
	public static final int tv_start_speaker_open_press = 2131234077;
	public static final int tv_start_speaker_open_unfocus = 2131234078;
	public static final int tv_start_speaker_press = 2131234079;
	public static final int tv_start_speaker_unfocus = 2131234080;
	public static final int tv_start_video_close_focus = 2131234081;
	public static final int tv_start_video_close_press = 2131234082;
	public static final int tv_start_video_close_unfocus = 2131234083;
	public static final int tv_start_video_open_focus = 2131234084;
	public static final int tv_start_video_open_press = 2131234085;
	public static final int tv_start_video_open_unfocus = 2131234086;
	public static final int tv_statistics_selector = 2131234087;
	public static final int tv_status_clock_icon = 2131234088;
	public static final int tv_status_hand_icon = 2131234089;
	public static final int tv_status_live_icon = 2131234090;
	public static final int tv_status_rec_icon = 2131234091;
	public static final int tv_stop_record_selector = 2131234092;
	public static final int tv_stream_txt_bg_selector = 2131234093;
	public static final int tv_switch_camera_selector = 2131234094;
	public static final int tv_theme_bg_default = 2131234095;
	public static final int tv_theme_bg_one = 2131234096;
	public static final int tv_theme_bg_two = 2131234097;
	public static final int tv_tip_error_prompt_icon = 2131234098;
	public static final int tv_total_down = 2131234099;
	public static final int tv_total_up = 2131234100;
	public static final int tv_txt_long_bg = 2131234101;
	public static final int tv_un_mute_selector = 2131234102;
	public static final int tv_unlock_selector = 2131234103;
	public static final int tv_waiting_bg_foucs = 2131234104;
	public static final int tv_waiting_bg_normal = 2131234105;
	public static final int tv_waiting_bg_press = 2131234106;
	public static final int uibarbuttonitemgrid = 2131234107;
	/**
	 * The static block gives these two 2131234108 and 2131234109. That fills the slot between
	 * uibarbuttonitemgrid (2131234107) and umeng_socialize_img (2131234110), so the run stays
	 * gap-free and no two names share an id.
	 */
	public static final int ukey_gray;
	public static final int ukey_normal;
	public static final int umeng_socialize_img = 2131234110;
	public static final int un_focus = 2131234111;
	public static final int unlock_image = 2131234112;
	public static final int unlock_meet_selector = 2131234113;
	public static final int unonlive_meet_selector = 2131234114;
	public static final int unread_hint = 2131234115;
	public static final int unread_msg_hint_in_chat_ui = 2131234116;
	public static final int unrecord_meet_selector = 2131234117;
	public static final int unsec_title_pressed = 2131234118;
	/**
	 * The static block gives this and the next two 2131234119 through 2131234121. They fall
	 * between unsec_title_pressed (2131234118) and update_dialog_bg (2131234122).
	 */
	public static final int unsec_title_selector;
	public static final int unsec_title_unpress;
	public static final int unstable_chat;
	public static final int update_dialog_bg = 2131234122;
	public static final int upsdk_btn_emphasis_normal_layer = 2131234123;
	public static final int upsdk_cancel_normal = 2131234124;
	public static final int upsdk_cancel_pressed = 2131234125;
	public static final int upsdk_third_download_bg = 2131234126;
	public static final int upsdk_update_all_button = 2131234127;
	public static final int user_account_icon = 2131234128;
	public static final int user_card_share = 2131234129;
	public static final int user_delete = 2131234130;
	public static final int user_disturbe = 2131234131;
	public static final int user_member_center = 2131234132;
	public static final int user_org_icon = 2131234133;
	public static final int user_screenshot_punish = 2131234134;
	public static final int user_shield = 2131234135;
	public static final int video_conference_manage_icon = 2131234136;
	public static final int video_conference_shape = 2131234137;
	public static final int video_conference_shape_blue = 2131234138;
	public static final int video_invite_icon_selected = 2131234139;
	public static final int video_invite_icon_unselect = 2131234140;
	public static final int video_off = 2131234141;
	public static final int video_on = 2131234142;
	public static final int video_play_icon = 2131234143;
	public static final int video_play_icon_pressed = 2131234144;
	public static final int video_unfindicon = 2131234145;
	public static final int video_window_colapso_icon_selected = 2131234146;
	public static final int video_window_colapso_icon_unselect = 2131234147;
	public static final int videoplayer_save_normal = 2131234148;
	public static final int voice_record_button = 2131234149;
	public static final int voice_start_normal_bt_1 = 2131234150;
	public static final int voice_start_press_bt_1 = 2131234151;
	public static final int voice_stop_normal_bt_1 = 2131234152;
	public static final int voice_stop_press_bt_1 = 2131234153;
	public static final int voicesearch_btn_normal = 2131234154;
	public static final int voicesearch_feedback005 = 2131234155;
	public static final int voicesearch_feedback006 = 2131234156;
	public static final int voicesearch_feedback007 = 2131234157;
	public static final int voicesearch_feedback008 = 2131234158;
	public static final int voicesearch_feedback009 = 2131234159;
	public static final int voicesearch_feedback010 = 2131234160;
	public static final int voicesearch_feedback011 = 2131234161;
	public static final int voicesearch_feedback012 = 2131234162;
	public static final int voicesearch_feedback013 = 2131234163;
	public static final int voicesearch_feedback014 = 2131234164;
	public static final int voicesearch_silence_check001 = 2131234165;
	public static final int voicesearch_silence_check002 = 2131234166;
	public static final int voicesearch_silence_check003 = 2131234167;
	public static final int voicesearch_silence_check004 = 2131234168;
	public static final int voip_accept_selector = 2131234169;
	public static final int voip_camera_selector = 2131234170;
	public static final int voip_colapso_selector = 2131234171;
	public static final int voip_control_btn_bg = 2131234172;
	public static final int voip_control_btn_shape = 2131234173;
	public static final int voip_handsfree_icon_selected = 2131234174;
	public static final int voip_handsfree_icon_unselect = 2131234175;
	public static final int voip_handsfree_selector = 2131234176;
	public static final int voip_hungup_selector = 2131234177;
	public static final int voip_invite_member_selector = 2131234178;
	public static final int voip_item_txt = 2131234179;
	public static final int voip_mute_selector = 2131234180;
	public static final int vote_input_shape = 2131234181;
	public static final int wait_img = 2131234182;
	/**
	 * The three wheel_ ids are 2131234183 to 2131234185, assigned in the static block. They sit
	 * between wait_img (2131234182) and white_background_darkgray_frame (2131234186).
	 */
	public static final int wheel_bg;
	public static final int wheel_val;
	public static final int wheel_val_holo;
	public static final int white_background_darkgray_frame = 2131234186;
	public static final int white_background_frame = 2131234187;
	public static final int white_background_gray_frame = 2131234188;
	public static final int white_button = 2131234189;
	public static final int white_button_frame = 2131234190;
	public static final int white_button_frame_pressed = 2131234191;
	public static final int white_circle_corners = 2131234192;
	public static final int white_editbox_frame = 2131234193;
	/**
	 * The static block assigns 2131234194, the one value between white_editbox_frame (2131234193)
	 * and workspace_item_shape (2131234195).
	 */
	public static final int word_picture;
	public static final int workspace_item_shape = 2131234195;
	public static final int wshare_left_selector = 2131234196;
	/**
	 * The static block assigns 2131234197, the one value between wshare_left_selector (2131234196)
	 * and yellow_button (2131234198).
	 */
	public static final int yeah;
	public static final int yellow_button = 2131234198;
	public static final int yellow_button_frame = 2131234199;
	public static final int yellow_button_frame_pressed = 2131234200;
	public static final int yy_bt1_normal = 2131234201;
	public static final int yy_bt1_press = 2131234202;
	public static final int yy_bt2_normal = 2131234203;
	public static final int yy_bt2_press = 2131234204;
	public static final int yy_bt3_normal = 2131234205;
	public static final int yy_bt3_press = 2131234206;
	/**
	 * This is the highest id in the class. Every value in the static block is lower.
	 */
	public static final int zhengmian1 = 2131234207;

	static {
		// Each statement assigns a literal and reads no other field, so their order does not
		// change any result. They are kept in name order, which is also ascending value order, so
		// a duplicate or out-of-place value shows up next to its neighbours. Every blank final
		// declared above needs exactly one line here.
		abkey_rssi1 = 2131230814;
		abkey_rssi2 = 2131230815;
		abkey_rssi3 = 2131230816;
		abkey_rssi4 = 2131230817;
		angry = 2131230860;
		applaud = 2131230866;
		arrow_down = 2131230870;
		arrow_right = 2131230871;
		attention_msg_img_chose = 2131230873;
		attention_msg_img_unchose = 2131230874;
		audio_animation_list_left_3 = 2131230877;
		audio_animation_list_right_3 = 2131230880;
		audio_play_anim_left = 2131230881;
		audio_play_anim_right = 2131230882;
		awkward = 2131230887;
		bg_launcher = 2131230923;
		bg_manual_login = 2131230925;
		bg_menu_female = 2131230926;
		bg_menu_male = 2131230927;
		bg_workspace_banner = 2131230940;
		bkey_gray = 2131230942;
		bkey_normal = 2131230943;
		bkey_normal1 = 2131230944;
		black_circle = 2131230945;
		blush = 2131230951;
		bot_menu_bg_selector = 2131230955;
		broken_heart = 2131230958;
		btn_positive_pressed = 2131230986;
		btn_positive_selector = 2131230987;
		btn_positive_unpress = 2131230988;
		btn_rect_white_selector = 2131230994;
		btn_title_back_selector = 2131231015;
		burn_voice_play_anim = 2131231019;
		button_gray_pressed = 2131231021;
		button_solid_background = 2131231022;
		bye = 2131231025;
		chat_send_file = 2131231055;
		chat_send_vcard = 2131231056;
		chat_voice_call = 2131231062;
		clickable_background = 2131231073;
		comfort = 2131231110;
		confused = 2131231114;
		content_checkbox_default = 2131231115;
		content_checkbox_empty = 2131231116;
		content_checkbox_focused = 2131231117;
		cool = 2131231119;
		cry = 2131231120;
		despise = 2131231133;
		devil = 2131231134;
		dislike = 2131231143;
		// Values rise by one inside a group but jump between groups. dislike is 2131231143 and
		// emoji_delete_default is 2131232775, which is 1632 higher. Across the whole block only
		// ascending order and distinctness hold, not contiguity.
		emoji_delete_default = 2131232775;
		fingerlight = 2131232791;
		flash_green = 2131232792;
		flash_white = 2131232793;
		frightened = 2131232798;
		greedy = 2131232808;
		green_button_frame_can_not_presse = 2131232812;
		grin = 2131232815;
		group_review = 2131232821;
		heart = 2131232834;
		ic_account_apply_display_pwd = 2131232836;
		ic_account_apply_hide_pwd = 2131232837;
		ic_akid_login = 2131232847;
		ic_app_logo = 2131232849;
		ic_approval = 2131232850;
		ic_approval_agree = 2131232851;
		ic_approval_notice = 2131232852;
		ic_approval_reject = 2131232853;
		ic_approval_undo = 2131232854;
		ic_attach_manage = 2131232859;
		ic_attention_unchose_unse = 2131232860;
		ic_audio_call = 2131232861;
		ic_auth_green = 2131232862;
		ic_auth_white = 2131232863;
		ic_avatar_notice_friends = 2131232864;
		ic_avatar_notice_groups = 2131232865;
		ic_back_white = 2131232870;
		ic_burn_message = 2131232876;
		ic_cc_to_me = 2131232881;
		ic_channel_info = 2131232883;
		ic_channel_info_unse = 2131232884;
		ic_chat_util_video_call = 2131232890;
		ic_chevron_right_black_24dp = 2131232897;
		ic_default_app = 2131232909;
		ic_default_bot = 2131232910;
		ic_default_channel = 2131232911;
		ic_default_female = 2131232912;
		ic_default_group = 2131232913;
		ic_default_male = 2131232914;
		ic_default_red_packet_message = 2131232915;
		ic_default_red_packet_thumb = 2131232916;
		ic_default_server = 2131232917;
		ic_default_service = 2131232918;
		ic_delete = 2131232919;
		ic_dlp_confidential = 2131232920;
		ic_dlp_message = 2131232921;
		ic_dlp_secret = 2131232922;
		ic_dlp_top = 2131232923;
		ic_empty_download_content = 2131232928;
		ic_encrypted_audio = 2131232933;
		ic_encrypted_burn = 2131232934;
		ic_encrypted_file = 2131232935;
		ic_encrypted_img = 2131232936;
		ic_encrypted_noshot = 2131232937;
		ic_encrypted_txt = 2131232938;
		ic_encrypted_video = 2131232939;
		ic_expand_more_black_24dp = 2131232945;
		ic_female_white = 2131232947;
		ic_gray_close_eye = 2131232952;
		ic_gray_open_eye = 2131232954;
		ic_group_vote = 2131232956;
		ic_had_select = 2131232958;
		ic_hollow_s_shield = 2131232960;
		ic_img_pick_black = 2131232962;
		ic_img_pick_white = 2131232963;
		ic_lauched_approval = 2131232978;
		ic_logo_48x48 = 2131232981;
		ic_main_homepage = 2131232982;
		ic_main_plus = 2131232983;
		ic_main_plus_unse = 2131232984;
		ic_male_white = 2131232987;
		ic_menu = 2131232989;
		ic_menu_closed = 2131232992;
		ic_menu_open = 2131232998;
		ic_menu_unse = 2131233000;
		ic_msg__thuraya = 2131233003;
		ic_msg_big_dipper = 2131233004;
		ic_msg_email = 2131233005;
		ic_msg_sms = 2131233007;
		ic_msg_wechat = 2131233008;
		ic_msg_whatsapp = 2131233009;
		ic_my_satellite = 2131233014;
		ic_noshot_message = 2131233019;
		ic_noshot_unselect = 2131233020;
		ic_notification_small = 2131233025;
		ic_open_file_selected = 2131233027;
		ic_other_op = 2131233030;
		ic_other_op_unse = 2131233031;
		ic_other_tool_off = 2131233032;
		ic_other_tool_on = 2131233033;
		ic_phone_login = 2131233038;
		ic_pwd_display_gray = 2131233048;
		ic_pwd_hide_gray = 2131233049;
		ic_record_cancel = 2131233052;
		ic_recording_pressed = 2131233053;
		ic_recording_unpress = 2131233054;
		ic_red_packet_detail_bg = 2131233056;
		ic_red_packet_dialog = 2131233057;
		ic_sckey_gray = 2131233064;
		ic_sckey_green = 2131233065;
		ic_search = 2131233066;
		ic_search_unse = 2131233067;
		ic_selected_1 = 2131233071;
		ic_session_notice = 2131233077;
		ic_share = 2131233078;
		ic_share_unse = 2131233079;
		ic_solid_s_shield = 2131233086;
		ic_task_running = 2131233105;
		ic_task_stop = 2131233106;
		ic_too_short = 2131233108;
		ic_user_avatar = 2131233113;
		ic_user_forbidden = 2131233114;
		ic_user_selected = 2131233117;
		ic_user_unselect = 2131233118;
		ic_video_call = 2131233119;
		ic_visible_range_selected = 2131233123;
		ic_visible_range_unselect = 2131233124;
		ic_vote_op_minus = 2131233133;
		ic_vote_op_plus = 2131233134;
		ic_web_close = 2131233136;
		ic_web_close_unse = 2131233137;
		ic_workflow_add_user = 2131233141;
		ic_workflow_attach_add = 2131233142;
		ic_workspace_selected = 2131233143;
		ic_zm_chat_log = 2131233147;
		ic_zm_chat_new_report = 2131233148;
		icon_file_apk = 2131233157;
		icon_file_docu = 2131233159;
		icon_file_folder = 2131233160;
		icon_file_music = 2131233161;
		icon_file_other = 2131233162;
		icon_file_pdf = 2131233163;
		icon_file_picture = 2131233164;
		icon_file_ppt = 2131233165;
		icon_file_rar = 2131233166;
		icon_file_video = 2131233167;
		icon_file_word = 2131233168;
		icon_file_xls = 2131233169;
		iic_attach_manage_unse = 2131233183;
		invite_group_member = 2131233187;
		laugh = 2131233197;
		laugh_2 = 2131233198;
		light_green_button = 2131233202;
		like = 2131233205;
		love = 2131233276;
		main_akey = 2131233332;
		main_akey_security = 2131233333;
		message_left_white_bg = 2131233363;
		message_right_green_bg = 2131233365;
		moon_page_selected = 2131233379;
		moon_page_unselected = 2131233380;
		natural_green = 2131233412;
		natural_write = 2131233413;
		need_burn_mode = 2131233415;
		need_burn_noshot = 2131233416;
		never_burn_mode = 2131233417;
		no_any_contacts = 2131233427;
		no_shot_icon = 2131233432;
		ok = 2131233450;
		pictures_no = 2131233519;
		poor = 2131233529;
		private_cloud = 2131233536;
		public_group_1 = 2131233538;
		public_group_2 = 2131233539;
		public_user_1 = 2131233541;
		public_user_2 = 2131233542;
		red_button = 2131233603;
		red_button_frame_pressed = 2131233605;
		rose = 2131233609;
		search_icon = 2131233621;
		sec_title_selector = 2131233626;
		sec_title_unpress = 2131233627;
		session_icon_app = 2131233633;
		session_icon_destop = 2131233634;
		sex_man_icon = 2131233636;
		sex_woman_icon = 2131233637;
		shadow_bottom = 2131233638;
		shadow_left = 2131233639;
		shadow_right = 2131233641;
		shape_pen_color1 = 2131233659;
		shape_pen_color2 = 2131233660;
		shape_pen_color3 = 2131233661;
		shape_pen_color4 = 2131233662;
		shape_pen_color5 = 2131233663;
		shape_pen_color6 = 2131233664;
		shape_pen_color7 = 2131233665;
		shape_pen_color8 = 2131233666;
		shape_pen_color9 = 2131233667;
		shutup = 2131233703;
		sidebar_background = 2131233704;
		sip_call_bg = 2131233712;
		skey_gray = 2131233713;
		skey_gray_unstable = 2131233714;
		skey_normal = 2131233715;
		sleep = 2131233716;
		smile = 2131233723;
		speechless = 2131233731;
		struggle = 2131233816;
		sui = 2131233817;
		sweat = 2131233818;
		tears = 2131233864;
		tkey_gray = 2131233878;
		tkey_normal = 2131233879;
		tkey_normal1 = 2131233880;
		tongue = 2131233885;
		// These ten assignments supply the blank finals that are declared among the initialized
		// fields. Each value must equal the slot its name holds in that consecutive run, or it
		// would collide with a neighbour. For example, ukey_gray takes 2131234108, between
		// 2131234107 and 2131234110.
		ukey_gray = 2131234108;
		ukey_normal = 2131234109;
		unsec_title_selector = 2131234119;
		unsec_title_unpress = 2131234120;
		unstable_chat = 2131234121;
		// wheel_val_holo follows wheel_val by name and by value, so the three wheel_ ids stay in
		// the same order as in the declarations.
		wheel_bg = 2131234183;
		wheel_val = 2131234184;
		wheel_val_holo = 2131234185;
		word_picture = 2131234194;
		// This is the largest value assigned in this block. Initialized fields above go up to
		// 2131234207.
		yeah = 2131234197;
	}
}
