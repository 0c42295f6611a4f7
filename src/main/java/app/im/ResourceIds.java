/*
 * Maps view and item names to fixed int identifiers so other code can use a field name instead of
 * a raw number. Fields with a literal in their declaration are constant variables, whose values
 * Java fixes into each reading class when that class is compiled. Fields declared bare are blank
 * finals that the static initializer at the end assigns once, when this class is first
 * initialized. Both kinds draw from one numeric run, so a bare field's value fills the slot its
 * declared neighbours leave, as FaceRelativeLayout takes 2131296263 between DoubleBounce's
 * 2131296261 and FadingCircle's 2131296264.
 */
package app.im;

/**
 * Final, so nothing can extend it, and it holds no instance state. Every field is public, static
 * and final, so any package can read the identifiers, but none can reassign them once class
 * initialization has run.
 */
public final class ResourceIds {
    /**
     * 2131296258 is 0x7f090002. Later declarations write the same kind of value in hexadecimal,
     * such as line1 = 0x7f090422. To line the two styles up, subtract 2131296256 (0x7f090000) from
     * a decimal value, or add it to the low hex part: that gives 2 here, and 1058 for line1, which
     * is 2131297314.
     */
    public static final int ChasingDots = 2131296258;
    public static final int Circle = 2131296259;
    public static final int CubeGrid = 2131296260;
    public static final int DoubleBounce = 2131296261;
    /**
     * Bare declaration: the static initializer gives it 2131296263, between DoubleBounce at
     * 2131296261 and FadingCircle at 2131296264, with 2131296262 skipped. Because it is not a
     * constant variable, it cannot serve as a switch case label or annotation element. The first
     * read from another class also triggers this class's initialization before the value is seen.
     */
    public static final int FaceRelativeLayout;
    /**
     * With its literal, 2131296264 is a constant expression. Classes that read it keep the number
     * they saw when they were compiled, so a change to the value here reaches them only after they
     * are recompiled too.
     */
    public static final int FadingCircle = 2131296264;
    public static final int FillRipple = 2131296265;
    public static final int FoldingCube = 2131296266;
    public static final int LEFT_CORNER = 2131296267;
    public static final int LinearLayout1 = 2131296268;
    /**
     * 2131296269 is skipped between LinearLayout1 (2131296268) and this field's 2131296270. Adding
     * one to a neighbour's value is therefore not a reliable way to find an identifier here; read
     * the field itself.
     */
    public static final int MultiplePulse = 2131296270;
    public static final int MultiplePulseRing = 2131296271;
    public static final int NONE_CORNER = 2131296272;
    public static final int Pulse = 2131296273;
    public static final int PulseRing = 2131296274;
    public static final int RIGHT_CORNER = 2131296275;
    public static final int RotatingCircle = 2131296276;
    public static final int RotatingPlane = 2131296277;
    /**
     * After RotatingPlane's 2131296277 the run jumps to 2131296279. Names here sort by character
     * code, which is why this all-capitals name comes before ScrollLayoutTest: at the second
     * letter, 'T' is 84 and 'c' is 99.
     */
    public static final int STYLE_BALL_JUMP = 2131296279;
    public static final int STYLE_BALL_PULSE = 2131296280;
    public static final int ScrollLayoutTest = 2131296282;
    public static final int ScrollView = 2131296283;
    /**
     * Bare; the static initializer sets 2131296284, the single value between ScrollView
     * (2131296283) and StrokeRipple (2131296285). The consecutive run continues through this field
     * even though its number is written far below.
     */
    public static final int SetTextSizeView;
    public static final int StrokeRipple = 2131296285;
    public static final int ThreeBounce = 2131296286;
    /**
     * Java names are case-sensitive, so this Title and the lower-case title declared much further
     * down are separate fields with separate values: 2131296287 here, and 2131298359 from the
     * static initializer. Typing the wrong capital still compiles but yields the other identifier.
     */
    public static final int Title = 2131296287;
    public static final int WanderingCubes = 2131296288;
    public static final int Wave = 2131296289;
    /**
     * Lower-case names begin here because, in character-code order, 'W' (87) precedes 'a' (97).
     * The static initializer supplies 2131296290, one above Wave's 2131296289, so the sequence
     * carries straight on from the capitalised block.
     */
    public static final int abkey_batterylevel_name;
    /**
     * abkey_bind gets 2131296291 from the static initializer, while abkey_bind_icon has the
     * literal 2131296292. Bare and initialized fields alternate inside one consecutive run. The
     * choice between them decides only whether the field is a compile-time constant, not where its
     * number falls.
     */
    public static final int abkey_bind;
    public static final int abkey_bind_icon = 2131296292;
    public static final int abkey_bind_name;
    public static final int abkey_device_address_tv;
    public static final int abkey_device_list;
    public static final int abkey_firmwareversion_name;
    /**
     * The literal 2131296297 sits between abkey_firmwareversion_name and abkey_isbind_name, which
     * the static initializer sets to 2131296296 and 2131296298. Renumbering anything in this
     * stretch means editing both the declarations and the assignments at the end of the class.
     */
    public static final int abkey_infos = 2131296297;
    public static final int abkey_isbind_name;
    public static final int abkey_list_divide_img = 2131296299;
    public static final int abkey_list_tips = 2131296300;
    public static final int abkey_lock_anim;
    public static final int abkey_lookfor;
    public static final int abkey_lookfor_icon = 2131296303;
    public static final int abkey_lookfor_name = 2131296304;
    public static final int abkey_mac_tv;
    public static final int abkey_name;
    public static final int abkey_options = 2131296307;
    public static final int abkey_scan_progress;
    public static final int abkey_scan_switch;
    /**
     * The literal 2131296310 is flanked by abkey_scan_switch (2131296309) and abkey_sn_name
     * (2131296311), both set in the static initializer. No value in this stretch is free for a new
     * field without renumbering.
     */
    public static final int abkey_shell = 2131296310;
    public static final int abkey_sn_name;
    public static final int abkey_tf_capacity_name;
    public static final int abkey_tf_firmwareversion_name = 2131296313;
    public static final int abkey_tf_sn_name = 2131296314;
    public static final int abkey_update;
    public static final int abkey_update_icon = 2131296316;
    public static final int abkey_update_name = 2131296317;
    public static final int about_asim = 2131296318;
    public static final int about_asim_txt;
    public static final int accept_btn;
    public static final int accountInput;
    public static final int account_txt;
    /**
     * This field and the 26 declared after it carry literals from 2131296323 to 2131296349 with no
     * gaps, so every one of them is a compile-time constant. A bare field slipped into this block
     * would have no free value to take.
     */
    public static final int action = 2131296323;
    public static final int action0 = 2131296324;
    public static final int action_bar = 2131296325;
    public static final int action_bar_activity_content = 2131296326;
    public static final int action_bar_container = 2131296327;
    public static final int action_bar_root = 2131296328;
    public static final int action_bar_spinner = 2131296329;
    public static final int action_bar_subtitle = 2131296330;
    public static final int action_bar_title = 2131296331;
    public static final int action_container = 2131296332;
    public static final int action_context_bar = 2131296333;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296335;
    public static final int action_menu_divider = 2131296336;
    public static final int action_menu_presenter = 2131296337;
    public static final int action_mode_bar = 2131296338;
    public static final int action_mode_bar_stub = 2131296339;
    public static final int action_mode_close_button = 2131296340;
    public static final int action_text = 2131296341;
    public static final int actionbar_left_btn = 2131296342;
    public static final int actionbar_right_btn = 2131296343;
    public static final int actionbar_right_text = 2131296344;
    public static final int actionbar_title = 2131296345;
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296347;
    public static final int activity_live_server = 2131296348;
    public static final int add = 2131296349;
    /**
     * Bare; set to 2131296350 by the static initializer, right after add's 2131296349. It precedes
     * add_friend (2131296351) because capital 'S' (83) sorts below '_' (95).
     */
    public static final int addStampTV;
    public static final int add_friend;
    public static final int add_miyun_classify;
    public static final int add_user_cfm_btn;
    public static final int add_user_layout;
    public static final int add_user_tips_txt;
    /**
     * add_user_tips_txt, just above, gets 2131296355 in the static initializer, and this literal
     * continues with 2131296356. A value changed in one place has to be checked against the other.
     */
    public static final int add_user_txt = 2131296356;
    public static final int address = 2131296357;
    public static final int address_book_akeyid_layout;
    public static final int address_book_akeyid_txt;
    public static final int address_book_avatar;
    public static final int address_book_gender;
    public static final int address_book_listview;
    public static final int address_book_nickname_txt;
    public static final int address_book_remark_layout;
    public static final int address_book_remark_txt;
    public static final int address_book_tv;
    public static final int address_is_select_view;
    public static final int adduser_btn;
    public static final int akey_id_txt;
    public static final int akey_list_tips;
    /**
     * Literal 2131296371, between akey_list_tips and akey_team, which the static initializer sets
     * to 2131296370 and 2131296372.
     */
    public static final int akey_progress_dialog_progress_animation = 2131296371;
    public static final int akey_team;
    /**
     * alertTitle (2131296373) sorts ahead of alert_dialog_with_title_listview (2131296374, set in
     * the static initializer) because capital 'T' is 84 and '_' is 95.
     */
    public static final int alertTitle = 2131296373;
    public static final int alert_dialog_with_title_listview;
    public static final int alert_dialog_with_title_title = 2131296375;
    /**
     * all (2131296376) is a prefix of the next four names, so it sorts first. all_msg_read_btn,
     * all_mute, allow_search_by_akey_id and alltime follow with 2131296377 through 2131296380,
     * since '_' (95) ranks below 'o' (111) and 'o' below 't' (116).
     */
    public static final int all = 2131296376;
    public static final int all_msg_read_btn;
    public static final int all_mute = 2131296378;
    public static final int allow_search_by_akey_id;
    public static final int alltime;
    public static final int alpha_color_id = 2131296381;
    public static final int alphabeticTxt;
    public static final int alphabetic_divide_img;
    public static final int alphabetic_txt;
    /**
     * Set to 2131296386 in the static initializer, while alphabetic_txt before it gets 2131296384,
     * so 2131296385 is skipped.
     */
    public static final int amv_id;
    public static final int anim_duration = 2131296387;
    public static final int anim_listener = 2131296388;
    public static final int anim_type = 2131296389;
    public static final int anim_view;
    /**
     * anno_clean_id through anno_repeal_id hold six consecutive literals, 2131296391 to
     * 2131296396. They are framed by anim_view (2131296390) and app_bottom_indicator (2131296397),
     * both from the static initializer.
     */
    public static final int anno_clean_id = 2131296391;
    public static final int anno_color_id = 2131296392;
    public static final int anno_id = 2131296393;
    public static final int anno_line_type_id = 2131296394;
    public static final int anno_open_id = 2131296395;
    public static final int anno_repeal_id = 2131296396;
    /**
     * app_bottom_indicator, app_lock_line and app_lock_mode_now_text take 2131296397 to 2131296399
     * from the static initializer, and app_lock_mode_text's literal 2131296400 follows. 'now_text'
     * precedes 'text' because 'n' (110) is below 't' (116).
     */
    public static final int app_bottom_indicator;
    public static final int app_lock_line;
    public static final int app_lock_mode_now_text;
    public static final int app_lock_mode_text = 2131296400;
    public static final int app_ver_txt;
    public static final int appsize_textview = 2131296402;
    public static final int area_list;
    public static final int article_desc;
    public static final int article_from;
    public static final int article_img;
    public static final int article_title;
    public static final int article_url;
    public static final int article_view;
    public static final int asim_id_layout;
    public static final int asim_name_tv;
    /**
     * async's literal 2131296412 sits between asim_name_tv (2131296411, static initializer) and
     * attach_cap_view (2131296413). 'i' (105) is below 'y' (121), and 's' (115) is below 't'
     * (116).
     */
    public static final int async = 2131296412;
    public static final int attach_cap_view = 2131296413;
    public static final int attach_manage_img;
    public static final int attach_title;
    public static final int atten_msg_img;
    public static final int attention_msg_list = 2131296417;
    /**
     * audio_btn_end to audio_info_txt are five consecutive literals, 2131296418 to 2131296422, so
     * they stay constant expressions usable wherever Java requires one.
     */
    public static final int audio_btn_end = 2131296418;
    public static final int audio_btn_speak = 2131296419;
    public static final int audio_info_layout = 2131296420;
    public static final int audio_info_line = 2131296421;
    public static final int audio_info_txt = 2131296422;
    public static final int aukey_online_img;
    public static final int auto = 2131296424;
    /**
     * avatar_1 and avatar_2 (2131296425, 2131296426) come before avatar_img (2131296427, from the
     * static initializer) because the digit '1' is 49 and 'i' is 105.
     */
    public static final int avatar_1 = 2131296425;
    public static final int avatar_2 = 2131296426;
    public static final int avatar_img;
    public static final int avatar_imgview;
    public static final int avatar_nick_layout;
    /**
     * All six names from back to backnum are bare and take 2131296430 to 2131296435 from the
     * static initializer, in declaration order. 'L' (76) ranks below '_' (95), which ranks below
     * 'g' (103) and 'n' (110).
     */
    public static final int back;
    public static final int backLayout;
    public static final int back_btn;
    public static final int back_root;
    public static final int background;
    public static final int backnum;
    /**
     * baseline's 2131296437 comes after backnum's 2131296435, and the next field is set to
     * 2131296439 in the static initializer. Both 2131296436 and 2131296438 are skipped around it.
     */
    public static final int baseline = 2131296437;
    public static final int bg;
    /**
     * big_bit_rate_h264 to big_pic hold five consecutive literals, 2131296440 to 2131296444,
     * bordered above by a value from the static initializer.
     */
    public static final int big_bit_rate_h264 = 2131296440;
    public static final int big_clarity_h264 = 2131296441;
    public static final int big_frame_rate = 2131296442;
    public static final int big_layout = 2131296443;
    public static final int big_pic = 2131296444;
    /**
     * binding_get_code_txt and the five binding_ names after it are all bare, receiving 2131296445
     * to 2131296450 from the static initializer, so none of the six is a constant expression.
     */
    public static final int binding_get_code_txt;
    public static final int binding_img;
    public static final int binding_phone_img;
    public static final int binding_phone_input_txt;
    public static final int binding_phone_layout;
    public static final int binding_phonenumber;
    public static final int bit_rate_h264 = 2131296451;
    public static final int bit_rate_opus = 2131296452;
    public static final int black_color_id = 2131296453;
    public static final int blackboard_switch_img;
    /**
     * black_color_id (2131296453) precedes blackboard_switch_img (2131296454, static initializer)
     * since '_' (95) is below 'b' (98). blocking follows at 2131296455 because 'a' sorts before
     * 'o'.
     */
    public static final int blocking = 2131296455;
    public static final int blue_color_id = 2131296456;
    public static final int bluetooth_layout;
    public static final int bluetooth_setting_mimo = 2131296458;
    public static final int book_frame;
    /**
     * bottom (2131296460), bottomDivider (2131296461), bottomLayout (2131296462, from the static
     * initializer) and bottom_bar (2131296463) show capitals ranking below '_': 'D' is 68, 'L' is
     * 76, '_' is 95.
     */
    public static final int bottom = 2131296460;
    public static final int bottomDivider = 2131296461;
    public static final int bottomLayout;
    public static final int bottom_bar;
    public static final int bottom_btn;
    public static final int bottom_layout = 2131296465;
    public static final int bottom_rl = 2131296466;
    public static final int bottom_select_view;
    public static final int bottom_timer_txt;
    /**
     * The eight browse fields hold consecutive literals 2131296469 to 2131296476. Their order
     * follows the capital after 'browse': B, L, M, N, T, V.
     */
    public static final int browseBg = 2131296469;
    public static final int browseLoadingImg = 2131296470;
    public static final int browseMic = 2131296471;
    public static final int browseNameLayout = 2131296472;
    public static final int browseTermId = 2131296473;
    public static final int browseTermName = 2131296474;
    public static final int browseVideo = 2131296475;
    public static final int browseView = 2131296476;
    public static final int brushTypeIndicator;
    public static final int brushTypeLayout;
    public static final int brushTypeTV;
    /**
     * bt_ok, bt_restart and bt_startdect (2131296480 to 2131296482) precede btn (2131296483)
     * because '_' (95) is below 'n' (110).
     */
    public static final int bt_ok = 2131296480;
    public static final int bt_restart = 2131296481;
    public static final int bt_startdect = 2131296482;
    /**
     * btn (2131296483) is a prefix of every btn name that follows, so it sorts first; btnAgree
     * then takes 2131296484 from the static initializer.
     */
    public static final int btn = 2131296483;
    public static final int btnAgree;
    public static final int btnAlbumAll = 2131296485;
    public static final int btnAlbumCancel = 2131296486;
    public static final int btnAll = 2131296487;
    public static final int btnApplySpeak = 2131296488;
    public static final int btnBack = 2131296489;
    public static final int btnBackSpeaker = 2131296490;
    public static final int btnCMeet = 2131296491;
    public static final int btnCamera = 2131296492;
    public static final int btnCancel = 2131296493;
    /**
     * Set to 2131296494 in the static initializer, inside the btnAlbumAll-to-btnVideo run of
     * 2131296485 to 2131296525. In that run btnDeleteFriend, btnReject and btnServer are likewise
     * bare and assigned 2131296496, 2131296514 and 2131296516.
     */
    public static final int btnConfirmSend;
    public static final int btnCopyAddr = 2131296495;
    public static final int btnDeleteFriend;
    public static final int btnEMeet = 2131296497;
    public static final int btnEnd = 2131296498;
    public static final int btnHandUp = 2131296499;
    public static final int btnHeadCamera = 2131296500;
    public static final int btnHeadEnd = 2131296501;
    public static final int btnHeadSpeaker = 2131296502;
    public static final int btnLMeet = 2131296503;
    public static final int btnLock = 2131296504;
    public static final int btnMeetNetwork = 2131296505;
    public static final int btnMeetOnlive = 2131296506;
    public static final int btnMeetRecord = 2131296507;
    public static final int btnMore = 2131296508;
    public static final int btnMute = 2131296509;
    public static final int btnOnline = 2131296510;
    public static final int btnOpenOrClose = 2131296511;
    public static final int btnParticipant = 2131296512;
    public static final int btnRecord = 2131296513;
    public static final int btnReject;
    public static final int btnSelect = 2131296515;
    public static final int btnServer;
    public static final int btnShare = 2131296517;
    public static final int btnSound = 2131296518;
    public static final int btnSpeaker = 2131296519;
    public static final int btnStop = 2131296520;
    public static final int btnStream = 2131296521;
    public static final int btnSubmit = 2131296522;
    public static final int btnTest = 2131296523;
    public static final int btnUnLockConf = 2131296524;
    public static final int btnVideo = 2131296525;
    /**
     * btn_1 and btn_2 get 2131296526 and 2131296527 from the static initializer, right after
     * btnVideo's 2131296525. Capital 'V' (86) is below '_' (95), and digits (49, 50) come before
     * any letter after the underscore.
     */
    public static final int btn_1;
    public static final int btn_2;
    /**
     * btn_Save (2131296528) and btn_save (2131296586), both from the static initializer, differ
     * only in the case of one letter. Both compile as separate fields, so a typo in the capital
     * silently picks the other identifier. Capital 'S' (83) puts this one ahead of btn_accept.
     */
    public static final int btn_Save;
    public static final int btn_accept;
    public static final int btn_call;
    public static final int btn_cancel;
    /**
     * The literal 2131296532 follows btn_cancel, set to 2131296531 in the static initializer.
     * btn_cancel is a prefix of this name, so it sorts first.
     */
    public static final int btn_cancel_btn = 2131296532;
    public static final int btn_cancel_right_line = 2131296533;
    public static final int btn_change_scence = 2131296534;
    public static final int btn_chat;
    public static final int btn_clear;
    public static final int btn_close_vote;
    public static final int btn_commit_apply;
    public static final int btn_custom_confirm;
    public static final int btn_delete_all;
    public static final int btn_do;
    public static final int btn_download;
    public static final int btn_edit_message = 2131296543;
    public static final int btn_export_csv;
    public static final int btn_export_topic;
    public static final int btn_favorite;
    public static final int btn_force = 2131296547;
    public static final int btn_force_id = 2131296548;
    public static final int btn_hungup;
    public static final int btn_item_display;
    public static final int btn_launch_review;
    public static final int btn_launch_vote;
    public static final int btn_layout;
    public static final int btn_left_audio;
    public static final int btn_left_burn;
    public static final int btn_left_call;
    public static final int btn_left_file;
    public static final int btn_left_text;
    public static final int btn_left_text_long_click_id;
    public static final int btn_left_time;
    public static final int btn_left_time_bottom;
    public static final int btn_left_time_right;
    /**
     * btn_mediacorelogstart, btn_mediacorelogstop and btn_message_send are literals 2131296563 to
     * 2131296565. They sit between the bare btn_left_time_right (2131296562) and btn_mute
     * (2131296566).
     */
    public static final int btn_mediacorelogstart = 2131296563;
    public static final int btn_mediacorelogstop = 2131296564;
    public static final int btn_message_send = 2131296565;
    public static final int btn_mute;
    public static final int btn_n = 2131296567;
    public static final int btn_new_broadcast;
    public static final int btn_one;
    public static final int btn_p = 2131296570;
    public static final int btn_query;
    public static final int btn_recognise;
    public static final int btn_recommend;
    public static final int btn_reject;
    public static final int btn_review;
    /**
     * Literal 2131296576, between btn_review (2131296575) and btn_right_audio (2131296577), both
     * bare. 'i' (105) below 'o' (111) places review ahead of revoke.
     */
    public static final int btn_revoke = 2131296576;
    public static final int btn_right_audio;
    public static final int btn_right_burn;
    public static final int btn_right_call;
    public static final int btn_right_file;
    public static final int btn_right_text;
    public static final int btn_right_text_long_click_id;
    public static final int btn_right_time;
    public static final int btn_right_time_bottom;
    public static final int btn_right_time_right;
    public static final int btn_save;
    public static final int btn_save_only;
    public static final int btn_send;
    public static final int btn_send_sms;
    /**
     * btn_setting_right_line, btn_srlogstart, btn_srlogstop and btn_start are literals 2131296590
     * to 2131296593. They lie between bare fields at 2131296589 and 2131296594.
     */
    public static final int btn_setting_right_line = 2131296590;
    public static final int btn_srlogstart = 2131296591;
    public static final int btn_srlogstop = 2131296592;
    public static final int btn_start = 2131296593;
    public static final int btn_stick;
    public static final int btn_sure = 2131296595;
    public static final int btn_sure_or_cancel = 2131296596;
    public static final int btn_top_line = 2131296597;
    public static final int btn_transmit;
    public static final int btn_transmit_feedback;
    public static final int btn_two;
    public static final int btn_unfollow;
    public static final int btn_unstable;
    public static final int btn_unstable_gray;
    public static final int btn_update = 2131296604;
    public static final int btn_video;
    public static final int btn_video_call;
    public static final int btn_view = 2131296607;
    public static final int btn_voip;
    public static final int btn_volume = 2131296609;
    public static final int btn_vote;
    /**
     * btn_wavstart and btn_wavstop hold 2131296611 and 2131296612. btn_x then takes 2131296613
     * from the static initializer, ending the btn_ names just before burn_image at 2131296614.
     */
    public static final int btn_wavstart = 2131296611;
    public static final int btn_wavstop = 2131296612;
    public static final int btn_x;
    public static final int burn_image = 2131296614;
    public static final int burn_msg_layout;
    /**
     * buttonAccept and buttonHangup (2131296616, 2131296617) are bare, buttonLayout and
     * buttonPanel (2131296618, 2131296619) are literals, and button_confirm (2131296620) is bare
     * again, because capitals rank below '_'.
     */
    public static final int buttonAccept;
    public static final int buttonHangup;
    public static final int buttonLayout = 2131296618;
    public static final int buttonPanel = 2131296619;
    public static final int button_confirm;
    /**
     * Literal 2131296621, between button_confirm (2131296620) and call_status_txt (2131296622),
     * both set in the static initializer.
     */
    public static final int call_screen_layout = 2131296621;
    public static final int call_status_txt;
    public static final int called_layout;
    public static final int caller_avatar;
    public static final int calling_cancel_btn;
    /**
     * cameraLayout through camera_term_name are eleven consecutive literals, 2131296626 to
     * 2131296636. The three camelCase names lead because 'L', 'R' and 'V' are all below '_'.
     */
    public static final int cameraLayout = 2131296626;
    public static final int cameraRecyclerView = 2131296627;
    public static final int cameraView = 2131296628;
    public static final int camera_item_layout = 2131296629;
    public static final int camera_layout = 2131296630;
    public static final int camera_more_list = 2131296631;
    public static final int camera_name_txt = 2131296632;
    public static final int camera_select_img = 2131296633;
    public static final int camera_select_item_layout = 2131296634;
    public static final int camera_select_lock = 2131296635;
    public static final int camera_term_name = 2131296636;
    /**
     * cancelApply_btn (2131296637), cancelIV (2131296638, bare) and the cancel_ names up to
     * cancel_t (2131296643) run without a gap, ordered by 'A' (65) < 'I' (73) < '_' (95).
     */
    public static final int cancelApply_btn = 2131296637;
    public static final int cancelIV;
    public static final int cancel_action = 2131296639;
    public static final int cancel_change_name_btn = 2131296640;
    public static final int cancel_imageview = 2131296641;
    public static final int cancel_layout = 2131296642;
    public static final int cancel_t;
    /**
     * Bare; gets 2131296644, after cancel_t's 2131296643. 'e' (101) before 'l' (108) decides the
     * order between these near-identical spellings, which remain separate fields.
     */
    public static final int cancle;
    public static final int cancletitlemenu = 2131296645;
    public static final int capture_container;
    public static final int capture_crop_view;
    /**
     * The four capture_mask_ literals, 2131296648 to 2131296651, are enclosed by bare fields on
     * both sides: capture_crop_view at 2131296647 and capture_preview at 2131296652.
     */
    public static final int capture_mask_bottom = 2131296648;
    public static final int capture_mask_left = 2131296649;
    public static final int capture_mask_right = 2131296650;
    public static final int capture_mask_top = 2131296651;
    public static final int capture_preview;
    public static final int capture_scan_line;
    public static final int card_layout = 2131296654;
    public static final int card_type_txt;
    public static final int card_view;
    public static final int cb_photo_lpsi = 2131296657;
    /**
     * center, center3 and center4 hold 2131296658 to 2131296660. Digits rank below '_', so
     * center_layout comes last at 2131296662, with 2131296661 skipped.
     */
    public static final int center = 2131296658;
    public static final int center3 = 2131296659;
    public static final int center4 = 2131296660;
    public static final int center_layout = 2131296662;
    /**
     * Jumps from center_layout's 2131296662 to 2131296665, skipping 2131296663 and 2131296664;
     * chat_add_more_btn then continues at 2131296666 through the static initializer.
     */
    public static final int change_name_edit = 2131296665;
    public static final int chat_add_more_btn;
    public static final int chat_close;
    public static final int chat_content;
    public static final int chat_emoji_btn;
    public static final int chat_input_layout;
    public static final int chat_list;
    public static final int chat_msg_audio_layout;
    public static final int chat_msg_banned_layout;
    public static final int chat_msg_black_board_layout;
    public static final int chat_normal_sendbtn;
    /**
     * Literal 2131296676, surrounded by bare fields: chat_normal_sendbtn at 2131296675 and
     * chat_set_txt at 2131296677.
     */
    public static final int chat_participant_list = 2131296676;
    public static final int chat_set_txt;
    public static final int chat_view_layout = 2131296678;
    public static final int chat_voice_btn;
    public static final int checkDetailsTV;
    /**
     * checkDetailsTV is set to 2131296680 in the static initializer, and checkMsg, checkStatus and
     * checkbox follow as literals 2131296681 to 2131296683. Capitals 'D', 'M' and 'S' rank below
     * lower-case 'b'.
     */
    public static final int checkMsg = 2131296681;
    public static final int checkStatus = 2131296682;
    public static final int checkbox = 2131296683;
    public static final int checkbox_img;
    public static final int choose_enterprise_layout = 2131296685;
    public static final int choose_organization_layout = 2131296686;
    public static final int chronometer = 2131296687;
    /**
     * Bare; the static initializer sets 2131296688, between chronometer (2131296687) and circles
     * (2131296689). 'h' (104) is below 'i' (105), and 'I' (73) is below 's' (115).
     */
    public static final int circleImageView;
    public static final int circles = 2131296689;
    public static final int citis_list;
    public static final int clarity_h264 = 2131296691;
    public static final int clean_cache;
    public static final int clearIV;
    public static final int clearSignature;
    public static final int clearStampTV;
    /**
     * Takes 2131296696, and the next field, closePanel, gets 2131296699 from the static
     * initializer, so 2131296697 and 2131296698 are skipped.
     */
    public static final int clear_notify_btn = 2131296696;
    public static final int closePanel;
    public static final int cloudwalk_bestface_info_txt = 2131296700;
    public static final int cloudwalk_face_info_txt = 2131296701;
    public static final int cloudwalk_face_step_img = 2131296702;
    public static final int cloudwalk_face_step_procress = 2131296703;
    public static final int cloudwalk_face_step_tv = 2131296704;
    public static final int cloudwalk_step1_start_img = 2131296705;
    public static final int coded_message_down = 2131296706;
    public static final int coded_message_up = 2131296707;
    /**
     * color1_button to color8_button are consecutive literals 2131296709 to 2131296716, so
     * colorN_button equals 2131296708 plus N for N from 1 to 8. 2131296708 itself is skipped after
     * coded_message_up's 2131296707.
     */
    public static final int color1_button = 2131296709;
    public static final int color2_button = 2131296710;
    public static final int color3_button = 2131296711;
    public static final int color4_button = 2131296712;
    public static final int color5_button = 2131296713;
    public static final int color6_button = 2131296714;
    public static final int color7_button = 2131296715;
    public static final int color8_button = 2131296716;
    public static final int color_layout = 2131296717;
    public static final int color_picker = 2131296718;
    public static final int color_picker_frame = 2131296719;
    public static final int color_select_button = 2131296720;
    /**
     * column (2131296721) and column_reverse (2131296722) follow color_select_button (2131296720),
     * because 'o' (111) is below 'u' (117); the prefix column sorts first.
     */
    public static final int column = 2131296721;
    public static final int column_reverse = 2131296722;
    public static final int common_msg_recepits_toggle_btn;
    public static final int complete_change_name_btn = 2131296724;
    /**
     * confIdTv (2131296725) comes before confId_tv (2131296726) because 'T' (84) is below '_'
     * (95). The two names differ only by case and an underscore, yet they are separate
     * identifiers.
     */
    public static final int confIdTv = 2131296725;
    public static final int confId_tv = 2131296726;
    public static final int confNameTv = 2131296727;
    public static final int confPwd_tv = 2131296728;
    /**
     * conf_gone_view to conference_now take 2131296729 to 2131296734 from the static initializer:
     * 'conf_' ranks below 'confe' because '_' (95) is below 'e' (101). confid_edit (2131296735)
     * follows, since 'e' is below 'i'.
     */
    public static final int conf_gone_view;
    public static final int conf_id;
    public static final int conference_delay;
    public static final int conference_id;
    public static final int conference_member;
    public static final int conference_now;
    public static final int confid_edit = 2131296735;
    public static final int confirm;
    public static final int confirm_btn;
    public static final int confirm_t;
    public static final int contact_avatar_img;
    public static final int contact_head_img;
    /**
     * Literal 2131296741, between contact_head_img (2131296740) and contact_name_org (2131296742),
     * both assigned in the static initializer.
     */
    public static final int contact_list_item_arrow = 2131296741;
    public static final int contact_name_org;
    public static final int contact_name_txt;
    public static final int contact_remark_txt;
    public static final int contact_with_org_layout = 2131296745;
    public static final int contacts_list;
    public static final int contacts_notice_paopao_img = 2131296747;
    public static final int container = 2131296748;
    public static final int content;
    public static final int contentPanel = 2131296750;
    public static final int contentView = 2131296751;
    public static final int content_layout;
    public static final int content_textview = 2131296753;
    public static final int content_title;
    public static final int controlLayout = 2131296755;
    public static final int control_cancel = 2131296756;
    public static final int control_img = 2131296757;
    public static final int control_item_layout = 2131296758;
    public static final int control_menu_layout = 2131296759;

    public static final int control_term_name = 2131296760;
    public static final int control_txt = 2131296761;
    public static final int coordinator = 2131296762;
    public static final int copyright_iv = 2131296763;
    public static final int count;
    public static final int countryCodeTV;
    public static final int countryList;
    public static final int country_catalog;
    public static final int country_current_text;
    public static final int country_name;
    public static final int country_name_txt;
    public static final int country_number;
    public static final int country_relative_layout;
    public static final int country_text;
    public static final int couponTV;
    public static final int create_depart_group;
    public static final int create_depart_group_line;
    /**
     * Literal 2131296777 breaks the bare run that ends with create_depart_group_line at
     * 2131296776; current_session, after it, resumes bare at 2131296778.
     */
    public static final int crop_center = 2131296777;
    public static final int current_session;
    public static final int custom = 2131296779;
    public static final int customPanel = 2131296780;
    public static final int custom_webview;
    public static final int custom_webview_fl;
    /**
     * data_info_layout, data_info_line and data_info_txt are literals 2131296783 to 2131296785.
     * dateTV follows bare at 2131296786, since 'a' (97) is below 'e' (101).
     */
    public static final int data_info_layout = 2131296783;
    public static final int data_info_line = 2131296784;
    public static final int data_info_txt = 2131296785;
    public static final int dateTV;
    /**
     * decode, decode_failed and decode_succeeded are bare and set to 2131296787 to 2131296789.
     * decode comes first as a prefix of the other two.
     */
    public static final int decode;
    public static final int decode_failed;
    public static final int decode_succeeded;
    public static final int decor_content_parent = 2131296790;
    public static final int decrement = 2131296791;
    public static final int defaultPic = 2131296792;
    public static final int default_activity_button = 2131296793;
    public static final int del_all_desktop_session;
    public static final int del_btn;
    public static final int del_session_all_msg_btn;
    public static final int delete;
    public static final int deleteIV;
    public static final int delete_all_message;
    public static final int delete_emoji_btn;
    public static final int department_txt;
    /**
     * design_bottom_sheet through design_navigation_view are five consecutive literals, 2131296802
     * to 2131296806.
     */
    public static final int design_bottom_sheet = 2131296802;
    public static final int design_menu_item_action_area = 2131296803;
    public static final int design_menu_item_action_area_stub = 2131296804;
    public static final int design_menu_item_text = 2131296805;
    public static final int design_navigation_view = 2131296806;
    public static final int desktop_session_listview;
    public static final int destroy_btn;
    /**
     * detailsLayout (2131296809), detailsRV (2131296810, from the static initializer) and
     * details_label (2131296811) show 'L' (76) below 'R' (82) below '_' (95).
     */
    public static final int detailsLayout = 2131296809;
    public static final int detailsRV;
    public static final int details_label = 2131296811;
    public static final int device_avatar_img;
    public static final int device_list;
    public static final int device_name_txt;
    public static final int device_rssi_img;
    /**
     * Literal 2131296816, between device_rssi_img (2131296815) and device_sn_txt (2131296817); 'i'
     * (105) is below 'n' (110).
     */
    public static final int device_sign = 2131296816;
    public static final int device_sn_txt;
    public static final int dialog_btn1;
    public static final int dialog_btn2;
    public static final int dialog_btn3;
    public static final int dialog_buttons;
    public static final int dialog_content;
    public static final int dialog_edit;
    public static final int dialog_img;
    public static final int dialog_list;
    /**
     * Literal 2131296826, between dialog_list (2131296825) and dialog_progress (2131296827), both
     * from the static initializer.
     */
    public static final int dialog_load_img = 2131296826;
    public static final int dialog_progress;
    public static final int dialog_prompt = 2131296828;
    public static final int dialog_title;
    public static final int dialog_titles;
    public static final int dialog_total;
    public static final int dialog_with_single_tip = 2131296832;
    public static final int dialog_with_title_content = 2131296833;
    /**
     * Bare; the static initializer sets 2131296837 after dialog_with_title_content's 2131296833,
     * so 2131296834 to 2131296836 are skipped. display_hide_switch, two lines down, is a separate
     * field at 2131296839; only case and underscores tell the two apart.
     */
    public static final int displayHideSwitch;
    public static final int display_for_time = 2131296838;
    public static final int display_hide_switch;
    public static final int display_name_txt;
    public static final int divider;
    public static final int divider1 = 2131296842;
    /**
     * divider_id_no and divider_phone (2131296843, 2131296844) follow divider (bare, 2131296841)
     * and divider1 (2131296842), since a digit ranks below '_'.
     */
    public static final int divider_id_no = 2131296843;
    public static final int divider_phone = 2131296844;
    public static final int do_layout;
    public static final int downlink_bandwidth = 2131296846;
    public static final int download_info_progress = 2131296847;
    public static final int download_progress;
    public static final int download_progress_layout;
    public static final int download_progress_txt;
    public static final int download_title;
    /**
     * drive_btn_end, drive_head_layout and dummy_radiobutton hold 2131296852 to 2131296854;
     * duty_txt then resumes bare at 2131296855.
     */
    public static final int drive_btn_end = 2131296852;
    public static final int drive_head_layout = 2131296853;
    public static final int dummy_radiobutton = 2131296854;
    public static final int duty_txt;
    public static final int edit_delete_icon;
    public static final int edit_message_layout = 2131296857;
    public static final int edit_name;
    public static final int edit_query = 2131296859;
    public static final int edittext1;
    public static final int edittext2;
    public static final int edittext3;
    public static final int edittext4;
    public static final int edittext5;
    public static final int edittext6;
    /**
     * Bare, set to 2131296866. The number-word names sort by spelling, not by the number they
     * spell: eight 2131296866, five 2131296949, four 2131296966, nine 2131297702, one 2131297741,
     * seven 2131298145, six 2131298186, three 2131298347, two 2131298723, zero 2131298862. No
     * formula maps a digit to these fields.
     */
    public static final int eight;
    public static final int emoji_tab_layout = 2131296867;
    public static final int empty_area;
    public static final int empty_hint_tv;
    public static final int empty_search_result_layout;
    public static final int empty_view;
    public static final int encrypted_phone_input_et;
    /**
     * Literal 2131296873, between encrypted_phone_input_et (2131296872) and end (2131296874); 'i'
     * (105) ranks below 't' (116).
     */
    public static final int encrypted_phone_tv = 2131296873;
    public static final int end = 2131296874;
    public static final int end_padder = 2131296875;
    public static final int end_time;
    public static final int ensureBtn;
    public static final int ensureSearch;
    public static final int ensure_btn_layout;
    public static final int ensure_choose_org;
    public static final int ensure_reset_psd_btn;
    public static final int enterprise_address_book_navigation_tab_layout;
    /**
     * Literal 2131296885, following enterprise_address_book_navigation_tab_layout (2131296884,
     * from the static initializer). Before that, ensure_reset_psd_btn ends at 2131296881, leaving
     * 2131296882 and 2131296883 skipped.
     */
    public static final int enterprise_content = 2131296885;
    public static final int errorStateHint;
    public static final int error_net_view;
    public static final int et = 2131296888;
    public static final int et_custom;
    public static final int et_expandable_text;
    public static final int et_id_no;
    public static final int et_name;
    public static final int et_org_name;
    public static final int et_phone;
    public static final int et_pin;
    public static final int et_pwd;
    public static final int et_remark;
    public static final int et_review_subject;
    /**
     * et_seach (2131296899) and et_search (2131296900, static initializer) differ by one letter
     * and are separate fields. 'c' (99) below 'r' (114) places et_seach first.
     */
    public static final int et_seach = 2131296899;
    public static final int et_search;
    public static final int et_signature;
    public static final int et_sms_code;
    public static final int et_vote_subject;
    public static final int ev_review_feedback;
    public static final int ev_vote_feedback;
    /**
     * Bare; set to 2131296907 while ev_vote_feedback above gets 2131296905, so 2131296906 is
     * skipped.
     */
    public static final int exit_group_btn;
    /**
     * expand_activities_button, expand_collapse, expandable_text and expanded_menu are consecutive
     * literals, 2131296908 to 2131296911. 'expand_' precedes 'expanda', which precedes 'expande'.
     */
    public static final int expand_activities_button = 2131296908;
    public static final int expand_collapse = 2131296909;
    public static final int expandable_text = 2131296910;
    public static final int expanded_menu = 2131296911;
    public static final int expenseTV;
    public static final int exportTV;
    public static final int face_set;
    public static final int fakeBar;
    public static final int fakeLogin;
    public static final int fakeSign;
    public static final int fast_down;
    public static final int feature_introduce_txt;
    public static final int feedback_asim_txt;
    public static final int feedback_title;
    public static final int ff = 2131296922;
    public static final int fg_bottom_bar;
    public static final int fg_video_layout;
    public static final int file_bottom_view;
    public static final int file_content = 2131296926;
    public static final int file_download_state;
    public static final int file_from;
    public static final int file_icon = 2131296929;
    public static final int file_icon_img;
    public static final int file_items = 2131296931;
    public static final int file_layout = 2131296932;
    public static final int file_listview;
    public static final int file_name;
    /**
     * file_name gets 2131296934 from the static initializer, and this literal continues at
     * 2131296935; file_name is its prefix, so it sorts first.
     */
    public static final int file_name_txt = 2131296935;
    public static final int file_show = 2131296936;
    public static final int file_size;
    public static final int file_size_txt = 2131296938;
    public static final int file_time;
    public static final int file_time_txt = 2131296940;
    public static final int file_type_img = 2131296941;
    public static final int file_view;
    /**
     * fill (2131296943) and filled (2131296946) leave 2131296944 and 2131296945 skipped between
     * them.
     */
    public static final int fill = 2131296943;
    public static final int filled = 2131296946;
    public static final int filtrate_layout = 2131296947;
    public static final int finger_guide = 2131296948;
    public static final int five;
    public static final int fixed = 2131296950;
    public static final int fl;
    public static final int fl_head;
    /**
     * flex_end (2131296953) and flex_start (2131296954) follow fl_head's 2131296952 from the
     * static initializer. 'fl_' ranks below 'fle' because '_' (95) is below 'e' (101).
     */
    public static final int flex_end = 2131296953;
    public static final int flex_start = 2131296954;
    public static final int font_icon_me;
    public static final int font_icon_user1;
    public static final int font_icon_user2;
    public static final int font_size;
    public static final int font_text_me;
    public static final int font_text_user_1;
    public static final int font_text_user_2;
    /**
     * foot, footLayout and forever (2131296962 to 2131296964) are literals between two bare
     * fields, set to 2131296961 and 2131296965.
     */
    public static final int foot = 2131296962;
    public static final int footLayout = 2131296963;
    public static final int forever = 2131296964;
    public static final int forgetPassword;
    public static final int four;
    /**
     * four is bare at 2131296966, and four_lay's literal 2131296967 follows, the shorter name
     * sorting first as a prefix.
     */
    public static final int four_lay = 2131296967;
    public static final int fragmentViewStub;
    public static final int fragment_container;
    public static final int fragment_stub = 2131296970;
    /**
     * frameLayout (2131296971) and the sixteen frame_ literals after it run without a gap to
     * frame_type_none at 2131296987.
     */
    public static final int frameLayout = 2131296971;
    /**
     * frame_circle2_button (2131296972) precedes frame_circle_button (2131296973) because the
     * digit '2' (50) is below '_' (95). The same rule orders frame_cross_circle2_button ahead of
     * frame_cross_circle_button.
     */
    public static final int frame_circle2_button = 2131296972;
    public static final int frame_circle_button = 2131296973;
    public static final int frame_cross_button = 2131296974;
    public static final int frame_cross_circle2_button = 2131296975;
    public static final int frame_cross_circle_button = 2131296976;
    public static final int frame_cross_quarter_button = 2131296977;
    public static final int frame_frame_button = 2131296978;
    public static final int frame_rate = 2131296979;
    /**
     * frame_type_circle (2131296980) precedes frame_type_circle2 (2131296981) because it is a
     * prefix. In the _button names above, by contrast, the underscore after 'circle' loses to the
     * digit.
     */
    public static final int frame_type_circle = 2131296980;
    public static final int frame_type_circle2 = 2131296981;
    public static final int frame_type_cross_circle = 2131296982;
    public static final int frame_type_cross_circle2 = 2131296983;
    public static final int frame_type_cross_full = 2131296984;
    public static final int frame_type_cross_quarter = 2131296985;
    public static final int frame_type_frame = 2131296986;
    public static final int frame_type_none = 2131296987;
    public static final int friend_oper_layout;
    /**
     * frst_lay and fullscreen (2131296989, 2131296990) follow friend_oper_layout, which the static
     * initializer sets to 2131296988.
     */
    public static final int frst_lay = 2131296989;
    public static final int fullscreen = 2131296990;
    /**
     * gender_radio_female, gender_radio_grp and gender_radio_male are bare and receive 2131296991
     * to 2131296993; 'f' (102) < 'g' (103) < 'm' (109) fixes their order.
     */
    public static final int gender_radio_female;
    public static final int gender_radio_grp;
    public static final int gender_radio_male;
    public static final int get_bind_phone_btn;
    public static final int get_sms_code_txt;
    public static final int ghost_view = 2131296996;
    public static final int gifImageView = 2131296997;
    public static final int gif_preview_img;
    public static final int gl_view;
    public static final int glide_tag_id;
    public static final int global_search_input;
    public static final int go_to_address;
    public static final int go_to_address_line;
    public static final int go_to_other;
    /**
     * gone's literal 2131297005 sits between go_to_other (2131297004) and gotoLogin (2131297006),
     * both from the static initializer. 'go_' ranks below 'gon', and 'gon' below 'got'.
     */
    public static final int gone = 2131297005;
    public static final int gotoLogin;
    public static final int gotoSignUp;
    public static final int green_color_id = 2131297008;
    public static final int green_line = 2131297009;
    /**
     * gridView (2131297010) and gridview (2131297011) differ only in one capital letter and are
     * separate identifiers. 'V' (86) is below 'v' (118), so the capitalised one comes first.
     */
    public static final int gridView = 2131297010;
    public static final int gridview = 2131297011;
    public static final int group_akey_id;
    public static final int group_avatar_img;
    /**
     * Literal 2131297014, between group_avatar_img (2131297013) and group_cap_layout (2131297015),
     * both bare.
     */
    public static final int group_cap_desc = 2131297014;
    public static final int group_cap_layout;
    public static final int group_cap_tv;
    public static final int group_category_name;
    public static final int group_chat;
    public static final int group_chat_btn;
    public static final int group_descrip_cfm_btn;
    public static final int group_descrip_input;
    public static final int group_description_text;
    /**
     * Literal 2131297023, between group_description_text (2131297022) and group_element_avatar_img
     * (2131297024), both from the static initializer.
     */
    public static final int group_divider = 2131297023;
    public static final int group_element_avatar_img;
    public static final int group_element_grid;
    public static final int group_element_nickname;
    public static final int group_icons = 2131297027;
    public static final int group_member;
    public static final int group_member_count;
    public static final int group_member_num;
    public static final int group_name;
    public static final int group_nick_text;
    public static final int group_nickname_cfm_btn;
    public static final int group_nickname_input;
    public static final int group_notice_paopao_img = 2131297035;
    public static final int group_only_audio_icon;
    public static final int group_only_owner_voice_icon;
    public static final int group_oper_layout = 2131297038;
    public static final int group_owner_text;
    public static final int group_push_status_icon;
    public static final int group_user_number;
    public static final int groupchat_info_prohibited;
    public static final int groupchat_msg_audio_toggle_btn;
    public static final int groupchat_msg_banned_toggle_btn;
    public static final int groupchat_msg_black_board_toggle_btn;
    public static final int groupchat_msg_push_toggle_btn;
    public static final int groupchat_public_group_toggle_btn;
    public static final int groupchat_screenshotpunish_toggle_btn;
    public static final int groups_list;
    /**
     * guideLayout (2131297051), guidePager and guideStub (bare, 2131297052 and 2131297053) and
     * guideline5 (2131297054) show capitals ranking below lower-case 'l'.
     */
    public static final int guideLayout = 2131297051;
    public static final int guidePager;
    public static final int guideStub;
    /**
     * guideline5, guideline6 and guideline7 hold 2131297054 to 2131297056, so each is 2131297049
     * plus its digit.
     */
    public static final int guideline5 = 2131297054;
    public static final int guideline6 = 2131297055;
    public static final int guideline7 = 2131297056;
    public static final int gv_reviewed_member;
    public static final int gv_un_reviewed_member;
    public static final int gv_unvot_member;
    public static final int gv_voted_member;
    public static final int had_request_txt;
    public static final int handWriteKGView;
    public static final int handsfree_btn;
    public static final int handsfree_txt;
    public static final int handwrite_kgview;
    /**
     * Literal 2131297066, between handwrite_kgview (2131297065) and have_added_btn (2131297067).
     * 'n' (110) < 's' (115) < 'v' (118) at the third letter.
     */
    public static final int has_divider = 2131297066;
    public static final int have_added_btn;
    /**
     * head (2131297068) and headLayout (2131297069) are literals, head_body_divide is bare at
     * 2131297070, and head_img returns to a literal at 2131297071.
     */
    public static final int head = 2131297068;
    public static final int headLayout = 2131297069;
    public static final int head_body_divide;
    public static final int head_img = 2131297071;
    public static final int hide = 2131297072;
    public static final int hintContent;
    public static final int hintDivider;
    public static final int hintInputPWD = 2131297075;
    public static final int hintMode = 2131297076;
    /**
     * Bare at 2131297077. hintTV1 and hintTV2 (2131297078, 2131297079) follow because hintTV is
     * their prefix, and hintUser (2131297080) comes next since 'T' (84) is below 'U' (85).
     */
    public static final int hintTV;
    public static final int hintTV1 = 2131297078;
    public static final int hintTV2 = 2131297079;
    public static final int hintUser = 2131297080;
    public static final int hint_nick_name = 2131297081;
    public static final int hint_remark = 2131297082;
    public static final int hint_signature = 2131297083;
    public static final int history_msg_hint = 2131297084;
    public static final int hms_message_text = 2131297085;
    public static final int hms_progress_bar = 2131297086;
    public static final int hms_progress_text = 2131297087;
    /**
     * home takes 2131297088 and horizontal 2131297090, leaving 2131297089 skipped between them.
     */
    public static final int home = 2131297088;
    public static final int horizontal = 2131297090;
    public static final int iVRadio;
    public static final int ic_app_icon;
    /**
     * ic_close_eye through id_bottom_ly take 2131297093 to 2131297100 without a gap. 'ic_' ranks
     * below 'ick', which ranks below 'ico', and 'c' (99) below 'd' (100) puts every ic name before
     * id_bottom_ly.
     */
    public static final int ic_close_eye = 2131297093;
    public static final int ic_pin_switch = 2131297094;
    public static final int ic_pwd_switch = 2131297095;
    public static final int ickertimepicker = 2131297096;
    public static final int icon = 2131297097;
    public static final int icon_group = 2131297098;
    public static final int icon_line_left = 2131297099;
    public static final int id_bottom_ly = 2131297100;
    public static final int id_dir_item_count;
    public static final int id_dir_item_image;
    public static final int id_dir_item_name;
    public static final int id_item_chat_image;
    public static final int id_item_image;
    public static final int id_item_select;
    public static final int id_list_dir;
    public static final int id_ll = 2131297108;
    /**
     * image's 2131297110 follows id_ll's 2131297108, skipping 2131297109; imageDirTV then takes
     * 2131297111 in the static initializer.
     */
    public static final int image = 2131297110;
    public static final int imageDirTV;
    public static final int image_btn_right_lh;
    public static final int image_grid_view;
    public static final int image_grid_view_chatimage;
    public static final int image_sml_btn;
    public static final int image_title_text = 2131297116;
    public static final int image_tv_title_lh;
    /**
     * img (2131297118) and imgBtn (2131297119) are literals. img_apply_avatar and img_asc then
     * take 2131297120 and 2131297121 from the static initializer, 'B' (66) ranking below '_' (95).
     */
    public static final int img = 2131297118;
    public static final int imgBtn = 2131297119;
    public static final int img_apply_avatar;
    public static final int img_asc;
    public static final int img_audio_icon = 2131297122;
    public static final int img_chat_banned;
    public static final int include_bluetooth;
    public static final int incomeTV;
    public static final int increment = 2131297126;
    public static final int indicator;
    /**
     * Literal 2131297128, following indicator (2131297127, bare) because indicator is its prefix;
     * info and info_layout continue at 2131297129 and 2131297130.
     */
    public static final int indicator_container = 2131297128;
    public static final int info = 2131297129;
    public static final int info_layout = 2131297130;
    public static final int input;
    public static final int inputLayout;
    public static final int input_cfm_btn;
    public static final int input_txt;
    /**
     * Literal 2131297135, after input_txt (2131297134) because '_' (95) is below 'l' (108).
     * invisible precedes invite_btn since 's' (115) is below 't' (116).
     */
    public static final int inputlayout_driver2 = 2131297135;
    public static final int invisible = 2131297136;
    public static final int invite_btn = 2131297137;
    public static final int invite_hint_tv;
    public static final int invite_layout;
    public static final int is_select_img;
    /**
     * is_select_img (2131297140, static initializer) precedes this field (2131297141) as its
     * prefix. italic, item and the two item_display literals continue to 2131297145.
     */
    public static final int is_select_img_layout = 2131297141;
    public static final int italic = 2131297142;
    public static final int item = 2131297143;
    public static final int item_display_btn = 2131297144;
    public static final int item_display_text = 2131297145;
    public static final int item_display_user;
    /**
     * item_image (2131297147), item_iv_face (bare, 2131297148), item_layout, item_select and
     * item_touch_helper_previous_elevation run to 2131297151 without a gap.
     */
    public static final int item_image = 2131297147;
    public static final int item_iv_face;
    public static final int item_layout = 2131297149;
    public static final int item_select = 2131297150;
    public static final int item_touch_helper_previous_elevation = 2131297151;
    public static final int iv;
    /**
     * ivApplyAvatar through ivUserArrow are eighteen bare fields given 2131297153 to 2131297170 in
     * declaration order. iv_1 follows at 2131297171 because every capital ranks below '_'.
     */
    public static final int ivApplyAvatar;
    public static final int ivApprovalType;
    public static final int ivAvatar;
    public static final int ivDeleteLabel;
    public static final int ivFileThumb;
    public static final int ivLoginType;
    public static final int ivModeArrow;
    public static final int ivNoticeDelete;
    public static final int ivNotificationType;
    public static final int ivSendBD;
    public static final int ivSendEmail;
    public static final int ivSendPhone;
    public static final int ivSendThuraya;
    public static final int ivSendWechat;
    public static final int ivSendWhatsapp;
    public static final int ivSignature;
    public static final int ivTitleName;
    public static final int ivUserArrow;
    public static final int iv_1;
    public static final int iv_2;
    public static final int iv_3;
    public static final int iv_4;
    public static final int iv_add_index;
    /**
     * iv_album_la (2131297176) and iv_arrow (2131297178) enclose iv_app_logo, which the static
     * initializer sets to 2131297177.
     */
    public static final int iv_album_la = 2131297176;
    public static final int iv_app_logo;
    public static final int iv_arrow = 2131297178;
    public static final int iv_article_img;
    public static final int iv_asim_image;
    public static final int iv_audio;
    public static final int iv_auth;
    public static final int iv_avatar;
    public static final int iv_back_translucent;
    public static final int iv_banner;
    public static final int iv_bot_notice = 2131297186;
    public static final int iv_bot_qr_code;
    public static final int iv_broadcast_content;
    public static final int iv_callee_avatar;
    public static final int iv_caller_avatar;
    public static final int iv_channel_notice = 2131297191;
    public static final int iv_channel_qr_code;
    public static final int iv_chat_op;
    public static final int iv_check;
    public static final int iv_clear = 2131297195;
    public static final int iv_close_blackboard;
    public static final int iv_content_img;
    public static final int iv_delete;
    public static final int iv_disable_send_msg;
    public static final int iv_emoji_image;
    public static final int iv_fake_bar;
    public static final int iv_file_icon;
    public static final int iv_file_type;
    public static final int iv_hint;
    public static final int iv_hung;
    public static final int iv_ic = 2131297206;
    public static final int iv_icon;
    public static final int iv_id_back;
    public static final int iv_id_front;
    public static final int iv_image;
    public static final int iv_img_type;
    public static final int iv_index_la = 2131297212;
    public static final int iv_left_image_thumb;
    public static final int iv_left_video_play;
    public static final int iv_left_video_thumb;
    public static final int iv_logo_image = 2131297216;
    public static final int iv_menu;
    public static final int iv_minus;
    public static final int iv_modify;
    public static final int iv_more_img;
    public static final int iv_msg_select;
    public static final int iv_multi_article_img;
    public static final int iv_nav_fg_goback;
    public static final int iv_nav_fg_goforward;
    public static final int iv_nav_goback;
    public static final int iv_nav_goforward;
    public static final int iv_noshot;
    public static final int iv_notice_delete = 2131297228;
    public static final int iv_notice_type = 2131297229;
    public static final int iv_op;
    public static final int iv_org_certify;
    public static final int iv_org_dep_pre;
    public static final int iv_other_op;
    public static final int iv_other_opt_translucent;
    public static final int iv_photo_lpsi = 2131297235;
    public static final int iv_pic_recent_img = 2131297236;
    public static final int iv_pure_voice;
    public static final int iv_receive_red_package_bg;
    public static final int iv_receive_red_package_foreground;
    public static final int iv_remark_arrow;
    public static final int iv_result = 2131297241;
    public static final int iv_review_launcher;
    public static final int iv_right_image_thumb;
    public static final int iv_right_video_play = 2131297244;
    public static final int iv_right_video_thumb;
    public static final int iv_save_img;
    public static final int iv_search;
    public static final int iv_select;
    public static final int iv_send_red_package_bg;
    public static final int iv_send_red_package_foreground;
    public static final int iv_sex;
    public static final int iv_single_article_img;
    public static final int iv_size_sort;
    public static final int iv_status;
    public static final int iv_time_sort;
    public static final int iv_title_close;
    public static final int iv_title_search;
    public static final int iv_title_share;
    public static final int iv_tool_file;
    public static final int iv_user_dlp;
    public static final int iv_vote_launcher;
    public static final int iv_vote_running_status;
    public static final int iv_vote_type_select;
    public static final int iv_voter;
    /**
     * join_meeting_btn and keep_aspect are literals 2131297265 and 2131297266. They lie between
     * iv_voter (2131297264) and key_countdown_name (2131297267), both assigned in the static
     * initializer.
     */
    public static final int join_meeting_btn = 2131297265;
    public static final int keep_aspect = 2131297266;
    public static final int key_countdown_name;
    /**
     * label through largeLabel are eight consecutive literals, 2131297268 to 2131297275. labeled
     * follows label_view because '_' (95) is below 'e' (101).
     */
    public static final int label = 2131297268;
    public static final int label_draw_btn = 2131297269;
    public static final int label_float_view = 2131297270;
    public static final int label_util_layout = 2131297271;
    public static final int label_view = 2131297272;
    public static final int labeled = 2131297273;
    public static final int land_layout = 2131297274;
    public static final int largeLabel = 2131297275;
    public static final int last_msg_time_txt;
    public static final int last_msg_txt;
    public static final int launch_product_query = 2131297278;
    public static final int launcherBG;
    /**
     * Literal 2131297280, following launcherBG (2131297279, static initializer); layoutApproval
     * resumes bare at 2131297281. 'c' (99) below 'y' (121) orders launcher before layout.
     */
    public static final int layout = 2131297280;
    public static final int layoutApproval;
    public static final int layout_ascKey;
    public static final int layout_asimid;
    public static final int layout_btn = 2131297284;
    public static final int layout_cellphone;
    public static final int layout_dep;
    public static final int layout_email_address;
    public static final int layout_forpushstatus = 2131297288;
    public static final int layout_label;
    public static final int layout_left_image_bg;
    public static final int layout_left_la = 2131297291;
    public static final int layout_left_video_bg;
    public static final int layout_location;
    public static final int layout_main = 2131297294;
    public static final int layout_org;
    public static final int layout_right_image_bg;
    public static final int layout_right_video_bg;
    public static final int layout_screenshot_punish_layout = 2131297298;
    public static final int layout_tab_jwmx;
    /**
     * left (2131297300) and left_bar (2131297301) are literals after layout_tab_jwmx, which the
     * static initializer sets to 2131297299.
     */
    public static final int left = 2131297300;
    public static final int left_bar = 2131297301;
    public static final int left_burn_title;
    public static final int left_call_view;
    public static final int left_file_cont = 2131297304;

	/**
	 * Indentation switches to tabs from here, but whitespace has no meaning in Java. The values
	 * keep counting on from left_file_cont's 2131297304, with 2131297305 set in the static
	 * initializer.
	 */
	public static final int left_file_icon;
	public static final int left_filename;
	public static final int left_filesize;
	public static final int left_filestate;
	public static final int left_iv_icon;
	public static final int left_msg_nickname_file;
	public static final int left_security_img;
	public static final int left_time;
	public static final int line;
	/**
	 * First hexadecimal literal: 0x7f090422 is 2131297314 in decimal, exactly one above line,
	 * which the static initializer sets to 2131297313. Mixing bases changes nothing at run time,
	 * but searching for a value needs both spellings.
	 */
	public static final int line1 = 0x7f090422;
	public static final int line2 = 0x7f090423;
	public static final int line3 = 0x7f090424;
	/**
	 * line_above_btn, line_al_id and line_between_two_btn are 0x7f090425 to 0x7f090427, that is
	 * 2131297317 to 2131297319.
	 */
	public static final int line_above_btn = 0x7f090425;
	public static final int line_al_id = 0x7f090426;
	public static final int line_between_two_btn = 0x7f090427;
	/**
	 * Bare; set to 2131297320 in the static initializer. That is 0x7f090428, the slot between
	 * line_between_two_btn (0x7f090427) and line_id (0x7f090429).
	 */
	public static final int line_bottom;
	public static final int line_id = 0x7f090429;
	public static final int line_layout = 0x7f09042a;
	/**
	 * Bare; the static initializer's 2131297323 equals 0x7f09042b, between line_layout
	 * (0x7f09042a) and line_width_seekbar (0x7f09042c).
	 */
	public static final int line_top;
	public static final int line_width_seekbar = 0x7f09042c;
	public static final int line_width_textview = 0x7f09042d;
	public static final int linear = 0x7f09042e;
	public static final int linearLayout = 0x7f09042f;
	public static final int linear_buttons = 0x7f090430;
	public static final int linear_icons = 0x7f090431;
	public static final int list;
	public static final int listMode = 0x7f090433;
	public static final int list_display_user_layout = 0x7f090434;
	public static final int list_display_user_list;
	/**
	 * 0x7f090436 is 2131297334, one above list_display_user_list (2131297333, from the static
	 * initializer).
	 */
	public static final int list_item = 0x7f090436;
	public static final int listview = 0x7f090437;
	public static final int live_ok = 0x7f090438;
	public static final int ll;
	public static final int llAllowMembersVote;
	public static final int llAttach;
	public static final int llForbiddenBurn;
	public static final int llForbiddenCheckGroupMemInfo;
	/**
	 * 0x7f09043e is 2131297342. It comes after llForbiddenCheckGroupMemInfo (2131297341) and
	 * before llLogin (2131297343), both assigned in the static initializer.
	 */
	public static final int llFull = 0x7f09043e;
	public static final int llLogin;
	public static final int llScreenPunish = 0x7f090440;
	public static final int llSendBurnReceipt = 0x7f090441;
	public static final int ll_2;
	public static final int ll_add_friend = 0x7f090443;
	public static final int ll_add_operation;
	public static final int ll_additional;
	public static final int ll_address;
	public static final int ll_akid;
	public static final int ll_alphabetic;
	public static final int ll_axt_calculator;
	public static final int ll_bds;
	public static final int ll_bot;
	public static final int ll_bot_org;
	/**
	 * 0x7f09044d converts to 2131297357, between ll_bot_org (2131297356) and ll_bottom_layout
	 * (2131297358).
	 */
	public static final int ll_bottom = 0x7f09044d;
	public static final int ll_bottom_layout;
	public static final int ll_button;
	public static final int ll_buy_enterprise;
	public static final int ll_ca_info;
	public static final int ll_card_view;
	public static final int ll_channel;
	public static final int ll_channel_org;
	public static final int ll_check;
	public static final int ll_custom_new;
	/**
	 * 0x7f090457 converts to 2131297367, between the bare ll_custom_new (2131297366) and
	 * ll_download_record (2131297368).
	 */
	public static final int ll_download = 0x7f090457;
	public static final int ll_download_record;
	public static final int ll_email_address;
	public static final int ll_empty;
	public static final int ll_ep_call;
	public static final int ll_facechoose;
	public static final int ll_favorite;
	public static final int ll_file_op;
	public static final int ll_file_view;
	public static final int ll_group_info_all;
	public static final int ll_group_info_enter;
	public static final int ll_group_info_owner;
	public static final int ll_group_info_prohibited;
	public static final int ll_group_info_publish;
	public static final int ll_group_info_remote_burn;
	public static final int ll_group_info_search_by_asid;
	public static final int ll_head;
	public static final int ll_id;
	public static final int ll_info_top;
	public static final int ll_install;
	public static final int ll_label_layout;
	/**
	 * 0x7f09046c converts to 2131297388, after ll_label_layout's 2131297387 and before
	 * ll_login_env's 2131297389.
	 */
	public static final int ll_layout = 0x7f09046c;
	public static final int ll_login_env;
	public static final int ll_login_policy = 0x7f09046e;
	public static final int ll_logo_view = 0x7f09046f;
	public static final int ll_main;
	public static final int ll_member_hide;
	public static final int ll_mimotalk;
	public static final int ll_msg_time;
	public static final int ll_multi_op_layout;
	public static final int ll_open;
	/**
	 * ll_org_layout and ll_other are 0x7f090476 and 0x7f090477, that is 2131297398 and 2131297399.
	 * They sit between ll_open (2131297397) and ll_phone (2131297400), both from the static
	 * initializer.
	 */
	public static final int ll_org_layout = 0x7f090476;
	public static final int ll_other = 0x7f090477;
	public static final int ll_phone;
	public static final int ll_receive_red_package = 0x7f090479;
	public static final int ll_red_package;
	public static final int ll_refresh;
	public static final int ll_remark;
	public static final int ll_review_view;
	/**
	 * 0x7f09047e converts to 2131297406, between ll_review_view (2131297405) and ll_save_transmit
	 * (2131297407).
	 */
	public static final int ll_s = 0x7f09047e;
	public static final int ll_save_transmit;
	public static final int ll_search;
	public static final int ll_search_content;
	public static final int ll_send_layout;
	public static final int ll_share_akchat;
	public static final int ll_sort;
	public static final int ll_tab1;
	public static final int ll_tab2;
	public static final int ll_tab_address_book;
	public static final int ll_tab_address_group;
	/**
	 * 0x7f090489 converts to 2131297417, after ll_tab_address_group at 2131297416 and before the
	 * bare field set to 2131297418.
	 */
	public static final int ll_tab_layout = 0x7f090489;
	public static final int ll_thraya;
	/**
	 * ll_time (0x7f09048b, 2131297419) and ll_top (0x7f09048d, 2131297421) bracket ll_title, which
	 * the static initializer sets to 2131297420.
	 */
	public static final int ll_time = 0x7f09048b;
	public static final int ll_title;
	public static final int ll_top = 0x7f09048d;
	public static final int ll_transmit;
	public static final int ll_unreview_view;
	public static final int ll_unvote_view;
	public static final int ll_user_org;
	public static final int ll_user_whatsapp;
	public static final int ll_view;
	public static final int ll_voice;
	public static final int ll_vote_view;
	public static final int ll_wechat;
	/**
	 * 0x7f090497 converts to 2131297431; load_img, load_layout and load_txt continue through
	 * 0x7f09049a, which is 2131297434.
	 */
	public static final int load_circle_img = 0x7f090497;
	public static final int load_img = 0x7f090498;
	public static final int load_layout = 0x7f090499;
	public static final int load_txt = 0x7f09049a;
	/**
	 * Bare; the static initializer sets 2131297435, which is 0x7f09049b, between load_txt
	 * (0x7f09049a) and loading_message (0x7f09049c).
	 */
	public static final int loading;
	public static final int loading_message = 0x7f09049c;
	public static final int loadmore_view = 0x7f09049d;
	public static final int loadstate_tv = 0x7f09049e;
	public static final int local_video = 0x7f09049f;
	public static final int location_cfm_btn = 0x7f0904a0;
	public static final int location_input;
	public static final int location_tv;
	public static final int lock_front_content;
	/**
	 * lock_height is 0x7f0904a4 (2131297444) and lock_width is 0x7f0904a6 (2131297446). The bare
	 * lock_mode_item_text between them receives 2131297445.
	 */
	public static final int lock_height = 0x7f0904a4;
	public static final int lock_mode_item_text;
	public static final int lock_width = 0x7f0904a6;
	public static final int loginAnim;
	public static final int loginCategorySelect;
	public static final int loginLayout;
	public static final int loginX;
	/**
	 * login_cfm_btn and login_sign_layout are 0x7f0904ab and 0x7f0904ac, that is 2131297451 and
	 * 2131297452, after loginX at 2131297450; 'X' (88) is below '_' (95).
	 */
	public static final int login_cfm_btn = 0x7f0904ab;
	public static final int login_sign_layout = 0x7f0904ac;
	public static final int logoLayout;
	public static final int logout_btn;
	public static final int lv;
	public static final int lv_online_device;
	public static final int mBDSIDET;
	public static final int mBottomContainer;
	public static final int mBtnAccept;
	public static final int mBtnConfirm;
	public static final int mBtnExpedite;
	public static final int mBtnMyFortune;
	public static final int mBtnReject;
	public static final int mBtnSend;
	public static final int mBtnTurnOver;
	public static final int mBtnUndo;
	public static final int mCLInfoRoot;
	/**
	 * 0x7f0904bc converts to 2131297468. It follows mCLInfoRoot (2131297467) because capital 'L'
	 * (76) is below 'a' (97), and it precedes mCardViewLimit (2131297469) since 'n' (110) is below
	 * 'r' (114).
	 */
	public static final int mCancelWait = 0x7f0904bc;
	public static final int mCardViewLimit;
	public static final int mCardViewNoLimit;
	/**
	 * mContent (0x7f0904bf, 2131297471) and mCustomScrollView (0x7f0904c0, 2131297472) fall
	 * between mCardViewNoLimit (2131297470) and mDeviceName (2131297473).
	 */
	public static final int mContent = 0x7f0904bf;
	public static final int mCustomScrollView = 0x7f0904c0;
	public static final int mDeviceName;
	public static final int mETAccountPWD;
	public static final int mETConfirmDealPWD;
	public static final int mETContent;
	public static final int mETDealPWD;
	public static final int mETNum;
	public static final int mETPWD;
	public static final int mETReason;
	public static final int mETSum;
	public static final int mETTitle;
	public static final int mEmailET;
	public static final int mEmptyView;
	public static final int mFlHead;
	/**
	 * 0x7f0904ce converts to 2131297486, the slot between mFlHead (2131297485) and mIVAuthorAvatar
	 * (2131297487).
	 */
	public static final int mIVApprovalNotice = 0x7f0904ce;
	public static final int mIVAuthorAvatar;
	public static final int mIVAutoSend;
	public static final int mIVAvatar;
	public static final int mIVBack;
	/**
	 * 0x7f0904d3 converts to 2131297491, between mIVBack (2131297490) and mIVClosePay
	 * (2131297492).
	 */
	public static final int mIVBg = 0x7f0904d3;
	public static final int mIVClosePay;
	public static final int mIVConnected;
	public static final int mIVDelete;
	public static final int mIVInfo;
	public static final int mIVLogo = 0x7f0904d8;
	public static final int mIVOpen;
	public static final int mIVReadPackageThumb;
	public static final int mIVRedPacketBg;
	public static final int mIVSend;
	public static final int mIVSignal;
	public static final int mIVTitleImg;
	public static final int mIVUserDLP;
	/**
	 * 0x7f0904e0 converts to 2131297504. The mIV names come before it because 'V' (86) is below
	 * 'c' (99), so mIVUserDLP sits at 2131297503 and mIncludeSatellite at 2131297505 after it.
	 */
	public static final int mIcRightArrow = 0x7f0904e0;
	public static final int mIncludeSatellite;
	public static final int mItemRoot = 0x7f0904e2;
	public static final int mLLAdditionalMsg = 0x7f0904e3;
	public static final int mLLGroupRedPacketStatus;
	public static final int mLLNum;
	public static final int mLLPoints;
	public static final int mLLRedPackageType;
	/**
	 * mLLRootName and mLLRootProfiles are 0x7f0904e8 and 0x7f0904e9, that is 2131297512 and
	 * 2131297513, before the bare mLLSecurityArea at 2131297514.
	 */
	public static final int mLLRootName = 0x7f0904e8;
	public static final int mLLRootProfiles = 0x7f0904e9;
	public static final int mLLSecurityArea;
	public static final int mLayoutApproval;
	public static final int mLayoutCc;
	public static final int mLayoutContinuePay;
	public static final int mLayoutLimit;
	public static final int mLayoutNoLimit;
	public static final int mLayoutProser;
	public static final int mLayoutPullRefresh;
	public static final int mLayoutStopPay;
	public static final int mMagicIndicator;
	public static final int mMoreRedPacketRecords;
	public static final int mPullRefreshLayout;
	/**
	 * 0x7f0904f6 converts to 2131297526, between mPullRefreshLayout (2131297525) and
	 * mRVApprovalNotification (2131297527).
	 */
	public static final int mRVApp = 0x7f0904f6;
	public static final int mRVApprovalNotification;
	public static final int mRVDetailsContent;
	public static final int mRVLabels;
	public static final int mRVNotification;
	public static final int mRVRadio;
	public static final int mRVRedPackageDetail;
	public static final int mRVTheme;
	public static final int mRecvMessageSwitch;
	public static final int mRedPacketTypeHint;
	public static final int mRootScrollView;
	public static final int mRootView;
	public static final int mRvCc;
	public static final int mRvDetailAttachments;
	public static final int mRvOperatorStep;
	public static final int mScreenShotPunishSwitch;
	public static final int mStatusImg;
	public static final int mTVAdditionalMsg;
	public static final int mTVApprovalName;
	public static final int mTVApprovalStatus;
	public static final int mTVBalance;
	public static final int mTVBalancePoor;
	public static final int mTVEmpty;
	public static final int mTVEmptyHint;
	public static final int mTVGroupName;
	public static final int mTVGroupRedPacketStatus;
	public static final int mTVGroupRedPocketType;
	public static final int mTVMode;
	public static final int mTVMoney;
	public static final int mTVMoreInfo;
	public static final int mTVName;
	/**
	 * mTVPayHint (0x7f090515, 2131297557) and mTVPoor (0x7f090516, 2131297558) follow mTVName's
	 * 2131297556 and precede mTVRedPackageFrom's 2131297559.
	 */
	public static final int mTVPayHint = 0x7f090515;
	public static final int mTVPoor = 0x7f090516;
	public static final int mTVRedPackageFrom;
	public static final int mTVRedPackageStatus;
	public static final int mTVRedPackageTitle;
	public static final int mTVRedPackageType;
	public static final int mTVShowName;
	public static final int mTVStatus;
	public static final int mTVSum;
	public static final int mTVTime;
	public static final int mTVTitle;
	public static final int mTVTitleName;
	public static final int mTVUser;
	public static final int mTVWorkFlowID;
	public static final int mThurayaET;
	public static final int mVPNotificationList;
	public static final int mWeChatET;
	public static final int mWhtasAppET;
	public static final int mainHeadBack;
	public static final int mainHeadView;
	/**
	 * 0x7f090529 converts to 2131297577, one above mainHeadView (2131297576, from the static
	 * initializer).
	 */
	public static final int mainLayout = 0x7f090529;
	public static final int main_bg = 0x7f09052a;
	public static final int main_head;
	public static final int main_head_axt;
	public static final int main_head_binding_phone;
	public static final int main_head_display;
	public static final int main_head_m = 0x7f09052f;
	public static final int main_head_modify;
	public static final int main_head_unbinding_phone;
	/**
	 * main_layout (0x7f090532, 2131297586) and mainLayout (0x7f090529, 2131297577) differ only by
	 * case and an underscore. They are separate fields, nine values apart.
	 */
	public static final int main_layout = 0x7f090532;
	public static final int main_navigator_bottom_bar;
	public static final int main_top_rg = 0x7f090534;
	/**
	 * margin through meet_waiting_tv are thirteen consecutive hex literals, 0x7f090535 to
	 * 0x7f090541, which is 2131297589 to 2131297601. masterBg precedes master_txt because 'B' (66)
	 * is below '_' (95).
	 */
	public static final int margin = 0x7f090535;
	public static final int masked = 0x7f090536;
	public static final int masterBg = 0x7f090537;
	public static final int master_txt = 0x7f090538;
	public static final int match_parent = 0x7f090539;
	public static final int material = 0x7f09053a;
	public static final int material_background = 0x7f09053b;
	public static final int media_actions = 0x7f09053c;
	public static final int mediastorephotoadapter = 0x7f09053d;
	public static final int meetStateLayout = 0x7f09053e;
	public static final int meet_loading = 0x7f09053f;
	public static final int meet_waiting = 0x7f090540;
	public static final int meet_waiting_tv = 0x7f090541;
	/**
	 * Bare, set to 2131297602. meet_waiting_tv (2131297601) comes before it because '_' (95) is
	 * below 'i' (105), and menu_view (0x7f090543, 2131297603) follows.
	 */
	public static final int meetingName;
	public static final int menu_view = 0x7f090543;
	public static final int message = 0x7f090544;
	public static final int message_content_root = 0x7f090545;
	public static final int message_content_view = 0x7f090546;
	public static final int message_img = 0x7f090547;
	public static final int message_list = 0x7f090548;
	public static final int message_notice_voice_btn;
	public static final int message_paopao_txt;
	public static final int message_paopao_txt4unstable;
	public static final int mi_yun_capacity_progress = 0x7f09054c;
	public static final int mi_yun_capacity_txt = 0x7f09054d;
	public static final int mi_yun_classify_list;
	public static final int mic_audio_item_btn = 0x7f09054f;
	public static final int mic_btn_speaking = 0x7f090550;
	/**
	 * 0x7f090552 converts to 2131297618, while mic_btn_speaking above is 0x7f090550 (2131297616),
	 * so 0x7f090551 is skipped.
	 */
	public static final int middle_bit_rate_h264 = 0x7f090552;
	public static final int middle_clarity_h264 = 0x7f090553;
	public static final int middle_frame_rate = 0x7f090554;
	public static final int mimoSenderTV;
	public static final int mimoTalkHintTV;
	public static final int mimoTypeIV;
	/**
	 * mini (0x7f090558, 2131297624) and minusIV (0x7f090559, 2131297625) lie between mimoTypeIV
	 * (2131297623) and miyun_add_name_btn (2131297626), both from the static initializer.
	 */
	public static final int mini = 0x7f090558;
	public static final int minusIV = 0x7f090559;
	public static final int miyun_add_name_btn;
	public static final int miyun_add_name_check_tip;
	public static final int miyun_add_name_et;
	public static final int miyun_add_title;
	public static final int miyun_cap_desc = 0x7f09055e;
	public static final int miyun_cap_layout = 0x7f09055f;
	public static final int miyun_cap_tv;
	public static final int miyun_classify_item_arrow = 0x7f090561;
	public static final int miyun_classify_item_count;
	public static final int miyun_classify_item_title;
	public static final int miyun_classify_item_view;
	public static final int miyun_classify_long_click_delete;
	public static final int miyun_classify_long_click_modify;
	public static final int mod_cfm_btn;
	public static final int mod_group_descrp_layout;
	public static final int mod_group_nick_layout;
	public static final int mod_icon;
	public static final int mod_info_input;
	public static final int mod_info_layout;
	public static final int mod_location_layout = 0x7f09056d;
	public static final int mod_nick_layout;
	public static final int mod_nicknameremark_layout;
	public static final int modify_asim_cfm_btn;
	public static final int modify_asim_id_txt;
	public static final int modify_btn;
	public static final int moneyTV;
	public static final int more_btn;
	public static final int more_result_right_arrow = 0x7f090575;
	public static final int move_to_classify;
	public static final int msg_layout = 0x7f090577;
	public static final int msg_nickname;
	public static final int msg_nickname_audio;
	public static final int msg_nickname_burn;
	public static final int msg_nickname_image;
	public static final int msg_nickname_txt;
	public static final int msg_nickname_video;
	/**
	 * 0x7f09057e converts to 2131297662, after msg_nickname_video (2131297661). mtabs through
	 * mute_all_layout continue as 0x7f09057f to 0x7f090583.
	 */
	public static final int msg_title = 0x7f09057e;
	public static final int mtabs = 0x7f09057f;
	public static final int mtrl_child_content_container = 0x7f090580;
	public static final int mtrl_internal_children_alpha_tag = 0x7f090581;
	public static final int multiply = 0x7f090582;
	public static final int mute_all_layout = 0x7f090583;
	public static final int mute_btn;
	public static final int mute_txt;
	public static final int my_enterprise_layout;
	public static final int my_enterprise_name_txt;
	public static final int my_group_nick_txt;
	public static final int name;
	public static final int nameInput;
	/**
	 * 0x7f09058b converts to 2131297675, between nameInput (2131297674) and nameTV (2131297676),
	 * both bare. name_layout follows at 0x7f09058d, which is 2131297677.
	 */
	public static final int nameLayout = 0x7f09058b;
	public static final int nameTV;
	public static final int name_layout = 0x7f09058d;
	public static final int name_text = 0x7f09058e;
	public static final int name_textview = 0x7f09058f;
	public static final int navigation_header_container = 0x7f090590;
	public static final int nested_webView;
	public static final int new_burn_left_view;
	public static final int new_burn_right_view;
	public static final int new_msg_num_txt;
	public static final int new_pwd_1;
	public static final int new_pwd_2;
	/**
	 * new_pwd_cfm_input and new_pwd_input are 0x7f090598 and 0x7f090599 (2131297688, 2131297689).
	 * new_unstable_chat at 0x7f09059a precedes newunstable_main_head (2131297691) because '_' (95)
	 * is below 'u' (117).
	 */
	public static final int new_pwd_cfm_input = 0x7f090598;
	public static final int new_pwd_input = 0x7f090599;
	public static final int new_unstable_chat = 0x7f09059a;
	public static final int newunstable_main_head;
	public static final int nextStep;
	public static final int nick_name_txt;
	public static final int nickname_cfm_btn;
	public static final int nickname_edit = 0x7f09059f;
	public static final int nickname_edit_txt;
	public static final int nickname_input;
	public static final int nickname_remark_txt;
	public static final int nickname_txt;
	public static final int nicknameremark_cfm_btn;
	public static final int nicknameremark_input;
	public static final int nine;
	public static final int noConference;
	/**
	 * 0x7f0905a8 converts to 2131297704. noImgName follows noConference (2131297703) since 'C'
	 * (67) is below 'I' (73), and it precedes no_contacts_layout (2131297705) since 'I' is below
	 * '_'.
	 */
	public static final int noImgName = 0x7f0905a8;
	public static final int no_contacts_layout;
	public static final int no_groups_layout;
	public static final int no_line_id = 0x7f0905ab;
	public static final int no_other_contacters_layout = 0x7f0905ac;
	public static final int no_other_contacters_tips = 0x7f0905ad;
	public static final int no_photo_txt = 0x7f0905ae;
	public static final int no_shot_image = 0x7f0905af;
	public static final int none = 0x7f0905b0;
	public static final int normal = 0x7f0905b1;
	public static final int normal_set_layout = 0x7f0905b2;
	public static final int noshot_default;
	public static final int noshot_eraser;
	public static final int noshot_preview_layout;
	public static final int noshot_send;
	public static final int notice_activity_layout = 0x7f0905b7;
	public static final int notification_background = 0x7f0905b8;
	public static final int notification_main_column = 0x7f0905b9;
	public static final int notification_main_column_container = 0x7f0905ba;
	public static final int nowrap = 0x7f0905bb;
	/**
	 * num0 to num9 are bare and set to 2131297724 through 2131297733, so numN equals 2131297724
	 * plus N for each digit N. The word-named fields, by contrast, take values that follow their
	 * spelling.
	 */
	public static final int num0;
	public static final int num1;
	public static final int num2;
	public static final int num3;
	public static final int num4;
	public static final int num5;
	public static final int num6;
	public static final int num7;
	public static final int num8;
	public static final int num9;
	/**
	 * 0x7f0905c6 converts to 2131297734, straight after num9's 2131297733; '9' (57) is below '_'
	 * (95).
	 */
	public static final int num_key_bord = 0x7f0905c6;
	public static final int number_progress_bar;
	public static final int obtainSMSCode;
	public static final int old_password_input_txt;
	public static final int old_pwd_input = 0x7f0905ca;
	/**
	 * onBtnLive and onExit are 0x7f0905cb and 0x7f0905cc (2131297739, 2131297740). They come ahead
	 * of the bare field at 2131297741 because capitals 'B' and 'E' rank below 'e'.
	 */
	public static final int onBtnLive = 0x7f0905cb;
	public static final int onExit = 0x7f0905cc;
	public static final int one;
	/**
	 * onlive_introduce_txt to onlive_subject_txt are seven consecutive hex literals, 0x7f0905ce to
	 * 0x7f0905d4, that is 2131297742 to 2131297748.
	 */
	public static final int onlive_introduce_txt = 0x7f0905ce;
	public static final int onlive_layout = 0x7f0905cf;
	public static final int onlive_master_txt = 0x7f0905d0;
	public static final int onlive_pwd_layout = 0x7f0905d1;
	public static final int onlive_pwd_txt = 0x7f0905d2;
	public static final int onlive_scroll = 0x7f0905d3;
	public static final int onlive_subject_txt = 0x7f0905d4;
	public static final int op_btn;
	public static final int openVideo;
	public static final int openVideoType;
	public static final int org_listview = 0x7f0905d8;
	public static final int organization_content = 0x7f0905d9;
	public static final int organization_divider = 0x7f0905da;
	/**
	 * Bare; the static initializer sets 2131297755, which is 0x7f0905db, between
	 * organization_divider (0x7f0905da) and organization_select_layout (0x7f0905dc).
	 */
	public static final int organization_recycler_view;
	public static final int organization_select_layout = 0x7f0905dc;
	public static final int originalBtn;
	public static final int outline = 0x7f0905de;
	public static final int oval = 0x7f0905df;
	public static final int packed = 0x7f0905e0;
	public static final int packet_dropout_down = 0x7f0905e1;
	public static final int packet_dropout_up = 0x7f0905e2;
	public static final int packet_loss_rate = 0x7f0905e3;
	public static final int pageControl = 0x7f0905e4;
	public static final int parallax = 0x7f0905e5;
	public static final int parent = 0x7f0905e6;
	public static final int parentPanel = 0x7f0905e7;
	public static final int parent_matrix = 0x7f0905e8;
	public static final int participant_foot_layout = 0x7f0905e9;
	public static final int participant_item = 0x7f0905ea;
	/**
	 * The double underscore matters for order: after participant_item, '_' (95) is below 'h'
	 * (104). So participant_item__name (0x7f0905eb, 2131297771) precedes participant_item_hanup
	 * (0x7f0905ec).
	 */
	public static final int participant_item__name = 0x7f0905eb;
	public static final int participant_item_hanup = 0x7f0905ec;
	public static final int participant_item_img = 0x7f0905ed;
	public static final int participant_item_layout = 0x7f0905ee;
	public static final int participant_item_lock = 0x7f0905ef;
	public static final int participant_item_master = 0x7f0905f0;
	public static final int participant_item_mic = 0x7f0905f1;
	public static final int participant_item_special = 0x7f0905f2;
	public static final int participant_item_state = 0x7f0905f3;
	public static final int participant_item_video = 0x7f0905f4;
	public static final int participant_list = 0x7f0905f5;
	public static final int participant_list_diver_01 = 0x7f0905f6;
	public static final int participant_list_title = 0x7f0905f7;
	public static final int participant_state = 0x7f0905f8;
	public static final int partivipant_control_list = 0x7f0905f9;
	public static final int passcode_layout;
	public static final int passwordInput;
	public static final int passwordSwitch;
	/**
	 * 0x7f0905fd converts to 2131297789, between passwordSwitch (2131297788) and pb_loading_vpp
	 * (2131297790).
	 */
	public static final int pb_circle = 0x7f0905fd;
	public static final int pb_loading_vpp;
	public static final int penSetting;
	public static final int penTypeIndicator;
	public static final int penTypeLayout;
	public static final int penTypeTV;
	public static final int pen_color;
	public static final int pen_color_selector;
	public static final int pencilTypeIndicator;
	public static final int pencilTypeLayout;
	public static final int pencilTypeTV;
	public static final int percent = 0x7f090608;
	public static final int phone_content = 0x7f090609;
	public static final int phonenumber_text;
	public static final int photo_count = 0x7f09060b;
	public static final int photo_name = 0x7f09060c;
	public static final int photo_sml_btn;
	public static final int pin = 0x7f09060e;
	public static final int pl_button_container = 0x7f09060f;
	public static final int pl_canle_button;
	public static final int pl_message_text;
	public static final int pl_pattern;
	/**
	 * 0x7f090613 converts to 2131297811, between pl_pattern (2131297810) and pointsTV
	 * (2131297812); 'l' (108) is below 'o' (111).
	 */
	public static final int plusIV = 0x7f090613;
	public static final int pointsTV;
	public static final int pop_parent = 0x7f090615;
	public static final int popup_body_view = 0x7f090616;
	public static final int port_layout = 0x7f090617;
	public static final int position = 0x7f090618;
	public static final int postilLayout;
	public static final int precent_text;
	public static final int preview = 0x7f09061b;
	public static final int preview_frame_rate = 0x7f09061c;
	public static final int preview_img;
	public static final int preview_layout;
	public static final int preview_text;
	public static final int privacy_setting_txt;
	public static final int progress;
	public static final int progressBar = 0x7f090622;
	/**
	 * Last hexadecimal literal: 0x7f090623 is 2131297827. The fields after it return to decimal,
	 * starting with progress_diloag_hint_txt at 2131297828 from the static initializer.
	 */
	public static final int progress_circular = 0x7f090623;

    // Identifiers of views and other resource items referenced from layouts.
	public static final int progress_diloag_hint_txt;
	/**
	 * Decimal again: 2131297829 is 0x7f090625, so the numbering carries on unbroken across the
	 * change of notation.
	 */
	public static final int progress_horizontal = 2131297829;
	public static final int progress_txt;
	public static final int progressbar_is_doing_something;
	public static final int progressbar_message_small_layout = 2131297832;
	public static final int progressbar_message_small_text = 2131297833;
	public static final int progressbar_title;
	public static final int projection_accepting_txt = 2131297835;
	public static final int province_list;
	public static final int province_ll;
	public static final int proxy_address_layout = 2131297838;
	/**
	 * proxy_address_layout (2131297838) and proxy_comapany_id_layout (2131297839) are literals
	 * between province_ll (2131297837) and public_group_asimid (2131297840).
	 */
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
	/**
	 * push_big_bigtext_defaultView through push_pure_bigview_expanded are thirteen consecutive
	 * literals, 2131297851 to 2131297863.
	 */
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
	 * r1_input (2131297870) precedes r_layout (2131297871, static initializer) because '1' (49) is
	 * below '_' (95).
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
	/**
	 * realLogin is bare at 2131297879, and real_area's literal 2131297880 follows; 'L' (76) ranks
	 * below '_' (95).
	 */
	public static final int real_area = 2131297880;
	public static final int receipts_txt;
	public static final int receive_bit_rate_h264 = 2131297882;
	public static final int receive_packet_loss_rate = 2131297883;
	public static final int receive_sampling_rate = 2131297884;
	public static final int receive_stream_id = 2131297885;
	public static final int receive_video_layout = 2131297886;
	public static final int receive_video_list = 2131297887;
	public static final int recent_chat_list;
	/**
	 * reconnect_load_img through red_color_id are fourteen consecutive literals, 2131297889 to
	 * 2131297902.
	 */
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
	public static final int remoteNoImg = 2131297910;
	/**
	 * remoteVideo (2131297911) and remote_video (2131297912) differ only by case and an
	 * underscore; both are literals and separate identifiers.
	 */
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
	/**
	 * resolution_info to resolution_message_up hold 2131297930 to 2131297933, after
	 * reset_user_name, which the static initializer sets to 2131297929.
	 */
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
	/**
	 * right_icon (2131297953) and right_side (2131297954) are literals after right_filestate
	 * (2131297952). rightfile_iv_icon then resumes bare at 2131297955, since '_' (95) is below 'f'
	 * (102).
	 */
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
	 * row (2131297999) and row_reverse (2131298000) roll the low digits from 7999 to 8000, but the
	 * sequence is still plain counting by one.
	 */
	public static final int row = 2131297999;
	public static final int row_reverse = 2131298000;
	public static final int rv;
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
	/**
	 * scale_inch through scale_type_radiogroup are seven consecutive literals, 2131298033 to
	 * 2131298039.
	 */
	public static final int scale_inch = 2131298033;
	public static final int scale_mm = 2131298034;
	public static final int scale_none = 2131298035;
	public static final int scale_type_inch_radiobutton = 2131298036;
	public static final int scale_type_mm_radiobutton = 2131298037;
	public static final int scale_type_non_radiobutton = 2131298038;
	public static final int scale_type_radiogroup = 2131298039;
	public static final int scan;
	public static final int scanServer = 2131298041;
	/**
	 * Takes 2131298042 after scanServer's 2131298041, and scrollIndicatorDown is 2131298044, so
	 * 2131298043 is skipped.
	 */
	public static final int screen = 2131298042;
	/**
	 * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable hold
	 * 2131298044 to 2131298048. Capitals rank below '_', and '_' below 'a'.
	 */
	public static final int scrollIndicatorDown = 2131298044;
	public static final int scrollIndicatorUp = 2131298045;
	public static final int scrollView = 2131298046;
	public static final int scroll_view = 2131298047;
	public static final int scrollable = 2131298048;
	public static final int scrollview_content;
	public static final int searchLayout;
	public static final int searchTxt = 2131298051;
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
	 * seekBar (bare, 2131298085), seek_bar_whole (2131298086) and seekbar (2131298087) are three
	 * separate identifiers whose names differ only by case and underscores. 'B' (66) < '_' (95) <
	 * 'b' (98) sets their order.
	 */
	public static final int seekBar;
	public static final int seek_bar_whole = 2131298086;
	public static final int seekbar = 2131298087;
	public static final int seekbar_value_label = 2131298088;
	/**
	 * select1 and select2 are 2131298089 and 2131298090; selectServerTV follows bare at
	 * 2131298091, because digits rank below capitals.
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
	/**
	 * sendBtn (bare, 2131298118) precedes sendTarget (2131298119) since 'B' (66) is below 'T'
	 * (84); send_plus_layout continues bare at 2131298120.
	 */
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
	/**
	 * Literal 2131298135, flanked by session_last_time (2131298134) and session_platform
	 * (2131298136), both set in the static initializer.
	 */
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
	/**
	 * share_bit_rate_h264 to shortcut run from 2131298147 to 2131298159 without a gap.
	 * share_group_card (2131298150) is the only bare field among these thirteen.
	 */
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
	/**
	 * Bare, set to 2131298163; after shortcut's 2131298159 the values 2131298160 to 2131298162 are
	 * skipped.
	 */
	public static final int showView;
	public static final int show_phone_switch_btn;
	public static final int show_recepits_toggle_btn;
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
	/**
	 * smallLabel through smallview_layout take 2131298192 to 2131298198, with the static
	 * initializer supplying small_tool_bar's 2131298196. 'L' < '_' < 'i' < 'v' fixes the order.
	 */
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
	/**
	 * Bare, set to 2131298208; after snackbar_text's 2131298205 the values 2131298206 and
	 * 2131298207 are skipped.
	 */
	public static final int sock;
	public static final int somebody_at_you;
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
	 * Takes 2131298231 after stampLayout's 2131298229, skipping 2131298230. star, star1, star2,
	 * start and the three start_0N fields then run to 2131298237.
	 */
	public static final int star = 2131298231;
	public static final int star1 = 2131298232;
	public static final int star2 = 2131298233;
	public static final int start = 2131298234;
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
	/**
	 * status_bar_latest_event_content through success_tips_layout are fourteen consecutive
	 * literals, 2131298247 to 2131298260.
	 */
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
	/**
	 * t3videoview2 and t3videoview3 hold 2131298275 and 2131298276, just after the 2131298274 that
	 * the static initializer assigns to the field before them.
	 */
	public static final int t3videoview2 = 2131298275;
	public static final int t3videoview3 = 2131298276;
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
	 * Takes 2131298329 after textSpacerNoTitle's 2131298327, skipping 2131298328; textView7
	 * follows textView3 directly at 2131298332.
	 */
	public static final int textView1 = 2131298329;
	public static final int textView2 = 2131298330;
	public static final int textView3 = 2131298331;
	public static final int textView7 = 2131298332;
	public static final int text_error;
	public static final int text_input_password_toggle = 2131298334;
	public static final int text_item_display;
	public static final int text_item_display_thumb;
	public static final int textinput_counter = 2131298337;
	public static final int textinput_error = 2131298338;
	public static final int textinput_helper_text = 2131298339;
	public static final int textshow;
	public static final int thepassword = 2131298341;
	public static final int there_are_sb_read_msg_view = 2131298342;

    /*
     * View identifier constants for the third-party, timer, title, toast, top bar, text view,
     * user, video, view, voice and vote related views.
     */

	    public final static int third_app_dl_progress_text = 2131298343;
	    public final static int third_app_dl_progressbar = 2131298344;
	    public final static int third_app_warn_text = 2131298345;
	    public final static int third_lay = 2131298346;
	    /**
	     * Bare, set to 2131298347, between third_lay (2131298346) and thumbnail (2131298348); 'r'
	     * (114) is below 'u' (117).
	     */
	    public final static int three;

	    /**
	     * Literal 2131298348; the next field is bare and takes 2131298349, starting a run of bare
	     * time and timer names up to 2131298357.
	     */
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
	    public final static int title;
	    public final static int titleDividerNoCustom = 2131298360;
	    public final static int title_back = 2131298361;

	    public final static int title_back_btn_for_unbinding_phone;
	    public final static int title_back_display_btn;
	    public final static int title_back_me_btn;

	    /**
	     * Bare; the static initializer sets 2131298366, one above title_container's literal
	     * 2131298365, which is declared just below. Here the declaration order departs from the
	     * name order the values follow ('c' before 'l'), so reading neighbours to infer a value
	     * can mislead.
	     */
	    public final static int title_layout;

	    /**
	     * Literal 2131298365, lower than title_layout's 2131298366 above it; title_next then
	     * continues at 2131298367.
	     */
	    public final static int title_container = 2131298365;
	    public final static int title_next = 2131298367;
	    public final static int title_t = 2131298368;
	    public final static int title_template = 2131298369;
	    public final static int title_view = 2131298370;
	    public final static int toastLayout = 2131298371;
	    public final static int toast_txt = 2131298372;

	    public final static int toolbar;

	    /**
	     * Literal 2131298374, between toolbar (2131298373) and topBarLayout (2131298375), both
	     * from the static initializer.
	     */
	    public final static int top = 2131298374;

	    public final static int topBarLayout;

	    public final static int topGroup;

	    /**
	     * Literal 2131298377, after topGroup (2131298376) because 'G' (71) is below 'P' (80), and
	     * before topRightTV (2131298378).
	     */
	    public final static int topPanel = 2131298377;

	    public final static int topRightTV;

	    /**
	     * top_bar_select through top_iv are four consecutive literals, 2131298379 to 2131298382;
	     * top_rg_a then resumes bare at 2131298383.
	     */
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
	    /**
	     * transition_current_scene through transition_transform are five consecutive literals,
	     * 2131298391 to 2131298395.
	     */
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

	    /**
	     * Literal 2131298403, between tvAreaSetCount (2131298402) and tvCancel (2131298404), both
	     * bare; 'A' < 'B' < 'C'.
	     */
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
	    /**
	     * Bare; the static initializer sets 2131298437, one above tvTitle's 2131298436 on the next
	     * line. Declaration order and value order disagree here, just as with title_layout and
	     * title_container.
	     */
	    public final static int tvTrialServer;
	    /**
	     * 2131298436 follows tvStatus (2131298435) in value. By character code, tvTitle ('i', 105)
	     * ranks before tvTrialServer ('r', 114), even though it is declared after it.
	     */
	    public final static int tvTitle = 2131298436;
	    public final static int tvTxt = 2131298438;
	    public final static int tvVipSatellite;
	    public final static int tvWechat = 2131298440;
	    public final static int tvWhatsapp = 2131298441;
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
	    /**
	     * Literal 2131298458, between tv_alias (2131298457) and tv_alphabetic (2131298459), both
	     * bare; 'i' (105) < 'l' (108) < 'p' (112).
	     */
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

	    /**
	     * tv_btnApplySpeak through tv_btnUnLockConf are five consecutive literals, 2131298488 to
	     * 2131298492.
	     */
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
	    /**
	     * tv_chanel (2131298502) and tv_chanel_intro_name (2131298503) precede tv_channel_id
	     * (bare, 2131298504) because 'e' (101) is below 'n' (110). The one-letter spelling
	     * difference gives separate fields.
	     */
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
	    /**
	     * tv_close (2131298516) and tv_company_id (2131298517) sit between tv_clear (2131298515)
	     * and tv_content (2131298518), both assigned in the static initializer.
	     */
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
	    /**
	     * tv_force_mute_img, tv_force_mute_layout and tv_force_mute_txt are consecutive literals,
	     * 2131298545 to 2131298547.
	     */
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
	    /**
	     * This field and the eight after it are consecutive literals, 2131298559 to 2131298567,
	     * running from the tv_hint_ names to tv_img_video.
	     */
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
	    /**
	     * tv_l_audio through tv_l_video are five consecutive literals, 2131298572 to 2131298576.
	     * tv_label_count_hint continues at 2131298577, since '_' (95) is below 'a' (97).
	     */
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

	    /**
	     * tv_leave_line (2131298582) and tv_leave_meeting_txt (2131298583) precede tv_location
	     * (bare, 2131298584), and tv_log follows at 2131298585, since 'c' (99) is below 'g' (103).
	     */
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
	    /**
	     * tv_p_list_index through tv_partivipant_control_list are four consecutive literals,
	     * 2131298615 to 2131298618.
	     */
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

	    /**
	     * tv_subscribe (2131298668) and tv_subtitle (2131298669) follow tv_sub_complete (bare,
	     * 2131298667), because '_' (95) is below 's' (115), which is below 't' (116).
	     */
	    public final static int tv_subscribe = 2131298668;
	    public final static int tv_subtitle = 2131298669;
	    public final static int tv_tab1;

	    public final static int tv_tab2;

	    /**
	     * tv_termName (2131298672) comes before tv_termid (2131298673) because 'N' (78) is below
	     * 'i' (105); the tv_terminal_ literals then run to 2131298678.
	     */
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
	     * tv_txt_audio through tv_unforce_mute_txt are eight consecutive literals, 2131298689 to
	     * 2131298696.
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
	    /**
	     * Bare, set to 2131298723, between tv_window_switch (2131298722) and txt_cancel
	     * (2131298724); 'v' (118) < 'w' (119) < 'x' (120).
	     */
	    public final static int two;

	    public final static int txt_cancel = 2131298724;

	    public final static int txt_layout = 2131298725;

	    public final static int txt_left_call;
	    public final static int ui_axt_calculator;
	    /**
	     * Literal 2131298728, after ui_axt_calculator (bare, 2131298727) because '_' (95) is below
	     * 'd' (100); un_all_mute follows at 2131298729.
	     */
	    public final static int uid_edit = 2131298728;
	    public final static int un_all_mute = 2131298729;
	    public final static int unbind_btn;
	    public final static int unbind_text;
	    public final static int unbinding_phone_input_txt;

	    /**
	     * Literal 2131298733, between unbinding_phone_input_txt (2131298732) and undo_layout
	     * (2131298734), both bare.
	     */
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
	    /**
	     * Holds 2131298744. After the next field, update_ver_txt is bare at 2131298746, and
	     * uplink_bandwidth resumes with a literal at 2131298747.
	     */
	    public final static int unstable_call_txt = 2131298744;
	    public final static int up = 2131298745;
	    public final static int update_ver_txt;
	    public final static int uplink_bandwidth = 2131298747;

	    public final static int upload_bug;

	    /**
	     * Literal 2131298750; upload_bug above gets 2131298748 from the static initializer, so
	     * 2131298749 is skipped.
	     */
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

	    /**
	     * v_bottom_divider (2131298771) and v_divider (2131298772) follow the bare field set to
	     * 2131298770.
	     */
	    public final static int v_bottom_divider = 2131298771;

	    public final static int v_divider = 2131298772;

	    public final static int v_fake_status_bar;

	    public final static int v_member_divider;

	    public final static int v_menu_divider;
	    public final static int v_padding = 2131298776;
	    public final static int v_tab1_indicator;

	    public final static int v_tab2_indicator;

	    public final static int verify_code_edit_text;
	    /**
	     * version through verticalScrollLayout are five consecutive literals, 2131298780 to
	     * 2131298784.
	     */
	    public final static int version = 2131298780;
	    public final static int version_layout = 2131298781;
	    public final static int version_textview = 2131298782;

	    public final static int vertical = 2131298783;

	    public final static int verticalScrollLayout = 2131298784;

	    public final static int videoLayout;
	    /**
	     * Literal 2131298786, following the bare videoLayout (2131298785), since 'L' (76) ranks
	     * below '_' (95).
	     */
	    public final static int video_bit_rate_h264 = 2131298786;
	    public final static int video_call;
	    public final static int video_callees_txt;
	    public final static int video_clarity_h264 = 2131298789;
	    public final static int video_conf_mg_img_btn;

	    /**
	     * video_display_item_layout through video_termname span 2131298791 to 2131298802. The bare
	     * video_preview (2131298797) and video_sml_btn (2131298800) fill the two slots between
	     * these literals.
	     */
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
	    /**
	     * viewPager (2131298804) and viewpager (2131298812) differ only in one capital and are
	     * eight values apart. 'P' (80) sorts before '_', while 'p' (112) sorts after 'o', which is
	     * why viewo_main_window (2131298811) comes between the view_ names and viewpager.
	     */
	    public final static int viewPager = 2131298804;
	    public final static int view_attach_info;
	    public final static int view_divider = 2131298806;
	    public final static int view_line = 2131298807;
	    public final static int view_line_fourth;
	    public final static int view_offset_helper = 2131298809;
	    public final static int view_select_targets;
	    public final static int viewo_main_window = 2131298811;
	    public final static int viewpager = 2131298812;
	    public final static int viewpager_chat_image;
	    public final static int viewpager_image_seleted;

	    public final static int viewpager_layout;
	    /**
	     * Literal 2131298816, between viewpager_layout (2131298815) and voice_play_img
	     * (2131298817), both from the static initializer.
	     */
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

	    /**
	     * Literal 2131298829, between voip_mute_view (2131298828) and voip_title_txt (2131298830),
	     * both bare.
	     */
	    public final static int voip_state_and_timer = 2131298829;
	    public final static int voip_title_txt;

	    public final static int voip_title_view;

	    public final static int vote_attach_view;
	    public final static int vote_info_layout;

	    /**
	     * Literal 2131298834, between vote_info_layout (2131298833) and vote_options_view
	     * (2131298835), both bare.
	     */
	    public final static int vote_layout = 2131298834;

	    public final static int vote_options_view;

	    public final static int vote_type_set;

	    public final static int vote_view;

	    public final static int vp_container;
	    public final static int vp_contains;
	    public final static int w1;
	    public final static int w2;
	    public final static int w3;
	    /**
	     * wait_land_layout, wait_port_layout, waiting_icon and watch_share_layout are consecutive
	     * literals, 2131298843 to 2131298846.
	     */
	    public final static int wait_land_layout = 2131298843;

	    public final static int wait_port_layout = 2131298844;
	    public final static int waiting_icon = 2131298845;

	    public final static int watch_share_layout = 2131298846;

	    public final static int waterPenTypeIndicator;

	    public final static int waterPenTypeLayout;

	    public final static int waterPenTypeTV;
	    /**
	     * Literal 2131298850, after waterPenTypeTV (bare, 2131298849), because capital 'P' (80) is
	     * below '_' (95).
	     */
	    public final static int water_drop = 2131298850;
	    public final static int webView;

	    public final static int wechat;

	    public final static int wechat_circle;

	    public final static int white_color_id = 2131298854;

	    /**
	     * Takes 2131298856 after white_color_id's 2131298854, skipping 2131298855; wrap_content
	     * and wrap_reverse follow at 2131298857 and 2131298858.
	     */
	    public final static int wrap = 2131298856;

	    public final static int wrap_content = 2131298857;

	    public final static int wrap_reverse = 2131298858;

	    public final static int xinyuan_tab_ct;

	    public final static int xinyuan_tab_msg;

	    /**
	     * Literal 2131298861, one above the bare field just before it, which is set to 2131298860.
	     */
	    public final static int yellow_color_id = 2131298861;

	    /**
	     * Bare and last, both among the declarations and in the static initializer, set to
	     * 2131298862, one above yellow_color_id.
	     */
	    public final static int zero;

    // Android view resource ID constants. The static block also assigns IDs whose fields are
    // declared in the other parts of this class.

    static {
        // Runs once, during class initialization, and gives each bare field its only value. Java
        // requires every blank static final to be definitely assigned exactly once here, so a new
        // bare declaration without a matching line below, or a second assignment to any field, is
        // a compile error. No code in the class reads these fields before this block finishes, so
        // their default 0 is never observed from here.
        FaceRelativeLayout = 2131296263;
        SetTextSizeView = 2131296284;
        // 2131296290 continues from Wave's literal 2131296289. The assignments here appear in the
        // same order as the declarations, first FaceRelativeLayout, then SetTextSizeView, then the
        // abkey_ names, which keeps the two lists comparable.
        abkey_batterylevel_name = 2131296290;
        abkey_bind = 2131296291;
        abkey_bind_name = 2131296293;
        abkey_device_address_tv = 2131296294;
        abkey_device_list = 2131296295;
        abkey_firmwareversion_name = 2131296296;
        abkey_isbind_name = 2131296298;
        abkey_lock_anim = 2131296301;
        abkey_lookfor = 2131296302;
        abkey_mac_tv = 2131296305;
        abkey_name = 2131296306;
        abkey_scan_progress = 2131296308;
        abkey_scan_switch = 2131296309;
        abkey_sn_name = 2131296311;
        abkey_tf_capacity_name = 2131296312;
        abkey_update = 2131296315;
        about_asim_txt = 2131296319;
        accept_btn = 2131296320;
        accountInput = 2131296321;
        account_txt = 2131296322;
        addStampTV = 2131296350;
        add_friend = 2131296351;
        add_miyun_classify = 2131296352;
        add_user_cfm_btn = 2131296353;
        add_user_layout = 2131296354;
        add_user_tips_txt = 2131296355;
        address_book_akeyid_layout = 2131296358;
        address_book_akeyid_txt = 2131296359;
        address_book_avatar = 2131296360;
        address_book_gender = 2131296361;
        address_book_listview = 2131296362;
        address_book_nickname_txt = 2131296363;
        address_book_remark_layout = 2131296364;
        address_book_remark_txt = 2131296365;
        address_book_tv = 2131296366;
        address_is_select_view = 2131296367;
        adduser_btn = 2131296368;
        akey_id_txt = 2131296369;
        akey_list_tips = 2131296370;
        akey_team = 2131296372;
        alert_dialog_with_title_listview = 2131296374;
        all_msg_read_btn = 2131296377;
        allow_search_by_akey_id = 2131296379;
        alltime = 2131296380;
        alphabeticTxt = 2131296382;
        alphabetic_divide_img = 2131296383;
        alphabetic_txt = 2131296384;
        amv_id = 2131296386;
        anim_view = 2131296390;
        app_bottom_indicator = 2131296397;
        app_lock_line = 2131296398;
        app_lock_mode_now_text = 2131296399;
        app_ver_txt = 2131296401;
        area_list = 2131296403;
        article_desc = 2131296404;
        article_from = 2131296405;
        article_img = 2131296406;
        article_title = 2131296407;
        article_url = 2131296408;
        article_view = 2131296409;
        asim_id_layout = 2131296410;
        asim_name_tv = 2131296411;
        attach_manage_img = 2131296414;
        attach_title = 2131296415;
        atten_msg_img = 2131296416;
        aukey_online_img = 2131296423;
        avatar_img = 2131296427;
        avatar_imgview = 2131296428;
        avatar_nick_layout = 2131296429;
        back = 2131296430;
        backLayout = 2131296431;
        back_btn = 2131296432;
        back_root = 2131296433;
        background = 2131296434;
        backnum = 2131296435;
        bg = 2131296439;
        binding_get_code_txt = 2131296445;
        binding_img = 2131296446;
        binding_phone_img = 2131296447;
        binding_phone_input_txt = 2131296448;
        binding_phone_layout = 2131296449;
        binding_phonenumber = 2131296450;
        blackboard_switch_img = 2131296454;
        bluetooth_layout = 2131296457;
        book_frame = 2131296459;
        bottomLayout = 2131296462;
        bottom_bar = 2131296463;
        bottom_btn = 2131296464;
        bottom_select_view = 2131296467;
        bottom_timer_txt = 2131296468;
        brushTypeIndicator = 2131296477;
        brushTypeLayout = 2131296478;
        brushTypeTV = 2131296479;
        btnAgree = 2131296484;
        btnConfirmSend = 2131296494;
        btnDeleteFriend = 2131296496;
        btnReject = 2131296514;
        btnServer = 2131296516;
        btn_1 = 2131296526;
        btn_2 = 2131296527;
        btn_Save = 2131296528;
        btn_accept = 2131296529;
        btn_call = 2131296530;
        btn_cancel = 2131296531;
        btn_chat = 2131296535;
        btn_clear = 2131296536;
        btn_close_vote = 2131296537;
        btn_commit_apply = 2131296538;
        btn_custom_confirm = 2131296539;
        btn_delete_all = 2131296540;
        btn_do = 2131296541;
        btn_download = 2131296542;
        btn_export_csv = 2131296544;
        btn_export_topic = 2131296545;
        btn_favorite = 2131296546;
        btn_hungup = 2131296549;
        btn_item_display = 2131296550;
        btn_launch_review = 2131296551;
        btn_launch_vote = 2131296552;
        btn_layout = 2131296553;
        btn_left_audio = 2131296554;
        btn_left_burn = 2131296555;
        btn_left_call = 2131296556;
        btn_left_file = 2131296557;
        btn_left_text = 2131296558;
        btn_left_text_long_click_id = 2131296559;
        btn_left_time = 2131296560;
        btn_left_time_bottom = 2131296561;
        btn_left_time_right = 2131296562;
        btn_mute = 2131296566;
        btn_new_broadcast = 2131296568;
        btn_one = 2131296569;
        btn_query = 2131296571;
        btn_recognise = 2131296572;
        btn_recommend = 2131296573;
        btn_reject = 2131296574;
        btn_review = 2131296575;
        btn_right_audio = 2131296577;
        btn_right_burn = 2131296578;
        btn_right_call = 2131296579;
        btn_right_file = 2131296580;
        btn_right_text = 2131296581;
        btn_right_text_long_click_id = 2131296582;
        btn_right_time = 2131296583;
        btn_right_time_bottom = 2131296584;
        btn_right_time_right = 2131296585;
        btn_save = 2131296586;
        btn_save_only = 2131296587;
        btn_send = 2131296588;
        btn_send_sms = 2131296589;
        btn_stick = 2131296594;
        btn_transmit = 2131296598;
        btn_transmit_feedback = 2131296599;
        btn_two = 2131296600;
        btn_unfollow = 2131296601;
        btn_unstable = 2131296602;
        btn_unstable_gray = 2131296603;
        btn_video = 2131296605;
        btn_video_call = 2131296606;
        btn_voip = 2131296608;
        btn_vote = 2131296610;
        btn_x = 2131296613;
        burn_msg_layout = 2131296615;
        buttonAccept = 2131296616;
        buttonHangup = 2131296617;
        button_confirm = 2131296620;
        call_status_txt = 2131296622;
        called_layout = 2131296623;
        caller_avatar = 2131296624;
        calling_cancel_btn = 2131296625;
        cancelIV = 2131296638;
        cancel_t = 2131296643;
        cancle = 2131296644;
        capture_container = 2131296646;
        capture_crop_view = 2131296647;
        capture_preview = 2131296652;
        capture_scan_line = 2131296653;
        card_type_txt = 2131296655;
        card_view = 2131296656;
        chat_add_more_btn = 2131296666;
        chat_close = 2131296667;
        chat_content = 2131296668;
        chat_emoji_btn = 2131296669;
        chat_input_layout = 2131296670;
        chat_list = 2131296671;
        chat_msg_audio_layout = 2131296672;
        chat_msg_banned_layout = 2131296673;
        chat_msg_black_board_layout = 2131296674;
        chat_normal_sendbtn = 2131296675;
        chat_set_txt = 2131296677;
        chat_voice_btn = 2131296679;
        checkDetailsTV = 2131296680;
        checkbox_img = 2131296684;
        // Sets circleImageView to 2131296688. The neighbouring values 2131296687 (chronometer) and
        // 2131296689 (circles) live in the declarations, so a renumbering has to touch both
        // places.
        circleImageView = 2131296688;
        citis_list = 2131296690;
        clean_cache = 2131296692;
        clearIV = 2131296693;
        clearSignature = 2131296694;
        clearStampTV = 2131296695;
        closePanel = 2131296699;
        common_msg_recepits_toggle_btn = 2131296723;
        conf_gone_view = 2131296729;
        conf_id = 2131296730;
        conference_delay = 2131296731;
        conference_id = 2131296732;
        conference_member = 2131296733;
        conference_now = 2131296734;
        confirm = 2131296736;
        confirm_btn = 2131296737;
        confirm_t = 2131296738;
        contact_avatar_img = 2131296739;
        contact_head_img = 2131296740;
        contact_name_org = 2131296742;
        contact_name_txt = 2131296743;
        contact_remark_txt = 2131296744;
        contacts_list = 2131296746;
        content = 2131296749;
        content_layout = 2131296752;
        content_title = 2131296754;
        count = 2131296764;
        countryCodeTV = 2131296765;
        countryList = 2131296766;
        country_catalog = 2131296767;
        country_current_text = 2131296768;
        country_name = 2131296769;
        country_name_txt = 2131296770;
        country_number = 2131296771;
        country_relative_layout = 2131296772;
        country_text = 2131296773;
        couponTV = 2131296774;
        create_depart_group = 2131296775;
        create_depart_group_line = 2131296776;
        current_session = 2131296778;
        custom_webview = 2131296781;
        custom_webview_fl = 2131296782;
        dateTV = 2131296786;
        decode = 2131296787;
        decode_failed = 2131296788;
        decode_succeeded = 2131296789;
        del_all_desktop_session = 2131296794;
        del_btn = 2131296795;
        del_session_all_msg_btn = 2131296796;
        delete = 2131296797;
        deleteIV = 2131296798;
        delete_all_message = 2131296799;
        delete_emoji_btn = 2131296800;
        department_txt = 2131296801;
        desktop_session_listview = 2131296807;
        destroy_btn = 2131296808;
        detailsRV = 2131296810;
        device_avatar_img = 2131296812;
        device_list = 2131296813;
        device_name_txt = 2131296814;
        device_rssi_img = 2131296815;
        device_sn_txt = 2131296817;
        dialog_btn1 = 2131296818;
        dialog_btn2 = 2131296819;
        dialog_btn3 = 2131296820;
        dialog_buttons = 2131296821;
        dialog_content = 2131296822;
        dialog_edit = 2131296823;
        dialog_img = 2131296824;
        dialog_list = 2131296825;
        dialog_progress = 2131296827;
        dialog_title = 2131296829;
        dialog_titles = 2131296830;
        dialog_total = 2131296831;
        displayHideSwitch = 2131296837;
        display_hide_switch = 2131296839;
        display_name_txt = 2131296840;
        divider = 2131296841;
        do_layout = 2131296845;
        download_progress = 2131296848;
        download_progress_layout = 2131296849;
        download_progress_txt = 2131296850;
        download_title = 2131296851;
        duty_txt = 2131296855;
        edit_delete_icon = 2131296856;
        edit_name = 2131296858;
        edittext1 = 2131296860;
        edittext2 = 2131296861;
        edittext3 = 2131296862;
        edittext4 = 2131296863;
        edittext5 = 2131296864;
        edittext6 = 2131296865;
        // eight receives 2131296866, the lowest of the number-word fields. four (2131296966) lands
        // above five (2131296949) because 'i' (105) ranks below 'o' (111).
        eight = 2131296866;
        empty_area = 2131296868;
        empty_hint_tv = 2131296869;
        empty_search_result_layout = 2131296870;
        empty_view = 2131296871;
        encrypted_phone_input_et = 2131296872;
        end_time = 2131296876;
        ensureBtn = 2131296877;
        ensureSearch = 2131296878;
        ensure_btn_layout = 2131296879;
        ensure_choose_org = 2131296880;
        ensure_reset_psd_btn = 2131296881;
        enterprise_address_book_navigation_tab_layout = 2131296884;
        errorStateHint = 2131296886;
        error_net_view = 2131296887;
        et_custom = 2131296889;
        et_expandable_text = 2131296890;
        et_id_no = 2131296891;
        et_name = 2131296892;
        et_org_name = 2131296893;
        et_phone = 2131296894;
        et_pin = 2131296895;
        et_pwd = 2131296896;
        et_remark = 2131296897;
        et_review_subject = 2131296898;
        et_search = 2131296900;
        et_signature = 2131296901;
        et_sms_code = 2131296902;
        et_vote_subject = 2131296903;
        ev_review_feedback = 2131296904;
        ev_vote_feedback = 2131296905;
        exit_group_btn = 2131296907;
        expenseTV = 2131296912;
        exportTV = 2131296913;
        face_set = 2131296914;
        fakeBar = 2131296915;
        fakeLogin = 2131296916;
        fakeSign = 2131296917;
        fast_down = 2131296918;
        feature_introduce_txt = 2131296919;
        feedback_asim_txt = 2131296920;
        feedback_title = 2131296921;
        fg_bottom_bar = 2131296923;
        fg_video_layout = 2131296924;
        file_bottom_view = 2131296925;
        file_download_state = 2131296927;
        file_from = 2131296928;
        file_icon_img = 2131296930;
        file_listview = 2131296933;
        file_name = 2131296934;
        file_size = 2131296937;
        file_time = 2131296939;
        file_view = 2131296942;
        five = 2131296949;
        fl = 2131296951;
        fl_head = 2131296952;
        font_icon_me = 2131296955;
        font_icon_user1 = 2131296956;
        font_icon_user2 = 2131296957;
        font_size = 2131296958;
        font_text_me = 2131296959;
        font_text_user_1 = 2131296960;
        font_text_user_2 = 2131296961;
        forgetPassword = 2131296965;
        four = 2131296966;
        fragmentViewStub = 2131296968;
        fragment_container = 2131296969;
        friend_oper_layout = 2131296988;
        gender_radio_female = 2131296991;
        gender_radio_grp = 2131296992;
        gender_radio_male = 2131296993;
        get_bind_phone_btn = 2131296994;
        get_sms_code_txt = 2131296995;
        gif_preview_img = 2131296998;
        gl_view = 2131296999;
        glide_tag_id = 2131297000;
        global_search_input = 2131297001;
        go_to_address = 2131297002;
        go_to_address_line = 2131297003;
        go_to_other = 2131297004;
        gotoLogin = 2131297006;
        gotoSignUp = 2131297007;
        group_akey_id = 2131297012;
        group_avatar_img = 2131297013;
        group_cap_layout = 2131297015;
        group_cap_tv = 2131297016;
        group_category_name = 2131297017;
        group_chat = 2131297018;
        group_chat_btn = 2131297019;
        group_descrip_cfm_btn = 2131297020;
        group_descrip_input = 2131297021;
        group_description_text = 2131297022;
        group_element_avatar_img = 2131297024;
        group_element_grid = 2131297025;
        group_element_nickname = 2131297026;
        group_member = 2131297028;
        group_member_count = 2131297029;
        group_member_num = 2131297030;
        group_name = 2131297031;
        group_nick_text = 2131297032;
        group_nickname_cfm_btn = 2131297033;
        group_nickname_input = 2131297034;
        group_only_audio_icon = 2131297036;
        group_only_owner_voice_icon = 2131297037;
        group_owner_text = 2131297039;
        group_push_status_icon = 2131297040;
        group_user_number = 2131297041;
        groupchat_info_prohibited = 2131297042;
        groupchat_msg_audio_toggle_btn = 2131297043;
        groupchat_msg_banned_toggle_btn = 2131297044;
        groupchat_msg_black_board_toggle_btn = 2131297045;
        groupchat_msg_push_toggle_btn = 2131297046;
        groupchat_public_group_toggle_btn = 2131297047;
        groupchat_screenshotpunish_toggle_btn = 2131297048;
        groups_list = 2131297050;
        guidePager = 2131297052;
        guideStub = 2131297053;
        gv_reviewed_member = 2131297057;
        gv_un_reviewed_member = 2131297058;
        gv_unvot_member = 2131297059;
        gv_voted_member = 2131297060;
        had_request_txt = 2131297061;
        handWriteKGView = 2131297062;
        handsfree_btn = 2131297063;
        handsfree_txt = 2131297064;
        handwrite_kgview = 2131297065;
        have_added_btn = 2131297067;
        head_body_divide = 2131297070;
        hintContent = 2131297073;
        hintDivider = 2131297074;
        hintTV = 2131297077;
        iVRadio = 2131297091;
        ic_app_icon = 2131297092;
        id_dir_item_count = 2131297101;
        id_dir_item_image = 2131297102;
        id_dir_item_name = 2131297103;
        id_item_chat_image = 2131297104;
        id_item_image = 2131297105;
        id_item_select = 2131297106;
        id_list_dir = 2131297107;
        imageDirTV = 2131297111;
        image_btn_right_lh = 2131297112;
        image_grid_view = 2131297113;
        image_grid_view_chatimage = 2131297114;
        image_sml_btn = 2131297115;
        image_tv_title_lh = 2131297117;
        img_apply_avatar = 2131297120;
        img_asc = 2131297121;
        img_chat_banned = 2131297123;
        include_bluetooth = 2131297124;
        incomeTV = 2131297125;
        indicator = 2131297127;
        input = 2131297131;
        inputLayout = 2131297132;
        input_cfm_btn = 2131297133;
        input_txt = 2131297134;
        invite_hint_tv = 2131297138;
        invite_layout = 2131297139;
        is_select_img = 2131297140;
        item_display_user = 2131297146;
        item_iv_face = 2131297148;
        iv = 2131297152;
        ivApplyAvatar = 2131297153;
        ivApprovalType = 2131297154;
        ivAvatar = 2131297155;
        ivDeleteLabel = 2131297156;
        ivFileThumb = 2131297157;
        ivLoginType = 2131297158;
        ivModeArrow = 2131297159;
        ivNoticeDelete = 2131297160;
        ivNotificationType = 2131297161;
        ivSendBD = 2131297162;
        ivSendEmail = 2131297163;
        ivSendPhone = 2131297164;
        ivSendThuraya = 2131297165;
        ivSendWechat = 2131297166;
        ivSendWhatsapp = 2131297167;
        ivSignature = 2131297168;
        ivTitleName = 2131297169;
        ivUserArrow = 2131297170;
        iv_1 = 2131297171;
        iv_2 = 2131297172;
        iv_3 = 2131297173;
        iv_4 = 2131297174;
        iv_add_index = 2131297175;
        iv_app_logo = 2131297177;
        iv_article_img = 2131297179;
        iv_asim_image = 2131297180;
        iv_audio = 2131297181;
        iv_auth = 2131297182;
        iv_avatar = 2131297183;
        iv_back_translucent = 2131297184;
        iv_banner = 2131297185;
        iv_bot_qr_code = 2131297187;
        iv_broadcast_content = 2131297188;
        iv_callee_avatar = 2131297189;
        iv_caller_avatar = 2131297190;
        iv_channel_qr_code = 2131297192;
        iv_chat_op = 2131297193;
        iv_check = 2131297194;
        iv_close_blackboard = 2131297196;
        iv_content_img = 2131297197;
        iv_delete = 2131297198;
        iv_disable_send_msg = 2131297199;
        iv_emoji_image = 2131297200;
        iv_fake_bar = 2131297201;
        iv_file_icon = 2131297202;
        iv_file_type = 2131297203;
        iv_hint = 2131297204;
        iv_hung = 2131297205;
        iv_icon = 2131297207;
        iv_id_back = 2131297208;
        iv_id_front = 2131297209;
        iv_image = 2131297210;
        iv_img_type = 2131297211;
        iv_left_image_thumb = 2131297213;
        iv_left_video_play = 2131297214;
        iv_left_video_thumb = 2131297215;
        iv_menu = 2131297217;
        iv_minus = 2131297218;
        iv_modify = 2131297219;
        iv_more_img = 2131297220;
        iv_msg_select = 2131297221;
        iv_multi_article_img = 2131297222;
        iv_nav_fg_goback = 2131297223;
        iv_nav_fg_goforward = 2131297224;
        iv_nav_goback = 2131297225;
        iv_nav_goforward = 2131297226;
        iv_noshot = 2131297227;
        iv_op = 2131297230;
        iv_org_certify = 2131297231;
        iv_org_dep_pre = 2131297232;
        iv_other_op = 2131297233;
        iv_other_opt_translucent = 2131297234;
        iv_pure_voice = 2131297237;
        iv_receive_red_package_bg = 2131297238;
        iv_receive_red_package_foreground = 2131297239;
        iv_remark_arrow = 2131297240;
        iv_review_launcher = 2131297242;
        iv_right_image_thumb = 2131297243;
        iv_right_video_thumb = 2131297245;
        iv_save_img = 2131297246;
        iv_search = 2131297247;
        iv_select = 2131297248;
        iv_send_red_package_bg = 2131297249;
        iv_send_red_package_foreground = 2131297250;
        iv_sex = 2131297251;
        iv_single_article_img = 2131297252;
        iv_size_sort = 2131297253;
        iv_status = 2131297254;
        iv_time_sort = 2131297255;
        iv_title_close = 2131297256;
        iv_title_search = 2131297257;
        iv_title_share = 2131297258;
        iv_tool_file = 2131297259;
        iv_user_dlp = 2131297260;
        iv_vote_launcher = 2131297261;
        iv_vote_running_status = 2131297262;
        iv_vote_type_select = 2131297263;
        iv_voter = 2131297264;
        key_countdown_name = 2131297267;
        last_msg_time_txt = 2131297276;
        last_msg_txt = 2131297277;
        launcherBG = 2131297279;
        layoutApproval = 2131297281;
        layout_ascKey = 2131297282;
        layout_asimid = 2131297283;
        layout_cellphone = 2131297285;
        layout_dep = 2131297286;
        layout_email_address = 2131297287;
        layout_label = 2131297289;
        layout_left_image_bg = 2131297290;
        layout_left_video_bg = 2131297292;
        layout_location = 2131297293;
        layout_org = 2131297295;
        layout_right_image_bg = 2131297296;
        layout_right_video_bg = 2131297297;
        layout_tab_jwmx = 2131297299;
        left_burn_title = 2131297302;
        left_call_view = 2131297303;
        left_file_icon = 2131297305;
        left_filename = 2131297306;
        left_filesize = 2131297307;
        left_filestate = 2131297308;
        left_iv_icon = 2131297309;
        left_msg_nickname_file = 2131297310;
        left_security_img = 2131297311;
        left_time = 2131297312;
        // line gets 2131297313, which is 0x7f090421, one below line1's hexadecimal literal
        // 0x7f090422. Comparing the two requires converting one notation to the other.
        line = 2131297313;
        line_bottom = 2131297320;
        line_top = 2131297323;
        // list gets 2131297330, which is 0x7f090432, between linear_icons at 0x7f090431 and
        // listMode at 0x7f090433.
        list = 2131297330;
        list_display_user_list = 2131297333;
        ll = 2131297337;
        llAllowMembersVote = 2131297338;
        llAttach = 2131297339;
        llForbiddenBurn = 2131297340;
        llForbiddenCheckGroupMemInfo = 2131297341;
        llLogin = 2131297343;
        ll_2 = 2131297346;
        ll_add_operation = 2131297348;
        ll_additional = 2131297349;
        ll_address = 2131297350;
        ll_akid = 2131297351;
        ll_alphabetic = 2131297352;
        ll_axt_calculator = 2131297353;
        ll_bds = 2131297354;
        ll_bot = 2131297355;
        ll_bot_org = 2131297356;
        ll_bottom_layout = 2131297358;
        ll_button = 2131297359;
        ll_buy_enterprise = 2131297360;
        ll_ca_info = 2131297361;
        ll_card_view = 2131297362;
        ll_channel = 2131297363;
        ll_channel_org = 2131297364;
        ll_check = 2131297365;
        ll_custom_new = 2131297366;
        ll_download_record = 2131297368;
        ll_email_address = 2131297369;
        ll_empty = 2131297370;
        ll_ep_call = 2131297371;
        ll_facechoose = 2131297372;
        ll_favorite = 2131297373;
        ll_file_op = 2131297374;
        ll_file_view = 2131297375;
        ll_group_info_all = 2131297376;
        ll_group_info_enter = 2131297377;
        ll_group_info_owner = 2131297378;
        ll_group_info_prohibited = 2131297379;
        ll_group_info_publish = 2131297380;
        ll_group_info_remote_burn = 2131297381;
        ll_group_info_search_by_asid = 2131297382;
        ll_head = 2131297383;
        ll_id = 2131297384;
        ll_info_top = 2131297385;
        ll_install = 2131297386;
        ll_label_layout = 2131297387;
        ll_login_env = 2131297389;
        ll_main = 2131297392;
        ll_member_hide = 2131297393;
        ll_mimotalk = 2131297394;
        ll_msg_time = 2131297395;
        ll_multi_op_layout = 2131297396;
        ll_open = 2131297397;
        ll_phone = 2131297400;
        ll_red_package = 2131297402;
        ll_refresh = 2131297403;
        ll_remark = 2131297404;
        ll_review_view = 2131297405;
        ll_save_transmit = 2131297407;
        ll_search = 2131297408;
        ll_search_content = 2131297409;
        ll_send_layout = 2131297410;
        ll_share_akchat = 2131297411;
        ll_sort = 2131297412;
        ll_tab1 = 2131297413;
        ll_tab2 = 2131297414;
        ll_tab_address_book = 2131297415;
        ll_tab_address_group = 2131297416;
        ll_thraya = 2131297418;
        ll_title = 2131297420;
        ll_transmit = 2131297422;
        ll_unreview_view = 2131297423;
        ll_unvote_view = 2131297424;
        ll_user_org = 2131297425;
        ll_user_whatsapp = 2131297426;
        ll_view = 2131297427;
        ll_voice = 2131297428;
        ll_vote_view = 2131297429;
        ll_wechat = 2131297430;
        // loading gets 2131297435, the decimal form of 0x7f09049b, filling the slot between
        // load_txt and loading_message.
        loading = 2131297435;
        location_input = 2131297441;
        location_tv = 2131297442;
        lock_front_content = 2131297443;
        lock_mode_item_text = 2131297445;
        loginAnim = 2131297447;
        loginCategorySelect = 2131297448;
        loginLayout = 2131297449;
        loginX = 2131297450;
        logoLayout = 2131297453;
        logout_btn = 2131297454;
        lv = 2131297455;
        lv_online_device = 2131297456;
        mBDSIDET = 2131297457;
        mBottomContainer = 2131297458;
        mBtnAccept = 2131297459;
        mBtnConfirm = 2131297460;
        mBtnExpedite = 2131297461;
        mBtnMyFortune = 2131297462;
        mBtnReject = 2131297463;
        mBtnSend = 2131297464;
        mBtnTurnOver = 2131297465;
        mBtnUndo = 2131297466;
        mCLInfoRoot = 2131297467;
        mCardViewLimit = 2131297469;
        mCardViewNoLimit = 2131297470;
        mDeviceName = 2131297473;
        mETAccountPWD = 2131297474;
        mETConfirmDealPWD = 2131297475;
        mETContent = 2131297476;
        mETDealPWD = 2131297477;
        mETNum = 2131297478;
        mETPWD = 2131297479;
        mETReason = 2131297480;
        mETSum = 2131297481;
        mETTitle = 2131297482;
        mEmailET = 2131297483;
        mEmptyView = 2131297484;
        mFlHead = 2131297485;
        mIVAuthorAvatar = 2131297487;
        mIVAutoSend = 2131297488;
        mIVAvatar = 2131297489;
        mIVBack = 2131297490;
        mIVClosePay = 2131297492;
        mIVConnected = 2131297493;
        mIVDelete = 2131297494;
        mIVInfo = 2131297495;
        mIVOpen = 2131297497;
        mIVReadPackageThumb = 2131297498;
        mIVRedPacketBg = 2131297499;
        mIVSend = 2131297500;
        mIVSignal = 2131297501;
        mIVTitleImg = 2131297502;
        mIVUserDLP = 2131297503;
        mIncludeSatellite = 2131297505;
        mLLGroupRedPacketStatus = 2131297508;
        mLLNum = 2131297509;
        mLLPoints = 2131297510;
        mLLRedPackageType = 2131297511;
        mLLSecurityArea = 2131297514;
        mLayoutApproval = 2131297515;
        mLayoutCc = 2131297516;
        mLayoutContinuePay = 2131297517;
        mLayoutLimit = 2131297518;
        mLayoutNoLimit = 2131297519;
        mLayoutProser = 2131297520;
        mLayoutPullRefresh = 2131297521;
        mLayoutStopPay = 2131297522;
        mMagicIndicator = 2131297523;
        mMoreRedPacketRecords = 2131297524;
        mPullRefreshLayout = 2131297525;
        mRVApprovalNotification = 2131297527;
        mRVDetailsContent = 2131297528;
        mRVLabels = 2131297529;
        mRVNotification = 2131297530;
        mRVRadio = 2131297531;
        mRVRedPackageDetail = 2131297532;
        mRVTheme = 2131297533;
        mRecvMessageSwitch = 2131297534;
        mRedPacketTypeHint = 2131297535;
        mRootScrollView = 2131297536;
        mRootView = 2131297537;
        mRvCc = 2131297538;
        mRvDetailAttachments = 2131297539;
        mRvOperatorStep = 2131297540;
        mScreenShotPunishSwitch = 2131297541;
        mStatusImg = 2131297542;
        mTVAdditionalMsg = 2131297543;
        mTVApprovalName = 2131297544;
        mTVApprovalStatus = 2131297545;
        mTVBalance = 2131297546;
        mTVBalancePoor = 2131297547;
        mTVEmpty = 2131297548;
        mTVEmptyHint = 2131297549;
        mTVGroupName = 2131297550;
        mTVGroupRedPacketStatus = 2131297551;
        mTVGroupRedPocketType = 2131297552;
        mTVMode = 2131297553;
        mTVMoney = 2131297554;
        mTVMoreInfo = 2131297555;
        mTVName = 2131297556;
        mTVRedPackageFrom = 2131297559;
        mTVRedPackageStatus = 2131297560;
        mTVRedPackageTitle = 2131297561;
        mTVRedPackageType = 2131297562;
        mTVShowName = 2131297563;
        mTVStatus = 2131297564;
        mTVSum = 2131297565;
        mTVTime = 2131297566;
        mTVTitle = 2131297567;
        mTVTitleName = 2131297568;
        mTVUser = 2131297569;
        mTVWorkFlowID = 2131297570;
        mThurayaET = 2131297571;
        mVPNotificationList = 2131297572;
        mWeChatET = 2131297573;
        mWhtasAppET = 2131297574;
        mainHeadBack = 2131297575;
        mainHeadView = 2131297576;
        main_head = 2131297579;
        main_head_axt = 2131297580;
        main_head_binding_phone = 2131297581;
        main_head_display = 2131297582;
        main_head_modify = 2131297584;
        main_head_unbinding_phone = 2131297585;
        main_navigator_bottom_bar = 2131297587;
        meetingName = 2131297602;
        message_notice_voice_btn = 2131297609;
        message_paopao_txt = 2131297610;
        message_paopao_txt4unstable = 2131297611;
        mi_yun_classify_list = 2131297614;
        mimoSenderTV = 2131297621;
        mimoTalkHintTV = 2131297622;
        mimoTypeIV = 2131297623;
        miyun_add_name_btn = 2131297626;
        miyun_add_name_check_tip = 2131297627;
        miyun_add_name_et = 2131297628;
        miyun_add_title = 2131297629;
        miyun_cap_tv = 2131297632;
        miyun_classify_item_count = 2131297634;
        miyun_classify_item_title = 2131297635;
        miyun_classify_item_view = 2131297636;
        miyun_classify_long_click_delete = 2131297637;
        miyun_classify_long_click_modify = 2131297638;
        mod_cfm_btn = 2131297639;
        mod_group_descrp_layout = 2131297640;
        mod_group_nick_layout = 2131297641;
        mod_icon = 2131297642;
        mod_info_input = 2131297643;
        mod_info_layout = 2131297644;
        mod_nick_layout = 2131297646;
        mod_nicknameremark_layout = 2131297647;
        modify_asim_cfm_btn = 2131297648;
        modify_asim_id_txt = 2131297649;
        modify_btn = 2131297650;
        moneyTV = 2131297651;
        more_btn = 2131297652;
        move_to_classify = 2131297654;
        msg_nickname = 2131297656;
        msg_nickname_audio = 2131297657;
        msg_nickname_burn = 2131297658;
        msg_nickname_image = 2131297659;
        msg_nickname_txt = 2131297660;
        msg_nickname_video = 2131297661;
        mute_btn = 2131297668;
        mute_txt = 2131297669;
        my_enterprise_layout = 2131297670;
        my_enterprise_name_txt = 2131297671;
        my_group_nick_txt = 2131297672;
        // name gets 2131297673, nameInput 2131297674 just below it, and nameTV 2131297676 further
        // on. That leaves 2131297675 for nameLayout's hexadecimal literal 0x7f09058b.
        name = 2131297673;
        nameInput = 2131297674;
        nameTV = 2131297676;
        nested_webView = 2131297681;
        new_burn_left_view = 2131297683;
        new_burn_right_view = 2131297684;
        new_msg_num_txt = 2131297685;
        new_pwd_1 = 2131297686;
        new_pwd_2 = 2131297687;
        newunstable_main_head = 2131297691;
        nextStep = 2131297692;
        nick_name_txt = 2131297693;
        nickname_cfm_btn = 2131297694;
        nickname_edit_txt = 2131297696;
        nickname_input = 2131297697;
        nickname_remark_txt = 2131297698;
        nickname_txt = 2131297699;
        nicknameremark_cfm_btn = 2131297700;
        nicknameremark_input = 2131297701;
        nine = 2131297702;
        noConference = 2131297703;
        no_contacts_layout = 2131297705;
        no_groups_layout = 2131297706;
        noshot_default = 2131297715;
        noshot_eraser = 2131297716;
        noshot_preview_layout = 2131297717;
        noshot_send = 2131297718;
        // num0 through num9 are assigned consecutive values, 2131297724 to 2131297733, on these
        // ten lines.
        num0 = 2131297724;
        num1 = 2131297725;
        num2 = 2131297726;
        num3 = 2131297727;
        num4 = 2131297728;
        num5 = 2131297729;
        num6 = 2131297730;
        num7 = 2131297731;
        num8 = 2131297732;
        num9 = 2131297733;
        number_progress_bar = 2131297735;
        obtainSMSCode = 2131297736;
        old_password_input_txt = 2131297737;
        one = 2131297741;
        op_btn = 2131297749;
        openVideo = 2131297750;
        openVideoType = 2131297751;
        organization_recycler_view = 2131297755;
        originalBtn = 2131297757;
        passcode_layout = 2131297786;
        passwordInput = 2131297787;
        passwordSwitch = 2131297788;
        pb_loading_vpp = 2131297790;
        penSetting = 2131297791;
        penTypeIndicator = 2131297792;
        penTypeLayout = 2131297793;
        penTypeTV = 2131297794;
        pen_color = 2131297795;
        pen_color_selector = 2131297796;
        pencilTypeIndicator = 2131297797;
        pencilTypeLayout = 2131297798;
        pencilTypeTV = 2131297799;
        phonenumber_text = 2131297802;
        photo_sml_btn = 2131297805;
        pl_canle_button = 2131297808;
        pl_message_text = 2131297809;
        pl_pattern = 2131297810;
        pointsTV = 2131297812;
        postilLayout = 2131297817;
        precent_text = 2131297818;
        preview_img = 2131297821;
        preview_layout = 2131297822;
        preview_text = 2131297823;
        privacy_setting_txt = 2131297824;
        // progress gets 2131297825, one below progressBar's 0x7f090622 (2131297826). progress
        // sorts first because it is a prefix of progressBar.
        progress = 2131297825;
        progress_diloag_hint_txt = 2131297828;
        progress_txt = 2131297830;
        progressbar_is_doing_something = 2131297831;
        progressbar_title = 2131297834;
        province_list = 2131297836;
        province_ll = 2131297837;
        public_group_asimid = 2131297840;
        public_group_avatar = 2131297841;
        public_group_ismember_txt = 2131297842;
        public_group_layout = 2131297843;
        public_group_nickname_txt = 2131297844;
        public_group_owner_name = 2131297845;
        public_group_security_img = 2131297846;
        public_group_total_num = 2131297848;
        public_group_tv = 2131297849;
        pullRefreshLayout = 2131297850;
        pwd = 2131297864;
        pwd_txt = 2131297865;
        pwd_txt_again = 2131297866;
        qr_code = 2131297867;
        qr_code_img = 2131297868;
        quit = 2131297869;
        r_layout = 2131297871;
        rcChat_popup = 2131297874;
        read_burn_msg_recepits_toggle_btn = 2131297875;
        read_more_tv = 2131297876;
        read_msg_count_tv = 2131297877;
        read_msg_grid = 2131297878;
        realLogin = 2131297879;
        receipts_txt = 2131297881;
        recent_chat_list = 2131297888;
        ref_head = 2131297903;
        refuse = 2131297905;
        reg_phone_input_et = 2131297906;
        reject_btn = 2131297908;
        reply_content = 2131297916;
        reply_delbtn = 2131297917;
        reply_name = 2131297918;
        reply_pic = 2131297919;
        reply_pic_show = 2131297920;
        reply_view = 2131297921;
        request_btn = 2131297922;
        request_join_group_btn = 2131297923;
        reselectServer = 2131297924;
        resent_smsCode_btn = 2131297925;
        reset_akey_and_password = 2131297926;
        reset_akey_btn = 2131297927;
        reset_akey_password_btn = 2131297928;
        reset_user_name = 2131297929;
        restart_preview = 2131297934;
        return_scan_result = 2131297935;
        review_attach_view = 2131297936;
        review_info_layout = 2131297937;
        review_view = 2131297938;
        reviews = 2131297939;
        right_burn_title = 2131297943;
        right_call_title = 2131297944;
        right_call_view = 2131297945;
        right_download_progress = 2131297946;
        right_download_progress_txt = 2131297947;
        right_file_icon = 2131297949;
        right_filename = 2131297950;
        right_filesize = 2131297951;
        right_filestate = 2131297952;
        rightfile_iv_icon = 2131297955;
        rightfile_receipts_txt = 2131297956;
        rightfile_security_img = 2131297957;
        rightfile_sending_progress_img = 2131297958;
        rightfile_sent_failed_img = 2131297959;
        ripple_view = 2131297961;
        rl = 2131297962;
        rl_30 = 2131297963;
        rl_7 = 2131297964;
        rl_audio_view = 2131297965;
        rl_bg = 2131297967;
        rl_blackboard = 2131297968;
        rl_bot = 2131297969;
        rl_bottom = 2131297970;
        rl_channel = 2131297971;
        rl_chat_bg = 2131297972;
        rl_end = 2131297973;
        rl_forever = 2131297974;
        rl_green_bg = 2131297975;
        rl_img_root = 2131297976;
        rl_index = 2131297977;
        rl_left_audio = 2131297979;
        rl_never = 2131297980;
        rl_owner_mgr = 2131297981;
        rl_private = 2131297984;
        rl_public = 2131297985;
        rl_right_audio = 2131297986;
        rl_select = 2131297987;
        rl_size_sort = 2131297988;
        rl_start = 2131297989;
        rl_stick = 2131297990;
        rl_time_sort = 2131297992;
        rl_title_bar = 2131297993;
        rl_to_edit = 2131297994;
        rl_white_bg = 2131297996;
        root_view = 2131297998;
        rv = 2131298001;
        rvApprovalDetails = 2131298002;
        rv_apply_info = 2131298003;
        rv_approval_list = 2131298004;
        rv_audio_member = 2131298005;
        rv_index = 2131298006;
        rv_index_list = 2131298007;
        rv_labels = 2131298008;
        rv_login_normal = 2131298009;
        rv_login_normal_deepchat = 2131298010;
        rv_mimo_bluetooth_devices = 2131298011;
        rv_pre_org_dep = 2131298012;
        rv_profile_organization = 2131298013;
        rv_review_collection = 2131298014;
        rv_review_list = 2131298015;
        rv_topic_view = 2131298017;
        rv_upload_attach = 2131298018;
        rv_user_org_dep = 2131298019;
        rv_video_member_list = 2131298020;
        rv_vote_info = 2131298021;
        rv_vote_op_list = 2131298022;
        rv_vote_type = 2131298023;
        saveIV = 2131298026;
        saveSignature = 2131298027;
        save_btn = 2131298028;
        sb_keep_run = 2131298032;
        scan = 2131298040;
        scrollview_content = 2131298049;
        searchLayout = 2131298050;
        search_asim_btn_me = 2131298054;
        search_category_title = 2131298058;
        search_enterprise_address_book = 2131298061;
        search_phone_btn_me = 2131298064;
        search_result_list = 2131298066;
        search_text = 2131298068;
        search_txt = 2131298069;
        search_view = 2131298070;
        sec_akey_list_layout = 2131298072;
        sec_mode_auto_close_bt = 2131298074;
        sec_mode_auto_close_line = 2131298075;
        sec_mode_passcode_btn = 2131298076;
        sec_mode_switch_hide_line = 2131298077;
        sec_mode_switch_hide_tbn = 2131298078;
        sec_security_passcode_layout = 2131298079;
        seconds = 2131298080;
        seconds_item = 2131298081;
        security_img = 2131298082;
        security_img_bottom = 2131298083;
        security_setting_txt = 2131298084;
        seekBar = 2131298085;
        selectServerTV = 2131298091;
        select_a_user_or_group = 2131298092;
        select_ensure_layout = 2131298096;
        select_img = 2131298102;
        select_or_cancel_tv = 2131298106;
        select_organization_txt = 2131298107;
        select_qr_code_img = 2131298108;
        selectedCountryCode = 2131298110;
        selectedCountryName = 2131298111;
        selectedIV = 2131298112;
        selectedRV = 2131298113;
        selected_org_txt = 2131298114;
        selected_user_list = 2131298115;
        selected_view = 2131298116;
        send = 2131298117;
        sendBtn = 2131298118;
        send_plus_layout = 2131298120;
        send_verification_code = 2131298121;
        sending_progress_img = 2131298122;
        sensitive = 2131298123;
        sent_failed_img = 2131298124;
        serverInfoLayout = 2131298125;
        serverLogo = 2131298126;
        serverNameTV = 2131298127;
        serverSelectIcon = 2131298128;
        service_terms = 2131298130;
        session_appversion = 2131298131;
        session_icon_img = 2131298132;
        session_ip = 2131298133;
        session_last_time = 2131298134;
        session_platform = 2131298136;
        set_btn = 2131298138;
        set_group_nickname_layout = 2131298140;
        seven = 2131298145;
        sex_icon = 2131298146;
        share_group_card = 2131298150;
        showView = 2131298163;
        show_phone_switch_btn = 2131298164;
        show_recepits_toggle_btn = 2131298165;
        showtime = 2131298167;
        sidebar = 2131298168;
        sidebar_view = 2131298169;
        signUp = 2131298170;
        signUpAnim = 2131298171;
        signalchat_screenshot_toggle_btn = 2131298174;
        signatureAttach = 2131298175;
        signatureAttachDes = 2131298176;
        signatureAttachRV = 2131298177;
        signatureLayout = 2131298178;
        single_article_layout = 2131298181;
        single_cap_layout = 2131298183;
        single_cap_tv = 2131298184;
        sip_conf_view = 2131298185;
        six = 2131298186;
        skbProgress = 2131298189;
        sloganTV = 2131298191;
        small_tool_bar = 2131298196;
        smsCodeInput = 2131298200;
        smsSendHint = 2131298201;
        sock = 2131298208;
        somebody_at_you = 2131298209;
        special_attn_list_g_view = 2131298216;
        stampLayout = 2131298229;
        start_settings_layout = 2131298239;
        start_time = 2131298240;
        start_use_btn = 2131298241;
        status = 2131298243;
        statusContent = 2131298244;
        statusIcon = 2131298245;
        statusTV = 2131298246;
        sure = 2131298261;
        surfaceIncomingVideo = 2131298262;
        surfacePreviewCapture = 2131298263;
        sv = 2131298265;
        switch_btn_mem_hide = 2131298267;
        switch_mimo_bluetooth_device = 2131298268;
        switch_session_stick = 2131298269;
        sync_account_data = 2131298270;
        system_set_txt = 2131298271;
        t1 = 2131298272;
        t2 = 2131298273;
        t3 = 2131298274;
        tVTitle = 2131298277;
        tab_address_book_tv = 2131298280;
        tab_app = 2131298281;
        tab_app_layout = 2131298282;
        tab_contacts = 2131298283;
        tab_contacts_layout = 2131298284;
        tab_custom_page = 2131298287;
        tab_custom_page_layout = 2131298288;
        tab_fortune = 2131298289;
        tab_fortune_layout = 2131298290;
        tab_layout_normal = 2131298294;
        tab_mall = 2131298295;
        tab_mall_layout = 2131298296;
        tab_me = 2131298297;
        tab_me_layout = 2131298298;
        tab_message = 2131298299;
        tab_message_layout = 2131298300;
        tab_navigation_approval = 2131298301;
        tab_news = 2131298302;
        tab_news_layout = 2131298303;
        tab_public_group_tv = 2131298304;
        tbBurn = 2131298311;
        tbForbiddenCheckMemInfo = 2131298312;
        tb_allow_members_vote = 2131298313;
        tb_allow_remote_destroy = 2131298314;
        tb_join_direct = 2131298315;
        tb_stick_bot = 2131298317;
        tb_stick_channel = 2131298318;
        // text and text2 get 2131298324 and 2131298325, right before textSpacerNoButtons' literal
        // 2131298326.
        text = 2131298324;
        text2 = 2131298325;
        text_error = 2131298333;
        text_item_display = 2131298335;
        text_item_display_thumb = 2131298336;
        textshow = 2131298340;
        three = 2131298347;
        time = 2131298349;
        time_mark = 2131298350;
        timer_btn = 2131298351;
        timer_set = 2131298352;
        timer_set_layout = 2131298353;
        timer_set_text = 2131298354;
        timer_show_text = 2131298355;
        timer_txt = 2131298356;
        timestamp_txt = 2131298357;
        // title gets 2131298359; the capitalised Title near the top of the class is a different
        // field, at 2131296287.
        title = 2131298359;
        title_back_btn_for_unbinding_phone = 2131298362;
        title_back_display_btn = 2131298363;
        title_back_me_btn = 2131298364;
        // title_layout gets 2131298366 here, although title_container's literal 2131298365 is
        // declared after it; the values follow name order while the declarations do not.
        title_layout = 2131298366;
        toolbar = 2131298373;
        topBarLayout = 2131298375;
        topGroup = 2131298376;
        topRightTV = 2131298378;
        top_rg_a = 2131298383;
        top_rg_e = 2131298384;
        top_rg_f = 2131298385;
        totalTV = 2131298387;
        transfer_group_owner_layout = 2131298389;
        transform_view = 2131298390;
        transmit_file_btn = 2131298396;
        tv = 2131298397;
        tv2 = 2131298398;
        tvAgree = 2131298399;
        tvApprovalName = 2131298400;
        tvApprovalTypeName = 2131298401;
        tvAreaSetCount = 2131298402;
        tvCancel = 2131298404;
        tvCheckMyPosition = 2131298405;
        tvDLPCancel = 2131298407;
        tvDLPDirectSend = 2131298408;
        tvDLPSendTarget = 2131298410;
        tvDLPSetting = 2131298411;
        tvErrorHint = 2131298412;
        tvFileName = 2131298413;
        tvFileSize = 2131298414;
        tvFriendBefore = 2131298415;
        tvLabel = 2131298416;
        tvLoginType = 2131298418;
        tvName = 2131298419;
        tvNameOnly = 2131298420;
        tvNetError = 2131298421;
        tvNoticeTime = 2131298422;
        tvNotificationHint = 2131298423;
        tvNotificationTime = 2131298424;
        tvNotificationTypeName = 2131298425;
        tvPrivacyGuide = 2131298427;
        tvRemark4Group = 2131298428;
        tvSecurityArea = 2131298429;
        tvSecurityClient = 2131298430;
        tvSecurityLevel = 2131298431;
        tvSecurityPeople = 2131298432;
        tvSelectAll = 2131298433;
        tvShareCard = 2131298434;
        tvStatus = 2131298435;
        // tvTrialServer gets 2131298437, one above tvTitle's literal 2131298436, which is declared
        // on the line after it.
        tvTrialServer = 2131298437;
        tvVipSatellite = 2131298439;
        tv_1 = 2131298442;
        tv_2 = 2131298443;
        tv_3 = 2131298444;
        tv_4 = 2131298445;
        tv_abstract = 2131298446;
        tv_add_id_back = 2131298447;
        tv_add_id_front = 2131298448;
        tv_add_org_certify = 2131298449;
        tv_added = 2131298450;
        tv_additional = 2131298451;
        tv_address_book = 2131298452;
        tv_address_confirm = 2131298453;
        tv_address_group = 2131298454;
        tv_agreement = 2131298455;
        tv_akey_id = 2131298456;
        tv_alias = 2131298457;
        tv_alphabetic = 2131298459;
        tv_always = 2131298460;
        tv_app_name = 2131298461;
        tv_applicant = 2131298462;
        tv_apply_info_query = 2131298463;
        tv_apply_time = 2131298464;
        tv_approval_key = 2131298465;
        tv_approval_status = 2131298466;
        tv_approval_value = 2131298467;
        tv_arrow = 2131298468;
        tv_asc_sn = 2131298469;
        tv_asimid = 2131298470;
        tv_attachment_pick = 2131298472;
        tv_bot_id = 2131298477;
        tv_bot_introduce_content = 2131298479;
        tv_bot_name = 2131298480;
        tv_bot_org_content = 2131298481;
        tv_broadcast_content = 2131298483;
        tv_broadcast_hint = 2131298484;
        tv_broadcast_message = 2131298485;
        tv_broadcast_targets = 2131298486;
        tv_broadcast_targets_content = 2131298487;
        tv_buy_enterprise = 2131298493;
        tv_ca = 2131298494;
        tv_callee = 2131298495;
        tv_caller = 2131298496;
        tv_cancel = 2131298499;
        tv_cellphone = 2131298501;
        tv_channel_id = 2131298504;
        tv_channel_introduce_content = 2131298505;
        tv_channel_name = 2131298506;
        tv_channel_org_content = 2131298507;
        tv_channel_org_intro = 2131298508;
        tv_channel_org_name = 2131298509;
        tv_chat_op = 2131298510;
        tv_check_example = 2131298511;
        tv_check_history = 2131298512;
        tv_check_review_status = 2131298513;
        tv_check_vote_status = 2131298514;
        tv_clear = 2131298515;
        tv_content = 2131298518;
        tv_count = 2131298520;
        tv_country = 2131298522;
        tv_custom_hint = 2131298524;
        tv_date = 2131298525;
        tv_delete_cache = 2131298526;
        tv_delete_local = 2131298527;
        tv_dep = 2131298528;
        tv_des = 2131298529;
        tv_device = 2131298530;
        tv_divider = 2131298531;
        tv_download_bytes = 2131298532;
        tv_email_address = 2131298533;
        tv_ensure = 2131298536;
        tv_error_hint = 2131298537;
        tv_error_view = 2131298538;
        tv_et_hint = 2131298539;
        tv_feedback = 2131298540;
        tv_feedback_visible_range_hint = 2131298541;
        tv_file_name = 2131298542;
        tv_footer = 2131298543;
        tv_for_my_approval = 2131298544;
        tv_forget_pwd = 2131298548;
        tv_gander = 2131298551;
        tv_gander_choose = 2131298552;
        tv_group_mode_hint = 2131298554;
        tv_had_voted = 2131298555;
        tv_have_approval = 2131298556;
        tv_hint = 2131298557;
        tv_hint_address = 2131298558;
        tv_index = 2131298568;
        tv_jct_hint = 2131298571;
        tv_labels_unset = 2131298578;
        tv_last_time = 2131298579;
        tv_launch_review = 2131298580;
        tv_launch_vote = 2131298581;
        tv_location = 2131298584;
        tv_main_title = 2131298586;
        tv_max = 2131298587;
        tv_member_or_state = 2131298589;
        tv_min = 2131298591;
        tv_modify_pwd = 2131298592;
        tv_msg_sender = 2131298593;
        tv_multi_collect = 2131298594;
        tv_multi_delete = 2131298595;
        tv_multi_other_op = 2131298596;
        tv_multi_title = 2131298597;
        tv_multi_transmit = 2131298598;
        tv_my_nick = 2131298599;
        tv_name = 2131298600;
        tv_network_unavailable = 2131298602;
        tv_new_broadcast = 2131298603;
        tv_nick = 2131298605;
        tv_nickname = 2131298606;
        tv_only_once = 2131298609;
        tv_op = 2131298610;
        tv_op_item = 2131298611;
        tv_operate = 2131298612;
        tv_operate_name = 2131298613;
        tv_org = 2131298614;
        tv_phone = 2131298619;
        tv_policy = 2131298620;
        tv_privacy = 2131298621;
        tv_privacy_and = 2131298622;
        tv_privacy_start = 2131298623;
        tv_pwd_valid_date = 2131298625;
        tv_reason = 2131298626;
        tv_recipient_count = 2131298627;
        tv_red_package_title = 2131298628;
        tv_register_count = 2131298629;
        tv_report = 2131298630;
        tv_review_count = 2131298631;
        tv_review_index_title = 2131298632;
        tv_review_launcher = 2131298633;
        tv_review_op1 = 2131298634;
        tv_review_op2 = 2131298635;
        tv_review_running_status = 2131298636;
        tv_review_subject = 2131298637;
        tv_review_total = 2131298638;
        tv_reviewer_detail_hint = 2131298639;
        tv_right = 2131298640;
        tv_save = 2131298642;
        tv_scan_qrcode = 2131298643;
        tv_search_all = 2131298644;
        tv_search_bot = 2131298645;
        tv_search_channel = 2131298646;
        tv_search_friend = 2131298647;
        tv_search_group = 2131298648;
        tv_search_msg = 2131298649;
        tv_security = 2131298650;
        tv_select = 2131298651;
        tv_select_organization_hint = 2131298652;
        tv_set_pwd = 2131298653;
        tv_share_akchat = 2131298654;
        tv_share_to = 2131298656;
        tv_signature = 2131298657;
        tv_single_abstract = 2131298658;
        tv_single_title = 2131298659;
        tv_size_sort = 2131298660;
        tv_sms_code = 2131298661;
        tv_sn = 2131298662;
        tv_sort = 2131298663;
        tv_special_att = 2131298664;
        tv_status = 2131298665;
        tv_sub = 2131298666;
        tv_sub_complete = 2131298667;
        tv_tab1 = 2131298670;
        tv_tab2 = 2131298671;
        tv_time = 2131298679;
        tv_time_sort = 2131298680;
        tv_time_tip = 2131298681;
        tv_tips = 2131298683;
        tv_title = 2131298684;
        tv_title_back = 2131298685;
        tv_title_main_translucent = 2131298686;
        tv_total_ticket = 2131298687;
        tv_transmit = 2131298688;
        tv_user_org = 2131298697;
        tv_validity = 2131298698;
        tv_view_all = 2131298701;
        tv_view_more = 2131298702;
        tv_visual_range = 2131298703;
        tv_voip_join_status = 2131298704;
        tv_voip_state = 2131298705;
        tv_vote_feedback = 2131298706;
        tv_vote_launcher = 2131298707;
        tv_vote_nick = 2131298708;
        tv_vote_op1 = 2131298709;
        tv_vote_op2 = 2131298710;
        tv_vote_op3 = 2131298711;
        tv_vote_op_count = 2131298712;
        tv_vote_op_name = 2131298713;
        tv_vote_option = 2131298714;
        tv_vote_subject = 2131298716;
        tv_vote_total = 2131298717;
        tv_vote_type = 2131298718;
        tv_vote_type_des = 2131298719;
        tv_vote_x_ticket = 2131298720;
        tv_voter_detail_hint = 2131298721;
        // two gets 2131298723, above three's 2131298347 and below zero's 2131298862, because these
        // values follow spelling rather than numeric meaning.
        two = 2131298723;
        txt_left_call = 2131298726;
        ui_axt_calculator = 2131298727;
        unbind_btn = 2131298730;
        unbind_text = 2131298731;
        unbinding_phone_input_txt = 2131298732;
        undo_layout = 2131298734;
        unreadHintIV = 2131298737;
        unread_file_img = 2131298738;
        unread_more_tv = 2131298739;
        unread_msg_count_tv = 2131298740;
        unread_msg_grid = 2131298741;
        unread_msg_img = 2131298742;
        unread_videomsg_img = 2131298743;
        update_ver_txt = 2131298746;
        upload_bug = 2131298748;
        userConfigLayout = 2131298752;
        userName = 2131298753;
        user_asimid_layout = 2131298754;
        user_avatar_img = 2131298755;
        user_bds_id = 2131298756;
        user_cellphone_txt = 2131298757;
        user_device_layout = 2131298758;
        user_email_address = 2131298760;
        user_info = 2131298761;
        user_info_name = 2131298762;
        user_location_txt = 2131298763;
        user_new_contacter_img = 2131298764;
        user_nickname_txt = 2131298766;
        user_org_txt = 2131298767;
        user_thuraya_id = 2131298768;
        user_wechat_txt = 2131298769;
        user_whatsapp_id = 2131298770;
        v_fake_status_bar = 2131298773;
        v_member_divider = 2131298774;
        v_menu_divider = 2131298775;
        v_tab1_indicator = 2131298777;
        v_tab2_indicator = 2131298778;
        verify_code_edit_text = 2131298779;
        videoLayout = 2131298785;
        video_call = 2131298787;
        video_callees_txt = 2131298788;
        video_conf_mg_img_btn = 2131298790;
        video_preview = 2131298797;
        video_sml_btn = 2131298800;
        view = 2131298803;
        view_attach_info = 2131298805;
        view_line_fourth = 2131298808;
        view_select_targets = 2131298810;
        viewpager_chat_image = 2131298813;
        viewpager_image_seleted = 2131298814;
        viewpager_layout = 2131298815;
        voice_play_img = 2131298817;
        voice_record_img = 2131298818;
        voip_camera_btn = 2131298819;
        voip_camera_txt = 2131298820;
        voip_camera_view = 2131298821;
        voip_colapso_view = 2131298822;
        voip_control_bar = 2131298823;
        voip_handsfree_view = 2131298824;
        voip_hungup_view = 2131298825;
        voip_invite_view = 2131298826;
        voip_join_status_view = 2131298827;
        voip_mute_view = 2131298828;
        voip_title_txt = 2131298830;
        voip_title_view = 2131298831;
        vote_attach_view = 2131298832;
        vote_info_layout = 2131298833;
        vote_options_view = 2131298835;
        vote_type_set = 2131298836;
        vote_view = 2131298837;
        vp_container = 2131298838;
        vp_contains = 2131298839;
        w1 = 2131298840;
        w2 = 2131298841;
        w3 = 2131298842;
        waterPenTypeIndicator = 2131298847;
        waterPenTypeLayout = 2131298848;
        waterPenTypeTV = 2131298849;
        webView = 2131298851;
        wechat = 2131298852;
        wechat_circle = 2131298853;
        xinyuan_tab_ct = 2131298859;
        xinyuan_tab_msg = 2131298860;
        // zero gets 2131298862, the last assignment. Nothing follows it in the block, so class
        // initialization is complete once this line runs.
        zero = 2131298862;
    }
}
