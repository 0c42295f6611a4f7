package app.im;

// Resource ID constants for drawables: shapes, share controls, status icons and tab or toggle images.
public final class DrawableIds
{
	public static final int shutup;
	/**
	 * Each field with an initializer is a compile-time constant, so javac copies the number into
	 * every class that reads it. A changed value only reaches those callers once they are
	 * recompiled too. Being constant also lets these fields serve as case labels in a switch.
	 */
	public static final int shape_curve_unfocus_press = 2131233651;
	public static final int shape_et_search_addphone = 2131233652;
	public static final int shape_img_type = 2131233653;
	public static final int shape_line = 2131233654;
	public static final int shape_line_focus = 2131233655;
	public static final int shape_line_focus_press = 2131233656;
	public static final int shape_line_unfocus = 2131233657;
	public static final int shape_line_unfocus_press = 2131233658;
	public static final int shape_pen_color1;
	public static final int shape_pen_color2;
	public static final int shape_pen_color3;
	public static final int shape_pen_color4;
	public static final int shape_pen_color5;
	public static final int shape_pen_color6;
	public static final int shape_pen_color7;
	public static final int shape_pen_color8;
	public static final int shape_pen_color9;
	public static final int shape_pen_stroke = 2131233668;
	/**
	 * Initialized values rise by exactly one from entry to entry in alphabetical name order. For
	 * example, shape_rectangle_focus is 2131233669, one above shape_pen_stroke at 2131233668.
	 * Because the sequence strictly increases, no two initialized fields share a value.
	 */
	public static final int shape_rectangle_focus = 2131233669;
	public static final int shape_rectangle_focus_press = 2131233670;
	public static final int shape_rectangle_unfocus = 2131233671;
	public static final int shape_rectangle_unfocus_press = 2131233672;
	public static final int shape_vertical_dash_line = 2131233673;
	/**
	 * The share_ entries form one unbroken block from 2131233674 to 2131233701. That is 28
	 * consecutive values for 28 names, so inserting a name here by hand would collide with its
	 * neighbour unless every later value moves up.
	 */
	public static final int share_arrow_icon = 2131233674;
	public static final int share_b_color_press = 2131233675;
	public static final int share_b_range_normal = 2131233676;
	public static final int share_b_range_normal1 = 2131233677;
	public static final int share_b_range_press = 2131233678;
	public static final int share_bg = 2131233679;
	public static final int share_bg_1 = 2131233680;
	public static final int share_bg_2 = 2131233681;
	public static final int share_bg_focus_press = 2131233682;
	public static final int share_bg_normal = 2131233683;
	public static final int share_bg_normal1 = 2131233684;
	public static final int share_cancle_icon = 2131233685;
	public static final int share_color_bg = 2131233686;
	public static final int share_color_icon = 2131233687;
	public static final int share_del_icon = 2131233688;
	public static final int share_g_label_normal = 2131233689;
	public static final int share_g_label_press = 2131233690;
	public static final int share_label_icon = 2131233691;
	public static final int share_label_selector = 2131233692;
	public static final int share_label_unselector = 2131233693;
	public static final int share_left_selector = 2131233694;
	public static final int share_range_icon = 2131233695;
	public static final int share_s_label_normal = 2131233696;
	public static final int share_s_label_press = 2131233697;
	public static final int share_s_stop_normal = 2131233698;
	public static final int share_s_stop_press = 2131233699;
	public static final int share_shape_bg = 2131233700;
	public static final int share_stop_icon = 2131233701;
	public static final int shenpitongzhi1 = 2131233702;
	public static final int sidebar_background;
	public static final int sign_bg = 2131233705;
	public static final int signup_nickname_icon = 2131233706;
	public static final int signup_phone_icon = 2131233707;
	public static final int signup_pwd_icon = 2131233708;
	public static final int signup_shot_img = 2131233709;
	public static final int signup_sms_code_icon = 2131233710;
	public static final int single_chat_icon = 2131233711;
	public static final int sip_call_bg;
	public static final int skey_gray;
	public static final int skey_gray_unstable;
	public static final int skey_normal;
	public static final int sleep;
	public static final int slide_menu_pressed = 2131233717;
	public static final int slide_menu_selector = 2131233718;
	public static final int slide_menu_unpress = 2131233719;
	public static final int small_no_head_img = 2131233720;
	public static final int small_red_point = 2131233721;
	public static final int small_video_shoot = 2131233722;
	public static final int smile;
	public static final int sort_color_selector = 2131233724;
	public static final int sp_login_button = 2131233725;
	public static final int sp_login_layout = 2131233726;
	public static final int sp_sign_button = 2131233727;
	public static final int speak_off_normal = 2131233728;
	public static final int speak_on_normal = 2131233729;
	public static final int special_attention_image = 2131233730;
	public static final int speechless;
	/**
	 * The sr_ entries run from 2131233732 to 2131233761, 30 values for 30 names. Name order puts
	 * sr_tv_ after the other sr_ images, and the IDs follow that order.
	 */
	public static final int sr_camera_select_icon = 2131233732;
	public static final int sr_checkbox_style = 2131233733;
	public static final int sr_head_head_bg = 2131233734;
	public static final int sr_head_portrait_01 = 2131233735;
	public static final int sr_head_portrait_02 = 2131233736;
	public static final int sr_head_portrait_03 = 2131233737;
	public static final int sr_head_portrait_04 = 2131233738;
	public static final int sr_head_portrait_05 = 2131233739;
	public static final int sr_head_portrait_06 = 2131233740;
	public static final int sr_head_portrait_07 = 2131233741;
	public static final int sr_head_portrait_08 = 2131233742;
	public static final int sr_loading_bg = 2131233743;
	public static final int sr_login_auto_selcet = 2131233744;
	public static final int sr_login_auto_unselcet = 2131233745;
	public static final int sr_onlive_selector = 2131233746;
	public static final int sr_reconnect_loading = 2131233747;
	public static final int sr_send_msg_selector = 2131233748;
	public static final int sr_server_bg = 2131233749;
	public static final int sr_srpaas_video_lock = 2131233750;
	public static final int sr_tv_camera_select_icon = 2131233751;
	public static final int sr_tv_foot_light_bottom = 2131233752;
	public static final int sr_tv_foot_tanslate_bottom = 2131233753;
	public static final int sr_tv_foot_textcolor_selector = 2131233754;
	public static final int sr_tv_more_camera_focus = 2131233755;
	public static final int sr_tv_more_camera_press = 2131233756;
	public static final int sr_tv_more_camera_unfocus = 2131233757;
	public static final int sr_tv_start_camera_disabled = 2131233758;
	public static final int sr_tv_start_camera_focus = 2131233759;
	public static final int sr_tv_start_camera_press = 2131233760;
	public static final int sr_tv_start_camera_unfocus = 2131233761;
	public static final int stamp_item_shape = 2131233762;
	public static final int star = 2131233763;
	/**
	 * The start_ entries run from 2131233764 to 2131233803, 40 values for 40 names.
	 */
	public static final int start_camera_focus = 2131233764;
	public static final int start_camera_press = 2131233765;
	public static final int start_camera_unfocus = 2131233766;
	public static final int start_chat_icon_nor = 2131233767;
	public static final int start_h_close_focus = 2131233768;
	public static final int start_h_close_focus_h = 2131233769;
	public static final int start_h_close_press = 2131233770;
	public static final int start_h_close_press_h = 2131233771;
	public static final int start_h_close_unfocus = 2131233772;
	public static final int start_h_close_unfocus_h = 2131233773;
	public static final int start_mike_close_focus = 2131233774;
	public static final int start_mike_close_focus_s = 2131233775;
	public static final int start_mike_close_press = 2131233776;
	public static final int start_mike_close_press_s = 2131233777;
	public static final int start_mike_close_unfocus = 2131233778;
	public static final int start_mike_close_unfocus_s = 2131233779;
	public static final int start_mike_open_focus = 2131233780;
	public static final int start_mike_open_focus_s = 2131233781;
	public static final int start_mike_open_press = 2131233782;
	public static final int start_mike_open_press_s = 2131233783;
	public static final int start_mike_open_unfocus = 2131233784;
	public static final int start_mike_open_unfocus_s = 2131233785;
	/**
	 * State variants of one control share a prefix and differ only in the suffix, so they sort
	 * together and get adjacent IDs. Here _disabled, _focus, _press and _unfocus follow
	 * alphabetical order, 2131233786 to 2131233789.
	 */
	public static final int start_more_disabled = 2131233786;
	public static final int start_more_focus = 2131233787;
	public static final int start_more_press = 2131233788;
	public static final int start_more_unfocus = 2131233789;
	public static final int start_num_bg = 2131233790;
	public static final int start_participant_focus = 2131233791;
	public static final int start_participant_press = 2131233792;
	public static final int start_participant_unfocus = 2131233793;
	public static final int start_speaker_close_focus = 2131233794;
	public static final int start_speaker_close_press = 2131233795;
	public static final int start_speaker_open_focus = 2131233796;
	public static final int start_speaker_open_press = 2131233797;
	public static final int start_video_close_focus = 2131233798;
	public static final int start_video_close_press = 2131233799;
	public static final int start_video_close_unfocus = 2131233800;
	public static final int start_video_open_focus = 2131233801;
	public static final int start_video_open_press = 2131233802;
	public static final int start_video_open_unfocus = 2131233803;
	public static final int stat_sys_third_app_notify = 2131233804;
	public static final int status_clock_icon = 2131233805;
	public static final int status_hand_icon = 2131233806;
	public static final int status_live_icon = 2131233807;
	public static final int status_net1_icon = 2131233808;
	public static final int status_net2_icon = 2131233809;
	public static final int status_net3_icon = 2131233810;
	public static final int status_rec_icon = 2131233811;
	public static final int stream_left_normal_selector = 2131233812;
	public static final int stream_left_press_selector = 2131233813;
	public static final int stream_right_normal_selector = 2131233814;
	public static final int stream_right_press_selector = 2131233815;
	public static final int struggle;
	public static final int sui;
	public static final int sweat;
	public static final int switch_btn_back_drawable = 2131233819;
	public static final int switch_btn_off = 2131233820;
	public static final int switch_btn_thumb_selector = 2131233821;
	public static final int switch_camera_selector = 2131233822;
	public static final int switch_thumb = 2131233823;
	public static final int switch_track = 2131233824;
	public static final int tab_bt_bg = 2131233825;
	public static final int tab_bt_norml_bg = 2131233826;
	public static final int tab_hand_icon = 2131233827;
	public static final int tab_hand_up_icon = 2131233828;
	public static final int tab_left_bt_bg = 2131233829;
	public static final int tab_left_bt_norml_bg = 2131233830;
	public static final int tab_mike_close_icon = 2131233831;
	public static final int tab_mike_open_icon = 2131233832;
	public static final int tab_more_dot_icon = 2131233833;
	public static final int tab_more_icon = 2131233834;
	public static final int tab_people_icon = 2131233835;
	public static final int tab_right_bt_bg = 2131233836;
	public static final int tab_right_bt_norml_bg = 2131233837;
	public static final int tab_share_icon = 2131233838;
	public static final int tab_share_stop_icon = 2131233839;
	/**
	 * tab_video_cloes_icon (2131233840) and tab_video_close_icon (2131233841) are separate
	 * constants with distinct values. A reference to one never yields the other's ID.
	 */
	public static final int tab_video_cloes_icon = 2131233840;
	public static final int tab_video_close_icon = 2131233841;
	public static final int tab_video_open_icon = 2131233842;
	public static final int tag_bg_click_right_selector = 2131233843;
	public static final int tag_bg_click_selector = 2131233844;
	public static final int tag_bg_press_selector = 2131233845;
	public static final int tag_black_click_selector = 2131233846;
	public static final int tag_bule_click_selector = 2131233847;
	public static final int tag_green_click_selector = 2131233848;
	public static final int tag_left_selector = 2131233849;
	public static final int tag_leftbt1_normal = 2131233850;
	public static final int tag_leftbt1_press = 2131233851;
	public static final int tag_leftbt_normal = 2131233852;
	public static final int tag_leftbt_press = 2131233853;
	public static final int tag_middle_selector = 2131233854;
	public static final int tag_red_click_selector = 2131233855;
	public static final int tag_right_selector = 2131233856;
	public static final int tag_rightbt1_normal = 2131233857;
	public static final int tag_rightbt1_press = 2131233858;
	public static final int tag_rightbt_normal = 2131233859;
	public static final int tag_rightbt_press = 2131233860;
	public static final int tag_stop_share_selector = 2131233861;
	public static final int tag_white_click_selector = 2131233862;
	public static final int tag_yellow_click_selector = 2131233863;
	public static final int tears;
	public static final int termtype_level = 2131233865;
	public static final int ticket_tab_indicator_selector = 2131233866;
	public static final int timer_set = 2131233867;
	public static final int timersetdialog = 2131233868;
	public static final int timersetdialog_buttonleft = 2131233869;
	public static final int timersetdialog_buttonright = 2131233870;
	public static final int title_clickable_background = 2131233871;
	public static final int title_clickable_background_black = 2131233872;
	public static final int title_clickable_background_black_normal = 2131233873;
	public static final int title_clickable_background_black_pressed = 2131233874;
	public static final int title_clickable_background_normal = 2131233875;
	public static final int title_clickable_background_pressed = 2131233876;
	public static final int title_search_box_shape = 2131233877;
	public static final int tkey_gray;
	public static final int tkey_normal;
	public static final int tkey_normal1;
	public static final int toggle = 2131233881;
	public static final int toggle_button_base = 2131233882;
	public static final int toggle_slide = 2131233883;
	public static final int tongji_selector = 2131233884;
	public static final int tongue;
	public static final int tool_image = 2131233886;
	public static final int tool_photo = 2131233887;
	public static final int tool_video = 2131233888;
	public static final int tooltip_frame_dark = 2131233889;
	public static final int tooltip_frame_light = 2131233890;
	public static final int top_toolbar_bg = 2131233891;
	public static final int topbar_select = 2131233892;
	public static final int transparent_rect = 2131233893;
	public static final int triangle_down = 2131233894;
	/**
	 * The tv_ entries run from here to the end of the class, 2131233895 through 2131234069. That
	 * is 175 values for 175 names, the longest unbroken run in this class.
	 */
	public static final int tv_agree_apply_hand_fous = 2131233895;
	public static final int tv_agree_apply_hand_normal = 2131233896;
	public static final int tv_agree_apply_hand_press = 2131233897;
	public static final int tv_alert_agree_apply_hand_selector = 2131233898;
	public static final int tv_alert_bg = 2131233899;
	public static final int tv_alert_bg_draw = 2131233900;
	public static final int tv_alert_cancel_apply_hand_fous = 2131233901;
	public static final int tv_alert_cancel_apply_hand_normal = 2131233902;
	public static final int tv_alert_cancel_apply_hand_press = 2131233903;
	public static final int tv_alert_cancel_apply_hand_selector = 2131233904;
	public static final int tv_alert_focus_focus = 2131233905;
	public static final int tv_alert_focus_normal = 2131233906;
	public static final int tv_alert_focus_press = 2131233907;
	public static final int tv_alert_focus_selector = 2131233908;
	public static final int tv_alert_hand_focus = 2131233909;
	public static final int tv_alert_hand_normal = 2131233910;
	public static final int tv_alert_hand_press = 2131233911;
	public static final int tv_alert_hand_selector = 2131233912;
	public static final int tv_alert_host_focus = 2131233913;
	public static final int tv_alert_host_normal = 2131233914;
	public static final int tv_alert_host_press = 2131233915;
	public static final int tv_alert_host_selector = 2131233916;
	public static final int tv_alert_invite_focus = 2131233917;
	public static final int tv_alert_invite_normal = 2131233918;
	public static final int tv_alert_invite_press = 2131233919;
	public static final int tv_alert_invite_selector = 2131233920;
	public static final int tv_alert_mike_close_focus = 2131233921;
	public static final int tv_alert_mike_close_normal = 2131233922;
	public static final int tv_alert_mike_close_press = 2131233923;
	public static final int tv_alert_mike_close_selector = 2131233924;
	public static final int tv_alert_mike_open_focus = 2131233925;
	public static final int tv_alert_mike_open_normal = 2131233926;
	public static final int tv_alert_mike_open_press = 2131233927;
	public static final int tv_alert_mike_open_selector = 2131233928;
	public static final int tv_alert_out_focus = 2131233929;
	public static final int tv_alert_out_normal = 2131233930;
	public static final int tv_alert_out_press = 2131233931;
	public static final int tv_alert_out_selector = 2131233932;
	public static final int tv_alert_refuse_apply_hand_selector = 2131233933;
	public static final int tv_alert_video_close_focus = 2131233934;
	public static final int tv_alert_video_close_normal = 2131233935;
	public static final int tv_alert_video_close_press = 2131233936;
	public static final int tv_alert_video_close_selector = 2131233937;
	public static final int tv_alert_video_open_focus = 2131233938;
	public static final int tv_alert_video_open_normal = 2131233939;
	public static final int tv_alert_video_open_press = 2131233940;
	public static final int tv_alert_video_open_selector = 2131233941;
	public static final int tv_apply_hand_fous = 2131233942;
	public static final int tv_apply_hand_normal = 2131233943;
	public static final int tv_apply_hand_press = 2131233944;
	public static final int tv_apply_hand_selector = 2131233945;
	public static final int tv_bt1_focus = 2131233946;
	public static final int tv_bt1_normal = 2131233947;
	public static final int tv_bt1_press = 2131233948;
	public static final int tv_bt2_focus = 2131233949;
	public static final int tv_bt2_normal = 2131233950;
	public static final int tv_bt2_press = 2131233951;
	public static final int tv_btn1_selector = 2131233952;
	public static final int tv_btn2_selector = 2131233953;
	public static final int tv_cancel_apply_hand_fous = 2131233954;
	public static final int tv_cancel_apply_hand_normal = 2131233955;
	public static final int tv_cancel_apply_hand_press = 2131233956;
	public static final int tv_cancel_apply_hand_selector = 2131233957;
	public static final int tv_cancel_waiting_selector = 2131233958;
	public static final int tv_change_gallery_selector = 2131233959;
	public static final int tv_change_large_selector = 2131233960;
	public static final int tv_close_camera_selector = 2131233961;
	public static final int tv_close_speaker_selector = 2131233962;
	public static final int tv_drop_options_focus = 2131233963;
	public static final int tv_endorleave_meet_selector = 2131233964;
	public static final int tv_endorleave_meet_txt_color = 2131233965;
	public static final int tv_exit_meet_land_selector = 2131233966;
	public static final int tv_foot_bg = 2131233967;
	public static final int tv_foot_light_selector = 2131233968;
	public static final int tv_foot_more_selector = 2131233969;
	public static final int tv_head_bg = 2131233970;
	public static final int tv_head_net_nomal = 2131233971;
	public static final int tv_invite_load_icon = 2131233972;
	public static final int tv_line_bg = 2131233973;
	public static final int tv_load_icon = 2131233974;
	public static final int tv_load_icon1 = 2131233975;
	public static final int tv_load_icon2 = 2131233976;
	public static final int tv_load_icon3 = 2131233977;
	public static final int tv_loading = 2131233978;
	public static final int tv_lock_selector = 2131233979;
	public static final int tv_m_set_volume_seekbar_horizontal_whole = 2131233980;
	public static final int tv_meeting_id_bg = 2131233981;
	public static final int tv_more_camera_selector = 2131233982;
	public static final int tv_more_lock_focus = 2131233983;
	public static final int tv_more_lock_press = 2131233984;
	public static final int tv_more_lock_unfocus = 2131233985;
	public static final int tv_more_rec_focus = 2131233986;
	public static final int tv_more_rec_press = 2131233987;
	public static final int tv_more_rec_unfocus = 2131233988;
	public static final int tv_more_statistics_focus = 2131233989;
	public static final int tv_more_statistics_press = 2131233990;
	public static final int tv_more_statistics_unfocus = 2131233991;
	public static final int tv_more_stop_rec_focus = 2131233992;
	public static final int tv_more_stop_rec_press = 2131233993;
	public static final int tv_more_stop_rec_unfocus = 2131233994;
	public static final int tv_more_unlock_focus = 2131233995;
	public static final int tv_more_unlock_press = 2131233996;
	public static final int tv_more_unlock_unfocus = 2131233997;
	public static final int tv_on_mute_selector = 2131233998;
	public static final int tv_open_camera_selector = 2131233999;
	public static final int tv_open_participant_selector = 2131234000;
	public static final int tv_open_share_selector = 2131234001;
	public static final int tv_open_speaker_selector = 2131234002;
	public static final int tv_p_bt_normal = 2131234003;
	public static final int tv_p_bt_press = 2131234004;
	public static final int tv_p_circle_color = 2131234005;
	public static final int tv_p_click_selector = 2131234006;
	public static final int tv_p_hand_icon = 2131234007;
	public static final int tv_p_invite_icon = 2131234008;
	public static final int tv_p_list_item_down_bg = 2131234009;
	public static final int tv_p_list_item_up_bg = 2131234010;
	public static final int tv_p_me_bg = 2131234011;
	public static final int tv_p_mike_close_icon = 2131234012;
	public static final int tv_p_mike_open_icon = 2131234013;
	public static final int tv_p_share_icon = 2131234014;
	public static final int tv_p_un_mike_icon = 2131234015;
	public static final int tv_p_un_video_icon = 2131234016;
	public static final int tv_p_video_close_icon = 2131234017;
	public static final int tv_p_video_open_icon = 2131234018;
	public static final int tv_refuse_apply_hand_fous = 2131234019;
	public static final int tv_refuse_apply_hand_normal = 2131234020;
	public static final int tv_refuse_apply_hand_press = 2131234021;
	public static final int tv_sec_title_bg = 2131234022;
	public static final int tv_set_net_btn_back_selector = 2131234023;
	public static final int tv_set_net_btn_selector = 2131234024;
	public static final int tv_shape_audio_bg_whole = 2131234025;
	public static final int tv_shape_btn_bg_fouse = 2131234026;
	public static final int tv_shape_btn_bg_unfouse = 2131234027;
	public static final int tv_share_dot = 2131234028;
	public static final int tv_share_dot_line = 2131234029;
	public static final int tv_share_img = 2131234030;
	public static final int tv_share_line = 2131234031;
	public static final int tv_silent_force_focus = 2131234032;
	public static final int tv_silent_force_normal = 2131234033;
	public static final int tv_silent_force_press = 2131234034;
	public static final int tv_silent_force_selector = 2131234035;
	public static final int tv_silent_unforce_focus = 2131234036;
	public static final int tv_silent_unforce_normal = 2131234037;
	public static final int tv_silent_unforce_press = 2131234038;
	public static final int tv_silent_unforce_selector = 2131234039;
	public static final int tv_single_selected = 2131234040;
	public static final int tv_single_selector = 2131234041;
	public static final int tv_single_unselected = 2131234042;
	public static final int tv_start_close_icon = 2131234043;
	public static final int tv_start_close_icon_focus = 2131234044;
	public static final int tv_start_close_selector = 2131234045;
	public static final int tv_start_h_close_focus = 2131234046;
	public static final int tv_start_h_close_press = 2131234047;
	public static final int tv_start_h_close_unfocus = 2131234048;
	public static final int tv_start_hl_focus = 2131234049;
	public static final int tv_start_hl_press = 2131234050;
	public static final int tv_start_hl_unfocus = 2131234051;
	public static final int tv_start_mike_close_focus = 2131234052;
	public static final int tv_start_mike_close_press = 2131234053;
	public static final int tv_start_mike_close_unfocus = 2131234054;
	public static final int tv_start_mike_open_focus = 2131234055;
	public static final int tv_start_mike_open_focus_s = 2131234056;
	public static final int tv_start_mike_open_press = 2131234057;
	public static final int tv_start_mike_open_press_s = 2131234058;
	/**
	 * unfocu_s sorts before unfocus because '_' (0x5F) comes before 's' (0x73) in character order.
	 * That matches its lower value, 2131234059, against 2131234060 on the next line.
	 */
	public static final int tv_start_mike_open_unfocu_s = 2131234059;
	public static final int tv_start_mike_open_unfocus = 2131234060;
	public static final int tv_start_mike_open_unfocus_s = 2131234061;
	public static final int tv_start_more_focus = 2131234062;
	public static final int tv_start_more_press = 2131234063;
	public static final int tv_start_more_unfocus = 2131234064;
	public static final int tv_start_participant_focus = 2131234065;
	public static final int tv_start_participant_press = 2131234066;
	public static final int tv_start_participant_unfocus = 2131234067;
	public static final int tv_start_record_selector = 2131234068;
	/**
	 * This is the highest value here, 2131234069. Every value stays below Integer.MAX_VALUE
	 * (2147483647) with 16,249,578 to spare, so plain int literals hold them without an L suffix.
	 */
	public static final int tv_start_share_focus = 2131234069;
}
