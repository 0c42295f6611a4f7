package app.im;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {
    /**
     * Each field maps one drawable name to an int ID. Fields with a literal initializer are
     * compile-time constants, so javac copies their values into every class that reads them.
     * Changing a number here does not reach callers compiled earlier until those callers are
     * recompiled. The literals rise by exactly one per line in declaration order, starting at
     * 2131230726 here and reaching 2131230727 on the next line, so any value can be checked
     * against its neighbours. Two fields sharing a value would be indistinguishable to code that
     * compares IDs.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    public static final int abkey__loading = 2131230810;
    public static final int abkey_lock_1 = 2131230811;
    public static final int abkey_lock_2 = 2131230812;
    public static final int abkey_lock_anim = 2131230813;
    /**
     * These four fields have no initializer, which makes them blank finals. The language requires
     * each to be assigned exactly once in a static initializer of this class before initialization
     * completes. None of them is a compile-time constant, so readers get the value at run time
     * instead of an inlined copy. They also cannot be switch case labels: `case DrawableIds.back:`
     * compiles, but `case DrawableIds.abkey_rssi1:` does not. The literals jump from 2131230813
     * above to 2131230818 below, skipping exactly four values, one per uninitialized line.
     */
    public static final int abkey_rssi1;
    public static final int abkey_rssi2;
    public static final int abkey_rssi3;
    public static final int abkey_rssi4;
    public static final int abkey_shell = 2131230818;
    public static final int add_emoji_icon = 2131230819;
    public static final int add_user_icon = 2131230820;
    public static final int addman_normal = 2131230821;
    public static final int address_book_icon = 2131230822;
    public static final int address_icon_img = 2131230823;
    public static final int ak_dialog_black_btn_bg_pressed = 2131230824;
    public static final int ak_dialog_black_btn_bg_unpress = 2131230825;
    public static final int ak_dialog_btn_bg = 2131230826;
    public static final int ak_dialog_btn_bg_normal = 2131230827;
    public static final int ak_dialog_btn_bg_pressed = 2131230828;
    public static final int ak_dialog_btn_bg_selector = 2131230829;
    public static final int akcloud_barcolor = 2131230830;
    public static final int akcloud_barcolor2 = 2131230831;
    public static final int akey_bind = 2131230832;
    public static final int akey_face = 2131230833;
    public static final int akey_lookfor = 2131230834;
    public static final int akey_progress_dialog_shape = 2131230835;
    public static final int akey_update = 2131230836;
    public static final int album_item_click_selector = 2131230837;
    public static final int alert_bottom_normal = 2131230838;
    public static final int alert_bottom_press = 2131230839;
    public static final int alert_cancel_bt_normal = 2131230840;
    public static final int alert_cancel_bt_pressed = 2131230841;
    public static final int alert_left_bg_normal = 2131230842;
    public static final int alert_left_bg_press = 2131230843;
    public static final int alert_middle_normal = 2131230844;
    public static final int alert_middle_press = 2131230845;
    public static final int alert_ok_bt_normal = 2131230846;
    public static final int alert_ok_bt_pressed = 2131230847;
    public static final int alert_pressed_bg = 2131230848;
    public static final int alert_right_bg_normal = 2131230849;
    public static final int alert_right_bg_press = 2131230850;
    public static final int alert_select_icon = 2131230851;
    public static final int alert_single_normal = 2131230852;
    public static final int alert_single_press = 2131230853;
    public static final int alert_textbox_bk = 2131230854;
    public static final int alert_top_bg = 2131230855;
    public static final int alert_top_normal = 2131230856;
    public static final int alert_top_press = 2131230857;
    public static final int alert_unselect_icon = 2131230858;
    public static final int all_video_icon_play = 2131230859;
    /**
     * Blank final, like the abkey_rssi fields, so it is not inlined and is not usable as a case
     * label. The literals on either side, 2131230859 and 2131230861, skip one value.
     */
    public static final int angry;
    public static final int anim_talking = 2131230861;
    public static final int anim_talking_1 = 2131230862;
    public static final int anim_talking_2 = 2131230863;
    public static final int anim_talking_3 = 2131230864;
    public static final int app_lock_pattern = 2131230865;
    /**
     * Blank final; the neighbouring literals 2131230865 and 2131230867 skip one value.
     */
    public static final int applaud;
    public static final int arrow = 2131230867;
    public static final int arrow_bt_normal = 2131230868;
    public static final int arrow_bt_press = 2131230869;
    /**
     * Both are blank finals; the literals go from 2131230869 to 2131230872, skipping two values.
     */
    public static final int arrow_down;
    public static final int arrow_right;
    public static final int asimid_userinfo = 2131230872;
    /**
     * Two blank finals in a row; the neighbours 2131230872 and 2131230875 skip two values.
     */
    public static final int attention_msg_img_chose;
    public static final int attention_msg_img_unchose;
    public static final int audio_animation_list_left_1 = 2131230875;
    public static final int audio_animation_list_left_2 = 2131230876;
    /**
     * Blank final between 2131230876 and 2131230878.
     */
    public static final int audio_animation_list_left_3;
    public static final int audio_animation_list_right_1 = 2131230878;
    public static final int audio_animation_list_right_2 = 2131230879;
    /**
     * Three consecutive blank finals; the literals run from 2131230879 to 2131230883, skipping
     * three values.
     */
    public static final int audio_animation_list_right_3;
    public static final int audio_play_anim_left;
    public static final int audio_play_anim_right;
    public static final int avatar_radio = 2131230883;
    public static final int avatar_radio_2 = 2131230884;
    public static final int avd_hide_password = 2131230885;
    public static final int avd_show_password = 2131230886;
    /**
     * Blank final between 2131230886 and 2131230888.
     */
    public static final int awkward;
    public static final int back = 2131230888;
    public static final int back_click_selector = 2131230889;
    public static final int back_master_selector = 2131230890;
    public static final int background_btn_normal = 2131230891;
    public static final int background_btn_pressed = 2131230892;
    public static final int backspace_gray = 2131230893;
    public static final int barcolor = 2131230894;
    public static final int bearphone_selector = 2131230895;
    public static final int before = 2131230896;
    public static final int beimian1 = 2131230897;
    public static final int bg_album_border = 2131230898;
    public static final int bg_approval_item = 2131230899;
    public static final int bg_back_arrow_white_selector = 2131230900;
    public static final int bg_bottom_circle_corner = 2131230901;
    public static final int bg_button = 2131230902;
    public static final int bg_button_cancel = 2131230903;
    public static final int bg_call_plain = 2131230904;
    public static final int bg_cancel = 2131230905;
    public static final int bg_cancel_p = 2131230906;
    public static final int bg_dark = 2131230907;
    public static final int bg_dark_selector = 2131230908;
    public static final int bg_dialog = 2131230909;
    public static final int bg_dialog_edit = 2131230910;
    public static final int bg_dotted_line = 2131230911;
    public static final int bg_emoji_tab_normal = 2131230912;
    public static final int bg_emoji_tab_press = 2131230913;
    public static final int bg_ep_call = 2131230914;
    public static final int bg_et_underline = 2131230915;
    public static final int bg_fortune = 2131230916;
    public static final int bg_green = 2131230917;
    public static final int bg_green_btn = 2131230918;
    public static final int bg_green_p = 2131230919;
    public static final int bg_grey_btn = 2131230920;
    public static final int bg_grey_dark = 2131230921;
    public static final int bg_holder_img = 2131230922;
    /**
     * Blank final between 2131230922 and 2131230924.
     */
    public static final int bg_launcher;
    public static final int bg_left_circle_corner = 2131230924;
    /**
     * Three blank finals; the literals go from 2131230924 to 2131230928, skipping three values.
     */
    public static final int bg_manual_login;
    public static final int bg_menu_female;
    public static final int bg_menu_male;
    public static final int bg_pop = 2131230928;
    public static final int bg_record_audio = 2131230929;
    public static final int bg_right_circle_corner = 2131230930;
    public static final int bg_semi_circle_left = 2131230931;
    public static final int bg_semi_circle_right = 2131230932;
    public static final int bg_time = 2131230933;
    public static final int bg_title = 2131230934;
    public static final int bg_title_normal = 2131230935;
    public static final int bg_title_pressed = 2131230936;
    public static final int bg_top_circle_corner = 2131230937;
    public static final int bg_video_conf_popup_window = 2131230938;
    public static final int bg_white_6 = 2131230939;
    /**
     * Blank final between 2131230939 and 2131230941.
     */
    public static final int bg_workspace_banner;
    public static final int bk = 2131230941;
    /**
     * Four consecutive blank finals; the literals skip 2131230942 through 2131230945 before
     * resuming at 2131230946.
     */
    public static final int bkey_gray;
    public static final int bkey_normal;
    public static final int bkey_normal1;
    public static final int black_circle;
    public static final int black_stroke_white_solid = 2131230946;
    public static final int black_text_selector = 2131230947;
    public static final int black_title_pressed = 2131230948;
    public static final int black_title_selector = 2131230949;
    public static final int black_title_unpress = 2131230950;
    /**
     * Blank final between 2131230950 and 2131230952.
     */
    public static final int blush;
    public static final int border = 2131230952;
    public static final int border_black = 2131230953;
    public static final int border_gray = 2131230954;
    /**
     * Blank final between 2131230954 and 2131230956.
     */
    public static final int bot_menu_bg_selector;
    public static final int broadcast_new_broadcast_bg_unpress = 2131230956;
    public static final int broadcast_new_broadcast_view_bg_selector = 2131230957;
    /**
     * Blank final between 2131230957 and 2131230959.
     */
    public static final int broken_heart;
    public static final int btn_approval_reject_press = 2131230959;
    public static final int btn_approval_reject_sel = 2131230960;
    public static final int btn_approval_reject_unpress = 2131230961;
    public static final int btn_back_focus = 2131230962;
    public static final int btn_back_normal = 2131230963;
    public static final int btn_back_press = 2131230964;
    public static final int btn_back_selector = 2131230965;
    public static final int btn_black_textcolor_selector = 2131230966;
    public static final int btn_bottom_radius_bg = 2131230967;
    public static final int btn_bottom_radius_bg_normal = 2131230968;
    public static final int btn_bottom_radius_bg_pressed = 2131230969;
    public static final int btn_chat_pressed = 2131230970;
    public static final int btn_chat_selector = 2131230971;
    public static final int btn_chat_unpress = 2131230972;
    public static final int btn_checkbox_selector = 2131230973;
    public static final int btn_gray_back_press = 2131230974;
    public static final int btn_gray_back_sel = 2131230975;
    public static final int btn_gray_back_unpress = 2131230976;
    public static final int btn_gray_rectangle = 2131230977;
    public static final int btn_green_selector_rectangle = 2131230978;
    public static final int btn_left_selector = 2131230979;
    public static final int btn_nav_back = 2131230980;
    public static final int btn_nav_forward = 2131230981;
    public static final int btn_new_shutter = 2131230982;
    public static final int btn_new_shutter_video = 2131230983;
    public static final int btn_pink = 2131230984;
    public static final int btn_positive_disable = 2131230985;
    /**
     * Three blank finals; the literals go from 2131230985 to 2131230989, skipping three values.
     * The disabled entry above is a constant, but these three are not, so a switch over the
     * positive-button IDs could only use btn_positive_disable as a case label.
     */
    public static final int btn_positive_pressed;
    public static final int btn_positive_selector;
    public static final int btn_positive_unpress;
    public static final int btn_radius_gray_bg = 2131230989;
    public static final int btn_radius_white_pressed = 2131230990;
    public static final int btn_radius_white_selector = 2131230991;
    public static final int btn_radius_white_unpress = 2131230992;
    public static final int btn_rect_white_pressed = 2131230993;
    /**
     * Blank final, while its pressed and unpress neighbours are constants; the neighbours
     * 2131230993 and 2131230995 skip one value.
     */
    public static final int btn_rect_white_selector;
    public static final int btn_rect_white_unpress = 2131230995;
    public static final int btn_red_ff9090_bg_selector = 2131230996;
    public static final int btn_repeat_shutter_recording = 2131230997;
    public static final int btn_right_selector = 2131230998;
    public static final int btn_round_gray_solid_white_pressed = 2131230999;
    public static final int btn_round_gray_solid_white_selector = 2131231000;
    public static final int btn_round_gray_solid_white_unpress = 2131231001;
    public static final int btn_send_pressed = 2131231002;
    public static final int btn_send_selector = 2131231003;
    public static final int btn_send_unpress = 2131231004;
    public static final int btn_shutter_video_recording = 2131231005;
    public static final int btn_signup_pressed = 2131231006;
    public static final int btn_signup_selector = 2131231007;
    public static final int btn_signup_unpress = 2131231008;
    public static final int btn_start_experience_pressed = 2131231009;
    public static final int btn_start_experience_selector = 2131231010;
    public static final int btn_start_experience_unpress = 2131231011;
    public static final int btn_switch = 2131231012;
    public static final int btn_switch_scene_selected_normal = 2131231013;
    public static final int btn_switch_scene_unselected_normal = 2131231014;
    /**
     * Blank final between 2131231014 and 2131231016.
     */
    public static final int btn_title_back_selector;
    public static final int btn_white_num_press = 2131231016;
    public static final int btn_white_num_unpress = 2131231017;
    public static final int btn_white_sel = 2131231018;
    /**
     * Blank final between 2131231018 and 2131231020.
     */
    public static final int burn_voice_play_anim;
    public static final int button_globaldialog = 2131231020;
    /**
     * Two blank finals; the literals go from 2131231020 to 2131231023, skipping two values.
     */
    public static final int button_gray_pressed;
    public static final int button_solid_background;
    public static final int button_status_color = 2131231023;
    public static final int button_white_pressed = 2131231024;
    /**
     * Blank final between 2131231024 and 2131231026.
     */
    public static final int bye;
    public static final int cancel_down_meet_waiting = 2131231026;
    public static final int cancel_up_meet_waiting = 2131231027;
    public static final int cancel_waiting_selector = 2131231028;
    public static final int cell_info = 2131231029;
    public static final int channel_article_pressed = 2131231030;
    public static final int channel_article_selector = 2131231031;
    public static final int channel_article_unpress = 2131231032;
    public static final int chat_bar_grid_item_shape = 2131231033;
    public static final int chat_bar_shape = 2131231034;
    public static final int chat_bg1 = 2131231035;
    public static final int chat_bg2 = 2131231036;
    public static final int chat_bottom_bg = 2131231037;
    public static final int chat_bt_diabled = 2131231038;
    public static final int chat_bt_normal = 2131231039;
    public static final int chat_bt_press = 2131231040;
    public static final int chat_chang_type_anim = 2131231041;
    public static final int chat_forbidden = 2131231042;
    public static final int chat_input_edit_text_plain_gray_shape = 2131231043;
    public static final int chat_input_edit_text_shape = 2131231044;
    public static final int chat_micro_video = 2131231045;
    public static final int chat_more_friend = 2131231046;
    public static final int chat_more_friend_pressed = 2131231047;
    public static final int chat_more_group = 2131231048;
    public static final int chat_more_group_pressed = 2131231049;
    public static final int chat_more_info = 2131231050;
    public static final int chat_more_info_pressed = 2131231051;
    public static final int chat_more_scan = 2131231052;
    public static final int chat_more_scan_pressed = 2131231053;
    public static final int chat_selector = 2131231054;
    /**
     * Two blank finals; the literals go from 2131231054 to 2131231057, skipping two values.
     */
    public static final int chat_send_file;
    public static final int chat_send_vcard;
    public static final int chat_textbox_bg = 2131231057;
    public static final int chat_tool_bg_normal = 2131231058;
    public static final int chat_tool_bg_pressed = 2131231059;
    public static final int chat_tool_click_bg = 2131231060;
    public static final int chat_top_bg = 2131231061;
    /**
     * Blank final between 2131231061 and 2131231063.
     */
    public static final int chat_voice_call;
    public static final int checkbox_status = 2131231063;
    public static final int checkbox_style = 2131231064;
    public static final int circle_btn = 2131231065;
    public static final int circle_corner_img_shape = 2131231066;
    public static final int circle_green_btn_shape = 2131231067;
    public static final int circle_green_transparent_btn_shape = 2131231068;
    public static final int circle_shape = 2131231069;
    public static final int clear_btn_normal = 2131231070;
    public static final int click_bg_selector = 2131231071;
    public static final int click_cancel_bg_selector = 2131231072;
    /**
     * Blank final, while the normal, pressed and search variants below are constants. The
     * neighbours 2131231072 and 2131231074 skip one value.
     */
    public static final int clickable_background;
    public static final int clickable_background_normal = 2131231074;
    public static final int clickable_background_normal_search = 2131231075;
    public static final int clickable_background_pressed = 2131231076;
    public static final int clickable_background_search = 2131231077;
    public static final int close = 2131231078;
    public static final int close_speaker_selector = 2131231079;
    public static final int cloudwalk_actionbar_btn_selector = 2131231080;
    public static final int cloudwalk_down_anim = 2131231081;
    public static final int cloudwalk_eye_anim = 2131231082;
    public static final int cloudwalk_face_main_camera_mask = 2131231083;
    public static final int cloudwalk_face_main_camera_mask_hor = 2131231084;
    public static final int cloudwalk_face_main_circle = 2131231085;
    public static final int cloudwalk_face_result_failded = 2131231086;
    public static final int cloudwalk_face_result_success = 2131231087;
    public static final int cloudwalk_fail = 2131231088;
    public static final int cloudwalk_gou = 2131231089;
    public static final int cloudwalk_guide = 2131231090;
    public static final int cloudwalk_left_anim = 2131231091;
    public static final int cloudwalk_mouth_anim = 2131231092;
    public static final int cloudwalk_progresshud_spinner = 2131231093;
    public static final int cloudwalk_red_btn_selector = 2131231094;
    public static final int cloudwalk_right_anim = 2131231095;
    public static final int cloudwalk_up_anim = 2131231096;
    public static final int color_black_normal = 2131231097;
    public static final int color_black_press = 2131231098;
    public static final int color_blue_normal = 2131231099;
    public static final int color_blue_press = 2131231100;
    public static final int color_cursor = 2131231101;
    public static final int color_green_normal = 2131231102;
    public static final int color_green_press = 2131231103;
    public static final int color_red_normal = 2131231104;
    public static final int color_red_press = 2131231105;
    public static final int color_wihte_normal = 2131231106;
    public static final int color_wihte_press = 2131231107;
    public static final int color_yellow_normal = 2131231108;
    public static final int color_yellow_press = 2131231109;
    /**
     * Blank final between 2131231109 and 2131231111.
     */
    public static final int comfort;
    public static final int comm_list_divider = 2131231111;
    public static final int comm_radius_bg_black = 2131231112;
    public static final int confirm_image = 2131231113;
    /**
     * Four consecutive blank finals; the literals skip 2131231114 through 2131231117 before
     * resuming at 2131231118.
     */
    public static final int confused;
    public static final int content_checkbox_default;
    public static final int content_checkbox_empty;
    public static final int content_checkbox_focused;
    public static final int control_item_selector = 2131231118;
    /**
     * Two blank finals; the literals go from 2131231118 to 2131231121, skipping two values.
     */
    public static final int cool;
    public static final int cry;
    public static final int cursor_search = 2131231121;
    public static final int custom_board_bg = 2131231122;
    public static final int dash_line_divider_horizontal = 2131231123;
    public static final int default_img = 2131231124;
    public static final int del = 2131231125;
    public static final int department_icon = 2131231126;
    public static final int design_bottom_navigation_item_background = 2131231127;
    public static final int design_fab_background = 2131231128;
    public static final int design_ic_visibility = 2131231129;
    public static final int design_ic_visibility_off = 2131231130;
    public static final int design_password_eye = 2131231131;
    public static final int design_snackbar_background = 2131231132;
    /**
     * Two blank finals; the literals go from 2131231132 to 2131231135, skipping two values.
     */
    public static final int despise;
    public static final int devil;
    public static final int dialog_activity_theme = 2131231135;
    public static final int dialog_bottom_btn = 2131231136;
    public static final int dialog_bottom_btn_pressed = 2131231137;
    public static final int dialog_bottom_btn_unpress = 2131231138;
    public static final int dialog_bottom_selector = 2131231139;
    public static final int dialog_cancel_selector = 2131231140;
    public static final int dialog_middle_selector = 2131231141;
    public static final int dialog_top_selector = 2131231142;
    /**
     * Blank final between 2131231142 and 2131231144.
     */
    public static final int dislike;
    public static final int divider = 2131231144;
    public static final int dot_avatar = 2131231145;
    public static final int drive_mic_btn_selector = 2131231146;
    public static final int drive_mic_normal_selector = 2131231147;
}
