/*
 * Holds a table of named int identifiers as public static fields of one final class, with no
 * methods, so callers read a field such as StringResourceIds.pay_ready_title and pass the int
 * along. Every field receives its literal during the class's static initialization, in declaration
 * order, the first time any field is touched. The fields are not final, so they are shared mutable
 * state rather than compile-time constants, and each read fetches the current field value instead
 * of a number copied into the caller. No field refers to another, so nothing depends on the order
 * of use.
 */
package app.shoppingcart.registration;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one and the class can still be instantiated. An instance carries no state, because
 * every field is static.
 */
public final class StringResourceIds {

    /**
     * Because the field is not final, it is not a constant variable. It cannot serve as a switch
     * case label or as an annotation element value, and the same holds for every field below. This
     * field opens a run of six consecutive values, 2131951849 through 2131951854, ending at
     * checkout_tag_points_pay.
     */
    public static int checkout_delivery_shipping_method = 2131951849;

    /**
     * The first read of any one field from another class runs the static initialization of the
     * whole class, so all fields receive their literals together. After that, each read is an
     * ordinary static field load.
     */
    public static int checkout_mask_cant_shipping = 2131951850;

    public static int checkout_mask_no_available_checkout_period = 2131951851;

    public static int checkout_mask_points_is_insufficient = 2131951852;

    public static int checkout_points_insufficient_wording = 2131951853;

    /**
     * This ends the checkout_ run at 2131951854. The next field jumps to 2131953989, so values are
     * not contiguous across name groups.
     */
    public static int checkout_tag_points_pay = 2131951854;

    /**
     * This value is larger than both the checkout_ run before it and the PayReady_ entries after
     * it, so declaration order does not follow numeric order at this point.
     */
    public static int molpay_fail_error_message = 2131953989;

    /**
     * PayReady_backToHome holds 2131951616, the smallest value in the table. It is the only field
     * whose value is lower than that of the field declared just before it (2131953989 for
     * molpay_fail_error_message); everywhere else, values rise down the class. Code that expects
     * declaration order to give sorted values must allow for this one drop.
     */
    public static int PayReady_backToHome = 2131951616;

    /**
     * PayReady_msg and pay_ready_msg below differ only in case and underscores. Java identifiers
     * are case-sensitive, so these are two separate fields with different values, 2131951617 and
     * 2131954205. Picking the wrong spelling compiles without complaint and yields the other id.
     */
    public static int PayReady_msg = 2131951617;

    public static int PayReady_msg_check = 2131951618;

    /**
     * The three pay_ready_ fields take consecutive values 2131954204 to 2131954206, with no
     * numeric link to the PayReady_ trio 2131951616 to 2131951618 above.
     */
    public static int pay_ready_back_press_msg = 2131954204;

    public static int pay_ready_msg = 2131954205;

    /**
     * These fields are static and neither final nor volatile. Within this class, only their
     * initializers assign them, and class initialization makes those initial values visible to
     * every thread that uses the class. A later write from one thread, however, has no guarantee
     * of being seen by reads in another thread without synchronization.
     */
    public static int pay_ready_title = 2131954206;

    /**
     * The promotion_ fields are not one contiguous run. The two dialog ids are adjacent at
     * 2131954451 and 2131954452, but promotion_view_the_reason is 16 higher at 2131954468.
     */
    public static int promotion_mutually_exclusive_dialog_message = 2131954451;

    public static int promotion_mutually_exclusive_dialog_title = 2131954452;

    public static int promotion_view_the_reason = 2131954468;

    /**
     * This is a lone value, 2131954786, with no other field in the table within 100 of it on
     * either side.
     */
    public static int send_to_cart_fail = 2131954786;

    /**
     * This starts an unbroken run of 25 shopping_cart_ fields, 2131954934 through 2131954958,
     * ending at shopping_cart_preview_type_retail_store, each one greater than the field before.
     * The shopping_cart_ prefix, with its inner underscore, is a separate name family from the
     * shoppingcart_ fields further down.
     */
    public static int shopping_cart_all_cannot_use_now = 2131954934;

    public static int shopping_cart_all_products_exclude_ecoupon = 2131954935;

    public static int shopping_cart_already_use_gift_coupon = 2131954936;

    public static int shopping_cart_choose_gift_coupon = 2131954937;

    public static int shopping_cart_custom_offline_pay_description = 2131954938;

    public static int shopping_cart_exchange_gift_coupon = 2131954939;

    public static int shopping_cart_gift_coupon = 2131954940;

    public static int shopping_cart_gift_coupon_detail = 2131954941;

    public static int shopping_cart_gift_coupon_endtime = 2131954942;

    public static int shopping_cart_gift_coupon_not_use = 2131954943;

    public static int shopping_cart_gift_coupon_not_yet_reach = 2131954944;

    public static int shopping_cart_gift_coupon_offline_and_online = 2131954945;

    public static int shopping_cart_gift_coupon_online = 2131954946;

    public static int shopping_cart_gift_coupon_out_of_stock = 2131954947;

    public static int shopping_cart_gift_coupon_use = 2131954948;

    public static int shopping_cart_navi_to_home = 2131954949;

    public static int shopping_cart_pay_use_ntd = 2131954950;

    public static int shopping_cart_pay_use_ntd_detail = 2131954951;

    public static int shopping_cart_payment_description_info_custom_offline_pay_hint = 2131954952;

    public static int shopping_cart_payment_description_title = 2131954953;

    public static int shopping_cart_preview_type_normal = 2131954954;

    public static int shopping_cart_preview_type_partial_pickup = 2131954955;

    public static int shopping_cart_preview_type_preorder = 2131954956;

    public static int shopping_cart_preview_type_product_count = 2131954957;

    /**
     * This field, at 2131954958, ends the first shopping_cart_ run. No field here holds 2131954959
     * to 2131954961, so the next field starts at 2131954962.
     */
    public static int shopping_cart_preview_type_retail_store = 2131954958;

    /**
     * This opens a second run of 26 consecutive values, 2131954962 to 2131954987, through
     * shopping_cart_promotion_gift_selector_title_reach_price.
     */
    public static int shopping_cart_promotion_gift_catalog_gift_count = 2131954962;

    public static int shopping_cart_promotion_gift_catalog_message = 2131954963;

    public static int shopping_cart_promotion_gift_catalog_title = 2131954964;

    public static int shopping_cart_promotion_gift_selector_alarm_max_count = 2131954965;

    public static int shopping_cart_promotion_gift_selector_alarm_no_stock = 2131954966;

    /**
     * alarm_no_stock and alarm_no_stock2 are distinct adjacent ids, 2131954966 and 2131954967; the
     * trailing digit names a different field, not an alias. stock_alert1 and stock_alert2 below
     * follow the same pattern at 2131954980 and 2131954981.
     */
    public static int shopping_cart_promotion_gift_selector_alarm_no_stock2 = 2131954967;

    public static int shopping_cart_promotion_gift_selector_alarm_not_repeatable = 2131954968;

    public static int shopping_cart_promotion_gift_selector_confirm = 2131954969;

    public static int shopping_cart_promotion_gift_selector_no_gift = 2131954970;

    public static int shopping_cart_promotion_gift_selector_not_reach_piece = 2131954971;

    public static int shopping_cart_promotion_gift_selector_not_reach_price = 2131954972;

    public static int shopping_cart_promotion_gift_selector_qty_alarm_cancel = 2131954973;

    public static int shopping_cart_promotion_gift_selector_qty_alarm_confirm = 2131954974;

    public static int shopping_cart_promotion_gift_selector_qty_alarm_message = 2131954975;

    /**
     * The _v2 field holds the next value, 2131954976, not the same one as the plain message field,
     * so moving a caller from one to the other changes which id it passes. The same one-apart
     * pairing holds for shoppingcart_promotion_match_v2, shoppingcart_promotion_non_match_v2 and
     * shoppingcart_third_party_not_install_message_v2.
     */
    public static int shopping_cart_promotion_gift_selector_qty_alarm_message_v2 = 2131954976;

    public static int shopping_cart_promotion_gift_selector_qty_alarm_title = 2131954977;

    public static int shopping_cart_promotion_gift_selector_selected_gift_count = 2131954978;

    public static int shopping_cart_promotion_gift_selector_sold_out = 2131954979;

    public static int shopping_cart_promotion_gift_selector_stock_alert1 = 2131954980;

    public static int shopping_cart_promotion_gift_selector_stock_alert2 = 2131954981;

    public static int shopping_cart_promotion_gift_selector_summary = 2131954982;

    public static int shopping_cart_promotion_gift_selector_tab_title_reach_piece = 2131954983;

    public static int shopping_cart_promotion_gift_selector_tab_title_reach_price = 2131954984;

    public static int shopping_cart_promotion_gift_selector_title = 2131954985;

    public static int shopping_cart_promotion_gift_selector_title_reach_piece = 2131954986;

    public static int shopping_cart_promotion_gift_selector_title_reach_price = 2131954987;

    /**
     * After a gap, in which no field holds 2131954988 to 2131954990, four shopping_cart_ fields
     * take 2131954991 to 2131954994. The value 2131954995 is also skipped before
     * shoppingcart_activity_match.
     */
    public static int shopping_cart_shipping_coupon = 2131954991;

    public static int shopping_cart_shipping_radio_shipping_coupon_discount_hint = 2131954992;

    public static int shopping_cart_shipping_radio_shipping_coupon_tag = 2131954993;

    public static int shopping_cart_summary_membership_discount = 2131954994;

    /**
     * This begins the longest unbroken run in the class: 153 fields, from 2131954996 to 2131955148
     * at shoppingcart_no_usable_gift_coupon, with one value per field in declaration order.
     */
    public static int shoppingcart_activity_match = 2131954996;

    public static int shoppingcart_activity_non_match = 2131954997;

    public static int shoppingcart_add_to_cart = 2131954998;

    public static int shoppingcart_already_reach_free_fee = 2131954999;

    public static int shoppingcart_already_reach_free_fee_temperature = 2131955000;

    public static int shoppingcart_bank_list_credit_card_brand = 2131955001;

    public static int shoppingcart_bottom_error_nospace = 2131955002;

    public static int shoppingcart_can_book_pickup_date = 2131955003;

    public static int shoppingcart_can_not_shipping_message = 2131955004;

    public static int shoppingcart_cancel = 2131955005;

    public static int shoppingcart_check_sale_page_promotion_gift_alarm_message = 2131955006;

    public static int shoppingcart_check_sale_page_promotion_gift_alarm_title = 2131955007;

    public static int shoppingcart_check_sale_page_retail_store_info_bubble_hint_delivery = 2131955008;

    public static int shoppingcart_check_sale_page_retail_store_info_delivery_store = 2131955009;

    public static int shoppingcart_check_sale_page_retail_store_info_delivery_time = 2131955010;

    public static int shoppingcart_check_sale_page_retail_store_info_pickup_bubble_hint = 2131955011;

    public static int shoppingcart_check_sale_page_retail_store_info_pickup_time = 2131955012;

    public static int shoppingcart_check_sale_page_retail_store_info_pickup_title = 2131955013;

    public static int shoppingcart_check_sale_page_retail_store_info_title_delivery = 2131955014;

    public static int shoppingcart_checkout_and_delivery = 2131955015;

    public static int shoppingcart_checkout_designate_promotion_hint = 2131955016;

    public static int shoppingcart_checkout_method = 2131955017;

    public static int shoppingcart_checkout_overweight_dialog_back_to_cart_action = 2131955018;

    public static int shoppingcart_checkout_overweight_dialog_change_shipping_action = 2131955019;

    /**
     * The three overweight dialog message fields hold consecutive values, 2131955020 to
     * 2131955022. Nothing links them except their separate literals, so reaching message3 by
     * adding 2 to message1 works only while those literals stay consecutive; naming the field does
     * not depend on that.
     */
    public static int shoppingcart_checkout_overweight_dialog_message1 = 2131955020;

    public static int shoppingcart_checkout_overweight_dialog_message2 = 2131955021;

    public static int shoppingcart_checkout_overweight_dialog_message3 = 2131955022;

    public static int shoppingcart_checkout_overweight_dialog_remove_gift_action = 2131955023;

    public static int shoppingcart_checkout_overweight_dialog_title = 2131955024;

    public static int shoppingcart_checkout_radio_banks = 2131955025;

    public static int shoppingcart_checkout_radio_bubble_hint = 2131955026;

    public static int shoppingcart_checkout_radio_button_hint_free = 2131955027;

    public static int shoppingcart_checkout_radio_designate_promotion_clicked = 2131955028;

    public static int shoppingcart_checkout_radio_designate_promotion_not_clicked = 2131955029;

    public static int shoppingcart_checkout_radio_designate_promotion_title = 2131955030;

    public static int shoppingcart_checkout_radio_payment_promotion_title = 2131955031;

    public static int shoppingcart_checkout_top_bar_hint_free = 2131955032;

    public static int shoppingcart_checkout_total_price = 2131955033;

    public static int shoppingcart_checksalepage_pls_select_shipping = 2131955034;

    public static int shoppingcart_checksalepage_shipping_area_title = 2131955035;

    public static int shoppingcart_checksalepage_total_price = 2131955036;

    public static int shoppingcart_circular_added = 2131955037;

    public static int shoppingcart_code_ecoupon = 2131955038;

    public static int shoppingcart_continue = 2131955039;

    public static int shoppingcart_coupon_available_hint = 2131955040;

    public static int shoppingcart_coupon_block_enter_hint = 2131955041;

    public static int shoppingcart_coupon_block_title = 2131955042;

    public static int shoppingcart_coupon_selector_dispatch_ecoupon_success = 2131955043;

    /**
     * The six coupon_selector_dispatch_ fields hold 2131955043 to 2131955048 in declaration order.
     * Because every field is a plain int, a method taking an int accepts any of them, or any other
     * field here, with no compile-time check that the intended id was passed.
     */
    public static int shoppingcart_coupon_selector_dispatch_fail = 2131955044;

    public static int shoppingcart_coupon_selector_dispatch_referral_code_not_match_price = 2131955045;

    public static int shoppingcart_coupon_selector_dispatch_referral_code_success = 2131955046;

    public static int shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion = 2131955047;

    public static int shoppingcart_coupon_selector_dispatch_shipping_coupon_success = 2131955048;

    public static int shoppingcart_coupon_selector_empty_hint = 2131955049;

    public static int shoppingcart_coupon_selector_expire_time = 2131955050;

    public static int shoppingcart_coupon_selector_expire_time_countdown = 2131955051;

    public static int shoppingcart_coupon_selector_gift_coupon_card_title = 2131955052;

    public static int shoppingcart_coupon_selector_keyin_alert = 2131955053;

    public static int shoppingcart_coupon_selector_keyin_hint = 2131955054;

    public static int shoppingcart_coupon_selector_referral_code_all_amount = 2131955055;

    public static int shoppingcart_coupon_selector_referral_code_all_percent = 2131955056;

    public static int shoppingcart_coupon_selector_referral_code_content = 2131955057;

    public static int shoppingcart_coupon_selector_referral_code_salepage_amount = 2131955058;

    public static int shoppingcart_coupon_selector_referral_code_salepage_percent = 2131955059;

    public static int shoppingcart_coupon_selector_remove_referral_code_success = 2131955060;

    public static int shoppingcart_coupon_selector_rule_assigned_no_threshold = 2131955061;

    /**
     * The eight coupon_selector_rule_ fields run from 2131955061 to 2131955068. Their order, and
     * so their values, follows the names alphabetically (assigned, then gift, self, unassigned),
     * not a pairing of each assigned field with its unassigned counterpart.
     */
    public static int shoppingcart_coupon_selector_rule_assigned_piece_threshold = 2131955062;

    public static int shoppingcart_coupon_selector_rule_assigned_threshold = 2131955063;

    public static int shoppingcart_coupon_selector_rule_gift_threshold = 2131955064;

    public static int shoppingcart_coupon_selector_rule_self_choose = 2131955065;

    public static int shoppingcart_coupon_selector_rule_unassigned_no_threshold = 2131955066;

    public static int shoppingcart_coupon_selector_rule_unassigned_piece_threshold = 2131955067;

    public static int shoppingcart_coupon_selector_rule_unassigned_threshold = 2131955068;

    public static int shoppingcart_coupon_selector_tag_offline = 2131955069;

    public static int shoppingcart_coupon_selector_tag_online = 2131955070;

    public static int shoppingcart_coupon_selector_title = 2131955071;

    public static int shoppingcart_coupon_selector_title_coupon = 2131955072;

    public static int shoppingcart_coupon_selector_title_gift_coupon = 2131955073;

    public static int shoppingcart_coupon_selector_title_shipping_coupon = 2131955074;

    public static int shoppingcart_coupon_selector_unusable_gift_hint_no_stock = 2131955075;

    public static int shoppingcart_coupon_selector_unusable_hint_piece_threshold = 2131955076;

    public static int shoppingcart_coupon_selector_unusable_hint_promotion = 2131955077;

    public static int shoppingcart_coupon_selector_unusable_hint_referral_code = 2131955078;

    public static int shoppingcart_coupon_selector_unusable_hint_threshold = 2131955079;

    public static int shoppingcart_coupon_selector_unusable_hint_unmapping = 2131955080;

    public static int shoppingcart_coupon_selector_unusable_shipping_unacceptable = 2131955081;

    public static int shoppingcart_coupon_selector_upper_bound_limit = 2131955082;

    public static int shoppingcart_coupon_selector_use = 2131955083;

    public static int shoppingcart_crm_member_discount = 2131955084;

    public static int shoppingcart_declaration_title = 2131955085;

    public static int shoppingcart_delete = 2131955086;

    public static int shoppingcart_delivery_retail_store_pickup_store_name = 2131955087;

    public static int shoppingcart_delivery_shipping_region = 2131955088;

    public static int shoppingcart_delivery_shipping_total_weight = 2131955089;

    public static int shoppingcart_designate_promotion_number_hint = 2131955090;

    public static int shoppingcart_designate_promotion_title = 2131955091;

    public static int shoppingcart_ecoupon = 2131955092;

    public static int shoppingcart_ecoupon_discount = 2131955093;

    public static int shoppingcart_ecoupon_discount_max_limit_percent = 2131955094;

    public static int shoppingcart_every_installment_price = 2131955095;

    public static int shoppingcart_excluding_shipping_costs = 2131955096;

    public static int shoppingcart_favorite_or_delete = 2131955097;

    public static int shoppingcart_fix_shipping_fee = 2131955098;

    public static int shoppingcart_fix_shipping_fee_temperature = 2131955099;

    public static int shoppingcart_fix_shipping_fee_wording = 2131955100;

    public static int shoppingcart_free_shipping_fee = 2131955101;

    public static int shoppingcart_free_shipping_fee_no_temperature_wording = 2131955102;

    public static int shoppingcart_free_shipping_fee_wording = 2131955103;

    public static int shoppingcart_freezer_temperature = 2131955104;

    public static int shoppingcart_freezer_title = 2131955105;

    public static int shoppingcart_gift = 2131955106;

    public static int shoppingcart_gift_promotion_change_gift = 2131955107;

    public static int shoppingcart_gift_promotion_check_gift = 2131955108;

    public static int shoppingcart_gift_promotion_choose_gift = 2131955109;

    public static int shoppingcart_gift_promotion_reward = 2131955110;

    public static int shoppingcart_gift_promotion_section_title = 2131955111;

    public static int shoppingcart_gift_selling_qty = 2131955112;

    public static int shoppingcart_gift_sold_out = 2131955113;

    public static int shoppingcart_go_home = 2131955114;

    public static int shoppingcart_google_pay_not_available = 2131955115;

    public static int shoppingcart_google_pay_not_available_negative_title = 2131955116;

    public static int shoppingcart_google_pay_not_available_positive_title = 2131955117;

    public static int shoppingcart_has_soldout = 2131955118;

    public static int shoppingcart_hint_overweight_can_not_shipping = 2131955119;

    public static int shoppingcart_hint_overweight_only_some_regions = 2131955120;

    public static int shoppingcart_item_payment_discount_hint = 2131955121;

    public static int shoppingcart_item_point_pay_discount = 2131955122;

    public static int shoppingcart_item_save_discount = 2131955123;

    public static int shoppingcart_key_in_gift_coupon = 2131955124;

    public static int shoppingcart_lack_money_for_free_shipping_fee = 2131955125;

    public static int shoppingcart_lowest_shipping = 2131955126;

    public static int shoppingcart_loyalty_point_atmost_point = 2131955127;

    public static int shoppingcart_loyalty_point_atmost_point_alarm = 2131955128;

    public static int shoppingcart_loyalty_point_converted_currency = 2131955129;

    public static int shoppingcart_loyalty_point_converted_point = 2131955130;

    public static int shoppingcart_loyalty_point_dialog_detail = 2131955131;

    public static int shoppingcart_loyalty_point_dialog_input_hint = 2131955132;

    public static int shoppingcart_loyalty_point_dialog_ok = 2131955133;

    public static int shoppingcart_loyalty_point_dialog_title = 2131955134;

    public static int shoppingcart_loyalty_point_footer_remaining_point = 2131955135;

    public static int shoppingcart_loyalty_point_footer_usable_point = 2131955136;

    public static int shoppingcart_loyalty_point_footer_used_point = 2131955137;

    public static int shoppingcart_loyalty_point_know_more = 2131955138;

    public static int shoppingcart_loyalty_point_remaining_point = 2131955139;

    public static int shoppingcart_loyalty_point_title = 2131955140;

    public static int shoppingcart_loyalty_point_usable = 2131955141;

    public static int shoppingcart_more_for_free_delivery = 2131955142;

    public static int shoppingcart_move_to_fav = 2131955143;

    public static int shoppingcart_mysalepage_condition_qty = 2131955144;

    public static int shoppingcart_mysalepage_totalpayment = 2131955145;

    public static int shoppingcart_nextstep = 2131955146;

    public static int shoppingcart_no_available_checkout_period_salepage_hint = 2131955147;

    /**
     * This field, at 2131955148, ends the long run. No field in the table holds 2131955149, so
     * shoppingcart_normal_shipping_fee resumes at 2131955150.
     */
    public static int shoppingcart_no_usable_gift_coupon = 2131955148;

    /**
     * This opens another run of 53 consecutive values, 2131955150 to 2131955202, ending at
     * shoppingcart_salepage_use_promotion_not_ecoupon.
     */
    public static int shoppingcart_normal_shipping_fee = 2131955150;

    public static int shoppingcart_normal_temperature = 2131955151;

    public static int shoppingcart_not_match_promotion = 2131955152;

    public static int shoppingcart_not_reach_free_fee_temperature_wording = 2131955153;

    public static int shoppingcart_not_reach_free_fee_wording = 2131955154;

    public static int shoppingcart_not_selected_shipping_message = 2131955155;

    public static int shoppingcart_not_use_ecoupon = 2131955156;

    public static int shoppingcart_not_use_gift_coupon = 2131955157;

    public static int shoppingcart_other_options = 2131955158;

    public static int shoppingcart_other_options_shipping_confirm = 2131955159;

    public static int shoppingcart_oversea_dialog_close = 2131955160;

    public static int shoppingcart_oversea_dialog_title = 2131955161;

    public static int shoppingcart_oversea_error_long = 2131955162;

    public static int shoppingcart_oversea_error_short = 2131955163;

    public static int shoppingcart_oversea_select_shipping_area = 2131955164;

    public static int shoppingcart_oversea_weight_msg = 2131955165;

    public static int shoppingcart_payment_declaration_agreement_object = 2131955166;

    public static int shoppingcart_payment_declaration_agreement_sentence = 2131955167;

    public static int shoppingcart_payment_declaration_atome_sentence = 2131955168;

    public static int shoppingcart_promotion_detail = 2131955169;

    public static int shoppingcart_promotion_match = 2131955170;

    public static int shoppingcart_promotion_match_v2 = 2131955171;

    public static int shoppingcart_promotion_non_match = 2131955172;

    public static int shoppingcart_promotion_non_match_v2 = 2131955173;

    public static int shoppingcart_promotion_title = 2131955174;

    public static int shoppingcart_qty_limit_hint = 2131955175;

    public static int shoppingcart_reachqty_desc_title = 2131955176;

    public static int shoppingcart_reachqty_mysalepage_buy_item = 2131955177;

    public static int shoppingcart_reachqty_promotion_rules = 2131955178;

    public static int shoppingcart_reachqty_promotion_salepage = 2131955179;

    public static int shoppingcart_reachqty_rule_title = 2131955180;

    public static int shoppingcart_refrigator_temperature = 2131955181;

    public static int shoppingcart_refrigerator_title = 2131955182;

    public static int shoppingcart_regular_order_delivery_count_option = 2131955183;

    public static int shoppingcart_regular_order_delivery_count_title = 2131955184;

    public static int shoppingcart_regular_order_period = 2131955185;

    public static int shoppingcart_regular_order_period_title = 2131955186;

    public static int shoppingcart_regular_order_select_delivery_count = 2131955187;

    public static int shoppingcart_regular_order_select_period = 2131955188;

    public static int shoppingcart_regular_order_unselected_period_message = 2131955189;

    public static int shoppingcart_reward_promotion_title = 2131955190;

    public static int shoppingcart_sale_item_totalprice = 2131955191;

    public static int shoppingcart_salepage_custom_made = 2131955192;

    public static int shoppingcart_salepage_item_un_purchase_extra_text = 2131955193;

    public static int shoppingcart_salepage_partial_pickup = 2131955194;

    public static int shoppingcart_salepage_pre_order = 2131955195;

    public static int shoppingcart_salepage_qty = 2131955196;

    public static int shoppingcart_salepage_qty_num = 2131955197;

    public static int shoppingcart_salepage_regular_order = 2131955198;

    public static int shoppingcart_salepage_soldout = 2131955199;

    public static int shoppingcart_salepage_use_ecoupon_not_promotion = 2131955200;

    public static int shoppingcart_salepage_use_promo_code_not_promotion = 2131955201;

    public static int shoppingcart_salepage_use_promotion_not_ecoupon = 2131955202;

    /**
     * From here to shoppingcart_shipping_free, values are sparse: 2131955205, 2131955206, then
     * 2131955208, then 2131955211 to 2131955214. No field holds 2131955203, 2131955204,
     * 2131955207, 2131955209 or 2131955210.
     */
    public static int shoppingcart_shipping_area_list_title = 2131955205;

    public static int shoppingcart_shipping_area_switch = 2131955206;

    public static int shoppingcart_shipping_enjoy = 2131955208;

    public static int shoppingcart_shipping_fee_designate_payment_discount = 2131955211;

    public static int shoppingcart_shipping_fee_discount = 2131955212;

    public static int shoppingcart_shipping_fee_shipping_coupon_discount = 2131955213;

    public static int shoppingcart_shipping_free = 2131955214;

    /**
     * This value stands alone at 2131955222. No field holds 2131955215 to 2131955221, and nine
     * more values, 2131955223 to 2131955231, are skipped before
     * shoppingcart_shipping_temperature_fee.
     */
    public static int shoppingcart_shipping_qty_product = 2131955222;

    /**
     * This opens the last shoppingcart_ run: 56 consecutive values, 2131955232 to 2131955287,
     * ending at shoppingcart_with_shipping_fee_wording.
     */
    public static int shoppingcart_shipping_temperature_fee = 2131955232;

    public static int shoppingcart_shipping_to_chip_in = 2131955233;

    public static int shoppingcart_sold_out_qty_number = 2131955234;

    public static int shoppingcart_soldout_salepage_hint = 2131955235;

    public static int shoppingcart_step1_api_error_message = 2131955236;

    /**
     * The step fields interleave in name order rather than by step: step1_api_error_message is
     * 2131955236, step1_tab 2131955237, step2_api_error_message 2131955238, step2_tab 2131955239
     * and step3_tab 2131955240. There is no step3 error field in the table.
     */
    public static int shoppingcart_step1_tab = 2131955237;

    public static int shoppingcart_step2_api_error_message = 2131955238;

    public static int shoppingcart_step2_tab = 2131955239;

    public static int shoppingcart_step3_tab = 2131955240;

    public static int shoppingcart_store_list = 2131955241;

    public static int shoppingcart_store_normal_time = 2131955242;

    public static int shoppingcart_store_title = 2131955243;

    public static int shoppingcart_store_weekend_time = 2131955244;

    public static int shoppingcart_summary_discount = 2131955245;

    public static int shoppingcart_summary_discount_total_count = 2131955246;

    public static int shoppingcart_summary_ecoupon = 2131955247;

    public static int shoppingcart_summary_freezer = 2131955248;

    public static int shoppingcart_summary_loyalty_point = 2131955249;

    public static int shoppingcart_summary_normal = 2131955250;

    public static int shoppingcart_summary_preferential = 2131955251;

    public static int shoppingcart_summary_promotion_discount = 2131955252;

    public static int shoppingcart_summary_refrigerrator = 2131955253;

    public static int shoppingcart_summary_shipping_fee_wording = 2131955254;

    public static int shoppingcart_temperature_free_fee = 2131955255;

    public static int shoppingcart_text_with_parentheses = 2131955256;

    public static int shoppingcart_third_party_choose_other_payment = 2131955257;

    public static int shoppingcart_third_party_download = 2131955258;

    public static int shoppingcart_third_party_not_install_cancel = 2131955259;

    public static int shoppingcart_third_party_not_install_confirm = 2131955260;

    public static int shoppingcart_third_party_not_install_message = 2131955261;

    public static int shoppingcart_third_party_not_install_message_v2 = 2131955262;

    public static int shoppingcart_threshold_buy_extra_difference = 2131955263;

    public static int shoppingcart_threshold_buy_extra_go_homepage = 2131955264;

    public static int shoppingcart_threshold_buy_extra_threshold = 2131955265;

    public static int shoppingcart_top_error_text_overweight = 2131955266;

    public static int shoppingcart_top_error_text_overweight_region = 2131955267;

    public static int shoppingcart_top_error_text_phase_one = 2131955268;

    public static int shoppingcart_top_error_text_phase_two = 2131955269;

    public static int shoppingcart_totalprice_overshippinglimit = 2131955270;

    public static int shoppingcart_totalprice_undershippinglimit = 2131955271;

    public static int shoppingcart_unmapping_salepage_hint = 2131955272;

    public static int shoppingcart_unmapping_shipping_hint = 2131955273;

    public static int shoppingcart_unmappint_next_checkout = 2131955274;

    public static int shoppingcart_unpurchase_extra_mask_text = 2131955275;

    public static int shoppingcart_usable_ecoupons = 2131955276;

    public static int shoppingcart_use_ecoupon = 2131955277;

    public static int shoppingcart_use_ecoupon_percent = 2131955278;

    public static int shoppingcart_used_ecoupon = 2131955279;

    public static int shoppingcart_used_gift_coupon = 2131955280;

    public static int shoppingcart_used_gift_coupon_unit = 2131955281;

    public static int shoppingcart_used_referral_code = 2131955282;

    public static int shoppingcart_used_shipping_coupon = 2131955283;

    public static int shoppingcart_used_shipping_coupon_amount = 2131955284;

    public static int shoppingcart_used_shipping_coupon_free_shipping = 2131955285;

    public static int shoppingcart_used_shipping_coupon_percent = 2131955286;

    public static int shoppingcart_with_shipping_fee_wording = 2131955287;

    /**
     * This holds 2131955531, the largest value in the table, 244 above
     * shoppingcart_with_shipping_fee_wording, and outside every run above. The literal still fits
     * in an int, whose maximum is 2147483647, leaving 15528116 to spare, so no value here needs a
     * long.
     */
    public static int un_mapping_shipping_type = 2131955531;
}
