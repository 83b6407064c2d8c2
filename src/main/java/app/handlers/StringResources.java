package app.handlers;

import com.torlanix.R;

/**
 * String resource ids the app's screens use, by resource name.
 */
public final class StringResources {
    public static final int app_disable_confirm = R.string.app_disable_confirm;
    public static final int app_disable_title = R.string.app_disable_title;
    public static final int app_update_confirm = R.string.app_update_confirm;
    public static final int app_update_later = R.string.app_update_later;
    public static final int app_update_title = R.string.app_update_title;
    public static final int cancel = R.string.cancel;
    public static final int ga_action_popup_ad_close = R.string.ga_action_popup_ad_close;
    public static final int ga_category_ui_action = R.string.ga_category_ui_action;
    public static final int notice = R.string.notice;
    public static final int offline_network_disable_msg = R.string.offline_network_disable_msg;
    public static final int ok = R.string.ok;
    public static final int post_notification_allow = R.string.post_notification_allow;
    public static final int post_notification_later = R.string.post_notification_later;
    public static final int post_notification_message = R.string.post_notification_message;
    public static final int post_notification_title = R.string.post_notification_title;
    public static final int referral_popup_already_referred = R.string.referral_popup_already_referred;
    public static final int referral_popup_recorded = R.string.referral_popup_recorded;
    public static final int referral_popup_title = R.string.referral_popup_title;
    public static final int screenshot_detected = R.string.screenshot_detected;
    public static final int screenshot_request_allow = R.string.screenshot_request_allow;
    public static final int screenshot_request_later = R.string.screenshot_request_later;
    public static final int screenshot_request_message = R.string.screenshot_request_message;
    public static final int screenshot_request_title = R.string.screenshot_request_title;
    public static final int welcome_error_page_data_error = R.string.welcome_error_page_data_error;
    public static final int welcome_error_page_data_error_error_code = R.string.welcome_error_page_data_error_error_code;
    public static final int welcome_partial_error = R.string.welcome_partial_error;
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int leaving_app = R.string.leaving_app;
    public static final int frontend_common_vip_member_zone = R.string.frontend_common_vip_member_zone;
    public static final int frontend_common_ecoupon = R.string.frontend_common_ecoupon;
    public static final int sidebar_item_announce_v2 = R.string.sidebar_item_announce_v2;
    public static final int staff_board_list_title = R.string.staff_board_list_title;
    public static final int sidebar_item_promotion_v2 = R.string.sidebar_item_promotion_v2;
    public static final int sidebar_item_history = R.string.sidebar_item_history;
    public static final int sidebar_section_category = R.string.sidebar_section_category;
    public static final int sidebar_category_list_empty_message = R.string.sidebar_category_list_empty_message;
    public static final int sidebar_section_store = R.string.sidebar_section_store;
    public static final int sidebar_item_physicalstore_info = R.string.sidebar_item_physicalstore_info;
    public static final int sidebar_item_location_service = R.string.sidebar_item_location_service;
    public static final int sidebar_item_store_member = R.string.sidebar_item_store_member;
    public static final int sidebar_item_rewardpoint = R.string.sidebar_item_rewardpoint;
    public static final int sidebar_section_recommendation = R.string.sidebar_section_recommendation;
    public static final int invite_code_sidebar_entrance_section_title = R.string.invite_code_sidebar_entrance_section_title;
    public static final int invite_code_sidebar_entrance_item_title = R.string.invite_code_sidebar_entrance_item_title;
    public static final int sidebar_section_about = R.string.sidebar_section_about;
    public static final int sidebar_item_about_shop = R.string.sidebar_item_about_shop;
    public static final int sidebar_badges_qrcode = R.string.sidebar_badges_qrcode;
    public static final int sidebar_shop_info_wording_v2 = R.string.sidebar_shop_info_wording_v2;
    public static final int sidebar_item_aboutus = R.string.sidebar_item_aboutus;
    public static final int sidebar_item_online_crm = R.string.sidebar_item_online_crm;
    public static final int sidebar_item_settings = R.string.sidebar_item_settings;
    public static final int sidebar_item_switch_lang = R.string.sidebar_item_switch_lang;
    public static final int sidebar_item_switch_currency = R.string.sidebar_item_switch_currency;
    public static final int share_app_desc = R.string.share_app_desc;
    public static final int menu_reload = R.string.menu_reload;
    public static final int menu_share = R.string.menu_share;
    public static final int menu_close = R.string.menu_close;
    public static final int menu_question = R.string.menu_question;
    // The member zone's LINE binding
    public static final int brivanor_banner_take_line_coupon_msg = R.string.brivanor_banner_take_line_coupon_msg;
    public static final int brivanor_banner_take_line_coupon_msg_when_no_campaign = R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign;
    public static final int brivanor_line_binding_gift_coupon = R.string.brivanor_line_binding_gift_coupon;
    public static final int brivanor_line_binding_percent_coupon = R.string.brivanor_line_binding_percent_coupon;
    public static final int brivanor_line_binding_percent_coupon_number = R.string.brivanor_line_binding_percent_coupon_number;
    public static final int brivanor_line_binding_shipping_coupon = R.string.brivanor_line_binding_shipping_coupon;

    private StringResources() {
    }
}
