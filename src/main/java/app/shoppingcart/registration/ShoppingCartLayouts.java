/*
 * Holds a table of named int values as public static fields, each given a fixed value once in the
 * static initializer when the class is first initialized. The fields are not final, so any code
 * can overwrite them, and later reads return whatever was last written.
 */
package app.shoppingcart.registration;

/**
 * Only static members are used; instances carry no state of their own.
 */
public final class ShoppingCartLayouts {
   /**
    * Because these fields are not final they are not compile-time constants, so the compiler does
    * not inline them and each read goes through this class, which triggers its static initializer
    * on first use.
    */
   public static int aftee_declaration_fragment;
   public static int banklist_layout;
   public static int check_salepage_summary;
   public static int checkout_radio_layout;
   public static int checkoutanddelivery_radio_tag_layout;
   public static int custom_offline_pay_declaration_fragment;
   public static int custom_offline_pay_declaration_hint_item;
   public static int custom_offline_pay_declaration_image_item;
   public static int custom_offline_pay_declaration_info_item;
   public static int otheroption_layout;
   public static int salepage_shipping_hint;
   public static int shipping_delivery_summary;
   public static int shipping_radio_layout;
   public static int shopping_cart_other_option_space;
   public static int shopping_cart_pay_channel_view;
   public static int shopping_cart_preview_product;
   public static int shopping_cart_preview_type_container;
   public static int shoppingcart_activities_view_layout;
   public static int shoppingcart_bank_payment_ads_item_layout;
   public static int shoppingcart_buy_extra;
   public static int shoppingcart_buy_extra_sale_page;
   public static int shoppingcart_buy_extra_sale_page_v2;
   public static int shoppingcart_check_salepage;
   public static int shoppingcart_checkout_delivery;
   public static int shoppingcart_checkout_designate_payment_promotion_item_layout;
   public static int shoppingcart_checkout_designate_payment_promotion_layout;
   public static int shoppingcart_checkout_pay_promotion_list_item_layout;
   public static int shoppingcart_checkout_pay_promotion_list_layout;
   public static int shoppingcart_coupon_block;
   public static int shoppingcart_coupon_block_usage;
   public static int shoppingcart_coupon_selector_fragment;
   public static int shoppingcart_coupon_selector_item_coupon;
   public static int shoppingcart_coupon_selector_item_title;
   public static int shoppingcart_coupon_selector_promo_code;
   public static int shoppingcart_debug_cookie_dialog;
   public static int shoppingcart_debug_log_dialog;
   public static int shoppingcart_delivery_data;
   public static int shoppingcart_delivery_other_option_freezer_head_item;
   public static int shoppingcart_delivery_other_option_item;
   public static int shoppingcart_delivery_other_option_normal_head_item;
   public static int shoppingcart_delivery_other_option_refrigerator_head_item;
   public static int shoppingcart_delivery_temperature_item;
   public static int shoppingcart_delivery_title;
   public static int shoppingcart_designate_promotion_item_layout;
   public static int shoppingcart_designate_promotion_layout;
   public static int shoppingcart_dropdown_dialog;
   public static int shoppingcart_dropdown_dialog_list_item;
   public static int shoppingcart_dropdown_dialog_list_item_unselected;
   public static int shoppingcart_gift_promotion_matched;
   public static int shoppingcart_gift_promotion_non_matched;
   public static int shoppingcart_gift_view_layout;
   public static int shoppingcart_loyalty_point_dialog;
   public static int shoppingcart_loyalty_point_footer;
   public static int shoppingcart_loyalty_point_footer_check_box;
   public static int shoppingcart_loyalty_point_footer_input_box;
   public static int shoppingcart_main_activity;
   public static int shoppingcart_maskview;
   public static int shoppingcart_my_salepage;
   public static int shoppingcart_my_salepage_bottom;
   public static int shoppingcart_next_step_footer;
   public static int shoppingcart_oversea_shipping_list_item;
   public static int shoppingcart_oversea_shipping_list_view;
   public static int shoppingcart_preview_fragment;
   public static int shoppingcart_progressbar_view;
   public static int shoppingcart_promotion;
   public static int shoppingcart_promotion_head;
   public static int shoppingcart_promotion_info;
   public static int shoppingcart_promotion_layout_title;
   public static int shoppingcart_promotion_salepage;
   public static int shoppingcart_reach_qty_promotion_root;
   public static int shoppingcart_reachqty;
   public static int shoppingcart_reachqty_head_item;
   public static int shoppingcart_reachqty_promoterule;
   public static int shoppingcart_reachqty_promoterule_rule_layout;
   public static int shoppingcart_regular_purchase_layout;
   public static int shoppingcart_reward_promotion_header_layout;
   public static int shoppingcart_reward_promotion_layout;
   public static int shoppingcart_saleitem_coupon_exclusion_item;
   public static int shoppingcart_saleitem_view_layout;
   public static int shoppingcart_salepage_giftcouponitem_layout;
   public static int shoppingcart_salepage_giftcouponitem_view;
   public static int shoppingcart_salepage_view;
   public static int shoppingcart_storelist;
   public static int shoppingcart_temperature_layout;
   public static int shoppingcart_top_error_view_general;
   public static int shoppingcart_write_info;
   /**
    * Adding an entry needs both a declaration here and an assignment in the static block; a field
    * declared without an assignment keeps the default value 0.
    */
   public static int storelist_store_info;

   static {
      // Any first read of a field from another class triggers this block, so outside readers see
      // these values rather than 0. The values ascend in the same order as the declarations.
      aftee_declaration_fragment = 2131558450;
      banklist_layout = 2131558457;
      check_salepage_summary = 2131558678;
      checkout_radio_layout = 2131558679;
      checkoutanddelivery_radio_tag_layout = 2131558680;
      custom_offline_pay_declaration_fragment = 2131558846;
      custom_offline_pay_declaration_hint_item = 2131558847;
      custom_offline_pay_declaration_image_item = 2131558848;
      custom_offline_pay_declaration_info_item = 2131558849;
      otheroption_layout = 2131559485;
      salepage_shipping_hint = 2131560181;
      shipping_delivery_summary = 2131560218;
      shipping_radio_layout = 2131560219;
      shopping_cart_other_option_space = 2131560238;
      shopping_cart_pay_channel_view = 2131560239;
      shopping_cart_preview_product = 2131560240;
      shopping_cart_preview_type_container = 2131560241;
      shoppingcart_activities_view_layout = 2131560242;
      shoppingcart_bank_payment_ads_item_layout = 2131560244;
      shoppingcart_buy_extra = 2131560245;
      shoppingcart_buy_extra_sale_page = 2131560246;
      shoppingcart_buy_extra_sale_page_v2 = 2131560247;
      shoppingcart_check_salepage = 2131560248;
      shoppingcart_checkout_delivery = 2131560249;
      shoppingcart_checkout_designate_payment_promotion_item_layout = 2131560250;
      shoppingcart_checkout_designate_payment_promotion_layout = 2131560251;
      shoppingcart_checkout_pay_promotion_list_item_layout = 2131560252;
      shoppingcart_checkout_pay_promotion_list_layout = 2131560253;
      shoppingcart_coupon_block = 2131560254;
      shoppingcart_coupon_block_usage = 2131560255;
      shoppingcart_coupon_selector_fragment = 2131560256;
      shoppingcart_coupon_selector_item_coupon = 2131560257;
      shoppingcart_coupon_selector_item_title = 2131560258;
      shoppingcart_coupon_selector_promo_code = 2131560259;
      shoppingcart_debug_cookie_dialog = 2131560260;
      shoppingcart_debug_log_dialog = 2131560261;
      shoppingcart_delivery_data = 2131560262;
      shoppingcart_delivery_other_option_freezer_head_item = 2131560263;
      shoppingcart_delivery_other_option_item = 2131560264;
      shoppingcart_delivery_other_option_normal_head_item = 2131560265;
      shoppingcart_delivery_other_option_refrigerator_head_item = 2131560266;
      shoppingcart_delivery_temperature_item = 2131560267;
      shoppingcart_delivery_title = 2131560268;
      shoppingcart_designate_promotion_item_layout = 2131560269;
      shoppingcart_designate_promotion_layout = 2131560270;
      shoppingcart_dropdown_dialog = 2131560271;
      shoppingcart_dropdown_dialog_list_item = 2131560272;
      shoppingcart_dropdown_dialog_list_item_unselected = 2131560273;
      shoppingcart_gift_promotion_matched = 2131560274;
      shoppingcart_gift_promotion_non_matched = 2131560275;
      shoppingcart_gift_view_layout = 2131560276;
      shoppingcart_loyalty_point_dialog = 2131560277;
      shoppingcart_loyalty_point_footer = 2131560278;
      shoppingcart_loyalty_point_footer_check_box = 2131560279;
      shoppingcart_loyalty_point_footer_input_box = 2131560280;
      shoppingcart_main_activity = 2131560281;
      shoppingcart_maskview = 2131560282;
      shoppingcart_my_salepage = 2131560283;
      shoppingcart_my_salepage_bottom = 2131560284;
      shoppingcart_next_step_footer = 2131560285;
      shoppingcart_oversea_shipping_list_item = 2131560286;
      shoppingcart_oversea_shipping_list_view = 2131560287;
      shoppingcart_preview_fragment = 2131560288;
      shoppingcart_progressbar_view = 2131560289;
      shoppingcart_promotion = 2131560290;
      shoppingcart_promotion_head = 2131560291;
      shoppingcart_promotion_info = 2131560292;
      shoppingcart_promotion_layout_title = 2131560293;
      shoppingcart_promotion_salepage = 2131560294;
      shoppingcart_reach_qty_promotion_root = 2131560295;
      shoppingcart_reachqty = 2131560296;
      shoppingcart_reachqty_head_item = 2131560297;
      shoppingcart_reachqty_promoterule = 2131560298;
      shoppingcart_reachqty_promoterule_rule_layout = 2131560299;
      shoppingcart_regular_purchase_layout = 2131560300;
      shoppingcart_reward_promotion_header_layout = 2131560301;
      shoppingcart_reward_promotion_layout = 2131560302;
      shoppingcart_saleitem_coupon_exclusion_item = 2131560303;
      shoppingcart_saleitem_view_layout = 2131560304;
      shoppingcart_salepage_giftcouponitem_layout = 2131560305;
      shoppingcart_salepage_giftcouponitem_view = 2131560306;
      shoppingcart_salepage_view = 2131560307;
      shoppingcart_storelist = 2131560308;
      shoppingcart_temperature_layout = 2131560309;
      shoppingcart_top_error_view_general = 2131560310;
      shoppingcart_write_info = 2131560311;
      storelist_store_info = 2131560342;
   }

   /**
    * The public no-argument constructor does nothing; callers only need the static fields.
    */
   public ShoppingCartLayouts() {
   }
}
