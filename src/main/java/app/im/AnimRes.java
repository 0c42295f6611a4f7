/*
 * Names animation resource ids as public static final int constants, so code can refer to an
 * animation by field name instead of a raw number. The class holds only constants, with no methods
 * or state, and callers read the fields directly. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed number here has no effect in
 * those classes until they are compiled again.
 */
package app.im;

/**
 * 动画资源 id。
 */
@SuppressWarnings("unused")
public final class AnimRes {

    /**
     * Ids start at 2130771968 and rise by exactly one per field in alphabetical name order. They
     * end at 2130772067 on window_out, which gives 100 distinct values with no gaps or repeats;
     * for example abc_fade_in is 2130771968 and abc_fade_out is 2130771969.
     */
    public final static int abc_fade_in = 2130771968;
    public final static int abc_fade_out = 2130771969;
    public final static int abc_grow_fade_in_from_bottom = 2130771970;
    public final static int abc_popup_enter = 2130771971;
    public final static int abc_popup_exit = 2130771972;
    public final static int abc_shrink_fade_out_from_bottom = 2130771973;
    public final static int abc_slide_in_bottom = 2130771974;
    public final static int abc_slide_in_top = 2130771975;
    public final static int abc_slide_out_bottom = 2130771976;
    public final static int abc_slide_out_top = 2130771977;
    public final static int abc_tooltip_enter = 2130771978;
    public final static int abc_tooltip_exit = 2130771979;
    public final static int abkey_loading_animation = 2130771980;
    public final static int actionbottom_dialog_in = 2130771981;
    public final static int actionbottom_dialog_out = 2130771982;
    public final static int activity_alpha_action_in = 2130771983;
    /**
     * Paired names such as activity_in and activity_out sit next to each other only because of
     * alphabetical order, here one id apart at 2130771984 and 2130771985. The numbering does not
     * encode the pairing: pophidden_anim (2130772025) comes before popshow_anim (2130772026).
     */
    public final static int activity_in = 2130771984;
    public final static int activity_out = 2130771985;
    public final static int alpha_change = 2130771986;
    public final static int anim_buttom_in_to_out = 2130771987;
    public final static int base_slide_remain = 2130771988;
    public final static int base_slide_right_in = 2130771989;
    public final static int base_slide_right_out = 2130771990;
    public final static int cancel_rc = 2130771991;
    public final static int cancel_rc2 = 2130771992;
    public final static int cloudwalk_cycle_anim = 2130771993;
    public final static int custom_item_anim = 2130771994;
    public final static int design_bottom_sheet_slide_in = 2130771995;
    public final static int design_bottom_sheet_slide_out = 2130771996;
    public final static int design_snackbar_in = 2130771997;
    public final static int design_snackbar_out = 2130771998;
    public final static int disappear = 2130771999;
    public final static int enter_avatar_anim = 2130772000;
    public final static int enter_avatar_auxiliary_ainm = 2130772001;
    public final static int exit_avatar_anim = 2130772002;
    public final static int exit_avatar_auxiliary_ainm = 2130772003;
    public final static int fade_enter = 2130772004;
    public final static int fade_exit = 2130772005;

    /**
     * fade_in (2130772006) and fade_out (2130772007) are separate ids from abc_fade_in and
     * abc_fade_out, which sit 38 positions earlier, so choosing one name or the other selects a
     * different animation resource.
     */
    public final static int fade_in = 2130772006;
    public final static int fade_out = 2130772007;

    public final static int grow_from_bottom = 2130772008;
    public final static int grow_from_bottomleft_to_topright = 2130772009;
    public final static int grow_from_bottomright_to_topleft = 2130772010;
    public final static int grow_from_top = 2130772011;
    public final static int grow_from_topleft_to_bottomright = 2130772012;
    public final static int grow_from_topright_to_bottomleft = 2130772013;
    public final static int guide_welcome_fade_in_scale = 2130772014;
    public final static int in_from_bottom = 2130772015;
    public final static int in_from_down = 2130772016;
    public final static int in_from_up = 2130772017;
    public final static int layout_animation = 2130772018;
    public final static int left_enter_anim = 2130772019;
    public final static int left_exit_anim = 2130772020;
    public final static int menuhide = 2130772021;
    public final static int menushow = 2130772022;
    public final static int out_from_up = 2130772023;
    public final static int out_to_up = 2130772024;
    public final static int pophidden_anim = 2130772025;
    public final static int popshow_anim = 2130772026;
    public final static int pump_bottom = 2130772027;
    public final static int pump_top = 2130772028;
    public final static int rail = 2130772029;
    public final static int record_delay_anim = 2130772030;
    public final static int right_enter_anim = 2130772031;
    public final static int right_exit_anim = 2130772032;
    /**
     * Each shrink_from_* id is exactly 25 above the grow_from_* id with the same suffix, for
     * example grow_from_bottom 2130772008 and shrink_from_bottom 2130772033, because the six names
     * in each group sort in the same order.
     */
    public final static int shrink_from_bottom = 2130772033;
    public final static int shrink_from_bottomleft_to_topright = 2130772034;
    public final static int shrink_from_bottomright_to_topleft = 2130772035;
    public final static int shrink_from_top = 2130772036;
    public final static int shrink_from_topleft_to_bottomright = 2130772037;
    public final static int shrink_from_topright_to_bottomleft = 2130772038;
    /**
     * Similar names here are still distinct ids: slide_in_left is 2130772041 while slide_left_in
     * is 2130772043, and slide_in_right is 2130772042 while slide_right_in is 2130772049.
     */
    public final static int slide_in = 2130772039;
    public final static int slide_in_bottom = 2130772040;
    public final static int slide_in_left = 2130772041;
    public final static int slide_in_right = 2130772042;
    public final static int slide_left_in = 2130772043;
    public final static int slide_left_out = 2130772044;
    public final static int slide_out = 2130772045;
    public final static int slide_out_bottom = 2130772046;
    public final static int slide_out_left = 2130772047;
    public final static int slide_out_right = 2130772048;
    public final static int slide_right_in = 2130772049;
    public final static int slide_right_out = 2130772050;
    public final static int toast_enter = 2130772051;
    public final static int toast_out = 2130772052;
    public final static int translate_down = 2130772053;
    public final static int translate_down_btn = 2130772054;
    public final static int translate_down_current = 2130772055;
    public final static int translate_up = 2130772056;
    public final static int translate_up_current = 2130772057;
    public final static int translate_up_current_btn = 2130772058;
    public final static int tv_loading_animation = 2130772059;
    public final static int umeng_socialize_fade_in = 2130772060;
    public final static int umeng_socialize_fade_out = 2130772061;
    public final static int umeng_socialize_shareboard_animation_in = 2130772062;
    public final static int umeng_socialize_shareboard_animation_out = 2130772063;
    public final static int umeng_socialize_slide_in_from_bottom = 2130772064;
    public final static int umeng_socialize_slide_out_from_bottom = 2130772065;
    public final static int window_back = 2130772066;
    /**
     * Last and highest id, 2130772067, which is exactly 99 above abc_fade_in.
     */
    public final static int window_out = 2130772067;
}
