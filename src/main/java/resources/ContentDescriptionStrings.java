package resources;

import com.torlanix.R;

/**
 * Ids of the strings the app sends to analytics as screen and event names.
 */
public final class ContentDescriptionStrings {
    public static final int cancel = R.string.cancel;
    public static final int fa_app_open = R.string.fa_app_open;
    public static final int fa_first_open = R.string.fa_first_open;
    public static final int bottom_navigation_home = R.string.bottom_navigation_home;
    public static final int bottom_navigation_search = R.string.bottom_navigation_search;
    public static final int bottom_navigation_trace = R.string.bottom_navigation_trace;
    public static final int bottom_navigation_shopping_cart = R.string.bottom_navigation_shopping_cart;
    public static final int app_name = R.string.app_name;
    public static final int move_to_fav_and_delete_item_dialog_title = R.string.move_to_fav_and_delete_item_dialog_title;
    public static final int ok = R.string.ok;
    public static final int shopping_cart_navi_to_home = R.string.shopping_cart_navi_to_home;
    public static final int fa_login_method_shop_account = R.string.fa_login_method_shop_account;
    public static final int fa_login_status_finish = R.string.fa_login_status_finish;
    public static final int ga_data_action_login_phone = R.string.ga_data_action_login_phone;
    public static final int ga_data_action_register_phone = R.string.ga_data_action_register_phone;
    public static final int ga_data_action_login_fb = R.string.ga_data_action_login_fb;
    public static final int ga_data_action_register_fb = R.string.ga_data_action_register_fb;
    public static final int ga_data_action_login_line = R.string.ga_data_action_login_line;
    public static final int ga_data_action_register_line = R.string.ga_data_action_register_line;
    public static final int ga_data_action_login_thirdparty = R.string.ga_data_action_login_thirdparty;

    private ContentDescriptionStrings() {
    }
}
