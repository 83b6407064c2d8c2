/*
 * Gives R string ids under their own resource names, so code can reach them through this class;
 * some hold analytics names and the others hold screen texts. Each field copies the R.string id of
 * the same name, so renaming a string resource stops compilation until the reference here follows
 * it.
 */
package resources;

import com.torlanix.R;

/**
 * Ids of the strings the app sends to analytics as screen and event names.
 */
public final class ContentDescriptionStrings {
    public static final int cancel = R.string.cancel;
    /**
     * Two separate action ids for adding to the cart, one with the sku suffix and one without.
     */
    public static final int ga_action_addshoppingcart = R.string.ga_action_addshoppingcart;
    public static final int ga_action_addshoppingcartsku = R.string.ga_action_addshoppingcartsku;
    /**
     * The promotepagev2 ids come first; the older promotepage cart category follows them as a
     * separate resource.
     */
    public static final int ga_category_promotepagev2_select_item = R.string.ga_category_promotepagev2_select_item;
    public static final int ga_action_promotepagev2_select_sku = R.string.ga_action_promotepagev2_select_sku;
    public static final int ga_category_promotepagev2_shoppingcart = R.string.ga_category_promotepagev2_shoppingcart;
    public static final int ga_category_promotepage_shoppingcart = R.string.ga_category_promotepage_shoppingcart;
    public static final int ga_category_shoppingcart_threshold_buyextra = R.string.ga_category_shoppingcart_threshold_buyextra;
    public static final int ga_category_tracepage = R.string.ga_category_tracepage;
    /**
     * The fa_ ids begin here and come in several runs through the class, not in one block.
     */
    public static final int fa_app_open = R.string.fa_app_open;
    public static final int fa_first_open = R.string.fa_first_open;
    public static final int fa_share_button = R.string.fa_share_button;
    public static final int fa_custom_page = R.string.fa_custom_page;
    /**
     * The four bottom_navigation ids: home, search, trace and shopping cart.
     */
    public static final int bottom_navigation_home = R.string.bottom_navigation_home;
    public static final int bottom_navigation_search = R.string.bottom_navigation_search;
    public static final int bottom_navigation_trace = R.string.bottom_navigation_trace;
    public static final int bottom_navigation_shopping_cart = R.string.bottom_navigation_shopping_cart;
    public static final int app_name = R.string.app_name;
    public static final int move_to_fav_and_delete_item_dialog_title = R.string.move_to_fav_and_delete_item_dialog_title;
    public static final int ok = R.string.ok;
    public static final int shopping_cart_navi_to_home = R.string.shopping_cart_navi_to_home;
    public static final int git_version = R.string.git_version;
    public static final int btn_label_sku_add_to_promote_detail_basket = R.string.btn_label_sku_add_to_promote_detail_basket;
    public static final int fa_sale_page = R.string.fa_sale_page;
    public static final int fa_staff_board_detail_page = R.string.fa_staff_board_detail_page;
    public static final int fa_staff_board_related_styling = R.string.fa_staff_board_related_styling;
    public static final int fa_tw_staff_board = R.string.fa_tw_staff_board;
    /**
     * Product page ids: four actions, one category and one label.
     */
    public static final int ga_action_product_page_applicable_activity = R.string.ga_action_product_page_applicable_activity;
    public static final int ga_action_product_page_click_delivery = R.string.ga_action_product_page_click_delivery;
    public static final int ga_action_product_page_click_zoom = R.string.ga_action_product_page_click_zoom;
    public static final int ga_action_product_page_page_change = R.string.ga_action_product_page_page_change;
    public static final int ga_category_product_page = R.string.ga_category_product_page;
    public static final int ga_label_product_page_page_change_click_to_second = R.string.ga_label_product_page_page_change_click_to_second;
    /**
     * The restricted_product group: a base id, two button ids (adult_enter, underage_leave) and
     * two wording ids, one of them ending in _hk.
     */
    public static final int restricted_product = R.string.restricted_product;
    public static final int restricted_product_btn_adult_enter = R.string.restricted_product_btn_adult_enter;
    public static final int restricted_product_btn_underage_leave = R.string.restricted_product_btn_underage_leave;
    public static final int restricted_product_wording = R.string.restricted_product_wording;
    public static final int restricted_product_wording_hk = R.string.restricted_product_wording_hk;
    /**
     * Login method and status ids.
     */
    public static final int fa_login_method_shop_account = R.string.fa_login_method_shop_account;
    public static final int fa_login_status_finish = R.string.fa_login_status_finish;
    /**
     * Login and register action ids for each method: phone, fb and line each have a login id and a
     * register id, while thirdparty has only a login id.
     */
    public static final int ga_data_action_login_phone = R.string.ga_data_action_login_phone;
    public static final int ga_data_action_register_phone = R.string.ga_data_action_register_phone;
    public static final int ga_data_action_login_fb = R.string.ga_data_action_login_fb;
    public static final int ga_data_action_register_fb = R.string.ga_data_action_register_fb;
    public static final int ga_data_action_login_line = R.string.ga_data_action_login_line;
    public static final int ga_data_action_register_line = R.string.ga_data_action_register_line;
    public static final int ga_data_action_login_thirdparty = R.string.ga_data_action_login_thirdparty;
    /**
     * The fa_ ids for the main screens and lists, from home to barcode.
     */
    public static final int fa_home = R.string.fa_home;
    public static final int fa_search = R.string.fa_search;
    public static final int fa_category_module = R.string.fa_category_module;
    public static final int fa_sale_page_category = R.string.fa_sale_page_category;
    public static final int fa_category_product_card = R.string.fa_category_product_card;
    public static final int fa_shopping_cart = R.string.fa_shopping_cart;
    public static final int fa_vip_member = R.string.fa_vip_member;
    public static final int fa_wish_list = R.string.fa_wish_list;
    public static final int fa_notification = R.string.fa_notification;
    public static final int fa_board_list = R.string.fa_board_list;
    public static final int fa_ecoupon_list = R.string.fa_ecoupon_list;
    public static final int fa_sale_page_history = R.string.fa_sale_page_history;
    public static final int fa_promotion_list = R.string.fa_promotion_list;
    public static final int fa_barcode = R.string.fa_barcode;

    /**
     * The private constructor keeps the class as a holder of static ids only.
     */
    private ContentDescriptionStrings() {
    }
}
