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

    private CmsResourceIds() {
    }
}
