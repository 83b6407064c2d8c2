/*
 * Holds plain int constants, grouped under comments by visual purpose, for other code to read as
 * drawable identifiers; there is no logic, only public static fields with fixed starting values.
 */
package app.shoppingcart.registration;

/**
 * Every field is static but not final, so one value is shared process-wide and any code can
 * overwrite it; nothing here checks that values stay distinct.
 */
public final class DrawableResourceIds {

    // Button
    public static int bg_add_to_car_active = 2131230873;
    /**
     * Paired with the active variant above, and the two values differ by exactly one: 2131230874
     * minus 2131230873.
     */
    public static int bg_add_to_car_normal = 2131230874;

    // Line
    public static int bg_line_dash = 2131230933;

    // Coupon
    public static int bg_coupon_selecotr_item_alarm = 2131230900;
    /**
     * Declaration order does not follow value: this id, 2131230896, is lower than the 2131230900
     * declared just before it.
     */
    public static int bg_coupon_keyin = 2131230896;
    public static int ic_icon_coupon_info = 2131231379;

    // CheckBox
    public static int icon_new_checkbox_default = 2131231580;
    /**
     * The three checkbox states take consecutive values, 2131231580 through 2131231582, though
     * nothing here depends on that ordering.
     */
    public static int icon_new_checkbox_disabled = 2131231581;
    public static int icon_new_checkbox_selected = 2131231582;

    // Radio
    public static int shipping_bg_radio_detail_tag = 2131231811;
    public static int shipping_bg_radio_is_lowest = 2131231812;

    public static int icon_gift = 2131231542;

    public static int question_icon = 2131231793;

    /**
     * The four bonus-point icon states also sit at consecutive values, from 2131231439 to
     * 2131231442.
     */
    public static int icon_bonus_point = 2131231439;
    public static int icon_bonus_point_checked = 2131231440;
    public static int icon_bonus_point_disabled = 2131231441;
    public static int icon_bonus_point_uncheck = 2131231442;

    /**
     * These backgrounds run consecutively from 2131231020 to 2131231032, matching the alphabetical
     * order of their names.
     */
    public static int bg_shoppingcart_add_to_cart_btn = 2131231020;
    public static int bg_shoppingcart_checkout_tag = 2131231021;
    public static int bg_shoppingcart_delivery_radio_group = 2131231022;
    public static int bg_shoppingcart_designate_not_selected_button = 2131231023;
    public static int bg_shoppingcart_designate_payment_promotion = 2131231024;
    public static int bg_shoppingcart_designate_payment_promotion_selected = 2131231025;
    public static int bg_shoppingcart_designate_selected_button = 2131231026;
    public static int bg_shoppingcart_input_loyalty_point = 2131231027;
    public static int bg_shoppingcart_preview_product_mask = 2131231028;
    public static int bg_shoppingcart_preview_type_item = 2131231029;
    public static int bg_shoppingcart_regular_purchase_dropdown = 2131231030;
    public static int bg_shoppingcart_regular_purchase_dropdown_disable = 2131231031;
    public static int bg_shoppingcart_regular_purchase_dropdown_enable = 2131231032;
    public static int divider_shoppingcart_delivery = 2131231211;
    public static int ic_icon_dropdown_oversea = 2131231384;
    public static int ic_icon_quiz_shoppingcar_grey = 2131231396;
    public static int shoppingcart_display_background = 2131231814;
    public static int shoppingcart_my_salepage_line = 2131231815;
    public static int shoppingcart_promotion_info_background = 2131231816;
    public static int icon_cart_ecoupon = 2131231452;
    public static int icon_cart_snowflake = 2131231455;
    /**
     * The five card-brand icons run consecutively from 2131231502 to 2131231506.
     */
    public static int icon_creditcard_brand_ae = 2131231502;
    public static int icon_creditcard_brand_jcb = 2131231503;
    public static int icon_creditcard_brand_master = 2131231504;
    public static int icon_creditcard_brand_union = 2131231505;
    public static int icon_creditcard_brand_visa = 2131231506;
    /**
     * Declared last, yet its value, 2131231437, is below every card-brand id above.
     */
    public static int icon_bank_channel_default = 2131231437;

}
