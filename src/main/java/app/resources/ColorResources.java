/*
 * Supplies named int IDs for colors as public static fields, which callers read directly. There is
 * no lookup method, so a name reaches its ID only through its field. The fields are not final, so
 * they are not compile-time constants. javac reads them at run time instead of inlining them, they
 * cannot serve as switch case labels, and any code may reassign one, which every later read then
 * sees.
 */
package app.resources;

public final class ColorResources {
    /**
     * Values rise strictly through the class, but not always by one. For example,
     * accent_material_light at 2131099674 is followed by 2131099676, so an ID cannot be derived
     * from a neighbour's by counting fields.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    /**
     * Each field ending in _dark is declared just before its _light twin, whose value is one
     * higher. accent_material_dark is 2131099673 and accent_material_light is 2131099674, and the
     * same holds through tooltip_background_dark and tooltip_background_light.
     */
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    /**
     * Both androidx_core_ fields are _light only and have no _dark twin, and no field holds
     * 2131099675 before them.
     */
    public static int androidx_core_ripple_material_light = 2131099676;
    public static int androidx_core_secondary_text_default_material_light = 2131099677;
    /**
     * The ayp_ fields run from 2131099678 to 2131099682 without a gap, and the next value,
     * 2131099683, has no field.
     */
    public static int ayp_drop_shadow = 2131099678;
    public static int ayp_item_selected = 2131099679;
    public static int ayp_menu_icons = 2131099680;
    public static int ayp_menu_text = 2131099681;
    public static int ayp_red = 2131099682;
    /**
     * From here to button_material_light, the values jump in blocks: 2131099687, then 2131099760,
     * then 2131099791, with every block holding consecutive dark and light pairs.
     */
    public static int background_floating_material_dark = 2131099684;
    public static int background_floating_material_light = 2131099685;
    public static int background_material_dark = 2131099686;
    public static int background_material_light = 2131099687;
    public static int bright_foreground_disabled_material_dark = 2131099760;
    public static int bright_foreground_disabled_material_light = 2131099761;
    public static int bright_foreground_inverse_material_dark = 2131099762;
    public static int bright_foreground_inverse_material_light = 2131099763;
    public static int bright_foreground_material_dark = 2131099764;
    public static int bright_foreground_material_light = 2131099765;
    public static int button_material_dark = 2131099791;
    public static int button_material_light = 2131099792;
    public static int dim_foreground_disabled_material_dark = 2131099919;
    public static int dim_foreground_disabled_material_light = 2131099920;
    public static int dim_foreground_material_dark = 2131099921;
    public static int dim_foreground_material_light = 2131099922;
    public static int error_color_material_dark = 2131099923;
    public static int error_color_material_light = 2131099924;
    public static int foreground_material_dark = 2131099990;
    public static int foreground_material_light = 2131099991;
    public static int highlighted_text_material_dark = 2131100038;
    public static int highlighted_text_material_light = 2131100039;
    /**
     * The material_ palette fields have no dark or light variant. The run skips 2131100497 between
     * material_blue_grey_950 at 2131100496 and material_deep_teal_200 at 2131100498.
     */
    public static int material_blue_grey_800 = 2131100494;
    public static int material_blue_grey_900 = 2131100495;
    public static int material_blue_grey_950 = 2131100496;
    public static int material_deep_teal_200 = 2131100498;
    public static int material_deep_teal_500 = 2131100499;
    /**
     * The numeric suffixes do not follow value order: material_grey_50 at 2131100576 sits between
     * material_grey_300 at 2131100575 and material_grey_600 at 2131100577.
     */
    public static int material_grey_100 = 2131100574;
    public static int material_grey_300 = 2131100575;
    public static int material_grey_50 = 2131100576;
    public static int material_grey_600 = 2131100577;
    public static int material_grey_800 = 2131100578;
    public static int material_grey_850 = 2131100579;
    public static int material_grey_900 = 2131100580;
    /**
     * The two notification_ fields take consecutive values, 2131100719 and 2131100720.
     */
    public static int notification_action_color_filter = 2131100719;
    public static int notification_icon_bg_color = 2131100720;
    public static int primary_dark_material_dark = 2131100732;
    public static int primary_dark_material_light = 2131100733;
    public static int primary_material_dark = 2131100734;
    public static int primary_material_light = 2131100735;
    public static int primary_text_default_material_dark = 2131100737;
    public static int primary_text_default_material_light = 2131100738;
    public static int primary_text_disabled_material_dark = 2131100739;
    public static int primary_text_disabled_material_light = 2131100740;
    public static int ripple_material_dark = 2131100752;
    public static int ripple_material_light = 2131100753;
    public static int secondary_text_default_material_dark = 2131100755;
    public static int secondary_text_default_material_light = 2131100756;
    public static int secondary_text_disabled_material_dark = 2131100757;
    public static int secondary_text_disabled_material_light = 2131100758;
    public static int switch_thumb_disabled_material_dark = 2131100783;
    public static int switch_thumb_disabled_material_light = 2131100784;
    public static int switch_thumb_material_dark = 2131100785;
    public static int switch_thumb_material_light = 2131100786;
    public static int switch_thumb_normal_material_dark = 2131100787;
    public static int switch_thumb_normal_material_light = 2131100788;
    /**
     * This pair holds the highest values in the class, 2131100801 and 2131100802.
     */
    public static int tooltip_background_dark = 2131100801;
    public static int tooltip_background_light = 2131100802;
}
