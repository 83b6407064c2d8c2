/*
 * Supplies named int IDs for dimensions as public static fields, which callers read directly.
 * There is no lookup method. Because the fields are not final, javac does not inline their values
 * into callers, so a reassignment by any code is seen by every later read. The fields also cannot
 * be used as switch case labels. Within the class, values rise strictly in declaration order, in
 * consecutive runs separated by gaps. Each field ending in _dark is declared just before its
 * _light twin, whose value is one higher.
 */
package app.resources;

public final class DimenResources {
    /**
     * From this field through abc_text_size_title_material_toolbar, 81 fields take every value
     * from 2131165185 to 2131165265 with no gap, so each is its predecessor plus one. For example,
     * abc_action_bar_default_height_material is 2131165185 + 2 = 2131165187.
     */
    public static int abc_action_bar_content_inset_material = 2131165185;
    public static int abc_action_bar_content_inset_with_nav = 2131165186;
    public static int abc_action_bar_default_height_material = 2131165187;
    public static int abc_action_bar_default_padding_end_material = 2131165188;
    public static int abc_action_bar_default_padding_start_material = 2131165189;
    public static int abc_action_bar_elevation_material = 2131165190;
    public static int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static int abc_action_bar_stacked_max_height = 2131165194;
    public static int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static int abc_action_button_min_height_material = 2131165198;
    public static int abc_action_button_min_width_material = 2131165199;
    public static int abc_action_button_min_width_overflow_material = 2131165200;
    public static int abc_alert_dialog_button_bar_height = 2131165201;
    public static int abc_alert_dialog_button_dimen = 2131165202;
    public static int abc_button_inset_horizontal_material = 2131165203;
    public static int abc_button_inset_vertical_material = 2131165204;
    public static int abc_button_padding_horizontal_material = 2131165205;
    public static int abc_button_padding_vertical_material = 2131165206;
    public static int abc_cascading_menus_min_smallest_width = 2131165207;
    public static int abc_config_prefDialogWidth = 2131165208;
    public static int abc_control_corner_material = 2131165209;
    public static int abc_control_inset_material = 2131165210;
    public static int abc_control_padding_material = 2131165211;
    public static int abc_dialog_corner_radius_material = 2131165212;
    /**
     * The fixed dialog sizes come in consecutive major/minor pairs: the heights at 2131165213 and
     * 2131165214, then the widths at 2131165215 and 2131165216.
     */
    public static int abc_dialog_fixed_height_major = 2131165213;
    public static int abc_dialog_fixed_height_minor = 2131165214;
    public static int abc_dialog_fixed_width_major = 2131165215;
    public static int abc_dialog_fixed_width_minor = 2131165216;
    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static int abc_dialog_list_padding_top_no_title = 2131165218;
    /**
     * The min-width pair follows the same pattern, with major at 2131165219 and minor at
     * 2131165220.
     */
    public static int abc_dialog_min_width_major = 2131165219;
    public static int abc_dialog_min_width_minor = 2131165220;
    public static int abc_dialog_padding_material = 2131165221;
    public static int abc_dialog_padding_top_material = 2131165222;
    public static int abc_dialog_title_divider_material = 2131165223;
    /**
     * This dark/light pair is 2131165224 and 2131165225. The unprefixed disabled_alpha pair
     * further down has its own distinct values, 2131165364 and 2131165365.
     */
    public static int abc_disabled_alpha_material_dark = 2131165224;
    public static int abc_disabled_alpha_material_light = 2131165225;
    public static int abc_dropdownitem_icon_width = 2131165226;
    public static int abc_dropdownitem_text_padding_left = 2131165227;
    public static int abc_dropdownitem_text_padding_right = 2131165228;
    public static int abc_edit_text_inset_bottom_material = 2131165229;
    public static int abc_edit_text_inset_horizontal_material = 2131165230;
    public static int abc_edit_text_inset_top_material = 2131165231;
    public static int abc_floating_window_z = 2131165232;
    public static int abc_list_item_height_large_material = 2131165233;
    public static int abc_list_item_height_material = 2131165234;
    public static int abc_list_item_height_small_material = 2131165235;
    public static int abc_list_item_padding_horizontal_material = 2131165236;
    public static int abc_panel_menu_list_width = 2131165237;
    public static int abc_progress_bar_height_material = 2131165238;
    public static int abc_search_view_preferred_height = 2131165239;
    public static int abc_search_view_preferred_width = 2131165240;
    public static int abc_seekbar_track_background_height_material = 2131165241;
    public static int abc_seekbar_track_progress_height_material = 2131165242;
    public static int abc_select_dialog_padding_start_material = 2131165243;
    /**
     * The star sizes big, medium and small take 2131165244, 2131165245 and 2131165246.
     */
    public static int abc_star_big = 2131165244;
    public static int abc_star_medium = 2131165245;
    public static int abc_star_small = 2131165246;
    public static int abc_switch_padding = 2131165247;
    /**
     * The 18 abc_text_size_ fields run from 2131165248 to 2131165265 and close the gap-free abc_
     * run.
     */
    public static int abc_text_size_body_1_material = 2131165248;
    public static int abc_text_size_body_2_material = 2131165249;
    public static int abc_text_size_button_material = 2131165250;
    public static int abc_text_size_caption_material = 2131165251;
    public static int abc_text_size_display_1_material = 2131165252;
    public static int abc_text_size_display_2_material = 2131165253;
    public static int abc_text_size_display_3_material = 2131165254;
    public static int abc_text_size_display_4_material = 2131165255;
    public static int abc_text_size_headline_material = 2131165256;
    public static int abc_text_size_large_material = 2131165257;
    public static int abc_text_size_medium_material = 2131165258;
    public static int abc_text_size_menu_header_material = 2131165259;
    public static int abc_text_size_menu_material = 2131165260;
    public static int abc_text_size_small_material = 2131165261;
    public static int abc_text_size_subhead_material = 2131165262;
    public static int abc_text_size_subtitle_material_toolbar = 2131165263;
    public static int abc_text_size_title_material = 2131165264;
    public static int abc_text_size_title_material_toolbar = 2131165265;
    /**
     * The ayp_ fields run from 2131165267 to 2131165271. No field holds 2131165266, between the
     * abc_ run and this one.
     */
    public static int ayp_12sp = 2131165267;
    public static int ayp_8dp = 2131165268;
    public static int ayp_menu_dialog_container_margin = 2131165269;
    public static int ayp_menu_item_padding = 2131165270;
    public static int ayp_menu_item_text_size = 2131165271;
    /**
     * The seven compat_ fields take 2131165300 through 2131165306 in order.
     */
    public static int compat_button_inset_horizontal_material = 2131165300;
    public static int compat_button_inset_vertical_material = 2131165301;
    public static int compat_button_padding_horizontal_material = 2131165302;
    public static int compat_button_padding_vertical_material = 2131165303;
    public static int compat_control_corner_material = 2131165304;
    public static int compat_notification_large_icon_max_height = 2131165305;
    public static int compat_notification_large_icon_max_width = 2131165306;
    /**
     * This pair continues the dark/light rule: 2131165364 for dark and 2131165365 for light.
     */
    public static int disabled_alpha_material_dark = 2131165364;
    public static int disabled_alpha_material_light = 2131165365;
    /**
     * The three fastscroll_ fields run from 2131165406 to 2131165408.
     */
    public static int fastscroll_default_thickness = 2131165406;
    public static int fastscroll_margin = 2131165407;
    public static int fastscroll_minimum_range = 2131165408;
    /**
     * The highlight and hint alpha fields run unbroken from 2131165414 to 2131165420 across both
     * name groups; highlight_alpha_material_colored comes first at 2131165414.
     */
    public static int highlight_alpha_material_colored = 2131165414;
    public static int highlight_alpha_material_dark = 2131165415;
    public static int highlight_alpha_material_light = 2131165416;
    public static int hint_alpha_material_dark = 2131165417;
    public static int hint_alpha_material_light = 2131165418;
    public static int hint_pressed_alpha_material_dark = 2131165419;
    public static int hint_pressed_alpha_material_light = 2131165420;
    /**
     * The three item_touch_helper_ fields take 2131165425 to 2131165427.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165425;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165426;
    public static int item_touch_helper_swipe_escape_velocity = 2131165427;
    /**
     * The 15 notification_ fields take 2131166054 through 2131166068, a jump of 627 from
     * item_touch_helper_swipe_escape_velocity at 2131165427.
     */
    public static int notification_action_icon_size = 2131166054;
    public static int notification_action_text_size = 2131166055;
    public static int notification_big_circle_margin = 2131166056;
    public static int notification_content_margin_start = 2131166057;
    public static int notification_large_icon_height = 2131166058;
    public static int notification_large_icon_width = 2131166059;
    public static int notification_main_column_padding_top = 2131166060;
    public static int notification_media_narrow_margin = 2131166061;
    public static int notification_right_icon_size = 2131166062;
    public static int notification_right_side_padding_top = 2131166063;
    public static int notification_small_icon_background_padding = 2131166064;
    public static int notification_small_icon_size_as_large = 2131166065;
    public static int notification_subtext_size = 2131166066;
    public static int notification_top_pad = 2131166067;
    public static int notification_top_pad_large_text = 2131166068;
    /**
     * The eight tooltip_ fields run from 2131166093 to 2131166100 and hold the highest values in
     * the class.
     */
    public static int tooltip_corner_radius = 2131166093;
    public static int tooltip_horizontal_padding = 2131166094;
    public static int tooltip_margin = 2131166095;
    public static int tooltip_precise_anchor_extra_offset = 2131166096;
    public static int tooltip_precise_anchor_threshold = 2131166097;
    public static int tooltip_vertical_padding = 2131166098;
    public static int tooltip_y_offset_non_touch = 2131166099;
    public static int tooltip_y_offset_touch = 2131166100;
}
