package app.im;

/*
 * View identifier constants for the third-party, timer, title, toast, top bar, text view,
 * user, video, view, voice and vote related views.
 */
public final class ResourceIds {

	    /**
	     * Every initialised field here is a compile-time constant, so javac copies its number into
	     * each class that reads it rather than looking it up at run time. A changed value reaches
	     * those classes only when they are recompiled as well.
	     */
	    public final static int third_app_dl_progress_text = 2131298343;
	    public final static int third_app_dl_progressbar = 2131298344;
	    public final static int third_app_warn_text = 2131298345;
	    public final static int third_lay = 2131298346;
	    public final static int three;

	    public final static int thumbnail = 2131298348;
	    public final static int time;

	    public final static int time_mark;

	    public final static int timer_btn;

	    public final static int timer_set;

	    public final static int timer_set_layout;

	    public final static int timer_set_text;

	    public final static int timer_show_text;

	    public final static int timer_txt;

	    public final static int timestamp_txt;

	    public final static int tipLayout = 2131298358;
	    /**
	     * Numbers rise down the file in step with the names, ordered by character code. A name
	     * that is a prefix of another comes first: titleDividerNoCustom (2131298360) sits just
	     * below title_back (2131298361).
	     */
	    public final static int title;
	    public final static int titleDividerNoCustom = 2131298360;
	    public final static int title_back = 2131298361;

	    public final static int title_back_btn_for_unbinding_phone;
	    public final static int title_back_display_btn;
	    public final static int title_back_me_btn;

	    public final static int title_layout;

	    public final static int title_container = 2131298365;
	    public final static int title_next = 2131298367;
	    public final static int title_t = 2131298368;
	    public final static int title_template = 2131298369;
	    public final static int title_view = 2131298370;
	    public final static int toastLayout = 2131298371;
	    public final static int toast_txt = 2131298372;

	    public final static int toolbar;

	    /**
	     * Inside one prefix, an uppercase letter sorts before '_'. That gives top 2131298374, then
	     * topPanel 2131298377, then top_bar_select 2131298379.
	     */
	    public final static int top = 2131298374;

	    public final static int topBarLayout;

	    public final static int topGroup;

	    public final static int topPanel = 2131298377;

	    public final static int topRightTV;

	    public final static int top_bar_select = 2131298379;
	    public final static int top_blank_txt = 2131298380;
	    public final static int top_fl = 2131298381;
	    public final static int top_iv = 2131298382;

	    public final static int top_rg_a;

	    public final static int top_rg_e;

	    public final static int top_rg_f;

	    public final static int tos_text = 2131298386;
	    public final static int totalTV;

	    public final static int touch_outside = 2131298388;

	    public final static int transfer_group_owner_layout;

	    public final static int transform_view;
	    public final static int transition_current_scene = 2131298391;
	    public final static int transition_layout_save = 2131298392;
	    public final static int transition_position = 2131298393;
	    public final static int transition_scene_layoutid_cache = 2131298394;
	    public final static int transition_transform = 2131298395;
	    public final static int transmit_file_btn;
	    public final static int tv;

	    public final static int tv2;

	    public final static int tvAgree;

	    public final static int tvApprovalName;

	    public final static int tvApprovalTypeName;

	    public final static int tvAreaSetCount;

	    public final static int tvBtn = 2131298403;
	    public final static int tvCancel;

	    public final static int tvCheckMyPosition;

	    public final static int tvContent = 2131298406;
	    public final static int tvDLPCancel;

	    public final static int tvDLPDirectSend;

	    public final static int tvDLPSend = 2131298409;

	    public final static int tvDLPSendTarget;

	    public final static int tvDLPSetting;

	    public final static int tvErrorHint;

	    public final static int tvFileName;
	    public final static int tvFileSize;
	    public final static int tvFriendBefore;

	    public final static int tvLabel;
	    public final static int tvLoading = 2131298417;
	    public final static int tvLoginType;

	    public final static int tvName;

	    public final static int tvNameOnly;

	    public final static int tvNetError;

	    public final static int tvNoticeTime;

	    public final static int tvNotificationHint;

	    public final static int tvNotificationTime;
	    public final static int tvNotificationTypeName;

	    public final static int tvPrivacy = 2131298426;
	    public final static int tvPrivacyGuide;
	    public final static int tvRemark4Group;

	    public final static int tvSecurityArea;
	    public final static int tvSecurityClient;
	    public final static int tvSecurityLevel;
	    public final static int tvSecurityPeople;

	    public final static int tvSelectAll;
	    public final static int tvShareCard;
	    public final static int tvStatus;
	    public final static int tvTrialServer;
	    public final static int tvTitle = 2131298436;
	    public final static int tvTxt = 2131298438;
	    public final static int tvVipSatellite;
	    /**
	     * tvWechat (2131298440) and tvWhatsapp (2131298441) get lower numbers than tv_all
	     * (2131298458) because uppercase letters sort before '_' by character code. A new entry
	     * placed by plain case-insensitive order would break the rising sequence.
	     */
	    public final static int tvWechat = 2131298440;
	    public final static int tvWhatsapp = 2131298441;
	    /**
	     * Digits sort before lowercase letters, so tv_1 to tv_4 come ahead of tv_abstract.
	     */
	    public final static int tv_1;

	    public final static int tv_2;

	    public final static int tv_3;

	    public final static int tv_4;

	    public final static int tv_abstract;
	    public final static int tv_add_id_back;
	    public final static int tv_add_id_front;
	    public final static int tv_add_org_certify;
	    public final static int tv_added;
	    public final static int tv_additional;

	    public final static int tv_address_book;

	    public final static int tv_address_confirm;

	    public final static int tv_address_group;

	    public final static int tv_agreement;

	    public final static int tv_akey_id;

	    public final static int tv_alias;
	    public final static int tv_all = 2131298458;

	    public final static int tv_alphabetic;
	    public final static int tv_always;
	    public final static int tv_app_name;
	    public final static int tv_applicant;
	    public final static int tv_apply_info_query;
	    public final static int tv_apply_time;
	    public final static int tv_approval_key;

	    public final static int tv_approval_status;

	    public final static int tv_approval_value;

	    public final static int tv_arrow;
	    public final static int tv_asc_sn;
	    public final static int tv_asimid;
	    /**
	     * The number rises by one from entry to entry only where no unnumbered name lies between.
	     * Here tv_attachment_key is 2131298471 and tv_average_score two entries later is
	     * 2131298473.
	     */
	    public final static int tv_attachment_key = 2131298471;

	    public final static int tv_attachment_pick;

	    public final static int tv_average_score = 2131298473;

	    public final static int tv_back_btn = 2131298474;
	    public final static int tv_bluetooth_hint = 2131298475;
	    public final static int tv_bot = 2131298476;
	    public final static int tv_bot_id;
	    public final static int tv_bot_intro_name = 2131298478;
	    public final static int tv_bot_introduce_content;
	    public final static int tv_bot_name;
	    public final static int tv_bot_org_content;

	    public final static int tv_bot_org_name = 2131298482;
	    public final static int tv_broadcast_content;
	    public final static int tv_broadcast_hint;
	    public final static int tv_broadcast_message;

	    public final static int tv_broadcast_targets;

	    public final static int tv_broadcast_targets_content;

	    public final static int tv_btnApplySpeak = 2131298488;
	    public final static int tv_btnMeetNetwork = 2131298489;
	    public final static int tv_btnMeetOnlive = 2131298490;
	    public final static int tv_btnMeetRecord = 2131298491;
	    public final static int tv_btnUnLockConf = 2131298492;
	    public final static int tv_buy_enterprise;

	    public final static int tv_ca;

	    public final static int tv_callee;

	    public final static int tv_caller;

	    public final static int tv_camera_select_img = 2131298497;
	    public final static int tv_camera_select_txt = 2131298498;

	    public final static int tv_cancel;

	    public final static int tv_cancel_meeting_txt = 2131298500;

	    public final static int tv_cellphone;
	    public final static int tv_chanel = 2131298502;
	    public final static int tv_chanel_intro_name = 2131298503;
	    public final static int tv_channel_id;

	    public final static int tv_channel_introduce_content;

	    public final static int tv_channel_name;

	    public final static int tv_channel_org_content;

	    public final static int tv_channel_org_intro;

	    public final static int tv_channel_org_name;

	    public final static int tv_chat_op;

	    public final static int tv_check_example;

	    public final static int tv_check_history;

	    public final static int tv_check_review_status;

	    public final static int tv_check_vote_status;

	    public final static int tv_clear;
	    public final static int tv_close = 2131298516;
	    public final static int tv_company_id = 2131298517;
	    public final static int tv_content;

	    public final static int tv_content_line = 2131298519;

	    public final static int tv_count;
	    public final static int tv_count_la = 2131298521;
	    public final static int tv_country;

	    public final static int tv_cpu_msg = 2131298523;
	    public final static int tv_custom_hint;

	    public final static int tv_date;

	    public final static int tv_delete_cache;
	    public final static int tv_delete_local;

	    public final static int tv_dep;

	    public final static int tv_des;

	    public final static int tv_device;

	    public final static int tv_divider;

	    public final static int tv_download_bytes;

	    public final static int tv_email_address;
	    public final static int tv_end_line = 2131298534;
	    public final static int tv_end_meeting_txt = 2131298535;
	    public final static int tv_ensure;

	    public final static int tv_error_hint;

	    public final static int tv_error_view;

	    public final static int tv_et_hint;

	    public final static int tv_feedback;

	    public final static int tv_feedback_visible_range_hint;

	    public final static int tv_file_name;
	    public final static int tv_footer;
	    public final static int tv_for_my_approval;
	    public final static int tv_force_mute_img = 2131298545;
	    public final static int tv_force_mute_layout = 2131298546;
	    public final static int tv_force_mute_txt = 2131298547;
	    public final static int tv_forget_pwd;
	    public final static int tv_frame_info = 2131298549;
	    public final static int tv_friend = 2131298550;
	    public final static int tv_gander;

	    public final static int tv_gander_choose;

	    public final static int tv_group = 2131298553;

	    public final static int tv_group_mode_hint;

	    public final static int tv_had_voted;

	    public final static int tv_have_approval;

	    public final static int tv_hint;

	    public final static int tv_hint_address;
	    public final static int tv_hint_bds_id = 2131298559;
	    public final static int tv_hint_email_address = 2131298560;
	    public final static int tv_hint_thuraya = 2131298561;
	    public final static int tv_id_no = 2131298562;
	    public final static int tv_img_audio = 2131298563;
	    public final static int tv_img_handup = 2131298564;
	    public final static int tv_img_invite = 2131298565;
	    public final static int tv_img_share = 2131298566;
	    public final static int tv_img_video = 2131298567;
	    public final static int tv_index;

	    public final static int tv_index_collection_score = 2131298569;

	    public final static int tv_invite = 2131298570;

	    public final static int tv_jct_hint;
	    public final static int tv_l_audio = 2131298572;
	    public final static int tv_l_handup = 2131298573;
	    public final static int tv_l_invite = 2131298574;
	    public final static int tv_l_share = 2131298575;
	    public final static int tv_l_video = 2131298576;
	    public final static int tv_label_count_hint = 2131298577;
	    public final static int tv_labels_unset;
	    public final static int tv_last_time;
	    public final static int tv_launch_review;

	    public final static int tv_launch_vote;

	    public final static int tv_leave_line = 2131298582;
	    public final static int tv_leave_meeting_txt = 2131298583;
	    public final static int tv_location;
	    public final static int tv_log = 2131298585;
	    public final static int tv_main_title;
	    public final static int tv_max;
	    public final static int tv_me_count = 2131298588;

	    public final static int tv_member_or_state;
	    public final static int tv_message = 2131298590;
	    public final static int tv_min;
	    public final static int tv_modify_pwd;
	    public final static int tv_msg_sender;
	    public final static int tv_multi_collect;
	    public final static int tv_multi_delete;
	    public final static int tv_multi_other_op;
	    public final static int tv_multi_title;
	    public final static int tv_multi_transmit;
	    public final static int tv_my_nick;
	    public final static int tv_name;
	    public final static int tv_name_la = 2131298601;
	    public final static int tv_network_unavailable;
	    public final static int tv_new_broadcast;
	    public final static int tv_news_count = 2131298604;

	    public final static int tv_nick;
	    public final static int tv_nickname;
	    public final static int tv_notice_time = 2131298607;

	    public final static int tv_notice_type = 2131298608;

	    public final static int tv_only_once;

	    public final static int tv_op;
	    public final static int tv_op_item;
	    public final static int tv_operate;
	    public final static int tv_operate_name;
	    public final static int tv_org;
	    public final static int tv_p_list_index = 2131298615;
	    public final static int tv_p_nick_name_txt = 2131298616;
	    public final static int tv_p_type_txt = 2131298617;
	    public final static int tv_partivipant_control_list = 2131298618;
	    public final static int tv_phone;

	    public final static int tv_policy;

	    public final static int tv_privacy;
	    public final static int tv_privacy_and;
	    public final static int tv_privacy_start;
	    public final static int tv_proxy_addr = 2131298624;

	    public final static int tv_pwd_valid_date;

	    public final static int tv_reason;
	    public final static int tv_recipient_count;
	    public final static int tv_red_package_title;
	    public final static int tv_register_count;
	    public final static int tv_report;

	    public final static int tv_review_count;

	    public final static int tv_review_index_title;

	    public final static int tv_review_launcher;

	    public final static int tv_review_op1;

	    public final static int tv_review_op2;

	    public final static int tv_review_running_status;

	    public final static int tv_review_subject;

	    public final static int tv_review_total;

	    public final static int tv_reviewer_detail_hint;

	    public final static int tv_right;

	    public final static int tv_rl_bg = 2131298641;
	    public final static int tv_save;

	    public final static int tv_scan_qrcode;

	    public final static int tv_search_all;

	    public final static int tv_search_bot;

	    /**
	     * The tv_search_ entries are kept together by shared prefix, ordered by the suffix that
	     * follows.
	     */
	    public final static int tv_search_channel;

	    public final static int tv_search_friend;

	    public final static int tv_search_group;

	    public final static int tv_search_msg;

	    public final static int tv_security;
	    public final static int tv_select;

	    public final static int tv_select_organization_hint;
	    public final static int tv_set_pwd;
	    public final static int tv_share_akchat;
	    public final static int tv_share_confid = 2131298655;
	    public final static int tv_share_to;

	    public final static int tv_signature;

	    public final static int tv_single_abstract;

	    public final static int tv_single_title;

	    public final static int tv_size_sort;
	    public final static int tv_sms_code;
	    public final static int tv_sn;
	    public final static int tv_sort;

	    public final static int tv_special_att;

	    public final static int tv_status;
	    public final static int tv_sub;

	    public final static int tv_sub_complete;

	    public final static int tv_subscribe = 2131298668;
	    public final static int tv_subtitle = 2131298669;
	    public final static int tv_tab1;

	    public final static int tv_tab2;

	    public final static int tv_termName = 2131298672;

	    public final static int tv_termid = 2131298673;

	    public final static int tv_terminal_account = 2131298674;

	    public final static int tv_terminal_addr = 2131298675;

	    public final static int tv_terminal_ip = 2131298676;

	    public final static int tv_terminal_mac_one = 2131298677;

	    public final static int tv_terminal_nickname = 2131298678;

	    public final static int tv_time;

	    public final static int tv_time_sort;

	    public final static int tv_time_tip;

	    public final static int tv_tip = 2131298682;

	    public final static int tv_tips;

	    public final static int tv_title;

	    public final static int tv_title_back;

	    public final static int tv_title_main_translucent;

	    public final static int tv_total_ticket;

	    public final static int tv_transmit;

	    /**
	     * tv_txt_audio through tv_txt_video take five consecutive numbers, 2131298689 to
	     * 2131298693, in suffix order. tv_unforce_mute_img then continues at 2131298694.
	     */
	    public final static int tv_txt_audio = 2131298689;
	    public final static int tv_txt_handup = 2131298690;
	    public final static int tv_txt_invite = 2131298691;
	    public final static int tv_txt_share = 2131298692;
	    public final static int tv_txt_video = 2131298693;
	    public final static int tv_unforce_mute_img = 2131298694;
	    public final static int tv_unforce_mute_layout = 2131298695;
	    public final static int tv_unforce_mute_txt = 2131298696;
	    public final static int tv_user_org;
	    public final static int tv_validity;

	    public final static int tv_video = 2131298699;
	    public final static int tv_video_manage = 2131298700;

	    public final static int tv_view_all;

	    public final static int tv_view_more;
	    public final static int tv_visual_range;
	    public final static int tv_voip_join_status;
	    public final static int tv_voip_state;

	    public final static int tv_vote_feedback;

	    public final static int tv_vote_launcher;

	    public final static int tv_vote_nick;

	    public final static int tv_vote_op1;

	    public final static int tv_vote_op2;

	    public final static int tv_vote_op3;

	    public final static int tv_vote_op_count;

	    public final static int tv_vote_op_name;

	    public final static int tv_vote_option;

	    public final static int tv_vote_result_hint = 2131298715;

	    public final static int tv_vote_subject;

	    public final static int tv_vote_total;

	    public final static int tv_vote_type;

	    public final static int tv_vote_type_des;

	    public final static int tv_vote_x_ticket;

	    public final static int tv_voter_detail_hint;

	    public final static int tv_window_switch = 2131298722;
	    public final static int two;

	    public final static int txt_cancel = 2131298724;

	    public final static int txt_layout = 2131298725;

	    public final static int txt_left_call;
	    public final static int ui_axt_calculator;
	    public final static int uid_edit = 2131298728;
	    public final static int un_all_mute = 2131298729;
	    public final static int unbind_btn;
	    public final static int unbind_text;
	    public final static int unbinding_phone_input_txt;

	    public final static int underline = 2131298733;

	    public final static int undo_layout;

	    public final static int uniform = 2131298735;

	    public final static int unlabeled = 2131298736;

	    public final static int unreadHintIV;

	    public final static int unread_file_img;
	    public final static int unread_more_tv;

	    public final static int unread_msg_count_tv;

	    public final static int unread_msg_grid;
	    public final static int unread_msg_img;
	    public final static int unread_videomsg_img;
	    public final static int unstable_call_txt = 2131298744;
	    public final static int up = 2131298745;
	    public final static int update_ver_txt;
	    public final static int uplink_bandwidth = 2131298747;

	    public final static int upload_bug;

	    public final static int used_for_second_level = 2131298750;

	    public final static int userAgreement = 2131298751;

	    public final static int userConfigLayout;

	    public final static int userName;
	    public final static int user_asimid_layout;
	    public final static int user_avatar_img;
	    public final static int user_bds_id;
	    public final static int user_cellphone_txt;
	    public final static int user_device_layout;
	    public final static int user_device_txt = 2131298759;
	    public final static int user_email_address;
	    public final static int user_info;
	    public final static int user_info_name;
	    public final static int user_location_txt;

	    public final static int user_new_contacter_img;

	    public final static int user_nickname_layout = 2131298765;
	    public final static int user_nickname_txt;

	    public final static int user_org_txt;

	    public final static int user_thuraya_id;

	    public final static int user_wechat_txt;

	    public final static int user_whatsapp_id;

	    public final static int v_bottom_divider = 2131298771;

	    public final static int v_divider = 2131298772;

	    public final static int v_fake_status_bar;

	    public final static int v_member_divider;

	    public final static int v_menu_divider;
	    public final static int v_padding = 2131298776;
	    public final static int v_tab1_indicator;

	    public final static int v_tab2_indicator;

	    public final static int verify_code_edit_text;
	    public final static int version = 2131298780;
	    public final static int version_layout = 2131298781;
	    public final static int version_textview = 2131298782;

	    public final static int vertical = 2131298783;

	    public final static int verticalScrollLayout = 2131298784;

	    public final static int videoLayout;
	    public final static int video_bit_rate_h264 = 2131298786;
	    public final static int video_call;
	    public final static int video_callees_txt;
	    public final static int video_clarity_h264 = 2131298789;
	    public final static int video_conf_mg_img_btn;

	    public final static int video_display_item_layout = 2131298791;

	    public final static int video_frame_rate = 2131298792;

	    public final static int video_info_layout = 2131298793;

	    public final static int video_info_line = 2131298794;

	    public final static int video_info_txt = 2131298795;
	    public final static int video_layout = 2131298796;

	    public final static int video_preview;

	    public final static int video_rate_down = 2131298798;

	    public final static int video_rate_up = 2131298799;

	    public final static int video_sml_btn;

	    public final static int video_terminal_id = 2131298801;

	    public final static int video_termname = 2131298802;

	    public final static int view;
	    public final static int viewPager = 2131298804;
	    public final static int view_attach_info;
	    public final static int view_divider = 2131298806;
	    public final static int view_line = 2131298807;
	    public final static int view_line_fourth;
	    public final static int view_offset_helper = 2131298809;
	    public final static int view_select_targets;
	    /**
	     * viewo_main_window (2131298811) sorts before viewpager (2131298812) because 'o' precedes
	     * 'p'. It is kept under its own spelling and is a separate name from view_ or viewpager
	     * entries.
	     */
	    public final static int viewo_main_window = 2131298811;
	    /**
	     * viewPager (2131298804) and viewpager (2131298812) are distinct names that differ only in
	     * case. Each has its own number, so code must use the exact spelling of the one its layout
	     * declares.
	     */
	    public final static int viewpager = 2131298812;
	    public final static int viewpager_chat_image;
	    public final static int viewpager_image_seleted;

	    public final static int viewpager_layout;
	    public final static int visible = 2131298816;
	    public final static int voice_play_img;

	    public final static int voice_record_img;

	    public final static int voip_camera_btn;

	    public final static int voip_camera_txt;

	    public final static int voip_camera_view;

	    public final static int voip_colapso_view;

	    public final static int voip_control_bar;

	    public final static int voip_handsfree_view;

	    public final static int voip_hungup_view;

	    public final static int voip_invite_view;

	    public final static int voip_join_status_view;

	    public final static int voip_mute_view;

	    public final static int voip_state_and_timer = 2131298829;
	    public final static int voip_title_txt;

	    public final static int voip_title_view;

	    public final static int vote_attach_view;
	    public final static int vote_info_layout;

	    public final static int vote_layout = 2131298834;

	    public final static int vote_options_view;

	    public final static int vote_type_set;

	    public final static int vote_view;

	    public final static int vp_container;
	    public final static int vp_contains;
	    public final static int w1;
	    public final static int w2;
	    public final static int w3;
	    public final static int wait_land_layout = 2131298843;

	    public final static int wait_port_layout = 2131298844;
	    public final static int waiting_icon = 2131298845;

	    public final static int watch_share_layout = 2131298846;

	    public final static int waterPenTypeIndicator;

	    public final static int waterPenTypeLayout;

	    public final static int waterPenTypeTV;
	    public final static int water_drop = 2131298850;
	    public final static int webView;

	    public final static int wechat;

	    public final static int wechat_circle;

	    public final static int white_color_id = 2131298854;

	    /**
	     * wrap, wrap_content and wrap_reverse hold consecutive numbers, 2131298856 to 2131298858,
	     * again ordered by prefix first.
	     */
	    public final static int wrap = 2131298856;

	    public final static int wrap_content = 2131298857;

	    public final static int wrap_reverse = 2131298858;

	    public final static int xinyuan_tab_ct;

	    public final static int xinyuan_tab_msg;

	    public final static int yellow_color_id = 2131298861;

	    public final static int zero;
	}
