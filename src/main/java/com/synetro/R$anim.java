/*
 * Holds compile-time int constants that name animation resources, and the private constructor
 * leaves the class usable only as a namespace. Each value splits by the packing in the class
 * comment: abc_fade_in, 0x7f010000, is package 0x7f, type 0x01 and entry 0x0000. Entries run one
 * after another from 0x0000 to 0x003a in declaration order, which gives 59 ids that share the same
 * package and type bytes.
 */
package com.synetro;

/** Resource ids — maps resource names to their packed [package:8][type:8][entry:16] ids. */
public final class R$anim {
    /**
     * A private constructor blocks instantiation, so the ids are read only as static fields of the
     * class.
     */
    private R$anim() {}
    /**
     * Each field is a static final int set from a constant expression, so the compiler copies its
     * value into every class that reads it. A renumbered entry here does not reach callers that
     * are already compiled until they are recompiled.
     */
    public static final int abc_fade_in            = 0x7f010000;
    public static final int abc_fade_out           = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter        = 0x7f010003;
    public static final int abc_popup_exit         = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom    = 0x7f010006;
    public static final int abc_slide_in_top       = 0x7f010007;
    public static final int abc_slide_out_bottom   = 0x7f010008;
    public static final int abc_slide_out_top      = 0x7f010009;
    public static final int abc_tooltip_enter      = 0x7f01000a;
    public static final int abc_tooltip_exit       = 0x7f01000b;
    public static final int activity_down_in       = 0x7f01000c;
    public static final int activity_down_out      = 0x7f01000d;
    public static final int activity_up_in         = 0x7f01000e;
    public static final int activity_up_out        = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    /**
     * Entry numbers carry on past 9 in hex letters. Here 0x1a is entry 26, the 27th constant when
     * counting from abc_fade_in at entry 0.
     */
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int design_bottom_sheet_slide_in = 0x7f01001c;
    public static final int design_bottom_sheet_slide_out = 0x7f01001d;
    public static final int design_snackbar_in     = 0x7f01001e;
    public static final int design_snackbar_out    = 0x7f01001f;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010020;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;
    public static final int mtrl_card_lowers_interpolator = 0x7f010023;
    public static final int picture_anim_album_dismiss = 0x7f010024;
    public static final int picture_anim_album_show = 0x7f010025;
    public static final int picture_anim_anticipate_interpolator = 0x7f010026;
    public static final int picture_anim_down_out  = 0x7f010027;
    public static final int picture_anim_enter     = 0x7f010028;
    public static final int picture_anim_exit      = 0x7f010029;
    public static final int picture_anim_fade_in   = 0x7f01002a;
    public static final int picture_anim_fade_out  = 0x7f01002b;
    public static final int picture_anim_modal_in  = 0x7f01002c;
    public static final int picture_anim_modal_out = 0x7f01002d;
    public static final int picture_anim_overshoot_interpolator = 0x7f01002e;
    public static final int picture_anim_up_in     = 0x7f01002f;
    public static final int push_fade_in           = 0x7f010030;
    public static final int push_fade_out          = 0x7f010031;
    public static final int screen_zoom_in         = 0x7f010032;
    public static final int screen_zoom_out        = 0x7f010033;
    public static final int transition_anim        = 0x7f010034;
    public static final int ucrop_anim_fade_in     = 0x7f010035;
    public static final int ucrop_close            = 0x7f010036;
    public static final int ucrop_item_animation_fall_down = 0x7f010037;
    public static final int ucrop_layout_animation_fall_down = 0x7f010038;
    public static final int ucrop_loader_circle_path = 0x7f010039;
    /**
     * The last entry, 0x3a or 58, matches the 59 names declared above. Continuing the same
     * sequence, a new animation id would take 0x7f01003b.
     */
    public static final int ucrop_loader_circle_scale = 0x7f01003a;
}
