package app.im;

// Drawable resource ids, ios_thumb through shape_curve_unfocus.
public final class DrawableIds {
  /**
   * Every initialized value is exactly one more than the initialized entry just before it in
   * declaration order. For example, ios_thumb is 2131233189, ios_thumb_disable is 2131233190 and
   * is_u_g_selected is 2131233191. The series ends at shape_curve_unfocus = 2131233650, so it
   * spans 2131233650 - 2131233189 + 1 = 462 values, one per declared field. Fields are ordered by
   * comparing names character by character, not by any number inside a name. Each initialized
   * field is a static final int with a constant initializer, so Java copies the value into every
   * class that reads it at compile time. A changed value therefore reaches other classes only
   * after they are recompiled.
   */
  public static final int ios_thumb = 2131233189;
  public static final int ios_thumb_disable = 2131233190;
  public static final int is_u_g_selected = 2131233191;
  public static final int iv_more_img = 2131233192;
  public static final int key_image = 2131233193;
  public static final int ksw_md_thumb = 2131233194;
  public static final int label_txt_color_selector = 2131233195;
  public static final int large_big_no_head_img = 2131233196;
  public static final int laugh;
  public static final int laugh_2;
  public static final int layout_horizon_gray_line = 2131233199;
  public static final int layout_vertical_gray_line = 2131233200;
  public static final int leba_shape_bg = 2131233201;
  public static final int light_green_button;
  public static final int light_green_button_frame = 2131233203;
  public static final int light_green_button_frame_pressed = 2131233204;
  public static final int like;
  public static final int line_arrow_normal_selector = 2131233206;
  public static final int line_arrow_press_selector = 2131233207;
  public static final int line_normal_selector = 2131233208;
  public static final int line_press_selector = 2131233209;
  public static final int linewhite = 2131233210;
  public static final int list_child_selector = 2131233211;
  public static final int list_divider = 2131233212;
  public static final int list_item_selector = 2131233213;
  public static final int list_meet_focus = 2131233214;
  public static final int list_meet_normal = 2131233215;
  public static final int live_start = 2131233216;
  /**
   * Because names sort character by character, loading_0010 through loading_0012 fall between
   * loading_001 and loading_002. So loading_0010 (2131233218) is smaller than loading_002
   * (2131233221), and adding 1 to a frame's id does not give the next frame number.
   */
  public static final int loading_001 = 2131233217;
  public static final int loading_0010 = 2131233218;
  public static final int loading_0011 = 2131233219;
  public static final int loading_0012 = 2131233220;
  public static final int loading_002 = 2131233221;
  public static final int loading_003 = 2131233222;
  public static final int loading_004 = 2131233223;
  public static final int loading_005 = 2131233224;
  public static final int loading_006 = 2131233225;
  public static final int loading_007 = 2131233226;
  public static final int loading_008 = 2131233227;
  public static final int loading_009 = 2131233228;
  /**
   * The loading_01 names are a separate set from the loading_001 names, with their own ids:
   * loading_001 is 2131233217 and loading_01 is 2131233229. loading_010 through loading_012 sit
   * between loading_01 and loading_02 for the same sorting reason.
   */
  public static final int loading_01 = 2131233229;
  public static final int loading_010 = 2131233230;
  public static final int loading_011 = 2131233231;
  public static final int loading_012 = 2131233232;
  public static final int loading_02 = 2131233233;
  public static final int loading_03 = 2131233234;
  public static final int loading_04 = 2131233235;
  public static final int loading_05 = 2131233236;
  public static final int loading_06 = 2131233237;
  public static final int loading_07 = 2131233238;
  public static final int loading_08 = 2131233239;
  public static final int loading_09 = 2131233240;
  /**
   * loading_10 through loading_19 (2131233242 to 2131233251) come before loading_2 (2131233252).
   * Here loading_1 + 1 is loading_10, not loading_2, so frame order has to come from the names,
   * not from id arithmetic.
   */
  public static final int loading_1 = 2131233241;
  public static final int loading_10 = 2131233242;
  public static final int loading_11 = 2131233243;
  public static final int loading_12 = 2131233244;
  public static final int loading_13 = 2131233245;
  public static final int loading_14 = 2131233246;
  public static final int loading_15 = 2131233247;
  public static final int loading_16 = 2131233248;
  public static final int loading_17 = 2131233249;
  public static final int loading_18 = 2131233250;
  public static final int loading_19 = 2131233251;
  public static final int loading_2 = 2131233252;
  public static final int loading_3 = 2131233253;
  public static final int loading_4 = 2131233254;
  public static final int loading_5 = 2131233255;
  public static final int loading_6 = 2131233256;
  public static final int loading_7 = 2131233257;
  public static final int loading_8 = 2131233258;
  public static final int loading_9 = 2131233259;
  public static final int loading_icon_type_anim = 2131233260;
  /**
   * These eight names are zero-padded to two digits, so id order and frame order agree:
   * loading_tiny_01 is 2131233261 and loading_tiny_08 is 2131233268, each frame one above the
   * previous.
   */
  public static final int loading_tiny_01 = 2131233261;
  public static final int loading_tiny_02 = 2131233262;
  public static final int loading_tiny_03 = 2131233263;
  public static final int loading_tiny_04 = 2131233264;
  public static final int loading_tiny_05 = 2131233265;
  public static final int loading_tiny_06 = 2131233266;
  public static final int loading_tiny_07 = 2131233267;
  public static final int loading_tiny_08 = 2131233268;
  public static final int loadinganimation = 2131233269;
  public static final int location = 2131233270;
  public static final int location_userinfo = 2131233271;
  public static final int lock_image = 2131233272;
  public static final int lock_meet_selector = 2131233273;
  public static final int login_button_frame_pressed = 2131233274;
  public static final int logo_icon_in_main = 2131233275;
  public static final int love;
  public static final int m_audio_home_horn_icon_hundred = 2131233277;
  public static final int m_bearphone_disabled = 2131233278;
  public static final int m_bearphone_focus = 2131233279;
  public static final int m_bearphone_normal = 2131233280;
  /**
   * m_camera_1_diaabled (2131233282) and m_camera_1_disabled (2131233283) are two different
   * entries with different ids. Referring to one does not reach the resource of the other.
   */
  public static final int m_camera_1 = 2131233281;
  public static final int m_camera_1_diaabled = 2131233282;
  /**
   * Comes right after m_camera_1_diaabled and one above it. Keep the two names apart when looking
   * up the disabled state of m_camera_1.
   */
  public static final int m_camera_1_disabled = 2131233283;
  public static final int m_camera_1_focus = 2131233284;
  public static final int m_camera_1_normal = 2131233285;
  public static final int m_camera_2 = 2131233286;
  public static final int m_camera_2_disabled = 2131233287;
  public static final int m_camera_2_focus = 2131233288;
  public static final int m_camera_2_normal = 2131233289;
  public static final int m_camera_3 = 2131233290;
  public static final int m_camera_4 = 2131233291;
  public static final int m_camera_5 = 2131233292;
  public static final int m_camera_bg = 2131233293;
  public static final int m_camera_focus_bg = 2131233294;
  public static final int m_earphone_disabled = 2131233295;
  public static final int m_earphone_focus = 2131233296;
  public static final int m_earphone_normal = 2131233297;
  public static final int m_in_out_bg = 2131233298;
  public static final int m_invite_bt_disabled = 2131233299;
  public static final int m_invite_bt_normal = 2131233300;
  public static final int m_invite_bt_press = 2131233301;
  public static final int m_name_bg = 2131233302;
  public static final int m_name_mike_icon = 2131233303;
  public static final int m_name_unmike_icon = 2131233304;
  public static final int m_net_icon_back_normal = 2131233305;
  public static final int m_net_icon_back_selected = 2131233306;
  public static final int m_reconnect_icon = 2131233307;
  /**
   * m_reloading_10 through m_reloading_12 (2131233309 to 2131233311) follow m_reloading_1 and come
   * before m_reloading_2 (2131233312). So the ids do not run in frame order for the twelve frames.
   */
  public static final int m_reloading_1 = 2131233308;
  public static final int m_reloading_10 = 2131233309;
  public static final int m_reloading_11 = 2131233310;
  public static final int m_reloading_12 = 2131233311;
  public static final int m_reloading_2 = 2131233312;
  public static final int m_reloading_3 = 2131233313;
  public static final int m_reloading_4 = 2131233314;
  public static final int m_reloading_5 = 2131233315;
  public static final int m_reloading_6 = 2131233316;
  public static final int m_reloading_7 = 2131233317;
  public static final int m_reloading_8 = 2131233318;
  public static final int m_reloading_9 = 2131233319;
  /**
   * The above and below variants are adjacent ids, 2131233320 and 2131233321, ordered by name:
   * "above" sorts before "below".
   */
  public static final int m_set_bg_volume_blue_above = 2131233320;
  public static final int m_set_bg_volume_blue_below = 2131233321;
  public static final int m_speaker_close_focus = 2131233322;
  public static final int m_speaker_close_normal = 2131233323;
  public static final int m_speaker_open_disabled = 2131233324;
  public static final int m_speaker_open_focus = 2131233325;
  public static final int m_speaker_open_normal = 2131233326;
  public static final int m_toast_bg = 2131233327;
  public static final int m_vedio_bg = 2131233328;
  public static final int m_vedio_bk = 2131233329;
  public static final int m_yjz_bt_normal = 2131233330;
  public static final int m_yjz_bt_press = 2131233331;
  public static final int main_akey;
  public static final int main_akey_security;
  public static final int manual_login_button = 2131233334;
  public static final int mark_unfold_bg = 2131233335;
  public static final int mask_circle = 2131233336;
  public static final int me_broadcast = 2131233337;
  public static final int me_cellphone = 2131233338;
  public static final int me_device_manage = 2131233339;
  public static final int me_location_new = 2131233340;
  public static final int me_modify = 2131233341;
  public static final int me_settings_new = 2131233342;
  public static final int me_signature_new = 2131233343;
  public static final int meet_alert_bottom_bg = 2131233344;
  public static final int meet_alert_bottom_left_normal = 2131233345;
  public static final int meet_alert_bottom_left_press = 2131233346;
  public static final int meet_alert_bottom_right_normal = 2131233347;
  public static final int meet_alert_bottom_right_press = 2131233348;
  public static final int meet_ending_focus = 2131233349;
  public static final int meet_ending_normal = 2131233350;
  public static final int meet_waiting_icon = 2131233351;
  public static final int meeting_item_bg_selector = 2131233352;
  public static final int member_btn_normal = 2131233353;
  public static final int member_btn_press = 2131233354;
  public static final int menu_clickable_background = 2131233355;
  public static final int menu_radius_bg_normal = 2131233356;
  public static final int menu_radius_bg_pressed = 2131233357;
  public static final int menu_radius_click_bg = 2131233358;
  public static final int message_dot_icon = 2131233359;
  public static final int message_input_emotion = 2131233360;
  public static final int message_input_plus = 2131233361;
  public static final int message_input_voice = 2131233362;
  public static final int message_left_white_bg;
  public static final int message_list_item_footer_background = 2131233364;
  public static final int message_right_green_bg;
  public static final int message_sending_anim = 2131233366;
  public static final int met_ic_clear = 2131233367;
  public static final int minus_button = 2131233368;
  public static final int minus_pressed = 2131233369;
  public static final int minus_unpress = 2131233370;
  public static final int missed_call = 2131233371;
  public static final int mixin = 2131233372;
  public static final int mixin_se = 2131233373;
  public static final int miyou = 2131233374;
  public static final int miyou_se = 2131233375;
  public static final int miyun_default = 2131233376;
  public static final int miyun_favourite = 2131233377;
  public static final int miyun_other = 2131233378;
  public static final int moon_page_selected;
  public static final int moon_page_unselected;
  public static final int more_camera_selector = 2131233381;
  public static final int more_cancel_bg_focus = 2131233382;
  public static final int more_cancel_bg_normal = 2131233383;
  public static final int more_clock_focus = 2131233384;
  public static final int more_clock_normal = 2131233385;
  public static final int more_clock_select_focus = 2131233386;
  public static final int more_clock_select_normal = 2131233387;
  public static final int more_invite_focus = 2131233388;
  public static final int more_invite_normal = 2131233389;
  public static final int more_live_focus = 2131233390;
  public static final int more_live_normal = 2131233391;
  public static final int more_live_select_focus = 2131233392;
  public static final int more_live_select_normal = 2131233393;
  public static final int more_massage_focus = 2131233394;
  public static final int more_massage_normal = 2131233395;
  public static final int more_rec_focus = 2131233396;
  public static final int more_rec_normal = 2131233397;
  public static final int more_rec_select_focus = 2131233398;
  public static final int more_rec_select_normal = 2131233399;
  public static final int more_share_focus = 2131233400;
  public static final int more_share_normal = 2131233401;
  public static final int more_share_select_focus = 2131233402;
  public static final int more_share_select_normal = 2131233403;
  public static final int more_total_focus = 2131233404;
  public static final int more_total_normal = 2131233405;
  public static final int msg_call_txt_color_selector = 2131233406;
  public static final int mtrl_snackbar_background = 2131233407;
  public static final int mtrl_tabs_default_indicator = 2131233408;
  public static final int multi_select_divider = 2131233409;
  public static final int my_data_head_portrait = 2131233410;
  public static final int my_successfully_bg = 2131233411;
  public static final int natural_green;
  public static final int natural_write;
  public static final int navigation_empty_icon = 2131233414;
  public static final int need_burn_mode;
  public static final int need_burn_noshot;
  public static final int never_burn_mode;
  public static final int new_message_notify = 2131233418;
  public static final int new_msg_hint_circle_in_control_bar = 2131233419;
  public static final int new_start_audio_record_normal = 2131233420;
  public static final int new_start_audio_record_pressed = 2131233421;
  public static final int next = 2131233422;
  public static final int nickname_bg1 = 2131233423;
  public static final int nickname_bg2 = 2131233424;
  public static final int nickname_bg3 = 2131233425;
  public static final int nickname_bg4 = 2131233426;
  public static final int no_any_contacts;
  public static final int no_any_recent_msgs = 2131233428;
  public static final int no_avatar = 2131233429;
  public static final int no_line_normal_selector = 2131233430;
  public static final int no_line_press_selector = 2131233431;
  public static final int no_shot_icon;
  public static final int notification_action_background = 2131233433;
  public static final int notification_bg = 2131233434;
  public static final int notification_bg_low = 2131233435;
  public static final int notification_bg_low_normal = 2131233436;
  public static final int notification_bg_low_pressed = 2131233437;
  public static final int notification_bg_normal = 2131233438;
  public static final int notification_bg_normal_pressed = 2131233439;
  public static final int notification_icon_background = 2131233440;
  public static final int notification_information_logo = 2131233441;
  public static final int notification_template_icon_bg = 2131233442;
  public static final int notification_template_icon_low_bg = 2131233443;
  public static final int notification_tile_bg = 2131233444;
  public static final int notificationbar_icon_logo_intercept_call = 2131233445;
  public static final int notificationbar_icon_logo_normal = 2131233446;
  public static final int notify_panel_notification_icon_bg = 2131233447;
  public static final int obtain_sms_code_selector = 2131233448;
  public static final int off_bt_bg = 2131233449;
  public static final int ok;
  public static final int on_bt_bg = 2131233451;
  public static final int on_off_circle = 2131233452;
  public static final int online_monitor_icon = 2131233453;
  public static final int online_pc_icon = 2131233454;
  public static final int online_phone_icon = 2131233455;
  public static final int online_room_icon = 2131233456;
  public static final int online_rooms_icon = 2131233457;
  public static final int onlive_bt_disabled = 2131233458;
  public static final int onlive_bt_normal = 2131233459;
  public static final int onlive_bt_press = 2131233460;
  public static final int onlive_meet_selector = 2131233461;
  public static final int open_speaker_selector = 2131233462;
  public static final int option_camera_bg = 2131233463;
  public static final int option_camera_bt_focus = 2131233464;
  /**
   * option_camera_bt_nofoucs is used exactly as spelled. A reference to any other spelling names a
   * different field or none.
   */
  public static final int option_camera_bt_nofoucs = 2131233465;
  public static final int option_camera_icon = 2131233466;
  public static final int option_camera_item_selector = 2131233467;
  public static final int org_icon_in_settings = 2131233468;
  public static final int organization_icon = 2131233469;
  public static final int participant_bg_selector = 2131233470;
  public static final int participant_btn_left_selector = 2131233471;
  public static final int participant_btn_right_selector = 2131233472;
  public static final int participant_btn_selector = 2131233473;
  public static final int participant_model_selector = 2131233474;
  public static final int password = 2131233475;
  public static final int pattern_btn_touched = 2131233476;
  public static final int pattern_button_untouched = 2131233477;
  public static final int pattern_circle_blue = 2131233478;
  public static final int pattern_circle_green = 2131233479;
  public static final int pattern_circle_white = 2131233480;
  public static final int pb_default = 2131233481;
  public static final int pen_indicator_shape = 2131233482;
  public static final int pen_seek_bar_layer_list = 2131233483;
  public static final int pen_seek_bar_selector = 2131233484;
  public static final int pen_seek_bar_thumb_pressed = 2131233485;
  public static final int pen_seek_bar_thumb_unpress = 2131233486;
  public static final int pen_userinfo = 2131233487;
  public static final int peopel_share_icon = 2131233488;
  public static final int people_alert_all = 2131233489;
  public static final int people_alert_bg = 2131233490;
  public static final int people_alert_hand = 2131233491;
  public static final int people_alert_in = 2131233492;
  public static final int people_alert_press_bg = 2131233493;
  public static final int people_arrow_icon = 2131233494;
  public static final int people_filter_alert = 2131233495;
  public static final int people_filter_alert_bg = 2131233496;
  public static final int people_filter_icon = 2131233497;
  public static final int people_focus_icon = 2131233498;
  public static final int people_group_icon = 2131233499;
  public static final int people_hand_icon = 2131233500;
  public static final int people_mike1_icon = 2131233501;
  public static final int people_mike_icon = 2131233502;
  public static final int people_mike_unfind_icon = 2131233503;
  public static final int people_more_video_icon = 2131233504;
  public static final int people_video1_icon = 2131233505;
  public static final int people_video_icon = 2131233506;
  public static final int people_video_unfind_icon = 2131233507;
  public static final int person_line = 2131233508;
  public static final int personal_info_cellphone = 2131233509;
  public static final int personal_info_gender = 2131233510;
  public static final int personal_info_label = 2131233511;
  public static final int personal_info_location = 2131233512;
  public static final int personal_info_nickname = 2131233513;
  public static final int personal_info_org = 2131233514;
  public static final int personal_info_remark = 2131233515;
  public static final int phone = 2131233516;
  public static final int phone_image = 2131233517;
  public static final int pic_dir = 2131233518;
  public static final int pictures_no;
  public static final int pl_patternview_arrow_alpha = 2131233520;
  public static final int pl_patternview_circle_alpha = 2131233521;
  public static final int pl_patternview_circle_default_alpha = 2131233522;
  public static final int pl_patternview_dot_default = 2131233523;
  public static final int pl_patternview_dot_touched = 2131233524;
  public static final int plus_button = 2131233525;
  public static final int plus_grey_icon = 2131233526;
  public static final int plus_pressed = 2131233527;
  public static final int plus_unpress = 2131233528;
  public static final int poor;
  public static final int pop_video_selector = 2131233530;
  public static final int popup_video_call = 2131233531;
  public static final int popup_video_call_pressed = 2131233532;
  public static final int popup_window_text_selector = 2131233533;
  public static final int price_userinfo = 2131233534;
  public static final int pricetag = 2131233535;
  public static final int private_cloud;
  public static final int profile_text_selector = 2131233537;
  public static final int public_group_1;
  public static final int public_group_2;
  public static final int public_group_icon = 2131233540;
  public static final int public_user_1;
  public static final int public_user_2;
  public static final int pull_to_refresh_header_background = 2131233543;
  public static final int pwd_display = 2131233544;
  public static final int pwd_display_green = 2131233545;
  /**
   * pwd_displayu_green (2131233546) is a separate entry from pwd_display_green (2131233545). The
   * two are adjacent because "display_" sorts before "displayu".
   */
  public static final int pwd_displayu_green = 2131233546;
  public static final int pwd_hide = 2131233547;
  public static final int pwd_hide_green = 2131233548;
  /**
   * The twelve entries from here follow the same order as m_reloading. The _1 entry is 2131233549,
   * the _10 to _12 entries are 2131233550 to 2131233552, and _2 is 2131233553.
   */
  public static final int qb_tenpay_loading_1 = 2131233549;
  public static final int qb_tenpay_loading_10 = 2131233550;
  public static final int qb_tenpay_loading_11 = 2131233551;
  public static final int qb_tenpay_loading_12 = 2131233552;
  public static final int qb_tenpay_loading_2 = 2131233553;
  public static final int qb_tenpay_loading_3 = 2131233554;
  public static final int qb_tenpay_loading_4 = 2131233555;
  public static final int qb_tenpay_loading_5 = 2131233556;
  public static final int qb_tenpay_loading_6 = 2131233557;
  public static final int qb_tenpay_loading_7 = 2131233558;
  public static final int qb_tenpay_loading_8 = 2131233559;
  public static final int qb_tenpay_loading_9 = 2131233560;
  public static final int qr_capture = 2131233561;
  public static final int qr_code = 2131233562;
  public static final int qr_code_info = 2131233563;
  public static final int qr_scan_line = 2131233564;
  public static final int quater_clear_rect = 2131233565;
  public static final int radio_directories_sel = 2131233566;
  public static final int radio_directories_text_sel = 2131233567;
  public static final int radio_dynamic_sel = 2131233568;
  public static final int radio_home_sel = 2131233569;
  public static final int radio_message_sel = 2131233570;
  public static final int radio_mine_sel = 2131233571;
  public static final int radius_bg_black = 2131233572;
  public static final int radius_bg_dialog_ios = 2131233573;
  public static final int radius_bg_top = 2131233574;
  public static final int radius_bg_top_black = 2131233575;
  public static final int radius_bg_white = 2131233576;
  public static final int rcd_cancel_icon = 2131233577;
  public static final int reconnect_meet_icon = 2131233578;
  public static final int record_back = 2131233579;
  public static final int record_camera_flash_led_off_normal = 2131233580;
  public static final int record_camera_flash_led_on_normal = 2131233581;
  public static final int record_camera_flash_led_selector = 2131233582;
  public static final int record_camera_switch_normal = 2131233583;
  public static final int record_camera_switch_selector = 2131233584;
  public static final int record_cancel_normal = 2131233585;
  public static final int record_delete_checked = 2131233586;
  public static final int record_delete_disable = 2131233587;
  public static final int record_delete_normal = 2131233588;
  public static final int record_delete_selector = 2131233589;
  public static final int record_filter = 2131233590;
  public static final int record_filter_disable = 2131233591;
  public static final int record_filter_press = 2131233592;
  public static final int record_filter_selector = 2131233593;
  public static final int record_meet_selector = 2131233594;
  public static final int record_next_normal = 2131233595;
  /**
   * record_next_seletor is used exactly as spelled. It sits one above record_next_normal
   * (2131233595) because of name order, not because the two are paired.
   */
  public static final int record_next_seletor = 2131233596;
  public static final int record_play = 2131233597;
  public static final int record_tips_press = 2131233598;
  public static final int record_tools = 2131233599;
  public static final int recordingtime = 2131233600;
  public static final int rect_normal_selector = 2131233601;
  public static final int rect_press_selector = 2131233602;
  public static final int red_button;
  public static final int red_button_frame = 2131233604;
  public static final int red_button_frame_pressed;
  public static final int red_circle = 2131233606;
  public static final int refused_call = 2131233607;
  public static final int room_speak_highlight = 2131233608;
  public static final int rose;
  public static final int rv_item_divider = 2131233610;
  public static final int sc_bg_glassbar_j = 2131233611;
  public static final int search = 2131233612;
  public static final int search_bar_item_bg_shape = 2131233613;
  public static final int search_box_shape = 2131233614;
  public static final int search_content_divider = 2131233615;
  public static final int search_content_selector = 2131233616;
  public static final int search_del_normal = 2131233617;
  public static final int search_del_press = 2131233618;
  public static final int search_del_selector = 2131233619;
  public static final int search_hint_drawable = 2131233620;
  public static final int search_icon;
  public static final int search_input = 2131233622;
  public static final int search_new = 2131233623;
  public static final int search_textbox_bg = 2131233624;
  public static final int sec_title_pressed = 2131233625;
  public static final int sec_title_selector;
  public static final int sec_title_unpress;
  public static final int secretfile_counter_timer_bg = 2131233628;
  public static final int select_item_txt_color = 2131233629;
  public static final int select_server_icon = 2131233630;
  public static final int selector_main_tab_txt = 2131233631;
  public static final int send_button = 2131233632;
  public static final int session_icon_app;
  public static final int session_icon_destop;
  public static final int settings = 2131233635;
  public static final int sex_man_icon;
  public static final int sex_woman_icon;
  public static final int shadow_bottom;
  public static final int shadow_left;
  public static final int shadow_leftp = 2131233640;
  public static final int shadow_right;
  public static final int shape_arrow_focus = 2131233642;
  public static final int shape_arrow_focus_press = 2131233643;
  public static final int shape_arrow_unfocus = 2131233644;
  public static final int shape_arrow_unfocus_press = 2131233645;
  public static final int shape_corner_bottom = 2131233646;
  public static final int shape_cursor_color = 2131233647;
  public static final int shape_curve_focus = 2131233648;
  public static final int shape_curve_focus_press = 2131233649;
  public static final int shape_curve_unfocus = 2131233650;
}
