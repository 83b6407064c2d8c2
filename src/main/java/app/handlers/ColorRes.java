/*
 * Holds integer ids of colour resources, not colour values. Most ids are fixed literal numbers
 * that must match the packaged resource table, or a lookup throws Resources.NotFoundException; the
 * last six are read from the generated R class and so track it. All fields are public and
 * non-final, so a reassignment changes the colour id for every later reader.
 */
package app.handlers;

public final class ColorRes {
    
    /**
     * Each field is an id to pass to a Resources colour lookup such as getColor, not an ARGB value
     * that can be drawn directly.
     */
    public static int torlanix_bg = 2131100718;
    
    public static int category_tree_item_unpressed = 2131099804;
    
    public static int black = 2131099745;
    
    public static int category_tree_child_background = 2131099801;
    
    public static int line_gray = 2131100057;
    
    public static int retail_store_select_tab = 2131100747;
    
    public static int home_gray = 2131100040;
    
    public static int basket_can_not_buy = 2131099690;
    
    public static int sticky_tab_txt = 2131100781;
    
    public static int salepage_gray = 2131100754;
    
    /**
     * The name reads like a colour code, but the value is still only a resource id; the actual
     * colour comes from the resource table.
     */
    public static int color_E5E5E5 = 2131099834;
    
    public static int product_red = 2131100741;
    
    public static int white = 2131100820;
    
    public static int basket_can_buy = 2131099689;
    
    public static int gray = 2131100032;
    
    public static int cart_bg = 2131099800;
    
    public static int sidebar_child_item_unpressed = 2131100771;
    
    public static int promotion_card_shadow = 2131100744;
    
    public static int category_tree_item_tag = 2131099803;
    
    public static int brivanor_dashboard_line = 2131100660;
    
    public static int all_transparent = 2131099675;
    
    public static int color_666666 = 2131099833;
    
    public static int category_tree_item_pressed = 2131099802;
    
    public static int bg_coupon_area_entry = 2131099697;
    
    public static int bg_restricted_product = 2131099721;
    
    public static int bg_shoppingcart_match_promotion_type_tag = 2131099731;
    
    public static int bg_shoppingcart_non_match_promotion_type_tag = 2131099732;
    
    public static int btn_dial_phone_icon = 2131099780;
    
    public static int btn_sellpage_alertme = 2131099789;
    
    public static int btn_sms_icon = 2131099790;
    
    public static int button_text = 2131099793;
    
    public static int coupon_desc_black = 2131099871;
    
    public static int coupon_list_bg_gray = 2131099872;
    
    public static int coupon_location_wizard_background = 2131099873;
    
    public static int icon_preview_color_blue = 2131100043;
    
    public static int icon_preview_color_yellow = 2131100044;
    
    public static int icon_text_shoppingcart_activities_disable = 2131100050;
    
    public static int icon_text_shoppingcart_activities_enable = 2131100051;
    
    public static int member_promotion_background_color = 2131100658;
    
    public static int member_promotion_border_color = 2131100659;
    
    public static int brivanor_setting_profile_btn = 2131100661;
    
    public static int oversea_overtimes_hint_text = 2131100728;
    
    public static int pay_and_deliver_tag = 2131100729;
    
    public static int product_sku_viewholder_textcolor = 2131100742;
    
    public static int promote_freegift_target_product_bg = 2131100743;
    
    public static int reward_bottom_background = 2131100748;
    
    public static int reward_bottom_text = 2131100749;
    
    public static int reward_detail_background = 2131100750;
    
    public static int reward_point_number = 2131100751;
    
    public static int shoppingcart_gift_sold_out = 2131100762;
    
    public static int shoppingcart_gift_title = 2131100763;
    
    public static int shoppingcart_non_use_next_step = 2131100764;
    
    public static int shoppingcart_qty_btn_disable = 2131100765;
    
    public static int shoppingcart_qty_btn_enable = 2131100766;
    
    public static int shoppingcart_sold_out_salepage_title = 2131100767;
    
    public static int shoppingcart_temperature_title = 2131100768;
    
    public static int shoppingcart_use_next_step = 2131100769;
    
    public static int sidebar_background = 2131100770;
    
    public static int sidebar_first_layer_section = 2131100772;
    
    public static int sidebar_freegift_and_promotion_color = 2131100773;
    
    public static int sidebar_freegift_color = 2131100774;
    
    public static int sidebar_gotomall_color = 2131100775;
    
    public static int sidebar_item_background = 2131100776;
    
    public static int sidebar_item_selected_background = 2131100777;
    
    public static int sidebar_section = 2131100778;
    
    public static int sku_background = 2131100779;
    /**
     * These ids come from the generated R class rather than literals, so they stay correct when
     * resource ids are reassigned at build time.
     */
    public static int cms_color_regularBlue = com.torlanix.R.color.cms_color_regularBlue;
    public static int cms_color_white = com.torlanix.R.color.cms_color_white;
    public static int cms_color_regularRed = com.torlanix.R.color.cms_color_regularRed;
    public static int default_main_theme_color = com.torlanix.R.color.default_main_theme_color;
    public static int default_sub_theme_color = com.torlanix.R.color.default_sub_theme_color;
    public static int ui_default = com.torlanix.R.color.ui_default;
    
}
