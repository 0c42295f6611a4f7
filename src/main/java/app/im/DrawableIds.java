/*
 * Maps drawable resource names to int ids, with one public static final field per name, so code
 * can refer to a drawable by number. Most fields get their id as a literal in the declaration,
 * which makes them compile-time constants that other classes copy into their own compiled code.
 * The other 265 are declared blank and filled in by the static initializer at the end of the
 * class, so their values are read from this class at run time. Ids follow the alphabetical order
 * of the names across both kinds, so a blank field's value fills the hole its literal neighbours
 * leave: abkey_rssi1 gets 2131230814, right after abkey_lock_anim at 2131230813.
 */
package app.im;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {
    /**
     * Lowest id in the class. The last field, zhengmian1, holds 2131234207, so the ids cover
     * 2131234207 - 2131230726 + 1 = 3482 numbers. That whole span sits below Integer.MAX_VALUE
     * (2147483647), so adding a small offset to any of these ids cannot overflow an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    /**
     * One above the previous field (2131230726 + 1). Neighbouring names hold neighbouring numbers,
     * so renaming a field in a way that changes where it sorts would move every id between its old
     * and new position.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 names are plain separate ids, 2131230730 and 2131230731, one apart because
     * of their alphabetical order. Nothing in this class ties them together beyond that order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The _00001 and _00012 names sort in numeric order only because both are padded to five
     * digits. That gives 2131230737 and then 2131230738.
     */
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
    /**
     * Last abc_ name, at 2131230809. The abkey names begin right after it because "abc" sorts
     * before "abk".
     */
    public static final int abc_vector_test = 2131230809;
    /**
     * The double underscore is part of the name. '_' sorts before 'l', so this field takes
     * 2131230810, ahead of abkey_lock_1 at 2131230811.
     */
    public static final int abkey__loading = 2131230810;
    public static final int abkey_lock_1 = 2131230811;
    public static final int abkey_lock_2 = 2131230812;
    /**
     * Literal 2131230813, the last value before the four blank rssi fields whose ids come from the
     * static block.
     */
    public static final int abkey_lock_anim = 2131230813;
    /**
     * Blank final with no initializer here, so the compiler insists that the static block assign
     * it exactly once. It gets 2131230814 there, the first of four slots between abkey_lock_anim
     * (2131230813) and abkey_shell (2131230818).
     */
    public static final int abkey_rssi1;
    /**
     * Set to 2131230815 in the static block. Because it is not a constant expression, it cannot be
     * used as a case label in a switch, while a literal field such as abkey_shell can.
     */
    public static final int abkey_rssi2;
    public static final int abkey_rssi3;
    /**
     * Last of the four rssi fields, set to 2131230817 in the static block. The jump from
     * abkey_lock_anim to abkey_shell is therefore five.
     */
    public static final int abkey_rssi4;
    /**
     * The literal 2131230818 sits five above abkey_lock_anim because of the four static-block ids
     * in between. Changing the rssi group means renumbering both this literal and the static
     * block.
     */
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
     * Blank final, set to 2131230860 in the static block, between all_video_icon_play (2131230859)
     * and anim_talking (2131230861). Reading it from another class reads the field at run time,
     * and that first read initializes this class if nothing has done so yet.
     */
    public static final int angry;
    public static final int anim_talking = 2131230861;
    /**
     * The three talking frames anim_talking_1 to _3 are 2131230862 to 2131230864, one apart.
     * Walking them as anim_talking_1 + 0, 1, 2 reaches the right ids only while no new name sorts
     * between them.
     */
    public static final int anim_talking_1 = 2131230862;
    public static final int anim_talking_2 = 2131230863;
    public static final int anim_talking_3 = 2131230864;
    public static final int app_lock_pattern = 2131230865;
    /**
     * Set to 2131230866 in the static block, the slot between app_lock_pattern (2131230865) and
     * arrow (2131230867).
     */
    public static final int applaud;
    public static final int arrow = 2131230867;
    public static final int arrow_bt_normal = 2131230868;
    public static final int arrow_bt_press = 2131230869;
    /**
     * arrow_down and arrow_right are blank and get 2131230870 and 2131230871. They follow
     * arrow_bt_press at 2131230869 because "arrow_b" sorts before "arrow_d".
     */
    public static final int arrow_down;
    public static final int arrow_right;
    public static final int asimid_userinfo = 2131230872;
    /**
     * Set to 2131230873 in the static block. The unchosen variant takes the next id, 2131230874,
     * and audio_animation_list_left_1 follows at 2131230875.
     */
    public static final int attention_msg_img_chose;
    public static final int attention_msg_img_unchose;
    /**
     * Frames 1 and 2 are the literals 2131230875 and 2131230876, while frame 3 is blank and set to
     * 2131230877 in the static block. The three are still one apart, but only frames 1 and 2 are
     * compile-time constants.
     */
    public static final int audio_animation_list_left_1 = 2131230875;
    public static final int audio_animation_list_left_2 = 2131230876;
    /**
     * Not a constant expression, so a switch over these frame ids cannot list
     * audio_animation_list_left_3 as a case label even though its two siblings can. An if chain or
     * a lookup table handles all three.
     */
    public static final int audio_animation_list_left_3;
    public static final int audio_animation_list_right_1 = 2131230878;
    public static final int audio_animation_list_right_2 = 2131230879;
    /**
     * Right frame 3 follows the same split as the left one: literals 2131230878 and 2131230879 for
     * frames 1 and 2, and 2131230880 from the static block for frame 3.
     */
    public static final int audio_animation_list_right_3;
    /**
     * The two play animations are blank and set to 2131230881 and 2131230882, which puts them
     * right before avatar_radio at 2131230883.
     */
    public static final int audio_play_anim_left;
    public static final int audio_play_anim_right;
    public static final int avatar_radio = 2131230883;
    public static final int avatar_radio_2 = 2131230884;
    public static final int avd_hide_password = 2131230885;
    public static final int avd_show_password = 2131230886;
    /**
     * Set to 2131230887 in the static block, between avd_show_password (2131230886) and back
     * (2131230888).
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
     * Set to 2131230923 in the static block, between bg_holder_img (2131230922) and
     * bg_left_circle_corner (2131230924).
     */
    public static final int bg_launcher;
    public static final int bg_left_circle_corner = 2131230924;
    /**
     * bg_manual_login, bg_menu_female and bg_menu_male are a run of three blank fields, set to
     * 2131230925, 2131230926 and 2131230927. The literal bg_pop resumes at 2131230928.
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
     * Set to 2131230940 in the static block, the slot between bg_white_6 (2131230939) and bk
     * (2131230941).
     */
    public static final int bg_workspace_banner;
    public static final int bk = 2131230941;
    /**
     * bkey_gray, bkey_normal, bkey_normal1 and black_circle are four blank fields in a row,
     * holding 2131230942 to 2131230945. black_stroke_white_solid resumes the literals at
     * 2131230946.
     */
    public static final int bkey_gray;
    public static final int bkey_normal;
    /**
     * "bkey_normal" sorts before "bkey_normal1" because it is a prefix of it, so the pair holds
     * 2131230943 and 2131230944 in that order.
     */
    public static final int bkey_normal1;
    public static final int black_circle;
    public static final int black_stroke_white_solid = 2131230946;
    public static final int black_text_selector = 2131230947;
    public static final int black_title_pressed = 2131230948;
    public static final int black_title_selector = 2131230949;
    public static final int black_title_unpress = 2131230950;
    /**
     * Set to 2131230951 in the static block, between black_title_unpress (2131230950) and border
     * (2131230952).
     */
    public static final int blush;
    public static final int border = 2131230952;
    public static final int border_black = 2131230953;
    public static final int border_gray = 2131230954;
    /**
     * Set to 2131230955 in the static block, between border_gray (2131230954) and the broadcast
     * names starting at 2131230956.
     */
    public static final int bot_menu_bg_selector;
    public static final int broadcast_new_broadcast_bg_unpress = 2131230956;
    public static final int broadcast_new_broadcast_view_bg_selector = 2131230957;
    /**
     * Set to 2131230958 in the static block, just before btn_approval_reject_press at 2131230959.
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
    /**
     * The only literal in its group of four. The disable id is 2131230985, and the pressed,
     * selector and unpress ids are blank and get 2131230986 to 2131230988 from the static block.
     */
    public static final int btn_positive_disable = 2131230985;
    /**
     * Blank, set to 2131230986. Any code that picks among the btn_positive states by number has to
     * read it at run time like its two blank siblings.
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
     * Blank between two literal siblings: pressed is 2131230993, this selector gets 2131230994
     * from the static block, and unpress is 2131230995.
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
     * Set to 2131231015 in the static block, between btn_switch_scene_unselected_normal
     * (2131231014) and btn_white_num_press (2131231016).
     */
    public static final int btn_title_back_selector;
    public static final int btn_white_num_press = 2131231016;
    public static final int btn_white_num_unpress = 2131231017;
    public static final int btn_white_sel = 2131231018;
    /**
     * Set to 2131231019 in the static block, after btn_white_sel (2131231018) and before
     * button_globaldialog (2131231020).
     */
    public static final int burn_voice_play_anim;
    public static final int button_globaldialog = 2131231020;
    /**
     * button_gray_pressed and button_solid_background are blank and get 2131231021 and 2131231022.
     * button_status_color then resumes the literals at 2131231023.
     */
    public static final int button_gray_pressed;
    public static final int button_solid_background;
    public static final int button_status_color = 2131231023;
    public static final int button_white_pressed = 2131231024;
    /**
     * Set to 2131231025 in the static block, after button_white_pressed (2131231024).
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
    /**
     * This spelling is a distinct name from chat_bt_normal and chat_bt_press. Its id, 2131231038,
     * comes from where this exact spelling sorts.
     */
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
     * chat_send_file and chat_send_vcard are blank and get 2131231055 and 2131231056, between
     * chat_selector (2131231054) and chat_textbox_bg (2131231057).
     */
    public static final int chat_send_file;
    public static final int chat_send_vcard;
    public static final int chat_textbox_bg = 2131231057;
    public static final int chat_tool_bg_normal = 2131231058;
    public static final int chat_tool_bg_pressed = 2131231059;
    public static final int chat_tool_click_bg = 2131231060;
    public static final int chat_top_bg = 2131231061;
    /**
     * Set to 2131231062 in the static block, between chat_top_bg (2131231061) and checkbox_status
     * (2131231063).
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
     * The bare name sorts before its suffixed forms, so this blank field gets 2131231073 and
     * clickable_background_normal follows at 2131231074.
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
     * Set to 2131231110 in the static block, before comm_list_divider at 2131231111.
     */
    public static final int comfort;
    public static final int comm_list_divider = 2131231111;
    public static final int comm_radius_bg_black = 2131231112;
    public static final int confirm_image = 2131231113;
    /**
     * Set to 2131231114 in the static block. The three content_checkbox names that follow are also
     * blank and take 2131231115 to 2131231117.
     */
    public static final int confused;
    /**
     * One of three consecutive blank fields (default, empty, focused) holding 2131231115,
     * 2131231116 and 2131231117. They sort in that order because 'd' < 'e' < 'f'.
     */
    public static final int content_checkbox_default;
    public static final int content_checkbox_empty;
    public static final int content_checkbox_focused;
    public static final int control_item_selector = 2131231118;
    /**
     * cool and cry are blank and get 2131231119 and 2131231120, after control_item_selector
     * (2131231118).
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
     * despise and devil are blank and get 2131231133 and 2131231134, between
     * design_snackbar_background (2131231132) and dialog_activity_theme (2131231135).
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
     * Set to 2131231143 in the static block, before divider at 2131231144.
     */
    public static final int dislike;
    public static final int divider = 2131231144;
    public static final int dot_avatar = 2131231145;
    public static final int drive_mic_btn_selector = 2131231146;
    public static final int drive_mic_normal_selector = 2131231147;

    /**
     * Drawable resource ids.
     */

    
    public static final int drive_mic_play_selector = 2131231148;
    public static final int drive_speaker_btn_selector = 2131231149;
    public static final int earphone_selector = 2131231150;

    public static final int edit_insert_padding_bg = 2131231151;
    public static final int edit_select_handle = 2131231152;
    /**
     * First emoji_ name, at 2131231153. The emoji names are ordered by their characters, not by
     * the number they spell: emoji_1655 (2131231167) sits after emoji_00ae (2131231166) and before
     * emoji_1f004 (2131231168).
     */
    public static final int emoji_0023 = 2131231153;
    /**
     * A name with a second underscore part still takes a single slot, 2131231154. It falls between
     * emoji_0023 and emoji_0030 because '2' sorts before '3' in the fourth character.
     */
    public static final int emoji_002a_20e3 = 2131231154;
    public static final int emoji_0030 = 2131231155;
    public static final int emoji_0031 = 2131231156;
    public static final int emoji_0032 = 2131231157;
    public static final int emoji_0033 = 2131231158;
    public static final int emoji_0034 = 2131231159;
    public static final int emoji_0035 = 2131231160;
    public static final int emoji_0036 = 2131231161;
    public static final int emoji_0037 = 2131231162;
    public static final int emoji_0038 = 2131231163;
    public static final int emoji_0039 = 2131231164;
    public static final int emoji_00a9 = 2131231165;
    public static final int emoji_00ae = 2131231166;
    /**
     * Placed here, at 2131231167, because "1655" sorts after "00ae" and before "1f004" character
     * by character. Its length plays no part.
     */
    public static final int emoji_1655 = 2131231167;
    public static final int emoji_1f004 = 2131231168;
    public static final int emoji_1f0cf = 2131231169;
    public static final int emoji_1f170 = 2131231170;
    public static final int emoji_1f171 = 2131231171;
    public static final int emoji_1f17e = 2131231172;
    public static final int emoji_1f17f = 2131231173;
    public static final int emoji_1f18e = 2131231174;
    public static final int emoji_1f191 = 2131231175;
    public static final int emoji_1f192 = 2131231176;
    public static final int emoji_1f193 = 2131231177;
    public static final int emoji_1f194 = 2131231178;
    public static final int emoji_1f195 = 2131231179;
    public static final int emoji_1f196 = 2131231180;
    public static final int emoji_1f197 = 2131231181;
    public static final int emoji_1f198 = 2131231182;
    public static final int emoji_1f199 = 2131231183;
    public static final int emoji_1f19a = 2131231184;
    /**
     * Two-part names start here at 2131231185 and run to emoji_1f1ff_1f1fc at 2131231441, which is
     * 257 ids. They are ordered first by the first part and then by the second.
     */
    public static final int emoji_1f1e6_1f1e8 = 2131231185;
    public static final int emoji_1f1e6_1f1e9 = 2131231186;
    public static final int emoji_1f1e6_1f1ea = 2131231187;
    public static final int emoji_1f1e6_1f1eb = 2131231188;
    public static final int emoji_1f1e6_1f1ec = 2131231189;
    public static final int emoji_1f1e6_1f1ee = 2131231190;
    public static final int emoji_1f1e6_1f1f1 = 2131231191;
    public static final int emoji_1f1e6_1f1f2 = 2131231192;
    public static final int emoji_1f1e6_1f1f4 = 2131231193;
    public static final int emoji_1f1e6_1f1f6 = 2131231194;
    public static final int emoji_1f1e6_1f1f7 = 2131231195;
    public static final int emoji_1f1e6_1f1f8 = 2131231196;
    public static final int emoji_1f1e6_1f1f9 = 2131231197;
    public static final int emoji_1f1e6_1f1fa = 2131231198;
    public static final int emoji_1f1e6_1f1fc = 2131231199;
    public static final int emoji_1f1e6_1f1fd = 2131231200;
    public static final int emoji_1f1e6_1f1ff = 2131231201;
    /**
     * The first part changes here, and the id goes on from 2131231201 to 2131231202 without a
     * break. Changing the first part adds no gap in the ids.
     */
    public static final int emoji_1f1e7_1f1e6 = 2131231202;
    public static final int emoji_1f1e7_1f1e7 = 2131231203;
    public static final int emoji_1f1e7_1f1e9 = 2131231204;
    public static final int emoji_1f1e7_1f1ea = 2131231205;
    public static final int emoji_1f1e7_1f1eb = 2131231206;
    public static final int emoji_1f1e7_1f1ec = 2131231207;
    public static final int emoji_1f1e7_1f1ed = 2131231208;
    public static final int emoji_1f1e7_1f1ee = 2131231209;
    public static final int emoji_1f1e7_1f1ef = 2131231210;
    public static final int emoji_1f1e7_1f1f1 = 2131231211;
    public static final int emoji_1f1e7_1f1f2 = 2131231212;
    public static final int emoji_1f1e7_1f1f3 = 2131231213;
    public static final int emoji_1f1e7_1f1f4 = 2131231214;
    public static final int emoji_1f1e7_1f1f6 = 2131231215;
    public static final int emoji_1f1e7_1f1f7 = 2131231216;
    public static final int emoji_1f1e7_1f1f8 = 2131231217;
    public static final int emoji_1f1e7_1f1f9 = 2131231218;
    public static final int emoji_1f1e7_1f1fb = 2131231219;
    public static final int emoji_1f1e7_1f1fc = 2131231220;
    public static final int emoji_1f1e7_1f1fe = 2131231221;
    public static final int emoji_1f1e7_1f1ff = 2131231222;
    public static final int emoji_1f1e8_1f1e6 = 2131231223;
    public static final int emoji_1f1e8_1f1e8 = 2131231224;
    public static final int emoji_1f1e8_1f1e9 = 2131231225;
    public static final int emoji_1f1e8_1f1eb = 2131231226;
    public static final int emoji_1f1e8_1f1ec = 2131231227;
    public static final int emoji_1f1e8_1f1ed = 2131231228;
    public static final int emoji_1f1e8_1f1ee = 2131231229;
    public static final int emoji_1f1e8_1f1f0 = 2131231230;
    public static final int emoji_1f1e8_1f1f1 = 2131231231;
    public static final int emoji_1f1e8_1f1f2 = 2131231232;
    public static final int emoji_1f1e8_1f1f3 = 2131231233;
    public static final int emoji_1f1e8_1f1f4 = 2131231234;
    public static final int emoji_1f1e8_1f1f5 = 2131231235;
    public static final int emoji_1f1e8_1f1f7 = 2131231236;
    public static final int emoji_1f1e8_1f1fa = 2131231237;
    public static final int emoji_1f1e8_1f1fb = 2131231238;
    public static final int emoji_1f1e8_1f1fc = 2131231239;
    public static final int emoji_1f1e8_1f1fd = 2131231240;
    public static final int emoji_1f1e8_1f1fe = 2131231241;
    public static final int emoji_1f1e8_1f1ff = 2131231242;
    public static final int emoji_1f1e9_1f1ea = 2131231243;
    public static final int emoji_1f1e9_1f1ec = 2131231244;
    public static final int emoji_1f1e9_1f1ef = 2131231245;
    public static final int emoji_1f1e9_1f1f0 = 2131231246;
    public static final int emoji_1f1e9_1f1f2 = 2131231247;
    public static final int emoji_1f1e9_1f1f4 = 2131231248;
    public static final int emoji_1f1e9_1f1ff = 2131231249;
    public static final int emoji_1f1ea_1f1e6 = 2131231250;
    public static final int emoji_1f1ea_1f1e8 = 2131231251;
    public static final int emoji_1f1ea_1f1ea = 2131231252;
    public static final int emoji_1f1ea_1f1ec = 2131231253;
    public static final int emoji_1f1ea_1f1ed = 2131231254;
    public static final int emoji_1f1ea_1f1f7 = 2131231255;
    public static final int emoji_1f1ea_1f1f8 = 2131231256;
    public static final int emoji_1f1ea_1f1f9 = 2131231257;
    public static final int emoji_1f1ea_1f1fa = 2131231258;
    public static final int emoji_1f1eb_1f1ee = 2131231259;
    public static final int emoji_1f1eb_1f1ef = 2131231260;
    public static final int emoji_1f1eb_1f1f0 = 2131231261;
    public static final int emoji_1f1eb_1f1f2 = 2131231262;
    public static final int emoji_1f1eb_1f1f4 = 2131231263;
    public static final int emoji_1f1eb_1f1f7 = 2131231264;
    public static final int emoji_1f1ec_1f1e6 = 2131231265;
    public static final int emoji_1f1ec_1f1e7 = 2131231266;
    public static final int emoji_1f1ec_1f1e9 = 2131231267;
    public static final int emoji_1f1ec_1f1ea = 2131231268;
    public static final int emoji_1f1ec_1f1eb = 2131231269;
    public static final int emoji_1f1ec_1f1ec = 2131231270;
    public static final int emoji_1f1ec_1f1ed = 2131231271;
    public static final int emoji_1f1ec_1f1ee = 2131231272;
    public static final int emoji_1f1ec_1f1f1 = 2131231273;
    public static final int emoji_1f1ec_1f1f2 = 2131231274;
    public static final int emoji_1f1ec_1f1f3 = 2131231275;
    public static final int emoji_1f1ec_1f1f5 = 2131231276;
    public static final int emoji_1f1ec_1f1f6 = 2131231277;
    public static final int emoji_1f1ec_1f1f7 = 2131231278;
    public static final int emoji_1f1ec_1f1f8 = 2131231279;
    public static final int emoji_1f1ec_1f1f9 = 2131231280;
    public static final int emoji_1f1ec_1f1fa = 2131231281;
    public static final int emoji_1f1ec_1f1fc = 2131231282;
    public static final int emoji_1f1ec_1f1fe = 2131231283;
    public static final int emoji_1f1ed_1f1f0 = 2131231284;
    public static final int emoji_1f1ed_1f1f2 = 2131231285;
    public static final int emoji_1f1ed_1f1f3 = 2131231286;
    public static final int emoji_1f1ed_1f1f7 = 2131231287;
    public static final int emoji_1f1ed_1f1f9 = 2131231288;
    public static final int emoji_1f1ed_1f1fa = 2131231289;
    public static final int emoji_1f1ee_1f1e8 = 2131231290;
    public static final int emoji_1f1ee_1f1e9 = 2131231291;
    public static final int emoji_1f1ee_1f1ea = 2131231292;
    public static final int emoji_1f1ee_1f1f1 = 2131231293;
    public static final int emoji_1f1ee_1f1f2 = 2131231294;
    public static final int emoji_1f1ee_1f1f3 = 2131231295;
    public static final int emoji_1f1ee_1f1f4 = 2131231296;
    public static final int emoji_1f1ee_1f1f6 = 2131231297;
    public static final int emoji_1f1ee_1f1f7 = 2131231298;
    public static final int emoji_1f1ee_1f1f8 = 2131231299;
    public static final int emoji_1f1ee_1f1f9 = 2131231300;
    public static final int emoji_1f1ef_1f1ea = 2131231301;
    public static final int emoji_1f1ef_1f1f2 = 2131231302;
    public static final int emoji_1f1ef_1f1f4 = 2131231303;
    public static final int emoji_1f1ef_1f1f5 = 2131231304;
    public static final int emoji_1f1f0_1f1ea = 2131231305;
    public static final int emoji_1f1f0_1f1ec = 2131231306;
    public static final int emoji_1f1f0_1f1ed = 2131231307;
    public static final int emoji_1f1f0_1f1ee = 2131231308;
    public static final int emoji_1f1f0_1f1f2 = 2131231309;
    public static final int emoji_1f1f0_1f1f3 = 2131231310;
    public static final int emoji_1f1f0_1f1f5 = 2131231311;
    public static final int emoji_1f1f0_1f1f7 = 2131231312;
    public static final int emoji_1f1f0_1f1fc = 2131231313;
    public static final int emoji_1f1f0_1f1fe = 2131231314;
    public static final int emoji_1f1f0_1f1ff = 2131231315;
    public static final int emoji_1f1f1_1f1e6 = 2131231316;
    public static final int emoji_1f1f1_1f1e7 = 2131231317;
    public static final int emoji_1f1f1_1f1e8 = 2131231318;
    public static final int emoji_1f1f1_1f1ee = 2131231319;
    public static final int emoji_1f1f1_1f1f0 = 2131231320;
    public static final int emoji_1f1f1_1f1f7 = 2131231321;
    public static final int emoji_1f1f1_1f1f8 = 2131231322;
    public static final int emoji_1f1f1_1f1f9 = 2131231323;
    public static final int emoji_1f1f1_1f1fa = 2131231324;
    public static final int emoji_1f1f1_1f1fb = 2131231325;
    public static final int emoji_1f1f1_1f1fe = 2131231326;
    public static final int emoji_1f1f2_1f1e6 = 2131231327;
    public static final int emoji_1f1f2_1f1e8 = 2131231328;
    public static final int emoji_1f1f2_1f1e9 = 2131231329;
    public static final int emoji_1f1f2_1f1ea = 2131231330;
    public static final int emoji_1f1f2_1f1eb = 2131231331;
    public static final int emoji_1f1f2_1f1ec = 2131231332;
    public static final int emoji_1f1f2_1f1ed = 2131231333;
    public static final int emoji_1f1f2_1f1f0 = 2131231334;
    public static final int emoji_1f1f2_1f1f1 = 2131231335;
    public static final int emoji_1f1f2_1f1f2 = 2131231336;
    public static final int emoji_1f1f2_1f1f3 = 2131231337;
    public static final int emoji_1f1f2_1f1f4 = 2131231338;
    public static final int emoji_1f1f2_1f1f5 = 2131231339;
    public static final int emoji_1f1f2_1f1f6 = 2131231340;
    public static final int emoji_1f1f2_1f1f7 = 2131231341;
    public static final int emoji_1f1f2_1f1f8 = 2131231342;
    public static final int emoji_1f1f2_1f1f9 = 2131231343;
    public static final int emoji_1f1f2_1f1fa = 2131231344;
    public static final int emoji_1f1f2_1f1fb = 2131231345;
    public static final int emoji_1f1f2_1f1fc = 2131231346;
    public static final int emoji_1f1f2_1f1fd = 2131231347;
    public static final int emoji_1f1f2_1f1fe = 2131231348;
    public static final int emoji_1f1f2_1f1ff = 2131231349;
    public static final int emoji_1f1f3_1f1e6 = 2131231350;
    public static final int emoji_1f1f3_1f1e8 = 2131231351;
    public static final int emoji_1f1f3_1f1ea = 2131231352;
    public static final int emoji_1f1f3_1f1eb = 2131231353;
    public static final int emoji_1f1f3_1f1ec = 2131231354;
    public static final int emoji_1f1f3_1f1ee = 2131231355;
    public static final int emoji_1f1f3_1f1f1 = 2131231356;
    public static final int emoji_1f1f3_1f1f4 = 2131231357;
    public static final int emoji_1f1f3_1f1f5 = 2131231358;
    public static final int emoji_1f1f3_1f1f7 = 2131231359;
    public static final int emoji_1f1f3_1f1fa = 2131231360;
    public static final int emoji_1f1f3_1f1ff = 2131231361;
    public static final int emoji_1f1f4_1f1f2 = 2131231362;
    public static final int emoji_1f1f5_1f1e6 = 2131231363;
    public static final int emoji_1f1f5_1f1ea = 2131231364;
    public static final int emoji_1f1f5_1f1eb = 2131231365;
    public static final int emoji_1f1f5_1f1ec = 2131231366;
    public static final int emoji_1f1f5_1f1ed = 2131231367;
    public static final int emoji_1f1f5_1f1f0 = 2131231368;
    public static final int emoji_1f1f5_1f1f1 = 2131231369;
    public static final int emoji_1f1f5_1f1f2 = 2131231370;
    public static final int emoji_1f1f5_1f1f3 = 2131231371;
    public static final int emoji_1f1f5_1f1f7 = 2131231372;
    public static final int emoji_1f1f5_1f1f8 = 2131231373;
    public static final int emoji_1f1f5_1f1f9 = 2131231374;
    public static final int emoji_1f1f5_1f1fc = 2131231375;
    public static final int emoji_1f1f5_1f1fe = 2131231376;
    public static final int emoji_1f1f6_1f1e6 = 2131231377;
    public static final int emoji_1f1f7_1f1ea = 2131231378;
    public static final int emoji_1f1f7_1f1f4 = 2131231379;
    public static final int emoji_1f1f7_1f1f8 = 2131231380;
    public static final int emoji_1f1f7_1f1fa = 2131231381;
    public static final int emoji_1f1f7_1f1fc = 2131231382;
    public static final int emoji_1f1f8_1f1e6 = 2131231383;
    public static final int emoji_1f1f8_1f1e7 = 2131231384;
    public static final int emoji_1f1f8_1f1e8 = 2131231385;
    public static final int emoji_1f1f8_1f1e9 = 2131231386;
    public static final int emoji_1f1f8_1f1ea = 2131231387;
    public static final int emoji_1f1f8_1f1ec = 2131231388;
    public static final int emoji_1f1f8_1f1ed = 2131231389;
    public static final int emoji_1f1f8_1f1ee = 2131231390;
    public static final int emoji_1f1f8_1f1ef = 2131231391;
    public static final int emoji_1f1f8_1f1f0 = 2131231392;
    public static final int emoji_1f1f8_1f1f1 = 2131231393;
    public static final int emoji_1f1f8_1f1f2 = 2131231394;
    public static final int emoji_1f1f8_1f1f3 = 2131231395;
    public static final int emoji_1f1f8_1f1f4 = 2131231396;
    public static final int emoji_1f1f8_1f1f7 = 2131231397;
    public static final int emoji_1f1f8_1f1f8 = 2131231398;
    public static final int emoji_1f1f8_1f1f9 = 2131231399;
    public static final int emoji_1f1f8_1f1fb = 2131231400;
    public static final int emoji_1f1f8_1f1fd = 2131231401;
    public static final int emoji_1f1f8_1f1fe = 2131231402;
    public static final int emoji_1f1f8_1f1ff = 2131231403;
    public static final int emoji_1f1f9_1f1e6 = 2131231404;
    public static final int emoji_1f1f9_1f1e8 = 2131231405;
    public static final int emoji_1f1f9_1f1e9 = 2131231406;
    public static final int emoji_1f1f9_1f1eb = 2131231407;
    public static final int emoji_1f1f9_1f1ec = 2131231408;
    public static final int emoji_1f1f9_1f1ed = 2131231409;
    public static final int emoji_1f1f9_1f1ef = 2131231410;
    public static final int emoji_1f1f9_1f1f0 = 2131231411;
    public static final int emoji_1f1f9_1f1f1 = 2131231412;
    public static final int emoji_1f1f9_1f1f2 = 2131231413;
    public static final int emoji_1f1f9_1f1f3 = 2131231414;
    public static final int emoji_1f1f9_1f1f4 = 2131231415;
    public static final int emoji_1f1f9_1f1f7 = 2131231416;
    public static final int emoji_1f1f9_1f1f9 = 2131231417;
    public static final int emoji_1f1f9_1f1fb = 2131231418;
    public static final int emoji_1f1f9_1f1fc = 2131231419;
    public static final int emoji_1f1f9_1f1ff = 2131231420;
    public static final int emoji_1f1fa_1f1e6 = 2131231421;
    public static final int emoji_1f1fa_1f1ec = 2131231422;
    public static final int emoji_1f1fa_1f1f2 = 2131231423;
    public static final int emoji_1f1fa_1f1f8 = 2131231424;
    public static final int emoji_1f1fa_1f1fe = 2131231425;
    public static final int emoji_1f1fa_1f1ff = 2131231426;
    public static final int emoji_1f1fb_1f1e6 = 2131231427;
    public static final int emoji_1f1fb_1f1e8 = 2131231428;
    public static final int emoji_1f1fb_1f1ea = 2131231429;
    public static final int emoji_1f1fb_1f1ec = 2131231430;
    public static final int emoji_1f1fb_1f1ee = 2131231431;
    public static final int emoji_1f1fb_1f1f3 = 2131231432;
    public static final int emoji_1f1fb_1f1fa = 2131231433;
    public static final int emoji_1f1fc_1f1eb = 2131231434;
    public static final int emoji_1f1fc_1f1f8 = 2131231435;
    public static final int emoji_1f1fd_1f1f0 = 2131231436;
    public static final int emoji_1f1fe_1f1ea = 2131231437;
    public static final int emoji_1f1fe_1f1f9 = 2131231438;
    public static final int emoji_1f1ff_1f1e6 = 2131231439;
    public static final int emoji_1f1ff_1f1f2 = 2131231440;
    public static final int emoji_1f1ff_1f1fc = 2131231441;
    /**
     * The single-part names resume at 2131231442, one above the last two-part name
     * emoji_1f1ff_1f1fc (2131231441).
     */
    public static final int emoji_1f201 = 2131231442;
    public static final int emoji_1f202 = 2131231443;
    public static final int emoji_1f21a = 2131231444;
    public static final int emoji_1f22f = 2131231445;
    public static final int emoji_1f232 = 2131231446;
    public static final int emoji_1f233 = 2131231447;
    public static final int emoji_1f234 = 2131231448;
    public static final int emoji_1f235 = 2131231449;
    public static final int emoji_1f236 = 2131231450;
    public static final int emoji_1f237 = 2131231451;
    public static final int emoji_1f238 = 2131231452;
    public static final int emoji_1f239 = 2131231453;
    public static final int emoji_1f23a = 2131231454;
    public static final int emoji_1f250 = 2131231455;
    public static final int emoji_1f251 = 2131231456;
    public static final int emoji_1f300 = 2131231457;
    public static final int emoji_1f301 = 2131231458;
    public static final int emoji_1f302 = 2131231459;
    public static final int emoji_1f303 = 2131231460;
    public static final int emoji_1f304 = 2131231461;
    public static final int emoji_1f305 = 2131231462;
    public static final int emoji_1f306 = 2131231463;
    public static final int emoji_1f307 = 2131231464;
    public static final int emoji_1f308 = 2131231465;
    public static final int emoji_1f309 = 2131231466;
    public static final int emoji_1f30a = 2131231467;
    public static final int emoji_1f30b = 2131231468;
    public static final int emoji_1f30c = 2131231469;
    public static final int emoji_1f30d = 2131231470;
    public static final int emoji_1f30e = 2131231471;
    public static final int emoji_1f30f = 2131231472;
    public static final int emoji_1f310 = 2131231473;
    public static final int emoji_1f311 = 2131231474;
    public static final int emoji_1f312 = 2131231475;
    public static final int emoji_1f313 = 2131231476;
    public static final int emoji_1f314 = 2131231477;
    public static final int emoji_1f315 = 2131231478;
    public static final int emoji_1f316 = 2131231479;
    public static final int emoji_1f317 = 2131231480;
    public static final int emoji_1f318 = 2131231481;
    public static final int emoji_1f319 = 2131231482;
    public static final int emoji_1f31a = 2131231483;
    public static final int emoji_1f31b = 2131231484;
    public static final int emoji_1f31c = 2131231485;
    public static final int emoji_1f31d = 2131231486;
    public static final int emoji_1f31e = 2131231487;
    public static final int emoji_1f31f = 2131231488;
    public static final int emoji_1f320 = 2131231489;
    /**
     * The id steps by one, from 2131231489 for emoji_1f320 to 2131231490 here.
     */
    public static final int emoji_1f321 = 2131231490;
    /**
     * The name jumps from 1f321 to 1f324, but the id only goes from 2131231490 to 2131231491. An
     * emoji id cannot be worked out from its name by arithmetic, so code should use the field.
     */
    public static final int emoji_1f324 = 2131231491;
    public static final int emoji_1f325 = 2131231492;
    public static final int emoji_1f326 = 2131231493;
    public static final int emoji_1f327 = 2131231494;
    public static final int emoji_1f328 = 2131231495;
    public static final int emoji_1f329 = 2131231496;
    public static final int emoji_1f32a = 2131231497;
    public static final int emoji_1f32b = 2131231498;


    /**
     * Drawable resource ids.
     */

    public static final int emoji_1f32c = 2131231499;

    public static final int emoji_1f32d = 2131231500;

    public static final int emoji_1f32e = 2131231501;

    public static final int emoji_1f32f = 2131231502;

    public static final int emoji_1f330 = 2131231503;

    public static final int emoji_1f331 = 2131231504;

    public static final int emoji_1f332 = 2131231505;

    public static final int emoji_1f333 = 2131231506;

    public static final int emoji_1f334 = 2131231507;

    public static final int emoji_1f335 = 2131231508;

    public static final int emoji_1f336 = 2131231509;

    public static final int emoji_1f337 = 2131231510;

    public static final int emoji_1f338 = 2131231511;

    public static final int emoji_1f339 = 2131231512;

    public static final int emoji_1f33a = 2131231513;

    public static final int emoji_1f33b = 2131231514;

    public static final int emoji_1f33c = 2131231515;

    public static final int emoji_1f33d = 2131231516;

    public static final int emoji_1f33e = 2131231517;

    public static final int emoji_1f33f = 2131231518;

    public static final int emoji_1f340 = 2131231519;

    public static final int emoji_1f341 = 2131231520;

    public static final int emoji_1f342 = 2131231521;

    public static final int emoji_1f343 = 2131231522;

    public static final int emoji_1f344 = 2131231523;

    public static final int emoji_1f345 = 2131231524;

    public static final int emoji_1f346 = 2131231525;

    public static final int emoji_1f347 = 2131231526;

    public static final int emoji_1f348 = 2131231527;

    public static final int emoji_1f349 = 2131231528;

    public static final int emoji_1f34a = 2131231529;

    public static final int emoji_1f34b = 2131231530;

    public static final int emoji_1f34c = 2131231531;

    public static final int emoji_1f34d = 2131231532;

    public static final int emoji_1f34e = 2131231533;

    public static final int emoji_1f34f = 2131231534;

    public static final int emoji_1f350 = 2131231535;

    public static final int emoji_1f351 = 2131231536;

    public static final int emoji_1f352 = 2131231537;

    public static final int emoji_1f353 = 2131231538;

    public static final int emoji_1f354 = 2131231539;

    public static final int emoji_1f355 = 2131231540;

    public static final int emoji_1f356 = 2131231541;

    public static final int emoji_1f357 = 2131231542;

    public static final int emoji_1f358 = 2131231543;

    public static final int emoji_1f359 = 2131231544;

    public static final int emoji_1f35a = 2131231545;

    public static final int emoji_1f35b = 2131231546;

    public static final int emoji_1f35c = 2131231547;

    public static final int emoji_1f35d = 2131231548;

    public static final int emoji_1f35e = 2131231549;

    public static final int emoji_1f35f = 2131231550;

    public static final int emoji_1f360 = 2131231551;

    public static final int emoji_1f361 = 2131231552;

    public static final int emoji_1f362 = 2131231553;

    public static final int emoji_1f363 = 2131231554;

    public static final int emoji_1f364 = 2131231555;

    public static final int emoji_1f365 = 2131231556;

    public static final int emoji_1f366 = 2131231557;

    public static final int emoji_1f367 = 2131231558;

    public static final int emoji_1f368 = 2131231559;

    public static final int emoji_1f369 = 2131231560;

    public static final int emoji_1f36a = 2131231561;

    public static final int emoji_1f36b = 2131231562;

    public static final int emoji_1f36c = 2131231563;

    public static final int emoji_1f36d = 2131231564;

    public static final int emoji_1f36e = 2131231565;

    public static final int emoji_1f36f = 2131231566;

    public static final int emoji_1f370 = 2131231567;

    public static final int emoji_1f371 = 2131231568;

    public static final int emoji_1f372 = 2131231569;

    public static final int emoji_1f373 = 2131231570;

    public static final int emoji_1f374 = 2131231571;

    public static final int emoji_1f375 = 2131231572;

    public static final int emoji_1f376 = 2131231573;

    public static final int emoji_1f377 = 2131231574;

    public static final int emoji_1f378 = 2131231575;

    public static final int emoji_1f379 = 2131231576;

    public static final int emoji_1f37a = 2131231577;

    public static final int emoji_1f37b = 2131231578;

    public static final int emoji_1f37c = 2131231579;

    public static final int emoji_1f37d = 2131231580;

    public static final int emoji_1f37e = 2131231581;

    public static final int emoji_1f37f = 2131231582;

    public static final int emoji_1f380 = 2131231583;

    public static final int emoji_1f381 = 2131231584;

    public static final int emoji_1f382 = 2131231585;

    public static final int emoji_1f383 = 2131231586;

    public static final int emoji_1f384 = 2131231587;

    /**
     * A base name followed by five suffixed names. emoji_1f385 is 2131231588, emoji_1f385_1f3fb to
     * _1f3ff are 2131231589 to 2131231593, and emoji_1f386 resumes at 2131231594.
     */
    public static final int emoji_1f385 = 2131231588;

    /**
     * Offset 1 from emoji_1f385 (2131231588 + 1). Adding 1 to 5 to the base id reaches the five
     * suffixed names only because they sort right after the base and before emoji_1f386.
     */
    public static final int emoji_1f385_1f3fb = 2131231589;

    public static final int emoji_1f385_1f3fc = 2131231590;

    public static final int emoji_1f385_1f3fd = 2131231591;

    public static final int emoji_1f385_1f3fe = 2131231592;

    public static final int emoji_1f385_1f3ff = 2131231593;

    /**
     * First name after the 1f385 group, at 2131231594. Offset arithmetic from emoji_1f385 must
     * stop at + 5, because + 6 lands here.
     */
    public static final int emoji_1f386 = 2131231594;

    public static final int emoji_1f387 = 2131231595;

    public static final int emoji_1f388 = 2131231596;

    public static final int emoji_1f389 = 2131231597;

    public static final int emoji_1f38a = 2131231598;

    public static final int emoji_1f38b = 2131231599;

    public static final int emoji_1f38c = 2131231600;

    public static final int emoji_1f38d = 2131231601;

    public static final int emoji_1f38e = 2131231602;

    public static final int emoji_1f38f = 2131231603;

    public static final int emoji_1f390 = 2131231604;

    public static final int emoji_1f391 = 2131231605;

    public static final int emoji_1f392 = 2131231606;

    public static final int emoji_1f393 = 2131231607;

    /**
     * The names skip from 1f393 to 1f396, while the ids go from 2131231607 to 2131231608 with no
     * gap.
     */
    public static final int emoji_1f396 = 2131231608;

    public static final int emoji_1f397 = 2131231609;

    public static final int emoji_1f399 = 2131231610;

    public static final int emoji_1f39a = 2131231611;

    public static final int emoji_1f39b = 2131231612;

    public static final int emoji_1f39e = 2131231613;

    public static final int emoji_1f39f = 2131231614;

    public static final int emoji_1f3a0 = 2131231615;

    public static final int emoji_1f3a1 = 2131231616;

    public static final int emoji_1f3a2 = 2131231617;

    public static final int emoji_1f3a3 = 2131231618;

    public static final int emoji_1f3a4 = 2131231619;

    public static final int emoji_1f3a5 = 2131231620;

    public static final int emoji_1f3a6 = 2131231621;

    public static final int emoji_1f3a7 = 2131231622;

    public static final int emoji_1f3a8 = 2131231623;

    public static final int emoji_1f3a9 = 2131231624;

    public static final int emoji_1f3aa = 2131231625;

    public static final int emoji_1f3ab = 2131231626;

    public static final int emoji_1f3ac = 2131231627;

    public static final int emoji_1f3ad = 2131231628;

    public static final int emoji_1f3ae = 2131231629;

    public static final int emoji_1f3af = 2131231630;

    public static final int emoji_1f3b0 = 2131231631;

    public static final int emoji_1f3b1 = 2131231632;

    public static final int emoji_1f3b2 = 2131231633;

    public static final int emoji_1f3b3 = 2131231634;

    public static final int emoji_1f3b4 = 2131231635;

    public static final int emoji_1f3b5 = 2131231636;

    public static final int emoji_1f3b6 = 2131231637;

    public static final int emoji_1f3b7 = 2131231638;

    public static final int emoji_1f3b8 = 2131231639;

    public static final int emoji_1f3b9 = 2131231640;

    public static final int emoji_1f3ba = 2131231641;

    public static final int emoji_1f3bb = 2131231642;

    public static final int emoji_1f3bc = 2131231643;

    public static final int emoji_1f3bd = 2131231644;

    public static final int emoji_1f3be = 2131231645;

    public static final int emoji_1f3bf = 2131231646;

    public static final int emoji_1f3c0 = 2131231647;

    public static final int emoji_1f3c1 = 2131231648;

    public static final int emoji_1f3c2 = 2131231649;

    /**
     * Same six-slot pattern as emoji_1f385: the base is 2131231650 and its _1f3fb to _1f3ff names
     * are 2131231651 to 2131231655.
     */
    public static final int emoji_1f3c3 = 2131231650;

    public static final int emoji_1f3c3_1f3fb = 2131231651;

    public static final int emoji_1f3c3_1f3fc = 2131231652;

    public static final int emoji_1f3c3_1f3fd = 2131231653;

    public static final int emoji_1f3c3_1f3fe = 2131231654;

    public static final int emoji_1f3c3_1f3ff = 2131231655;

    /**
     * The next base name starts its own group at 2131231656, right after emoji_1f3c3_1f3ff
     * (2131231655), with suffixed names from 2131231657 to 2131231661.
     */
    public static final int emoji_1f3c4 = 2131231656;

    public static final int emoji_1f3c4_1f3fb = 2131231657;

    public static final int emoji_1f3c4_1f3fc = 2131231658;

    public static final int emoji_1f3c4_1f3fd = 2131231659;

    public static final int emoji_1f3c4_1f3fe = 2131231660;

    public static final int emoji_1f3c4_1f3ff = 2131231661;

    /**
     * No suffixed names follow this one. emoji_1f3c6 comes right after it at 2131231663, so adding
     * 1 to this id reaches a different emoji, not a variant.
     */
    public static final int emoji_1f3c5 = 2131231662;

    public static final int emoji_1f3c6 = 2131231663;

    public static final int emoji_1f3c7 = 2131231664;

    public static final int emoji_1f3c7_1f3fb = 2131231665;

    public static final int emoji_1f3c7_1f3fc = 2131231666;

    public static final int emoji_1f3c7_1f3fd = 2131231667;

    public static final int emoji_1f3c7_1f3fe = 2131231668;

    public static final int emoji_1f3c7_1f3ff = 2131231669;

    public static final int emoji_1f3c8 = 2131231670;

    public static final int emoji_1f3c9 = 2131231671;

    public static final int emoji_1f3ca = 2131231672;

    public static final int emoji_1f3ca_1f3fb = 2131231673;

    public static final int emoji_1f3ca_1f3fc = 2131231674;

    public static final int emoji_1f3ca_1f3fd = 2131231675;

    public static final int emoji_1f3ca_1f3fe = 2131231676;

    public static final int emoji_1f3ca_1f3ff = 2131231677;

    public static final int emoji_1f3cb = 2131231678;

    public static final int emoji_1f3cb_1f3fb = 2131231679;

    public static final int emoji_1f3cb_1f3fc = 2131231680;

    public static final int emoji_1f3cb_1f3fd = 2131231681;

    public static final int emoji_1f3cb_1f3fe = 2131231682;

    public static final int emoji_1f3cb_1f3ff = 2131231683;

    /**
     * Another base with no suffixed group: it holds 2131231684, directly after emoji_1f3cb_1f3ff
     * (2131231683). Check for suffixed fields before treating an id plus an offset as a variant.
     */
    public static final int emoji_1f3cc = 2131231684;

    public static final int emoji_1f3cd = 2131231685;

    public static final int emoji_1f3ce = 2131231686;

    public static final int emoji_1f3cf = 2131231687;

    public static final int emoji_1f3d0 = 2131231688;

    public static final int emoji_1f3d1 = 2131231689;

    public static final int emoji_1f3d2 = 2131231690;

    public static final int emoji_1f3d3 = 2131231691;

    public static final int emoji_1f3d4 = 2131231692;

    public static final int emoji_1f3d5 = 2131231693;

    public static final int emoji_1f3d6 = 2131231694;

    public static final int emoji_1f3d7 = 2131231695;

    public static final int emoji_1f3d8 = 2131231696;

    public static final int emoji_1f3d9 = 2131231697;

    public static final int emoji_1f3da = 2131231698;

    public static final int emoji_1f3db = 2131231699;

    public static final int emoji_1f3dc = 2131231700;

    public static final int emoji_1f3dd = 2131231701;

    public static final int emoji_1f3de = 2131231702;

    public static final int emoji_1f3df = 2131231703;

    public static final int emoji_1f3e0 = 2131231704;

    public static final int emoji_1f3e1 = 2131231705;

    public static final int emoji_1f3e2 = 2131231706;

    public static final int emoji_1f3e3 = 2131231707;

    public static final int emoji_1f3e4 = 2131231708;

    public static final int emoji_1f3e5 = 2131231709;

    public static final int emoji_1f3e6 = 2131231710;

    public static final int emoji_1f3e7 = 2131231711;

    public static final int emoji_1f3e8 = 2131231712;

    public static final int emoji_1f3e9 = 2131231713;

    public static final int emoji_1f3ea = 2131231714;

    public static final int emoji_1f3eb = 2131231715;

    public static final int emoji_1f3ec = 2131231716;

    public static final int emoji_1f3ed = 2131231717;

    public static final int emoji_1f3ee = 2131231718;

    public static final int emoji_1f3ef = 2131231719;

    public static final int emoji_1f3f0 = 2131231720;

    public static final int emoji_1f3f3 = 2131231721;

    public static final int emoji_1f3f4 = 2131231722;

    public static final int emoji_1f3f5 = 2131231723;

    public static final int emoji_1f3f7 = 2131231724;

    public static final int emoji_1f3f8 = 2131231725;

    public static final int emoji_1f3f9 = 2131231726;

    public static final int emoji_1f3fa = 2131231727;

    /**
     * These stand-alone names, 2131231728 to 2131231732, are separate fields from the suffixed
     * ones. emoji_1f3fb here is not the same id as emoji_1f385_1f3fb (2131231589).
     */
    public static final int emoji_1f3fb = 2131231728;

    public static final int emoji_1f3fc = 2131231729;

    public static final int emoji_1f3fd = 2131231730;

    public static final int emoji_1f3fe = 2131231731;

    public static final int emoji_1f3ff = 2131231732;

    /**
     * The 1f4 names begin at 2131231733, one above emoji_1f3ff (2131231732).
     */
    public static final int emoji_1f400 = 2131231733;

    public static final int emoji_1f401 = 2131231734;

    public static final int emoji_1f402 = 2131231735;

    public static final int emoji_1f403 = 2131231736;

    public static final int emoji_1f404 = 2131231737;

    public static final int emoji_1f405 = 2131231738;

    public static final int emoji_1f406 = 2131231739;

    public static final int emoji_1f407 = 2131231740;

    public static final int emoji_1f408 = 2131231741;

    public static final int emoji_1f409 = 2131231742;

    public static final int emoji_1f40a = 2131231743;

    public static final int emoji_1f40b = 2131231744;

    public static final int emoji_1f40c = 2131231745;

    public static final int emoji_1f40d = 2131231746;

    public static final int emoji_1f40e = 2131231747;

    public static final int emoji_1f40f = 2131231748;

    public static final int emoji_1f410 = 2131231749;

    public static final int emoji_1f411 = 2131231750;

    public static final int emoji_1f412 = 2131231751;

    public static final int emoji_1f413 = 2131231752;

    public static final int emoji_1f414 = 2131231753;

    public static final int emoji_1f415 = 2131231754;

    public static final int emoji_1f416 = 2131231755;

    public static final int emoji_1f417 = 2131231756;

    public static final int emoji_1f418 = 2131231757;

    public static final int emoji_1f419 = 2131231758;

    public static final int emoji_1f41a = 2131231759;

    public static final int emoji_1f41b = 2131231760;

    public static final int emoji_1f41c = 2131231761;

    public static final int emoji_1f41d = 2131231762;

    public static final int emoji_1f41e = 2131231763;

    public static final int emoji_1f41f = 2131231764;

    public static final int emoji_1f420 = 2131231765;

    public static final int emoji_1f421 = 2131231766;

    public static final int emoji_1f422 = 2131231767;

    public static final int emoji_1f423 = 2131231768;

    public static final int emoji_1f424 = 2131231769;

    public static final int emoji_1f425 = 2131231770;

    public static final int emoji_1f426 = 2131231771;

    public static final int emoji_1f427 = 2131231772;

    public static final int emoji_1f428 = 2131231773;

    public static final int emoji_1f429 = 2131231774;

    public static final int emoji_1f42a = 2131231775;

    public static final int emoji_1f42b = 2131231776;

    public static final int emoji_1f42c = 2131231777;

    public static final int emoji_1f42d = 2131231778;

    public static final int emoji_1f42e = 2131231779;

    public static final int emoji_1f42f = 2131231780;

    public static final int emoji_1f430 = 2131231781;

    public static final int emoji_1f431 = 2131231782;

    public static final int emoji_1f432 = 2131231783;

    public static final int emoji_1f433 = 2131231784;

    public static final int emoji_1f434 = 2131231785;

    public static final int emoji_1f435 = 2131231786;

    public static final int emoji_1f436 = 2131231787;

    public static final int emoji_1f437 = 2131231788;

    public static final int emoji_1f438 = 2131231789;

    public static final int emoji_1f439 = 2131231790;

    public static final int emoji_1f43a = 2131231791;

    public static final int emoji_1f43b = 2131231792;

    public static final int emoji_1f43c = 2131231793;

    public static final int emoji_1f43d = 2131231794;

    public static final int emoji_1f43e = 2131231795;

    public static final int emoji_1f43f = 2131231796;

    public static final int emoji_1f440 = 2131231797;

    public static final int emoji_1f441 = 2131231798;

    public static final int emoji_1f442 = 2131231799;

    /**
     * The first suffixed group in this stretch: emoji_1f442 is 2131231799, and its five suffixed
     * names are 2131231800 to 2131231804.
     */
    public static final int emoji_1f442_1f3fb = 2131231800;

    public static final int emoji_1f442_1f3fc = 2131231801;

    public static final int emoji_1f442_1f3fd = 2131231802;

    public static final int emoji_1f442_1f3fe = 2131231803;

    public static final int emoji_1f442_1f3ff = 2131231804;

    public static final int emoji_1f443 = 2131231805;

    public static final int emoji_1f443_1f3fb = 2131231806;

    public static final int emoji_1f443_1f3fc = 2131231807;

    public static final int emoji_1f443_1f3fd = 2131231808;

    public static final int emoji_1f443_1f3fe = 2131231809;

    public static final int emoji_1f443_1f3ff = 2131231810;

    /**
     * No suffixed group here. emoji_1f444 is 2131231811 and emoji_1f445 follows at 2131231812.
     */
    public static final int emoji_1f444 = 2131231811;

    public static final int emoji_1f445 = 2131231812;

    public static final int emoji_1f446 = 2131231813;

    public static final int emoji_1f446_1f3fb = 2131231814;

    public static final int emoji_1f446_1f3fc = 2131231815;

    public static final int emoji_1f446_1f3fd = 2131231816;

    public static final int emoji_1f446_1f3fe = 2131231817;

    public static final int emoji_1f446_1f3ff = 2131231818;

    public static final int emoji_1f447 = 2131231819;

    public static final int emoji_1f447_1f3fb = 2131231820;

    public static final int emoji_1f447_1f3fc = 2131231821;

    public static final int emoji_1f447_1f3fd = 2131231822;

    public static final int emoji_1f447_1f3fe = 2131231823;

    public static final int emoji_1f447_1f3ff = 2131231824;

    public static final int emoji_1f448 = 2131231825;

    public static final int emoji_1f448_1f3fb = 2131231826;

    public static final int emoji_1f448_1f3fc = 2131231827;

    public static final int emoji_1f448_1f3fd = 2131231828;

    public static final int emoji_1f448_1f3fe = 2131231829;

    public static final int emoji_1f448_1f3ff = 2131231830;

    public static final int emoji_1f449 = 2131231831;

    public static final int emoji_1f449_1f3fb = 2131231832;

    public static final int emoji_1f449_1f3fc = 2131231833;

    public static final int emoji_1f449_1f3fd = 2131231834;

    public static final int emoji_1f449_1f3fe = 2131231835;

    public static final int emoji_1f449_1f3ff = 2131231836;

    public static final int emoji_1f44a = 2131231837;

    public static final int emoji_1f44a_1f3fb = 2131231838;

    public static final int emoji_1f44a_1f3fc = 2131231839;

    public static final int emoji_1f44a_1f3fd = 2131231840;

    public static final int emoji_1f44a_1f3fe = 2131231841;

    public static final int emoji_1f44a_1f3ff = 2131231842;

    public static final int emoji_1f44b = 2131231843;

    public static final int emoji_1f44b_1f3fb = 2131231844;

    public static final int emoji_1f44b_1f3fc = 2131231845;

    public static final int emoji_1f44b_1f3fd = 2131231846;

    public static final int emoji_1f44b_1f3fe = 2131231847;

    public static final int emoji_1f44b_1f3ff = 2131231848;

    public static final int emoji_1f44c = 2131231849;

    public static final int emoji_1f44c_1f3fb = 2131231850;

    public static final int emoji_1f44c_1f3fc = 2131231851;

    public static final int emoji_1f44c_1f3fd = 2131231852;

    public static final int emoji_1f44c_1f3fe = 2131231853;

    public static final int emoji_1f44c_1f3ff = 2131231854;

    public static final int emoji_1f44d = 2131231855;

    public static final int emoji_1f44d_1f3fb = 2131231856;

    public static final int emoji_1f44d_1f3fc = 2131231857;

    public static final int emoji_1f44d_1f3fd = 2131231858;

    public static final int emoji_1f44d_1f3fe = 2131231859;

    public static final int emoji_1f44d_1f3ff = 2131231860;

    public static final int emoji_1f44e = 2131231861;

    public static final int emoji_1f44e_1f3fb = 2131231862;

    public static final int emoji_1f44e_1f3fc = 2131231863;

    public static final int emoji_1f44e_1f3fd = 2131231864;

    public static final int emoji_1f44e_1f3fe = 2131231865;

    public static final int emoji_1f44e_1f3ff = 2131231866;

    public static final int emoji_1f44f = 2131231867;

    public static final int emoji_1f44f_1f3fb = 2131231868;

    public static final int emoji_1f44f_1f3fc = 2131231869;

    public static final int emoji_1f44f_1f3fd = 2131231870;

    public static final int emoji_1f44f_1f3fe = 2131231871;

    public static final int emoji_1f44f_1f3ff = 2131231872;

    public static final int emoji_1f450 = 2131231873;

    public static final int emoji_1f450_1f3fb = 2131231874;

    public static final int emoji_1f450_1f3fc = 2131231875;

    public static final int emoji_1f450_1f3fd = 2131231876;

    public static final int emoji_1f450_1f3fe = 2131231877;

    public static final int emoji_1f450_1f3ff = 2131231878;

    /**
     * No suffixed group: emoji_1f451 at 2131231879 is followed directly by emoji_1f452 at
     * 2131231880.
     */
    public static final int emoji_1f451 = 2131231879;

    public static final int emoji_1f452 = 2131231880;

    public static final int emoji_1f453 = 2131231881;

    public static final int emoji_1f454 = 2131231882;

    public static final int emoji_1f455 = 2131231883;

    public static final int emoji_1f456 = 2131231884;

    public static final int emoji_1f457 = 2131231885;

    public static final int emoji_1f458 = 2131231886;

    public static final int emoji_1f459 = 2131231887;

    public static final int emoji_1f45a = 2131231888;

    public static final int emoji_1f45b = 2131231889;

    public static final int emoji_1f45c = 2131231890;

    public static final int emoji_1f45d = 2131231891;

    public static final int emoji_1f45e = 2131231892;

    public static final int emoji_1f45f = 2131231893;

    public static final int emoji_1f460 = 2131231894;

    public static final int emoji_1f461 = 2131231895;

    public static final int emoji_1f462 = 2131231896;

    public static final int emoji_1f463 = 2131231897;

    public static final int emoji_1f464 = 2131231898;

    public static final int emoji_1f465 = 2131231899;

    public static final int emoji_1f466 = 2131231900;

    public static final int emoji_1f466_1f3fb = 2131231901;

    public static final int emoji_1f466_1f3fc = 2131231902;

    public static final int emoji_1f466_1f3fd = 2131231903;

    public static final int emoji_1f466_1f3fe = 2131231904;

    public static final int emoji_1f466_1f3ff = 2131231905;

    public static final int emoji_1f467 = 2131231906;

    public static final int emoji_1f467_1f3fb = 2131231907;


    // Emoji drawable resource IDs.
    public static final int emoji_1f467_1f3fc = 2131231908;

    public static final int emoji_1f467_1f3fd = 2131231909;

    public static final int emoji_1f467_1f3fe = 2131231910;

    public static final int emoji_1f467_1f3ff = 2131231911;

    public static final int emoji_1f468 = 2131231912;

    public static final int emoji_1f468_1f3fb = 2131231913;

    public static final int emoji_1f468_1f3fc = 2131231914;

    public static final int emoji_1f468_1f3fd = 2131231915;

    public static final int emoji_1f468_1f3fe = 2131231916;

    public static final int emoji_1f468_1f3ff = 2131231917;

    /**
     * The joined names sort after emoji_1f468_1f3ff (2131231917) because, after the first
     * underscore, '2' follows '1'. This family runs from 2131231918 to 2131231929, and emoji_1f469
     * follows at 2131231930.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466 = 2131231918;

    /**
     * A longer name that shares a prefix with the line before sorts right after it, so
     * _1f466_200d_1f466 takes 2131231919, one above the shorter _1f466 name.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466_200d_1f466 = 2131231919;

    public static final int emoji_1f468_200d_1f468_200d_1f467 = 2131231920;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f466 = 2131231921;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f467 = 2131231922;

    public static final int emoji_1f468_200d_1f469_200d_1f466 = 2131231923;

    public static final int emoji_1f468_200d_1f469_200d_1f466_200d_1f466 = 2131231924;

    public static final int emoji_1f468_200d_1f469_200d_1f467 = 2131231925;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f466 = 2131231926;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f467 = 2131231927;

    /**
     * "_2764" sorts after "_1f469", so this pair follows the _1f469 names and takes 2131231928,
     * with the longer _1f48b form at 2131231929.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f468 = 2131231928;

    public static final int emoji_1f468_200d_2764_fe0f_200d_1f48b_200d_1f468 = 2131231929;

    public static final int emoji_1f469 = 2131231930;

    public static final int emoji_1f469_1f3fb = 2131231931;

    public static final int emoji_1f469_1f3fc = 2131231932;

    public static final int emoji_1f469_1f3fd = 2131231933;

    public static final int emoji_1f469_1f3fe = 2131231934;

    public static final int emoji_1f469_1f3ff = 2131231935;

    /**
     * Same ordering for emoji_1f469: the base, then its five _1f3fx names up to 2131231935, then
     * the joined names from 2131231936 to 2131231942.
     */
    public static final int emoji_1f469_200d_1f469_200d_1f466 = 2131231936;

    public static final int emoji_1f469_200d_1f469_200d_1f466_200d_1f466 = 2131231937;

    public static final int emoji_1f469_200d_1f469_200d_1f467 = 2131231938;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f466 = 2131231939;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f467 = 2131231940;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f469 = 2131231941;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469 = 2131231942;

    /**
     * Single-part names resume at 2131231943, after the last joined emoji_1f469 name (2131231942).
     */
    public static final int emoji_1f46a = 2131231943;

    public static final int emoji_1f46b = 2131231944;

    public static final int emoji_1f46c = 2131231945;

    public static final int emoji_1f46d = 2131231946;

    public static final int emoji_1f46e = 2131231947;

    public static final int emoji_1f46e_1f3fb = 2131231948;

    public static final int emoji_1f46e_1f3fc = 2131231949;

    public static final int emoji_1f46e_1f3fd = 2131231950;

    public static final int emoji_1f46e_1f3fe = 2131231951;

    public static final int emoji_1f46e_1f3ff = 2131231952;

    public static final int emoji_1f46f = 2131231953;

    public static final int emoji_1f470 = 2131231954;

    public static final int emoji_1f470_1f3fb = 2131231955;

    public static final int emoji_1f470_1f3fc = 2131231956;

    public static final int emoji_1f470_1f3fd = 2131231957;

    public static final int emoji_1f470_1f3fe = 2131231958;

    public static final int emoji_1f470_1f3ff = 2131231959;

    public static final int emoji_1f471 = 2131231960;

    public static final int emoji_1f471_1f3fb = 2131231961;

    public static final int emoji_1f471_1f3fc = 2131231962;

    public static final int emoji_1f471_1f3fd = 2131231963;

    public static final int emoji_1f471_1f3fe = 2131231964;

    public static final int emoji_1f471_1f3ff = 2131231965;

    public static final int emoji_1f472 = 2131231966;

    public static final int emoji_1f472_1f3fb = 2131231967;

    public static final int emoji_1f472_1f3fc = 2131231968;

    public static final int emoji_1f472_1f3fd = 2131231969;

    public static final int emoji_1f472_1f3fe = 2131231970;

    public static final int emoji_1f472_1f3ff = 2131231971;

    public static final int emoji_1f473 = 2131231972;

    public static final int emoji_1f473_1f3fb = 2131231973;

    public static final int emoji_1f473_1f3fc = 2131231974;

    public static final int emoji_1f473_1f3fd = 2131231975;

    public static final int emoji_1f473_1f3fe = 2131231976;

    public static final int emoji_1f473_1f3ff = 2131231977;

    public static final int emoji_1f474 = 2131231978;

    public static final int emoji_1f474_1f3fb = 2131231979;

    public static final int emoji_1f474_1f3fc = 2131231980;

    public static final int emoji_1f474_1f3fd = 2131231981;

    public static final int emoji_1f474_1f3fe = 2131231982;

    public static final int emoji_1f474_1f3ff = 2131231983;

    public static final int emoji_1f475 = 2131231984;

    public static final int emoji_1f475_1f3fb = 2131231985;

    public static final int emoji_1f475_1f3fc = 2131231986;

    public static final int emoji_1f475_1f3fd = 2131231987;

    public static final int emoji_1f475_1f3fe = 2131231988;

    public static final int emoji_1f475_1f3ff = 2131231989;

    public static final int emoji_1f476 = 2131231990;

    public static final int emoji_1f476_1f3fb = 2131231991;

    public static final int emoji_1f476_1f3fc = 2131231992;

    public static final int emoji_1f476_1f3fd = 2131231993;

    public static final int emoji_1f476_1f3fe = 2131231994;

    public static final int emoji_1f476_1f3ff = 2131231995;

    public static final int emoji_1f477 = 2131231996;

    public static final int emoji_1f477_1f3fb = 2131231997;

    public static final int emoji_1f477_1f3fc = 2131231998;

    public static final int emoji_1f477_1f3fd = 2131231999;

    public static final int emoji_1f477_1f3fe = 2131232000;

    public static final int emoji_1f477_1f3ff = 2131232001;

    public static final int emoji_1f478 = 2131232002;

    public static final int emoji_1f478_1f3fb = 2131232003;

    public static final int emoji_1f478_1f3fc = 2131232004;

    public static final int emoji_1f478_1f3fd = 2131232005;

    public static final int emoji_1f478_1f3fe = 2131232006;

    public static final int emoji_1f478_1f3ff = 2131232007;

    /**
     * No suffixed group here: emoji_1f479, 1f47a and 1f47b hold 2131232008, 2131232009 and
     * 2131232010.
     */
    public static final int emoji_1f479 = 2131232008;

    public static final int emoji_1f47a = 2131232009;

    public static final int emoji_1f47b = 2131232010;

    public static final int emoji_1f47c = 2131232011;

    public static final int emoji_1f47c_1f3fb = 2131232012;

    public static final int emoji_1f47c_1f3fc = 2131232013;

    public static final int emoji_1f47c_1f3fd = 2131232014;

    public static final int emoji_1f47c_1f3fe = 2131232015;

    public static final int emoji_1f47c_1f3ff = 2131232016;

    public static final int emoji_1f47d = 2131232017;

    public static final int emoji_1f47e = 2131232018;

    public static final int emoji_1f47f = 2131232019;

    public static final int emoji_1f480 = 2131232020;

    public static final int emoji_1f481 = 2131232021;

    public static final int emoji_1f481_1f3fb = 2131232022;

    public static final int emoji_1f481_1f3fc = 2131232023;

    public static final int emoji_1f481_1f3fd = 2131232024;

    public static final int emoji_1f481_1f3fe = 2131232025;

    public static final int emoji_1f481_1f3ff = 2131232026;

    public static final int emoji_1f482 = 2131232027;

    public static final int emoji_1f482_1f3fb = 2131232028;

    public static final int emoji_1f482_1f3fc = 2131232029;

    public static final int emoji_1f482_1f3fd = 2131232030;

    public static final int emoji_1f482_1f3fe = 2131232031;

    public static final int emoji_1f482_1f3ff = 2131232032;

    public static final int emoji_1f483 = 2131232033;

    public static final int emoji_1f483_1f3fb = 2131232034;

    public static final int emoji_1f483_1f3fc = 2131232035;

    public static final int emoji_1f483_1f3fd = 2131232036;

    public static final int emoji_1f483_1f3fe = 2131232037;

    public static final int emoji_1f483_1f3ff = 2131232038;

    public static final int emoji_1f484 = 2131232039;

    public static final int emoji_1f485 = 2131232040;

    public static final int emoji_1f485_1f3fb = 2131232041;

    public static final int emoji_1f485_1f3fc = 2131232042;

    public static final int emoji_1f485_1f3fd = 2131232043;

    public static final int emoji_1f485_1f3fe = 2131232044;

    public static final int emoji_1f485_1f3ff = 2131232045;

    public static final int emoji_1f486 = 2131232046;

    public static final int emoji_1f486_1f3fb = 2131232047;

    public static final int emoji_1f486_1f3fc = 2131232048;

    public static final int emoji_1f486_1f3fd = 2131232049;

    public static final int emoji_1f486_1f3fe = 2131232050;

    public static final int emoji_1f486_1f3ff = 2131232051;

    public static final int emoji_1f487 = 2131232052;

    public static final int emoji_1f487_1f3fb = 2131232053;

    public static final int emoji_1f487_1f3fc = 2131232054;

    public static final int emoji_1f487_1f3fd = 2131232055;

    public static final int emoji_1f487_1f3fe = 2131232056;

    public static final int emoji_1f487_1f3ff = 2131232057;

    /**
     * From emoji_1f488 to emoji_1f4a9 no name carries a suffix, so ids and names advance together,
     * one per line, from 2131232058 to 2131232091.
     */
    public static final int emoji_1f488 = 2131232058;

    public static final int emoji_1f489 = 2131232059;

    public static final int emoji_1f48a = 2131232060;

    public static final int emoji_1f48b = 2131232061;

    public static final int emoji_1f48c = 2131232062;

    public static final int emoji_1f48d = 2131232063;

    public static final int emoji_1f48e = 2131232064;

    public static final int emoji_1f48f = 2131232065;

    public static final int emoji_1f490 = 2131232066;

    public static final int emoji_1f491 = 2131232067;

    public static final int emoji_1f492 = 2131232068;

    public static final int emoji_1f493 = 2131232069;

    public static final int emoji_1f494 = 2131232070;

    public static final int emoji_1f495 = 2131232071;

    public static final int emoji_1f496 = 2131232072;

    public static final int emoji_1f497 = 2131232073;

    public static final int emoji_1f498 = 2131232074;

    public static final int emoji_1f499 = 2131232075;

    public static final int emoji_1f49a = 2131232076;

    public static final int emoji_1f49b = 2131232077;

    public static final int emoji_1f49c = 2131232078;

    public static final int emoji_1f49d = 2131232079;

    public static final int emoji_1f49e = 2131232080;

    public static final int emoji_1f49f = 2131232081;

    public static final int emoji_1f4a0 = 2131232082;

    public static final int emoji_1f4a1 = 2131232083;

    public static final int emoji_1f4a2 = 2131232084;

    public static final int emoji_1f4a3 = 2131232085;

    public static final int emoji_1f4a4 = 2131232086;

    public static final int emoji_1f4a5 = 2131232087;

    public static final int emoji_1f4a6 = 2131232088;

    public static final int emoji_1f4a7 = 2131232089;

    public static final int emoji_1f4a8 = 2131232090;

    public static final int emoji_1f4a9 = 2131232091;

    /**
     * A suffixed group again: emoji_1f4aa is 2131232092 and its five suffixed names are 2131232093
     * to 2131232097.
     */
    public static final int emoji_1f4aa = 2131232092;

    public static final int emoji_1f4aa_1f3fb = 2131232093;

    public static final int emoji_1f4aa_1f3fc = 2131232094;

    public static final int emoji_1f4aa_1f3fd = 2131232095;

    public static final int emoji_1f4aa_1f3fe = 2131232096;

    public static final int emoji_1f4aa_1f3ff = 2131232097;

    public static final int emoji_1f4ab = 2131232098;

    public static final int emoji_1f4ac = 2131232099;

    public static final int emoji_1f4ad = 2131232100;

    public static final int emoji_1f4ae = 2131232101;

    public static final int emoji_1f4af = 2131232102;

    public static final int emoji_1f4b0 = 2131232103;

    public static final int emoji_1f4b1 = 2131232104;

    public static final int emoji_1f4b2 = 2131232105;

    public static final int emoji_1f4b3 = 2131232106;

    public static final int emoji_1f4b4 = 2131232107;

    public static final int emoji_1f4b5 = 2131232108;

    public static final int emoji_1f4b6 = 2131232109;

    public static final int emoji_1f4b7 = 2131232110;

    public static final int emoji_1f4b8 = 2131232111;

    public static final int emoji_1f4b9 = 2131232112;

    public static final int emoji_1f4ba = 2131232113;

    public static final int emoji_1f4bb = 2131232114;

    public static final int emoji_1f4bc = 2131232115;

    public static final int emoji_1f4bd = 2131232116;

    public static final int emoji_1f4be = 2131232117;

    public static final int emoji_1f4bf = 2131232118;

    public static final int emoji_1f4c0 = 2131232119;

    public static final int emoji_1f4c1 = 2131232120;

    public static final int emoji_1f4c2 = 2131232121;

    public static final int emoji_1f4c3 = 2131232122;

    public static final int emoji_1f4c4 = 2131232123;

    public static final int emoji_1f4c5 = 2131232124;

    public static final int emoji_1f4c6 = 2131232125;

    public static final int emoji_1f4c7 = 2131232126;

    public static final int emoji_1f4c8 = 2131232127;

    public static final int emoji_1f4c9 = 2131232128;

    public static final int emoji_1f4ca = 2131232129;

    public static final int emoji_1f4cb = 2131232130;

    public static final int emoji_1f4cc = 2131232131;

    public static final int emoji_1f4cd = 2131232132;

    public static final int emoji_1f4ce = 2131232133;

    public static final int emoji_1f4cf = 2131232134;

    public static final int emoji_1f4d0 = 2131232135;

    public static final int emoji_1f4d1 = 2131232136;

    public static final int emoji_1f4d2 = 2131232137;

    public static final int emoji_1f4d3 = 2131232138;

    public static final int emoji_1f4d4 = 2131232139;

    public static final int emoji_1f4d5 = 2131232140;

    public static final int emoji_1f4d6 = 2131232141;

    public static final int emoji_1f4d7 = 2131232142;

    public static final int emoji_1f4d8 = 2131232143;

    public static final int emoji_1f4d9 = 2131232144;

    public static final int emoji_1f4da = 2131232145;

    public static final int emoji_1f4db = 2131232146;

    public static final int emoji_1f4dc = 2131232147;

    public static final int emoji_1f4dd = 2131232148;

    public static final int emoji_1f4de = 2131232149;

    public static final int emoji_1f4df = 2131232150;

    public static final int emoji_1f4e0 = 2131232151;

    public static final int emoji_1f4e1 = 2131232152;

    public static final int emoji_1f4e2 = 2131232153;

    public static final int emoji_1f4e3 = 2131232154;

    public static final int emoji_1f4e4 = 2131232155;

    public static final int emoji_1f4e5 = 2131232156;

    public static final int emoji_1f4e6 = 2131232157;

    public static final int emoji_1f4e7 = 2131232158;

    public static final int emoji_1f4e8 = 2131232159;

    public static final int emoji_1f4e9 = 2131232160;

    public static final int emoji_1f4ea = 2131232161;

    public static final int emoji_1f4eb = 2131232162;

    public static final int emoji_1f4ec = 2131232163;

    public static final int emoji_1f4ed = 2131232164;

    public static final int emoji_1f4ee = 2131232165;

    public static final int emoji_1f4ef = 2131232166;

    public static final int emoji_1f4f0 = 2131232167;

    public static final int emoji_1f4f1 = 2131232168;

    public static final int emoji_1f4f2 = 2131232169;

    public static final int emoji_1f4f3 = 2131232170;

    public static final int emoji_1f4f4 = 2131232171;

    public static final int emoji_1f4f5 = 2131232172;

    public static final int emoji_1f4f6 = 2131232173;

    public static final int emoji_1f4f7 = 2131232174;

    public static final int emoji_1f4f8 = 2131232175;

    public static final int emoji_1f4f9 = 2131232176;

    public static final int emoji_1f4fa = 2131232177;

    public static final int emoji_1f4fb = 2131232178;

    public static final int emoji_1f4fc = 2131232179;

    public static final int emoji_1f4fd = 2131232180;

    /**
     * The names skip from 1f4fd to 1f4ff, but the id goes from 2131232180 to 2131232181.
     */
    public static final int emoji_1f4ff = 2131232181;

    public static final int emoji_1f500 = 2131232182;

    public static final int emoji_1f501 = 2131232183;

    public static final int emoji_1f502 = 2131232184;

    public static final int emoji_1f503 = 2131232185;

    public static final int emoji_1f504 = 2131232186;

    public static final int emoji_1f505 = 2131232187;

    public static final int emoji_1f506 = 2131232188;

    public static final int emoji_1f507 = 2131232189;

    public static final int emoji_1f508 = 2131232190;

    public static final int emoji_1f509 = 2131232191;

    public static final int emoji_1f50a = 2131232192;

    public static final int emoji_1f50b = 2131232193;

    public static final int emoji_1f50c = 2131232194;

    public static final int emoji_1f50d = 2131232195;

    public static final int emoji_1f50e = 2131232196;

    public static final int emoji_1f50f = 2131232197;

    public static final int emoji_1f510 = 2131232198;

    public static final int emoji_1f511 = 2131232199;

    public static final int emoji_1f512 = 2131232200;

    public static final int emoji_1f513 = 2131232201;

    public static final int emoji_1f514 = 2131232202;

    public static final int emoji_1f515 = 2131232203;

    public static final int emoji_1f516 = 2131232204;

    public static final int emoji_1f517 = 2131232205;

    public static final int emoji_1f518 = 2131232206;

    public static final int emoji_1f519 = 2131232207;

    public static final int emoji_1f51a = 2131232208;

    public static final int emoji_1f51b = 2131232209;

    public static final int emoji_1f51c = 2131232210;

    public static final int emoji_1f51d = 2131232211;

    public static final int emoji_1f51e = 2131232212;

    public static final int emoji_1f51f = 2131232213;

    public static final int emoji_1f520 = 2131232214;

    public static final int emoji_1f521 = 2131232215;

    public static final int emoji_1f522 = 2131232216;

    public static final int emoji_1f523 = 2131232217;

    public static final int emoji_1f524 = 2131232218;

    public static final int emoji_1f525 = 2131232219;

    public static final int emoji_1f526 = 2131232220;

    public static final int emoji_1f527 = 2131232221;

    public static final int emoji_1f528 = 2131232222;

    public static final int emoji_1f529 = 2131232223;

    public static final int emoji_1f52a = 2131232224;

    public static final int emoji_1f52b = 2131232225;

    public static final int emoji_1f52c = 2131232226;

    public static final int emoji_1f52d = 2131232227;

    public static final int emoji_1f52e = 2131232228;

    public static final int emoji_1f52f = 2131232229;

    public static final int emoji_1f530 = 2131232230;

    public static final int emoji_1f531 = 2131232231;

    public static final int emoji_1f532 = 2131232232;

    public static final int emoji_1f533 = 2131232233;

    public static final int emoji_1f534 = 2131232234;

    public static final int emoji_1f535 = 2131232235;

    public static final int emoji_1f536 = 2131232236;

    public static final int emoji_1f537 = 2131232237;

    public static final int emoji_1f538 = 2131232238;

    public static final int emoji_1f539 = 2131232239;

    public static final int emoji_1f53a = 2131232240;

    public static final int emoji_1f53b = 2131232241;

    public static final int emoji_1f53c = 2131232242;

    public static final int emoji_1f53d = 2131232243;

    /**
     * A long skip in the names, 1f53d to 1f549, is still a single step in the ids, 2131232243 to
     * 2131232244.
     */
    public static final int emoji_1f549 = 2131232244;

    public static final int emoji_1f54a = 2131232245;

    public static final int emoji_1f54b = 2131232246;

    public static final int emoji_1f54c = 2131232247;

    public static final int emoji_1f54d = 2131232248;

    public static final int emoji_1f54e = 2131232249;

    public static final int emoji_1f550 = 2131232250;

    public static final int emoji_1f551 = 2131232251;

    public static final int emoji_1f552 = 2131232252;

    public static final int emoji_1f553 = 2131232253;

    public static final int emoji_1f554 = 2131232254;

    public static final int emoji_1f555 = 2131232255;

    public static final int emoji_1f556 = 2131232256;

    public static final int emoji_1f557 = 2131232257;

    public static final int emoji_1f558 = 2131232258;

    public static final int emoji_1f559 = 2131232259;

    public static final int emoji_1f55a = 2131232260;

    public static final int emoji_1f55b = 2131232261;

    public static final int emoji_1f55c = 2131232262;

    public static final int emoji_1f55d = 2131232263;

    public static final int emoji_1f55e = 2131232264;

    public static final int emoji_1f55f = 2131232265;

    public static final int emoji_1f560 = 2131232266;

    public static final int emoji_1f561 = 2131232267;

    public static final int emoji_1f562 = 2131232268;

    public static final int emoji_1f563 = 2131232269;

    public static final int emoji_1f564 = 2131232270;

    public static final int emoji_1f565 = 2131232271;

    public static final int emoji_1f566 = 2131232272;

    public static final int emoji_1f567 = 2131232273;

    /**
     * Another skip, 1f567 to 1f56f, and again just one step in the ids: 2131232273 to 2131232274.
     */
    public static final int emoji_1f56f = 2131232274;

    public static final int emoji_1f570 = 2131232275;

    public static final int emoji_1f573 = 2131232276;

    public static final int emoji_1f574 = 2131232277;

    public static final int emoji_1f575 = 2131232278;

    public static final int emoji_1f576 = 2131232279;

    public static final int emoji_1f577 = 2131232280;

    public static final int emoji_1f578 = 2131232281;

    public static final int emoji_1f579 = 2131232282;

    public static final int emoji_1f587 = 2131232283;

    public static final int emoji_1f58a = 2131232284;

    public static final int emoji_1f58b = 2131232285;

    public static final int emoji_1f58c = 2131232286;

    public static final int emoji_1f58d = 2131232287;

    /**
     * The last suffixed group in this part of the 1f5 range: emoji_1f590 is 2131232288 and its
     * suffixed names are 2131232289 to 2131232293.
     */
    public static final int emoji_1f590 = 2131232288;

    public static final int emoji_1f590_1f3fb = 2131232289;

    public static final int emoji_1f590_1f3fc = 2131232290;

    public static final int emoji_1f590_1f3fd = 2131232291;

    public static final int emoji_1f590_1f3fe = 2131232292;

    public static final int emoji_1f590_1f3ff = 2131232293;

    /**
     * emoji_1f595 starts its own group at 2131232294 after skipping 1f591 to 1f594 in the names.
     * Its last suffixed name, _1f3ff, is 2131232299, declared below the block comment.
     */
    public static final int emoji_1f595 = 2131232294;

    public static final int emoji_1f595_1f3fb = 2131232295;

    public static final int emoji_1f595_1f3fc = 2131232296;

    public static final int emoji_1f595_1f3fd = 2131232297;

    public static final int emoji_1f595_1f3fe = 2131232298;


    /*
     * Drawable resource ids, one constant per emoji image.
     */
    public static final int emoji_1f595_1f3ff = 2131232299;
    /**
     * One above emoji_1f595_1f3ff (2131232299). The base at 2131232300 and its suffixed names at
     * 2131232301 to 2131232305 keep the six-slot pattern.
     */
    public static final int emoji_1f596 = 2131232300;
    public static final int emoji_1f596_1f3fb = 2131232301;
    public static final int emoji_1f596_1f3fc = 2131232302;
    public static final int emoji_1f596_1f3fd = 2131232303;
    public static final int emoji_1f596_1f3fe = 2131232304;
    public static final int emoji_1f596_1f3ff = 2131232305;
    public static final int emoji_1f5a5 = 2131232306;
    public static final int emoji_1f5a8 = 2131232307;
    public static final int emoji_1f5b1 = 2131232308;
    public static final int emoji_1f5b2 = 2131232309;
    public static final int emoji_1f5bc = 2131232310;
    public static final int emoji_1f5c2 = 2131232311;
    public static final int emoji_1f5c3 = 2131232312;
    public static final int emoji_1f5c4 = 2131232313;
    public static final int emoji_1f5d1 = 2131232314;
    public static final int emoji_1f5d2 = 2131232315;
    public static final int emoji_1f5d3 = 2131232316;
    public static final int emoji_1f5dc = 2131232317;
    public static final int emoji_1f5dd = 2131232318;
    public static final int emoji_1f5de = 2131232319;
    public static final int emoji_1f5e1 = 2131232320;
    public static final int emoji_1f5e3 = 2131232321;
    public static final int emoji_1f5e8 = 2131232322;
    public static final int emoji_1f5ef = 2131232323;
    public static final int emoji_1f5f3 = 2131232324;
    public static final int emoji_1f5fa = 2131232325;
    public static final int emoji_1f5fb = 2131232326;
    public static final int emoji_1f5fc = 2131232327;
    public static final int emoji_1f5fd = 2131232328;
    public static final int emoji_1f5fe = 2131232329;
    public static final int emoji_1f5ff = 2131232330;
    /**
     * The 1f60 names start at 2131232331, right after emoji_1f5ff (2131232330).
     */
    public static final int emoji_1f600 = 2131232331;
    public static final int emoji_1f601 = 2131232332;
    public static final int emoji_1f602 = 2131232333;
    public static final int emoji_1f603 = 2131232334;
    public static final int emoji_1f604 = 2131232335;
    public static final int emoji_1f605 = 2131232336;
    public static final int emoji_1f606 = 2131232337;
    public static final int emoji_1f607 = 2131232338;
    public static final int emoji_1f608 = 2131232339;
    public static final int emoji_1f609 = 2131232340;
    public static final int emoji_1f60a = 2131232341;
    public static final int emoji_1f60b = 2131232342;
    public static final int emoji_1f60c = 2131232343;
    public static final int emoji_1f60d = 2131232344;
    public static final int emoji_1f60e = 2131232345;
    public static final int emoji_1f60f = 2131232346;
    public static final int emoji_1f610 = 2131232347;
    public static final int emoji_1f611 = 2131232348;
    public static final int emoji_1f612 = 2131232349;
    public static final int emoji_1f613 = 2131232350;
    public static final int emoji_1f614 = 2131232351;
    public static final int emoji_1f615 = 2131232352;
    public static final int emoji_1f616 = 2131232353;
    public static final int emoji_1f617 = 2131232354;
    public static final int emoji_1f618 = 2131232355;
    public static final int emoji_1f619 = 2131232356;
    public static final int emoji_1f61a = 2131232357;
    public static final int emoji_1f61b = 2131232358;
    public static final int emoji_1f61c = 2131232359;
    public static final int emoji_1f61d = 2131232360;
    public static final int emoji_1f61e = 2131232361;
    public static final int emoji_1f61f = 2131232362;
    public static final int emoji_1f620 = 2131232363;
    public static final int emoji_1f621 = 2131232364;
    public static final int emoji_1f622 = 2131232365;
    public static final int emoji_1f623 = 2131232366;
    public static final int emoji_1f624 = 2131232367;
    public static final int emoji_1f625 = 2131232368;
    public static final int emoji_1f626 = 2131232369;
    public static final int emoji_1f627 = 2131232370;
    public static final int emoji_1f628 = 2131232371;
    public static final int emoji_1f629 = 2131232372;
    public static final int emoji_1f62a = 2131232373;
    public static final int emoji_1f62b = 2131232374;
    public static final int emoji_1f62c = 2131232375;
    public static final int emoji_1f62d = 2131232376;
    public static final int emoji_1f62e = 2131232377;
    public static final int emoji_1f62f = 2131232378;
    public static final int emoji_1f630 = 2131232379;
    public static final int emoji_1f631 = 2131232380;
    public static final int emoji_1f632 = 2131232381;
    public static final int emoji_1f633 = 2131232382;
    public static final int emoji_1f634 = 2131232383;
    public static final int emoji_1f635 = 2131232384;
    public static final int emoji_1f636 = 2131232385;
    public static final int emoji_1f637 = 2131232386;
    public static final int emoji_1f638 = 2131232387;
    public static final int emoji_1f639 = 2131232388;
    public static final int emoji_1f63a = 2131232389;
    public static final int emoji_1f63b = 2131232390;
    public static final int emoji_1f63c = 2131232391;
    public static final int emoji_1f63d = 2131232392;
    public static final int emoji_1f63e = 2131232393;
    public static final int emoji_1f63f = 2131232394;
    public static final int emoji_1f640 = 2131232395;
    public static final int emoji_1f641 = 2131232396;
    public static final int emoji_1f642 = 2131232397;
    public static final int emoji_1f643 = 2131232398;
    public static final int emoji_1f644 = 2131232399;
    /**
     * A suffixed group: 2131232400 for the base and 2131232401 to 2131232405 for its suffixed
     * names. emoji_1f646 then starts the next group at 2131232406.
     */
    public static final int emoji_1f645 = 2131232400;
    public static final int emoji_1f645_1f3fb = 2131232401;
    public static final int emoji_1f645_1f3fc = 2131232402;
    public static final int emoji_1f645_1f3fd = 2131232403;
    public static final int emoji_1f645_1f3fe = 2131232404;
    public static final int emoji_1f645_1f3ff = 2131232405;
    public static final int emoji_1f646 = 2131232406;
    public static final int emoji_1f646_1f3fb = 2131232407;
    public static final int emoji_1f646_1f3fc = 2131232408;
    public static final int emoji_1f646_1f3fd = 2131232409;
    public static final int emoji_1f646_1f3fe = 2131232410;
    public static final int emoji_1f646_1f3ff = 2131232411;
    public static final int emoji_1f647 = 2131232412;
    public static final int emoji_1f647_1f3fb = 2131232413;
    public static final int emoji_1f647_1f3fc = 2131232414;
    public static final int emoji_1f647_1f3fd = 2131232415;
    public static final int emoji_1f647_1f3fe = 2131232416;
    public static final int emoji_1f647_1f3ff = 2131232417;
    /**
     * No suffixed group: emoji_1f648, 1f649 and 1f64a take 2131232418 to 2131232420 before
     * emoji_1f64b starts a new group.
     */
    public static final int emoji_1f648 = 2131232418;
    public static final int emoji_1f649 = 2131232419;
    public static final int emoji_1f64a = 2131232420;
    public static final int emoji_1f64b = 2131232421;
    public static final int emoji_1f64b_1f3fb = 2131232422;
    public static final int emoji_1f64b_1f3fc = 2131232423;
    public static final int emoji_1f64b_1f3fd = 2131232424;
    public static final int emoji_1f64b_1f3fe = 2131232425;
    public static final int emoji_1f64b_1f3ff = 2131232426;
    public static final int emoji_1f64c = 2131232427;
    public static final int emoji_1f64c_1f3fb = 2131232428;
    public static final int emoji_1f64c_1f3fc = 2131232429;
    public static final int emoji_1f64c_1f3fd = 2131232430;
    public static final int emoji_1f64c_1f3fe = 2131232431;
    public static final int emoji_1f64c_1f3ff = 2131232432;
    public static final int emoji_1f64d = 2131232433;
    public static final int emoji_1f64d_1f3fb = 2131232434;
    public static final int emoji_1f64d_1f3fc = 2131232435;
    public static final int emoji_1f64d_1f3fd = 2131232436;
    public static final int emoji_1f64d_1f3fe = 2131232437;
    public static final int emoji_1f64d_1f3ff = 2131232438;
    public static final int emoji_1f64e = 2131232439;
    public static final int emoji_1f64e_1f3fb = 2131232440;
    public static final int emoji_1f64e_1f3fc = 2131232441;
    public static final int emoji_1f64e_1f3fd = 2131232442;
    public static final int emoji_1f64e_1f3fe = 2131232443;
    public static final int emoji_1f64e_1f3ff = 2131232444;
    public static final int emoji_1f64f = 2131232445;
    public static final int emoji_1f64f_1f3fb = 2131232446;
    public static final int emoji_1f64f_1f3fc = 2131232447;
    public static final int emoji_1f64f_1f3fd = 2131232448;
    public static final int emoji_1f64f_1f3fe = 2131232449;
    public static final int emoji_1f64f_1f3ff = 2131232450;
    /**
     * The 1f68 names begin at 2131232451, one above emoji_1f64f_1f3ff (2131232450).
     */
    public static final int emoji_1f680 = 2131232451;
    public static final int emoji_1f681 = 2131232452;
    public static final int emoji_1f682 = 2131232453;
    public static final int emoji_1f683 = 2131232454;
    public static final int emoji_1f684 = 2131232455;
    public static final int emoji_1f685 = 2131232456;
    public static final int emoji_1f686 = 2131232457;
    public static final int emoji_1f687 = 2131232458;
    public static final int emoji_1f688 = 2131232459;
    public static final int emoji_1f689 = 2131232460;
    public static final int emoji_1f68a = 2131232461;
    public static final int emoji_1f68b = 2131232462;
    public static final int emoji_1f68c = 2131232463;
    public static final int emoji_1f68d = 2131232464;
    public static final int emoji_1f68e = 2131232465;
    public static final int emoji_1f68f = 2131232466;
    public static final int emoji_1f690 = 2131232467;
    public static final int emoji_1f691 = 2131232468;
    public static final int emoji_1f692 = 2131232469;
    public static final int emoji_1f693 = 2131232470;
    public static final int emoji_1f694 = 2131232471;
    public static final int emoji_1f695 = 2131232472;
    public static final int emoji_1f696 = 2131232473;
    public static final int emoji_1f697 = 2131232474;
    public static final int emoji_1f698 = 2131232475;
    public static final int emoji_1f699 = 2131232476;
    public static final int emoji_1f69a = 2131232477;
    public static final int emoji_1f69b = 2131232478;
    public static final int emoji_1f69c = 2131232479;
    public static final int emoji_1f69d = 2131232480;
    public static final int emoji_1f69e = 2131232481;
    public static final int emoji_1f69f = 2131232482;
    public static final int emoji_1f6a0 = 2131232483;
    public static final int emoji_1f6a1 = 2131232484;
    public static final int emoji_1f6a2 = 2131232485;
    public static final int emoji_1f6a3 = 2131232486;
    public static final int emoji_1f6a3_1f3fb = 2131232487;
    public static final int emoji_1f6a3_1f3fc = 2131232488;
    public static final int emoji_1f6a3_1f3fd = 2131232489;
    public static final int emoji_1f6a3_1f3fe = 2131232490;
    public static final int emoji_1f6a3_1f3ff = 2131232491;
    public static final int emoji_1f6a4 = 2131232492;
    public static final int emoji_1f6a5 = 2131232493;
    public static final int emoji_1f6a6 = 2131232494;
    public static final int emoji_1f6a7 = 2131232495;
    public static final int emoji_1f6a8 = 2131232496;
    public static final int emoji_1f6a9 = 2131232497;
    public static final int emoji_1f6aa = 2131232498;
    public static final int emoji_1f6ab = 2131232499;
    public static final int emoji_1f6ac = 2131232500;
    public static final int emoji_1f6ad = 2131232501;
    public static final int emoji_1f6ae = 2131232502;
    public static final int emoji_1f6af = 2131232503;
    public static final int emoji_1f6b0 = 2131232504;
    public static final int emoji_1f6b1 = 2131232505;
    public static final int emoji_1f6b2 = 2131232506;
    public static final int emoji_1f6b3 = 2131232507;
    public static final int emoji_1f6b4 = 2131232508;
    public static final int emoji_1f6b4_1f3fb = 2131232509;
    public static final int emoji_1f6b4_1f3fc = 2131232510;
    public static final int emoji_1f6b4_1f3fd = 2131232511;
    public static final int emoji_1f6b4_1f3fe = 2131232512;
    public static final int emoji_1f6b4_1f3ff = 2131232513;
    public static final int emoji_1f6b5 = 2131232514;
    public static final int emoji_1f6b5_1f3fb = 2131232515;
    public static final int emoji_1f6b5_1f3fc = 2131232516;
    public static final int emoji_1f6b5_1f3fd = 2131232517;
    public static final int emoji_1f6b5_1f3fe = 2131232518;
    public static final int emoji_1f6b5_1f3ff = 2131232519;
    public static final int emoji_1f6b6 = 2131232520;
    public static final int emoji_1f6b6_1f3fb = 2131232521;
    public static final int emoji_1f6b6_1f3fc = 2131232522;
    public static final int emoji_1f6b6_1f3fd = 2131232523;
    public static final int emoji_1f6b6_1f3fe = 2131232524;
    public static final int emoji_1f6b6_1f3ff = 2131232525;
    public static final int emoji_1f6b7 = 2131232526;
    public static final int emoji_1f6b8 = 2131232527;
    public static final int emoji_1f6b9 = 2131232528;
    public static final int emoji_1f6ba = 2131232529;
    public static final int emoji_1f6bb = 2131232530;
    public static final int emoji_1f6bc = 2131232531;
    public static final int emoji_1f6bd = 2131232532;
    public static final int emoji_1f6be = 2131232533;
    public static final int emoji_1f6bf = 2131232534;
    public static final int emoji_1f6c0 = 2131232535;
    public static final int emoji_1f6c0_1f3fb = 2131232536;
    public static final int emoji_1f6c0_1f3fc = 2131232537;
    public static final int emoji_1f6c0_1f3fd = 2131232538;
    public static final int emoji_1f6c0_1f3fe = 2131232539;
    public static final int emoji_1f6c0_1f3ff = 2131232540;
    public static final int emoji_1f6c1 = 2131232541;
    public static final int emoji_1f6c2 = 2131232542;
    public static final int emoji_1f6c3 = 2131232543;
    public static final int emoji_1f6c4 = 2131232544;
    public static final int emoji_1f6c5 = 2131232545;
    public static final int emoji_1f6cb = 2131232546;
    public static final int emoji_1f6cc = 2131232547;
    public static final int emoji_1f6cd = 2131232548;
    public static final int emoji_1f6ce = 2131232549;
    public static final int emoji_1f6cf = 2131232550;
    public static final int emoji_1f6d0 = 2131232551;
    public static final int emoji_1f6e0 = 2131232552;
    public static final int emoji_1f6e1 = 2131232553;
    public static final int emoji_1f6e2 = 2131232554;
    public static final int emoji_1f6e3 = 2131232555;
    public static final int emoji_1f6e4 = 2131232556;
    public static final int emoji_1f6e5 = 2131232557;
    public static final int emoji_1f6e9 = 2131232558;
    public static final int emoji_1f6eb = 2131232559;
    public static final int emoji_1f6ec = 2131232560;
    public static final int emoji_1f6f0 = 2131232561;
    public static final int emoji_1f6f3 = 2131232562;
    /**
     * The names jump from 1f6f3 to 1f910, while the ids go from 2131232562 to 2131232563.
     */
    public static final int emoji_1f910 = 2131232563;
    public static final int emoji_1f911 = 2131232564;
    public static final int emoji_1f912 = 2131232565;
    public static final int emoji_1f913 = 2131232566;
    public static final int emoji_1f914 = 2131232567;
    public static final int emoji_1f915 = 2131232568;
    public static final int emoji_1f916 = 2131232569;
    public static final int emoji_1f917 = 2131232570;
    public static final int emoji_1f918 = 2131232571;
    public static final int emoji_1f918_1f3fb = 2131232572;
    public static final int emoji_1f918_1f3fc = 2131232573;
    public static final int emoji_1f918_1f3fd = 2131232574;
    public static final int emoji_1f918_1f3fe = 2131232575;
    public static final int emoji_1f918_1f3ff = 2131232576;
    public static final int emoji_1f980 = 2131232577;
    public static final int emoji_1f981 = 2131232578;
    public static final int emoji_1f982 = 2131232579;
    public static final int emoji_1f983 = 2131232580;
    public static final int emoji_1f984 = 2131232581;
    public static final int emoji_1f9c0 = 2131232582;
    /**
     * Every name whose first digit after "emoji_" is '1' sorts before the '2' names, so emoji_203c
     * takes 2131232583, right after emoji_1f9c0 (2131232582).
     */
    public static final int emoji_203c = 2131232583;
    public static final int emoji_2049 = 2131232584;
    public static final int emoji_2122 = 2131232585;
    public static final int emoji_2139 = 2131232586;
    public static final int emoji_2194 = 2131232587;
    public static final int emoji_2195 = 2131232588;
    public static final int emoji_2196 = 2131232589;
    public static final int emoji_2197 = 2131232590;
    public static final int emoji_2198 = 2131232591;
    public static final int emoji_2199 = 2131232592;
    public static final int emoji_21a9 = 2131232593;
    public static final int emoji_21aa = 2131232594;
    public static final int emoji_231a = 2131232595;
    public static final int emoji_231b = 2131232596;
    public static final int emoji_2328 = 2131232597;
    public static final int emoji_23e9 = 2131232598;
    public static final int emoji_23ea = 2131232599;
    public static final int emoji_23eb = 2131232600;
    public static final int emoji_23ec = 2131232601;
    public static final int emoji_23ed = 2131232602;
    public static final int emoji_23ee = 2131232603;
    public static final int emoji_23ef = 2131232604;
    public static final int emoji_23f0 = 2131232605;
    public static final int emoji_23f1 = 2131232606;
    public static final int emoji_23f2 = 2131232607;
    public static final int emoji_23f3 = 2131232608;
    public static final int emoji_23f8 = 2131232609;
    public static final int emoji_23f9 = 2131232610;
    public static final int emoji_23fa = 2131232611;
    public static final int emoji_24c2 = 2131232612;
    public static final int emoji_25aa = 2131232613;
    public static final int emoji_25ab = 2131232614;
    public static final int emoji_25b6 = 2131232615;
    public static final int emoji_25c0 = 2131232616;
    public static final int emoji_25fb = 2131232617;
    public static final int emoji_25fc = 2131232618;
    public static final int emoji_25fd = 2131232619;
    public static final int emoji_25fe = 2131232620;
    public static final int emoji_2600 = 2131232621;
    public static final int emoji_2601 = 2131232622;
    public static final int emoji_2602 = 2131232623;
    public static final int emoji_2603 = 2131232624;
    public static final int emoji_2604 = 2131232625;
    public static final int emoji_260e = 2131232626;
    public static final int emoji_2611 = 2131232627;
    public static final int emoji_2614 = 2131232628;
    public static final int emoji_2615 = 2131232629;
    public static final int emoji_2618 = 2131232630;
    public static final int emoji_261d = 2131232631;
    /**
     * The only suffixed group among the early "2" names shown here: emoji_261d is 2131232631 and
     * its suffixed names are 2131232632 to 2131232636.
     */
    public static final int emoji_261d_1f3fb = 2131232632;
    public static final int emoji_261d_1f3fc = 2131232633;
    public static final int emoji_261d_1f3fd = 2131232634;
    public static final int emoji_261d_1f3fe = 2131232635;
    public static final int emoji_261d_1f3ff = 2131232636;
    public static final int emoji_2620 = 2131232637;
    public static final int emoji_2622 = 2131232638;
    public static final int emoji_2623 = 2131232639;
    public static final int emoji_2626 = 2131232640;
    public static final int emoji_262a = 2131232641;
    public static final int emoji_262e = 2131232642;
    public static final int emoji_262f = 2131232643;
    public static final int emoji_2638 = 2131232644;
    public static final int emoji_2639 = 2131232645;
    public static final int emoji_263a = 2131232646;
    public static final int emoji_2648 = 2131232647;
    public static final int emoji_2649 = 2131232648;
    public static final int emoji_264a = 2131232649;
    public static final int emoji_264b = 2131232650;
    public static final int emoji_264c = 2131232651;
    public static final int emoji_264d = 2131232652;
    public static final int emoji_264e = 2131232653;
    public static final int emoji_264f = 2131232654;
    public static final int emoji_2650 = 2131232655;
    public static final int emoji_2651 = 2131232656;
    public static final int emoji_2652 = 2131232657;
    public static final int emoji_2653 = 2131232658;
    public static final int emoji_2660 = 2131232659;
    public static final int emoji_2663 = 2131232660;
    public static final int emoji_2665 = 2131232661;
    public static final int emoji_2666 = 2131232662;
    public static final int emoji_2668 = 2131232663;
    public static final int emoji_267b = 2131232664;
    public static final int emoji_267f = 2131232665;
    public static final int emoji_2692 = 2131232666;
    public static final int emoji_2693 = 2131232667;
    public static final int emoji_2694 = 2131232668;
    public static final int emoji_2696 = 2131232669;
    public static final int emoji_2697 = 2131232670;
    public static final int emoji_2699 = 2131232671;
    public static final int emoji_269b = 2131232672;
    public static final int emoji_269c = 2131232673;
    public static final int emoji_26a0 = 2131232674;
    public static final int emoji_26a1 = 2131232675;
    public static final int emoji_26aa = 2131232676;
    public static final int emoji_26ab = 2131232677;
    public static final int emoji_26b0 = 2131232678;
    public static final int emoji_26b1 = 2131232679;
    public static final int emoji_26bd = 2131232680;
    public static final int emoji_26be = 2131232681;
    public static final int emoji_26c4 = 2131232682;
    public static final int emoji_26c5 = 2131232683;
    public static final int emoji_26c8 = 2131232684;
    public static final int emoji_26ce = 2131232685;
    public static final int emoji_26cf = 2131232686;
    public static final int emoji_26d1 = 2131232687;
    public static final int emoji_26d3 = 2131232688;
    public static final int emoji_26d4 = 2131232689;
    public static final int emoji_26e9 = 2131232690;
    public static final int emoji_26ea = 2131232691;
    public static final int emoji_26f0 = 2131232692;
    public static final int emoji_26f1 = 2131232693;
    public static final int emoji_26f2 = 2131232694;
    public static final int emoji_26f3 = 2131232695;
    public static final int emoji_26f4 = 2131232696;
    public static final int emoji_26f5 = 2131232697;
    public static final int emoji_26f7 = 2131232698;
    public static final int emoji_26f8 = 2131232699;
    /**
     * A suffixed group: the base is 2131232700 and its suffixed names are 2131232701 to
     * 2131232705. emoji_26fa follows at 2131232706.
     */
    public static final int emoji_26f9 = 2131232700;
    public static final int emoji_26f9_1f3fb = 2131232701;
    public static final int emoji_26f9_1f3fc = 2131232702;
    public static final int emoji_26f9_1f3fd = 2131232703;
    public static final int emoji_26f9_1f3fe = 2131232704;
    public static final int emoji_26f9_1f3ff = 2131232705;
    public static final int emoji_26fa = 2131232706;
    public static final int emoji_26fd = 2131232707;
    public static final int emoji_2702 = 2131232708;
    public static final int emoji_2705 = 2131232709;
    public static final int emoji_2708 = 2131232710;
    public static final int emoji_2709 = 2131232711;
    /**
     * A suffixed group whose last member, emoji_270a_1f3ff at 2131232717, is declared after the
     * comment below. The base is 2131232712 and the suffixed names are 2131232713 to 2131232717.
     */
    public static final int emoji_270a = 2131232712;
    public static final int emoji_270a_1f3fb = 2131232713;
    public static final int emoji_270a_1f3fc = 2131232714;
    public static final int emoji_270a_1f3fd = 2131232715;
    public static final int emoji_270a_1f3fe = 2131232716;

    // Drawable resource identifiers.
    public static final int emoji_270a_1f3ff = 2131232717;

    /**
     * The next group starts at 2131232718, one above emoji_270a_1f3ff (2131232717), with its
     * suffixed names at 2131232719 to 2131232723.
     */
    public static final int emoji_270b = 2131232718;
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
     * No suffixed group. After emoji_270d_1f3ff (2131232735) come single names such as this one at
     * 2131232736 and emoji_2712 at 2131232737.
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

    /**
     * The 3 names sort after the 2b names, so emoji_3030 takes 2131232770, one above emoji_2b55
     * (2131232769).
     */
    public static final int emoji_3030 = 2131232770;

    public static final int emoji_303d = 2131232771;

    public static final int emoji_3297 = 2131232772;

    public static final int emoji_3299 = 2131232773;

    /**
     * Last of the emoji_ names that begin with a digit. "8" follows every other leading digit used
     * above, so it sorts after the "3" names and takes 2131232774 despite being short.
     */
    public static final int emoji_871 = 2131232774;

    /**
     * Blank, set to 2131232775 in the static block. That is the slot between emoji_871
     * (2131232774) and emoji_imageview_selector (2131232776), since a digit sorts before a letter.
     */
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

    /**
     * fingerlight, flash_green and flash_white are blank and get 2131232791, 2131232792 and
     * 2131232793, between finger (2131232790) and focus (2131232794).
     */
    public static final int fingerlight;

    public static final int flash_green;

    public static final int flash_white;

    public static final int focus = 2131232794;

    public static final int focused = 2131232795;

    public static final int frame = 2131232796;

    public static final int frame_cross = 2131232797;

    /**
     * Set to 2131232798 in the static block, between frame_cross (2131232797) and
     * g_delete_black_icon_normal (2131232799).
     */
    public static final int frightened;

    public static final int g_delete_black_icon_normal = 2131232799;

    public static final int g_delete_black_icon_normal_for_security = 2131232800;

    public static final int g_ic_failed = 2131232801;

    public static final int gallery_no_head_img = 2131232802;

    public static final int get_sms_code_selector = 2131232803;

    public static final int global_search = 2131232804;

    public static final int grally_no_bg = 2131232805;

    public static final int gray_circle_clickable = 2131232806;

    public static final int gray_stroke_white_frame = 2131232807;

    /**
     * Set to 2131232808 in the static block, right before green_button at 2131232809.
     */
    public static final int greedy;

    public static final int green_button = 2131232809;

    public static final int green_button_frame = 2131232810;

    public static final int green_button_frame2 = 2131232811;

    /**
     * Blank between literal neighbours: green_button_frame2 is 2131232811, this field gets
     * 2131232812 from the static block, and green_button_frame_pressed is 2131232813.
     */
    public static final int green_button_frame_can_not_presse;

    public static final int green_button_frame_pressed = 2131232813;

    public static final int green_white_gradient = 2131232814;

    /**
     * Set to 2131232815 in the static block, between green_white_gradient (2131232814) and
     * group_icon (2131232816).
     */
    public static final int grin;

    public static final int group_icon = 2131232816;

    public static final int group_list_divider = 2131232817;

    public static final int group_only_audio_icon = 2131232818;

    public static final int group_only_owner_voice_icon = 2131232819;

    public static final int group_push_status_icon = 2131232820;

    /**
     * The bare name is blank and set to 2131232821. group_review_in_chat, which it prefixes, is
     * the literal 2131232822.
     */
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

    /**
     * Set to 2131232834 in the static block, before the ic_account_apply names that start at
     * 2131232835.
     */
    public static final int heart;

    public static final int ic_account_apply_add_attach = 2131232835;

    /**
     * The display and hide forms are blank and get 2131232836 and 2131232837. They fall between
     * ic_account_apply_add_attach (2131232835) and ic_account_apply_id (2131232838).
     */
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

    /**
     * One of a run of six blank fields, ic_app_logo and the five ic_approval names, set to
     * 2131232849 to 2131232854. ic_arrow_drop_down_black_24dp resumes the literals at 2131232855.
     */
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

    /**
     * Seven blank fields in a row, ic_attach_manage through ic_avatar_notice_groups, hold
     * 2131232859 to 2131232865. ic_back resumes at 2131232866.
     */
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

    /**
     * Start of a run of 15 blank fields, ic_default_app through ic_dlp_top, which take 2131232909
     * to 2131232923 from the static block. The literal on the left is ic_coupon at 2131232908.
     */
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

    /**
     * ic_delete sorts after the ic_default names because "dele" follows "defa", so it takes
     * 2131232919, after ic_default_service (2131232918).
     */
    public static final int ic_delete;

    public static final int ic_dlp_confidential;

    public static final int ic_dlp_message;

    public static final int ic_dlp_secret;

    public static final int ic_dlp_top;

    /**
     * First literal after the blank run, at 2131232924, one above ic_dlp_top's static value
     * 2131232923. Adding or removing a name in this range means changing both the literals here
     * and the static block.
     */
    public static final int ic_done_reset_password_again = 2131232924;

    public static final int ic_done_reset_pwd_selector = 2131232925;

    public static final int ic_download_img = 2131232926;

    public static final int ic_duty = 2131232927;

    public static final int ic_empty_download_content;

    public static final int ic_empty_notice = 2131232929;

    public static final int ic_empty_vote = 2131232930;

    public static final int ic_empty_workflow = 2131232931;

    public static final int ic_empty_workspace = 2131232932;

    /**
     * A run of seven blank fields, ic_encrypted_audio to ic_encrypted_video, holding 2131232933 to
     * 2131232939. The literal ic_encrypted_voip_left follows at 2131232940.
     */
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

    /**
     * Blank, set to 2131232952. It sits between two literals: ic_gif_white_24dp at 2131232951 and
     * ic_gray_news at 2131232953.
     */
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

    /**
     * ic_logo_48x48 and the three ic_main names after it are blank and hold 2131232981 to
     * 2131232984. ic_main_reload resumes the literals at 2131232985.
     */
    public static final int ic_logo_48x48;

    public static final int ic_main_homepage;

    public static final int ic_main_plus;

    public static final int ic_main_plus_unse;

    public static final int ic_main_reload = 2131232985;

    public static final int ic_male_gray = 2131232986;

    public static final int ic_male_white;

    public static final int ic_mark = 2131232988;

    /**
     * Blank, set to 2131232989. The ic_menu_ names after it mix literals and blanks:
     * ic_menu_closed is 2131232992 from the static block and ic_menu_broadcast is the literal
     * 2131232990.
     */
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

    /**
     * The double underscore sorts before 'b', so this blank field gets 2131233003, ahead of
     * ic_msg_big_dipper (2131233004).
     */
    public static final int ic_msg__thuraya;

    public static final int ic_msg_big_dipper;

    public static final int ic_msg_email;

    /**
     * The only literal among the ic_msg names here. It sits at 2131233006, between ic_msg_email
     * (2131233005) and ic_msg_sms (2131233007), which both come from the static block.
     */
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

    /**
     * ic_other_op, ic_other_op_unse, ic_other_tool_off and ic_other_tool_on are blank and take
     * 2131233030 to 2131233033. ic_pay_bg resumes at 2131233034.
     */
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

    /**
     * Blank, set to 2131233071, while its sibling ic_selected_2 is the literal 2131233072.
     */
    public static final int ic_selected_1;

    public static final int ic_selected_2 = 2131233072;

    public static final int ic_server_pick = 2131233073;

    public static final int ic_server_scan = 2131233074;

    public static final int ic_server_scan_black = 2131233075;

    public static final int ic_server_scan_gray = 2131233076;

    /**
     * ic_session_notice, ic_share and ic_share_unse are blank and get 2131233077 to 2131233079,
     * before ic_share_wechat at 2131233080.
     */
    public static final int ic_session_notice;

    public static final int ic_share;

    public static final int ic_share_unse;

    public static final int ic_share_wechat = 2131233080;

    public static final int ic_share_wechat_circle = 2131233081;

    public static final int ic_sign_up_success = 2131233082;

    public static final int ic_signup_id = 2131233083;

    public static final int ic_slide_menu_feedback = 2131233084;

    /**
     * The trailing underscore is part of the name. The field holds 2131233085.
     */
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

    /**
     * ic_task_running and ic_task_stop are blank and get 2131233105 and 2131233106, between
     * ic_tab_workspace_selector (2131233104) and ic_title_btn_back (2131233107).
     */
    public static final int ic_task_running;

    public static final int ic_task_stop;

    public static final int ic_title_btn_back = 2131233107;

    public static final int ic_too_short;

    public static final int ic_tool_file = 2131233109;

    public static final int ic_unselected_1 = 2131233110;

    public static final int ic_unselected_2 = 2131233111;

    public static final int ic_unstable_close = 2131233112;

    /**
     * ic_user_avatar and ic_user_forbidden are blank and hold 2131233113 and 2131233114. The
     * literal ic_user_info_label follows at 2131233115.
     */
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

    /**
     * ic_vote_op_minus and ic_vote_op_plus are blank and get 2131233133 and 2131233134, before
     * ic_wealedger_logo at 2131233135.
     */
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

    /**
     * The icon_file_ names alternate between the two kinds. icon_file_apk is blank at 2131233157
     * and icon_file_bar is the literal 2131233158; the ten names from icon_file_docu to
     * icon_file_xls are blank again, at 2131233159 to 2131233169.
     */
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

    public static final int icon_tab_home_sel = 2131233176;

    public static final int icon_tab_home_selected = 2131233177;

    public static final int icon_tab_home_unselect = 2131233178;

    public static final int icon_tab_message = 2131233179;

    public static final int icon_tab_message_sel = 2131233180;

    public static final int icon_tab_mine = 2131233181;

    public static final int icon_tab_mine_sel = 2131233182;

    /**
     * The leading "iic" sorts after "ic", so this blank field takes 2131233183, after
     * icon_tab_mine_sel (2131233182).
     */
    public static final int iic_attach_manage_unse;

    public static final int img_checkbox_selector = 2131233184;

    public static final int img_checkbox_selector_2 = 2131233185;

    public static final int input_password = 2131233186;

    /**
     * Set to 2131233187 in the static block, between input_password (2131233186) and
     * invite_selector (2131233188).
     */
    public static final int invite_group_member;

    public static final int invite_selector = 2131233188;


    // Drawable resource ids, ios_thumb through shape_curve_unfocus.
  public static final int ios_thumb = 2131233189;
  public static final int ios_thumb_disable = 2131233190;
  public static final int is_u_g_selected = 2131233191;
  public static final int iv_more_img = 2131233192;
  public static final int key_image = 2131233193;
  public static final int ksw_md_thumb = 2131233194;
  public static final int label_txt_color_selector = 2131233195;
  public static final int large_big_no_head_img = 2131233196;
  /**
   * laugh and laugh_2 are blank and get 2131233197 and 2131233198, after large_big_no_head_img
   * (2131233196).
   */
  public static final int laugh;
  public static final int laugh_2;
  public static final int layout_horizon_gray_line = 2131233199;
  public static final int layout_vertical_gray_line = 2131233200;
  public static final int leba_shape_bg = 2131233201;
  /**
   * Blank, set to 2131233202. Its two _frame forms are literals right after it, at 2131233203 and
   * 2131233204.
   */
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
   * The loading frames follow string order, not frame order. loading_001 is 2131233217, but the
   * next id, 2131233218, is loading_0010, and loading_002 only comes at 2131233221. A loop that
   * adds an offset to loading_001 would reach loading_0010 first.
   */
  public static final int loading_001 = 2131233217;
  public static final int loading_0010 = 2131233218;
  public static final int loading_0011 = 2131233219;
  public static final int loading_0012 = 2131233220;
  /**
   * Three numbers later than it would be in frame order: loading_0010 to loading_0012 take
   * 2131233218 to 2131233220, so loading_002 is 2131233221.
   */
  public static final int loading_002 = 2131233221;
  public static final int loading_003 = 2131233222;
  public static final int loading_004 = 2131233223;
  public static final int loading_005 = 2131233224;
  public static final int loading_006 = 2131233225;
  public static final int loading_007 = 2131233226;
  public static final int loading_008 = 2131233227;
  public static final int loading_009 = 2131233228;
  /**
   * loading_01 follows loading_009 (2131233228) at 2131233229, and loading_010 to loading_012
   * follow it. The two- and three-digit names interleave by string order.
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
   * The same ordering without padding: loading_1 is 2131233241, then loading_10 to loading_19 take
   * 2131233242 to 2131233251, and loading_2 only comes at 2131233252.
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
  /**
   * Ten slots after loading_1 because of the loading_10 to loading_19 names. loading_2 to
   * loading_9 are 2131233252 to 2131233259.
   */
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
   * Two-digit padding keeps these frames in numeric order: loading_tiny_01 to loading_tiny_08 are
   * 2131233261 to 2131233268, so loading_tiny_01 + k reaches frame k + 1 for k from 0 to 7.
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
  /**
   * Set to 2131233276 in the static block, between logo_icon_in_main (2131233275) and
   * m_audio_home_horn_icon_hundred (2131233277).
   */
  public static final int love;
  public static final int m_audio_home_horn_icon_hundred = 2131233277;
  public static final int m_bearphone_disabled = 2131233278;
  public static final int m_bearphone_focus = 2131233279;
  public static final int m_bearphone_normal = 2131233280;
  public static final int m_camera_1 = 2131233281;
  /**
   * This spelling and m_camera_1_disabled on the next line are two separate fields with different
   * ids, 2131233282 and 2131233283. A reference to one does not reach the other's drawable.
   */
  public static final int m_camera_1_diaabled = 2131233282;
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
   * Same string ordering as the loading frames. m_reloading_1 is 2131233308, m_reloading_10 to _12
   * are 2131233309 to 2131233311, and m_reloading_2 starts at 2131233312.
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
  /**
   * main_akey and main_akey_security are blank and get 2131233332 and 2131233333, between
   * m_yjz_bt_press (2131233331) and manual_login_button (2131233334).
   */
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
  /**
   * Blank, set to 2131233363. Its neighbour message_list_item_footer_background is the literal
   * 2131233364, and message_right_green_bg is blank again at 2131233365.
   */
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
  /**
   * moon_page_selected and moon_page_unselected are blank and hold 2131233379 and 2131233380,
   * before more_camera_selector at 2131233381.
   */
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
  /**
   * natural_green and natural_write are blank and get 2131233412 and 2131233413, after
   * my_successfully_bg (2131233411).
   */
  public static final int natural_green;
  public static final int natural_write;
  public static final int navigation_empty_icon = 2131233414;
  /**
   * need_burn_mode, need_burn_noshot and never_burn_mode are blank and hold 2131233415, 2131233416
   * and 2131233417. new_message_notify resumes the literals at 2131233418.
   */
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
  /**
   * Blank, set to 2131233427, while no_any_recent_msgs right after it is the literal 2131233428.
   */
  public static final int no_any_contacts;
  public static final int no_any_recent_msgs = 2131233428;
  public static final int no_avatar = 2131233429;
  public static final int no_line_normal_selector = 2131233430;
  public static final int no_line_press_selector = 2131233431;
  /**
   * Set to 2131233432 in the static block, after no_line_press_selector (2131233431) and before
   * notification_action_background (2131233433).
   */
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
  /**
   * Set to 2131233450 in the static block, between off_bt_bg (2131233449) and on_bt_bg
   * (2131233451).
   */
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
  /**
   * Set to 2131233519 in the static block, between pic_dir (2131233518) and
   * pl_patternview_arrow_alpha (2131233520).
   */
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
  /**
   * Set to 2131233529 in the static block, before pop_video_selector at 2131233530.
   */
  public static final int poor;
  public static final int pop_video_selector = 2131233530;
  public static final int popup_video_call = 2131233531;
  public static final int popup_video_call_pressed = 2131233532;
  public static final int popup_window_text_selector = 2131233533;
  public static final int price_userinfo = 2131233534;
  public static final int pricetag = 2131233535;
  /**
   * Set to 2131233536 in the static block, between pricetag (2131233535) and profile_text_selector
   * (2131233537).
   */
  public static final int private_cloud;
  public static final int profile_text_selector = 2131233537;
  /**
   * public_group_1 and public_group_2 are blank and get 2131233538 and 2131233539. The literal
   * public_group_icon sits at 2131233540, and the blank public_user_1 and public_user_2 follow at
   * 2131233541 and 2131233542.
   */
  public static final int public_group_1;
  public static final int public_group_2;
  public static final int public_group_icon = 2131233540;
  public static final int public_user_1;
  public static final int public_user_2;
  public static final int pull_to_refresh_header_background = 2131233543;
  public static final int pwd_display = 2131233544;
  public static final int pwd_display_green = 2131233545;
  public static final int pwd_displayu_green = 2131233546;
  public static final int pwd_hide = 2131233547;
  public static final int pwd_hide_green = 2131233548;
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
  public static final int record_next_seletor = 2131233596;
  public static final int record_play = 2131233597;
  public static final int record_tips_press = 2131233598;
  public static final int record_tools = 2131233599;
  public static final int recordingtime = 2131233600;
  public static final int rect_normal_selector = 2131233601;
  public static final int rect_press_selector = 2131233602;
  /**
   * The red_button names alternate kinds. red_button is blank at 2131233603, red_button_frame is
   * the literal 2131233604, and red_button_frame_pressed is blank at 2131233605.
   */
  public static final int red_button;
  public static final int red_button_frame = 2131233604;
  public static final int red_button_frame_pressed;
  public static final int red_circle = 2131233606;
  public static final int refused_call = 2131233607;
  public static final int room_speak_highlight = 2131233608;
  /**
   * Set to 2131233609 in the static block, between room_speak_highlight (2131233608) and
   * rv_item_divider (2131233610).
   */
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
  /**
   * Set to 2131233621 in the static block, between search_hint_drawable (2131233620) and
   * search_input (2131233622).
   */
  public static final int search_icon;
  public static final int search_input = 2131233622;
  public static final int search_new = 2131233623;
  public static final int search_textbox_bg = 2131233624;
  public static final int sec_title_pressed = 2131233625;
  /**
   * sec_title_selector and sec_title_unpress are blank and get 2131233626 and 2131233627, while
   * sec_title_pressed is the literal 2131233625.
   */
  public static final int sec_title_selector;
  public static final int sec_title_unpress;
  public static final int secretfile_counter_timer_bg = 2131233628;
  public static final int select_item_txt_color = 2131233629;
  public static final int select_server_icon = 2131233630;
  public static final int selector_main_tab_txt = 2131233631;
  public static final int send_button = 2131233632;
  /**
   * session_icon_app and session_icon_destop are blank and hold 2131233633 and 2131233634, after
   * send_button (2131233632).
   */
  public static final int session_icon_app;
  public static final int session_icon_destop;
  public static final int settings = 2131233635;
  /**
   * sex_man_icon and sex_woman_icon are blank and get 2131233636 and 2131233637, after settings
   * (2131233635).
   */
  public static final int sex_man_icon;
  public static final int sex_woman_icon;
  /**
   * shadow_bottom and shadow_left are blank and hold 2131233638 and 2131233639. shadow_leftp is
   * the literal 2131233640, and shadow_right is blank at 2131233641.
   */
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

    // Resource ID constants for drawables: shapes, share controls, status icons and tab or toggle images.
	public static final int shutup;
	/**
	 * Follows shape_curve_unfocus (2131233650) with 2131233651. The blank field declared on the
	 * line above has no part in this numbering.
	 */
	public static final int shape_curve_unfocus_press = 2131233651;
	public static final int shape_et_search_addphone = 2131233652;
	public static final int shape_img_type = 2131233653;
	public static final int shape_line = 2131233654;
	public static final int shape_line_focus = 2131233655;
	public static final int shape_line_focus_press = 2131233656;
	public static final int shape_line_unfocus = 2131233657;
	public static final int shape_line_unfocus_press = 2131233658;
	/**
	 * shape_pen_color1 to shape_pen_color9 are blank and get 2131233659 to 2131233667 from the
	 * static block. Single digits keep them in numeric order, so shape_pen_color1 + k reaches
	 * color k + 1 for k from 0 to 8.
	 */
	public static final int shape_pen_color1;
	public static final int shape_pen_color2;
	public static final int shape_pen_color3;
	public static final int shape_pen_color4;
	public static final int shape_pen_color5;
	public static final int shape_pen_color6;
	public static final int shape_pen_color7;
	public static final int shape_pen_color8;
	public static final int shape_pen_color9;
	/**
	 * The first literal after the nine blank pen colours, at 2131233668, one above
	 * shape_pen_color9 (2131233667).
	 */
	public static final int shape_pen_stroke = 2131233668;
	public static final int shape_rectangle_focus = 2131233669;
	public static final int shape_rectangle_focus_press = 2131233670;
	public static final int shape_rectangle_unfocus = 2131233671;
	public static final int shape_rectangle_unfocus_press = 2131233672;
	public static final int shape_vertical_dash_line = 2131233673;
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
	/**
	 * Set to 2131233704 in the static block. The literal sign_bg follows at 2131233705, so shutup
	 * at 2131233703 and this field together fill the two slots after shenpitongzhi1.
	 */
	public static final int sidebar_background;
	public static final int sign_bg = 2131233705;
	public static final int signup_nickname_icon = 2131233706;
	public static final int signup_phone_icon = 2131233707;
	public static final int signup_pwd_icon = 2131233708;
	public static final int signup_shot_img = 2131233709;
	public static final int signup_sms_code_icon = 2131233710;
	public static final int single_chat_icon = 2131233711;
	/**
	 * sip_call_bg, skey_gray, skey_gray_unstable, skey_normal and sleep are five blank fields in a
	 * row, holding 2131233712 to 2131233716. slide_menu_pressed resumes at 2131233717.
	 */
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
	/**
	 * Set to 2131233723 in the static block, between small_video_shoot (2131233722) and
	 * sort_color_selector (2131233724).
	 */
	public static final int smile;
	public static final int sort_color_selector = 2131233724;
	public static final int sp_login_button = 2131233725;
	public static final int sp_login_layout = 2131233726;
	public static final int sp_sign_button = 2131233727;
	public static final int speak_off_normal = 2131233728;
	public static final int speak_on_normal = 2131233729;
	public static final int special_attention_image = 2131233730;
	/**
	 * Set to 2131233731 in the static block, between special_attention_image (2131233730) and
	 * sr_camera_select_icon (2131233732).
	 */
	public static final int speechless;
	public static final int sr_camera_select_icon = 2131233732;
	public static final int sr_checkbox_style = 2131233733;
	public static final int sr_head_head_bg = 2131233734;
	/**
	 * Two-digit padding keeps these portraits in numeric order: sr_head_portrait_01 to _08 are
	 * 2131233735 to 2131233742.
	 */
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
	/**
	 * struggle, sui and sweat are blank and get 2131233816, 2131233817 and 2131233818, between
	 * stream_right_press_selector (2131233815) and switch_btn_back_drawable (2131233819).
	 */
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
	 * This spelling and tab_video_close_icon on the next line are separate fields with ids
	 * 2131233840 and 2131233841. Swapping one for the other changes which drawable is used.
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
	/**
	 * Set to 2131233864 in the static block, between tag_yellow_click_selector (2131233863) and
	 * termtype_level (2131233865).
	 */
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
	/**
	 * tkey_gray, tkey_normal and tkey_normal1 are blank and hold 2131233878, 2131233879 and
	 * 2131233880, before toggle at 2131233881.
	 */
	public static final int tkey_gray;
	public static final int tkey_normal;
	public static final int tkey_normal1;
	public static final int toggle = 2131233881;
	public static final int toggle_button_base = 2131233882;
	public static final int toggle_slide = 2131233883;
	public static final int tongji_selector = 2131233884;
	/**
	 * Set to 2131233885 in the static block, between tongji_selector (2131233884) and tool_image
	 * (2131233886).
	 */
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
	 * Sorts ahead of tv_start_mike_open_unfocus because '_' comes before 's' after "unfocu". So
	 * this field is 2131234059, the next line is 2131234060, and the _s form after it is
	 * 2131234061.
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
	public static final int tv_start_share_focus = 2131234069;

    // Drawable resource ids. Part of the ids is assigned in the static block below.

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
	 * ukey_gray and ukey_normal are blank and get 2131234108 and 2131234109, between
	 * uibarbuttonitemgrid (2131234107) and umeng_socialize_img (2131234110).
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
	 * unsec_title_selector, unsec_title_unpress and unstable_chat are blank and hold 2131234119,
	 * 2131234120 and 2131234121. unsec_title_pressed before them is the literal 2131234118.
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
	/**
	 * Three-digit padding keeps these in numeric order. voicesearch_feedback005 to _014 are
	 * 2131234155 to 2131234164, so feedback005 + k reaches feedback(5 + k) for k from 0 to 9.
	 */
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
	/**
	 * The silence checks are padded too: 001 to 004 are 2131234165 to 2131234168.
	 */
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
	 * wheel_bg, wheel_val and wheel_val_holo are blank and get 2131234183, 2131234184 and
	 * 2131234185, between wait_img (2131234182) and white_background_darkgray_frame (2131234186).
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
	 * Set to 2131234194 in the static block, between white_editbox_frame (2131234193) and
	 * workspace_item_shape (2131234195).
	 */
	public static final int word_picture;
	public static final int workspace_item_shape = 2131234195;
	public static final int wshare_left_selector = 2131234196;
	/**
	 * Set to 2131234197 in the static block, between wshare_left_selector (2131234196) and
	 * yellow_button (2131234198).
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
	 * Last and highest id in the class, 2131234207.
	 */
	public static final int zhengmian1 = 2131234207;

	static {
		// Runs once, when the class is initialized, and is the only place the blank finals above
		// get their values. The compiler rejects the class if any blank field is left unassigned
		// or assigned twice, so a new blank field needs a matching line here. No line reads
		// another field, so the order of these lines does not affect the result.
		abkey_rssi1 = 2131230814;
		abkey_rssi2 = 2131230815;
		abkey_rssi3 = 2131230816;
		abkey_rssi4 = 2131230817;
		// Fills the slot between the literals all_video_icon_play (2131230859) and anim_talking
		// (2131230861).
		angry = 2131230860;
		applaud = 2131230866;
		arrow_down = 2131230870;
		arrow_right = 2131230871;
		attention_msg_img_chose = 2131230873;
		attention_msg_img_unchose = 2131230874;
		// Frame 3 lands one above the literal frame 2 (2131230876), keeping the left frames one
		// apart across the two kinds of declaration.
		audio_animation_list_left_3 = 2131230877;
		audio_animation_list_right_3 = 2131230880;
		audio_play_anim_left = 2131230881;
		audio_play_anim_right = 2131230882;
		awkward = 2131230887;
		// One above bg_holder_img (2131230922) and one below bg_left_circle_corner (2131230924).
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
		// Three assignments in a row, 2131230986 to 2131230988, continuing from the literal
		// btn_positive_disable at 2131230985.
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
		// Lies between emoji_871 (2131232774) and emoji_imageview_selector (2131232776), since in
		// the names a digit sorts before a letter.
		emoji_delete_default = 2131232775;
		fingerlight = 2131232791;
		flash_green = 2131232792;
		flash_white = 2131232793;
		frightened = 2131232798;
		greedy = 2131232808;
		// Fills the single slot between green_button_frame2 (2131232811) and
		// green_button_frame_pressed (2131232813).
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
		// Start of the run of 15 consecutive assignments ending with ic_dlp_top at 2131232923. The
		// literal ic_coupon (2131232908) sits just below it.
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
		// End of that run. The literal ic_done_reset_password_again continues at 2131232924.
		ic_dlp_top = 2131232923;
		ic_empty_download_content = 2131232928;
		// Seven consecutive values, 2131232933 to 2131232939, filling the gap between
		// ic_empty_workspace (2131232932) and ic_encrypted_voip_left (2131232940).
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
		// The double-underscore name comes first among the ic_msg assignments with 2131233003.
		// ic_msg_shield, the literal 2131233006, sits between ic_msg_email and ic_msg_sms.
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
		// Paired with the literal ic_selected_2 at 2131233072, one above this value.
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
		// icon_file_apk gets 2131233157. The literal icon_file_bar (2131233158) sits between it
		// and icon_file_docu (2131233159), which starts ten consecutive values ending at
		// icon_file_xls (2131233169).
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
		// One slot between off_bt_bg (2131233449) and on_bt_bg (2131233451).
		ok = 2131233450;
		pictures_no = 2131233519;
		poor = 2131233529;
		private_cloud = 2131233536;
		public_group_1 = 2131233538;
		public_group_2 = 2131233539;
		public_user_1 = 2131233541;
		public_user_2 = 2131233542;
		// red_button and red_button_frame_pressed are two apart (2131233603 and 2131233605)
		// because the literal red_button_frame takes 2131233604 between them.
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
		// Nine consecutive values for shape_pen_color1 to shape_pen_color9, ending one below the
		// literal shape_pen_stroke (2131233668).
		shape_pen_color1 = 2131233659;
		shape_pen_color2 = 2131233660;
		shape_pen_color3 = 2131233661;
		shape_pen_color4 = 2131233662;
		shape_pen_color5 = 2131233663;
		shape_pen_color6 = 2131233664;
		shape_pen_color7 = 2131233665;
		shape_pen_color8 = 2131233666;
		shape_pen_color9 = 2131233667;
		// The value that places this field between shenpitongzhi1 and sidebar_background. Its
		// out-of-order declaration line in the class does not affect it.
		shutup = 2131233703;
		sidebar_background = 2131233704;
		// Five consecutive values, 2131233712 to 2131233716, for sip_call_bg through sleep.
		sip_call_bg = 2131233712;
		skey_gray = 2131233713;
		skey_gray_unstable = 2131233714;
		skey_normal = 2131233715;
		sleep = 2131233716;
		smile = 2131233723;
		speechless = 2131233731;
		// Three consecutive values before the literal switch_btn_back_drawable at 2131233819.
		struggle = 2131233816;
		sui = 2131233817;
		sweat = 2131233818;
		tears = 2131233864;
		tkey_gray = 2131233878;
		tkey_normal = 2131233879;
		tkey_normal1 = 2131233880;
		tongue = 2131233885;
		// ukey_gray and ukey_normal take 2131234108 and 2131234109, between two literals.
		ukey_gray = 2131234108;
		ukey_normal = 2131234109;
		unsec_title_selector = 2131234119;
		unsec_title_unpress = 2131234120;
		unstable_chat = 2131234121;
		// Three consecutive values for the wheel fields, 2131234183 to 2131234185.
		wheel_bg = 2131234183;
		wheel_val = 2131234184;
		wheel_val_holo = 2131234185;
		word_picture = 2131234194;
		// Last assignment in the block, 2131234197, one below the literal yellow_button
		// (2131234198).
		yeah = 2131234197;
	}
}
