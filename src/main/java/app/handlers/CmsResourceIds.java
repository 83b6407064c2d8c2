package app.handlers;

import com.torlanix.R;

/**
 * View ids the app's screens look up, by resource name.
 */
public final class CmsResourceIds {
    public static final int action_popup_cancel = R.id.action_popup_cancel;
    public static final int action_popup_confirm = R.id.action_popup_confirm;
    public static final int action_popup_message = R.id.action_popup_message;
    public static final int action_popup_title = R.id.action_popup_title;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int content_frame = R.id.content_frame;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int navigation_drawer = R.id.navigation_drawer;
    public static final int offline_button_reconnect = R.id.offline_button_reconnect;
    public static final int offline_button_selri_nor = R.id.offline_button_selri_nor;
    public static final int offline_image = R.id.offline_image;
    public static final int offline_progress = R.id.offline_progress;
    public static final int offline_view = R.id.offline_view;
    public static final int popup_ad_close = R.id.popup_ad_close;
    public static final int popup_ad_image = R.id.popup_ad_image;
    public static final int welcome_check_wifi = R.id.welcome_check_wifi;
    public static final int welcome_not_connect = R.id.welcome_not_connect;
    public static final int welcome_root = R.id.welcome_root;
    public static final int toolbar = R.id.toolbar;
    public static final int shop_main_shop_name = R.id.shop_main_shop_name;
    public static final int navigation_page_list = R.id.navigation_page_list;
    public static final int navigation_page_progress = R.id.navigation_page_progress;
    public static final int sidebar_item_title = R.id.sidebar_item_title;
    public static final int sidebar_item_badge = R.id.sidebar_item_badge;
    public static final int addcart_btn_qty_minus = R.id.addcart_btn_qty_minus;
    public static final int addcart_btn_qty_plus = R.id.addcart_btn_qty_plus;
    public static final int addcart_qty = R.id.addcart_qty;
    public static final int arrow_icon = R.id.arrow_icon;
    public static final int compose_container = R.id.compose_container;
    public static final int layout_product_sku_add_to_cart = R.id.layout_product_sku_add_to_cart;
    public static final int layout_product_sku_addcart_title = R.id.layout_product_sku_addcart_title;
    public static final int layout_product_sku_container = R.id.layout_product_sku_container;
    public static final int layout_product_sku_options = R.id.layout_product_sku_options;
    public static final int layout_product_sku_progress = R.id.layout_product_sku_progress;
    public static final int layout_product_sku_qty = R.id.layout_product_sku_qty;
    public static final int layout_product_sku_sold_out = R.id.layout_product_sku_sold_out;
    public static final int layout_product_sku_stock_qty = R.id.layout_product_sku_stock_qty;
    public static final int layout_product_sku_times = R.id.layout_product_sku_times;
    public static final int layout_product_spec_chart = R.id.layout_product_spec_chart;
    public static final int product_activity_title = R.id.product_activity_title;
    public static final int product_activity_type = R.id.product_activity_type;
    public static final int product_card_add_to_shopping_cart = R.id.product_card_add_to_shopping_cart;
    public static final int product_card_fav_button = R.id.product_card_fav_button;
    public static final int trace_product_card = R.id.trace_product_card;
    public static final int product_card_image = R.id.product_card_image;
    public static final int product_card_price1 = R.id.product_card_price1;
    public static final int product_card_price2 = R.id.product_card_price2;
    public static final int product_card_title = R.id.product_card_title;
    public static final int layout_product_sku_store_stock = R.id.layout_product_sku_store_stock;
    public static final int product_card_soldout_cover = R.id.product_card_soldout_cover;
    public static final int product_card_sold_out_text = R.id.product_card_sold_out_text;
    public static final int product_card_comingsoon_label = R.id.product_card_comingsoon_label;
    public static final int product_card_tags = R.id.product_card_tags;
    public static final int product_progress_bar = R.id.product_progress_bar;
    public static final int product_delivery_summary = R.id.product_delivery_summary;
    public static final int product_first_screen_list = R.id.product_first_screen_list;
    public static final int product_html_web_view = R.id.product_html_web_view;
    public static final int product_info_price = R.id.product_info_price;
    public static final int product_info_promotion = R.id.product_info_promotion;
    public static final int product_info_suggest_price = R.id.product_info_suggest_price;
    public static final int product_info_tags = R.id.product_info_tags;
    public static final int product_info_title = R.id.product_info_title;
    public static final int product_link_title = R.id.product_link_title;
    public static final int product_page_add_to_cart = R.id.product_page_add_to_cart;
    public static final int product_page_buy_now = R.id.product_page_buy_now;
    public static final int product_page_calendar = R.id.product_page_calendar;
    public static final int product_page_cart_count = R.id.product_page_cart_count;
    public static final int product_page_content = R.id.product_page_content;
    public static final int product_page_overlay = R.id.product_page_overlay;
    public static final int product_page_toolbar = R.id.product_page_toolbar;
    public static final int product_second_screen_content = R.id.product_second_screen_content;
    public static final int product_second_screen_list = R.id.product_second_screen_list;
    public static final int product_second_screen_zoom = R.id.product_second_screen_zoom;
    public static final int product_sheet_rows = R.id.product_sheet_rows;
    public static final int product_sheet_title = R.id.product_sheet_title;
    public static final int product_smart_tag = R.id.product_smart_tag;
    public static final int product_staff_board_compose_view = R.id.product_staff_board_compose_view;
    public static final int see_all_text = R.id.see_all_text;
    public static final int sku_option_title = R.id.sku_option_title;
    public static final int sku_options_chip_group = R.id.sku_options_chip_group;
    public static final int sku_regular_order_period_times_alarm = R.id.sku_regular_order_period_times_alarm;
    public static final int sku_regular_order_times_edit_text = R.id.sku_regular_order_times_edit_text;
    public static final int spec_chart_title = R.id.spec_chart_title;
    public static final int viewholder_product_options_bar_title_textview = R.id.viewholder_product_options_bar_title_textview;
    public static final int viewholder_product_pager_indicator = R.id.viewholder_product_pager_indicator;
    public static final int viewholder_product_pager_pager = R.id.viewholder_product_pager_pager;
    public static final int tracking_sale_page_tag = R.id.tracking_sale_page_tag;
    public static final int shop_main_cms_list = R.id.shop_main_cms_list;
    public static final int custom_page_list = R.id.custom_page_list;
    public static final int custom_page_toolbar = R.id.custom_page_toolbar;
    public static final int customer_icon = R.id.customer_icon;
    public static final int item_title = R.id.item_title;
    public static final int item_title_content = R.id.item_title_content;
    public static final int item_sub_title_content = R.id.item_sub_title_content;
    public static final int item_message_content = R.id.item_message_content;
    public static final int item_description = R.id.item_description;
    public static final int cms_timer = R.id.cms_timer;
    public static final int cms_timer_days = R.id.cms_timer_days;
    public static final int cms_timer_hours = R.id.cms_timer_hours;
    public static final int cms_timer_minutes = R.id.cms_timer_minutes;
    public static final int cms_timer_seconds = R.id.cms_timer_seconds;
    public static final int cms_blog_image = R.id.cms_blog_image;
    public static final int cms_blog_title = R.id.cms_blog_title;
    public static final int cms_blog_summary = R.id.cms_blog_summary;
    public static final int member_card_compose_view = R.id.member_card_compose_view;

    public static final int invite_code_rule_list_text = R.id.invite_code_rule_list_text;

    private CmsResourceIds() {
    }
}
