/*
 * Supplies named int IDs for strings as mutable public static fields, read directly by callers.
 * Because they are not final, the values are read at run time rather than inlined, any code can
 * reassign them, and they cannot be switch case labels. Values rise in declaration order.
 */
package app.resources;

public final class StringResources {
    /**
     * The 27 abc_ fields run from 2131951619 to 2131951645 without a gap, each its predecessor
     * plus one.
     */
    public static int abc_action_bar_home_description = 2131951619;
    public static int abc_action_bar_up_description = 2131951620;
    public static int abc_action_menu_overflow_description = 2131951621;
    public static int abc_action_mode_done = 2131951622;
    public static int abc_activity_chooser_view_see_all = 2131951623;
    public static int abc_activitychooserview_choose_application = 2131951624;
    public static int abc_capital_off = 2131951625;
    public static int abc_capital_on = 2131951626;
    public static int abc_menu_alt_shortcut_label = 2131951627;
    public static int abc_menu_ctrl_shortcut_label = 2131951628;
    public static int abc_menu_delete_shortcut_label = 2131951629;
    public static int abc_menu_enter_shortcut_label = 2131951630;
    public static int abc_menu_function_shortcut_label = 2131951631;
    public static int abc_menu_meta_shortcut_label = 2131951632;
    public static int abc_menu_shift_shortcut_label = 2131951633;
    public static int abc_menu_space_shortcut_label = 2131951634;
    public static int abc_menu_sym_shortcut_label = 2131951635;
    public static int abc_prepend_shortcut_label = 2131951636;
    public static int abc_search_hint = 2131951637;
    public static int abc_searchview_description_clear = 2131951638;
    public static int abc_searchview_description_query = 2131951639;
    public static int abc_searchview_description_search = 2131951640;
    public static int abc_searchview_description_submit = 2131951641;
    public static int abc_searchview_description_voice = 2131951642;
    public static int abc_shareactionprovider_share_with = 2131951643;
    public static int abc_shareactionprovider_share_with_application = 2131951644;
    public static int abc_toolbar_collapse_description = 2131951645;
    /**
     * The seven ayp_ fields take 2131951751 through 2131951757 in order.
     */
    public static int ayp_custom_action_left = 2131951751;
    public static int ayp_custom_action_right = 2131951752;
    public static int ayp_full_screen_button = 2131951753;
    public static int ayp_live = 2131951754;
    public static int ayp_null_time = 2131951755;
    public static int ayp_open_video_in_youtube = 2131951756;
    public static int ayp_play_button = 2131951757;
    /**
     * The last two fields stand apart from both runs and from each other, at 2131954739 and
     * 2131955416.
     */
    public static int search_menu_title = 2131954739;
    public static int status_bar_notification_info_overflow = 2131955416;
}
