/*
 * Copies layout ids from R into static constants, one per name, so screens refer to layouts
 * through this one class. The private constructor keeps the class to constants only.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Layout resource ids the app's screens use, by resource name.
 */
public final class LayoutResources {
    /**
     * CommonDialog inflates action_popup and finds its title, its message and both buttons in it,
     * so those views' ids must stay in that layout.
     */
    public static final int action_popup = R.layout.action_popup;
    public static final int main_activity = R.layout.main_activity;
    public static final int popup_ad = R.layout.popup_ad;
    public static final int store_tree_layout = R.layout.store_tree_layout;
    public static final int fanpage_fragment = R.layout.fanpage_fragment;
    /**
     * FanPageAdapter inflates fanpage_item once for each post holder it creates.
     */
    public static final int fanpage_item = R.layout.fanpage_item;
    /**
     * CustomServiceAdapter inflates customer_service_item for every row, the question row as well
     * as the contact rows, so it must serve both holder kinds. The question row reads
     * CmsResourceIds.item_title_content from it.
     */
    public static final int customer_service_item = R.layout.customer_service_item;
    public static final int membercard_settingcard_header = R.layout.membercard_settingcard_header;
    public static final int open_card_gift_dialog = R.layout.open_card_gift_dialog;
    public static final int membercard_setting_address_input_description_layout = R.layout.membercard_setting_address_input_description_layout;
    public static final int welcome_page = R.layout.welcome_page;
    public static final int welcome_page_offline = R.layout.welcome_page_offline;
    public static final int content_fragment_activity = R.layout.content_fragment_activity;
    public static final int shop_main_fragment = R.layout.shop_main_fragment;
    public static final int navigation_page_fragment = R.layout.navigation_page_fragment;
    public static final int sidebar_item = R.layout.sidebar_item;
    public static final int activity_product_page = R.layout.activity_product_page;
    public static final int dialog_product_list_sheet = R.layout.dialog_product_list_sheet;
    public static final int fragment_product_first_screen = R.layout.fragment_product_first_screen;
    public static final int fragment_product_second_screen = R.layout.fragment_product_second_screen;
    public static final int layout_product_sku = R.layout.layout_product_sku;
    public static final int product_card_grid_view = R.layout.product_card_grid_view;
    public static final int sku_product_option_layout = R.layout.sku_product_option_layout;
    public static final int sku_qty_layout = R.layout.sku_qty_layout;
    public static final int sku_regular_order_times_layout = R.layout.sku_regular_order_times_layout;
    public static final int viewholder_compose_container = R.layout.viewholder_compose_container;
    public static final int viewholder_product_activity = R.layout.viewholder_product_activity;
    public static final int viewholder_product_delivery = R.layout.viewholder_product_delivery;
    public static final int viewholder_product_html = R.layout.viewholder_product_html;
    public static final int viewholder_product_info = R.layout.viewholder_product_info;
    public static final int viewholder_product_link = R.layout.viewholder_product_link;
    public static final int viewholder_product_login_hint = R.layout.viewholder_product_login_hint;
    public static final int viewholder_product_options_bar_title = R.layout.viewholder_product_options_bar_title;
    public static final int viewholder_product_page_change = R.layout.viewholder_product_page_change;
    public static final int viewholder_product_pager = R.layout.viewholder_product_pager;
    public static final int viewholder_product_see_all = R.layout.viewholder_product_see_all;
    public static final int viewholder_product_smart_tag = R.layout.viewholder_product_smart_tag;
    public static final int viewholder_product_staff_board = R.layout.viewholder_product_staff_board;
    public static final int login_dialog_select_country = R.layout.login_dialog_select_country;
    public static final int cms_timer = R.layout.cms_timer;
    public static final int cms_blog_item = R.layout.cms_blog_item;
    public static final int cms_member_card = R.layout.cms_member_card;
    public static final int custom_page_fragment = R.layout.custom_page_fragment;

    public static final int invite_code_rule_list_item = R.layout.invite_code_rule_list_item;

    /**
     * The constructor sits between constants. Its place doesn't change the class, and
     * viewholder_trace_notification_header, declared after it, is a constant like the others.
     */
    private LayoutResources() {
    }
    public static final int viewholder_trace_notification_header = R.layout.viewholder_trace_notification_header;
}
