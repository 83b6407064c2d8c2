package app.handlers;

import com.torlanix.R;

/**
 * Layout resource ids the app's screens use, by resource name.
 */
public final class LayoutResources {
    public static final int action_popup = R.layout.action_popup;
    public static final int main_activity = R.layout.main_activity;
    public static final int popup_ad = R.layout.popup_ad;
    public static final int welcome_page = R.layout.welcome_page;
    public static final int welcome_page_offline = R.layout.welcome_page_offline;
    public static final int content_fragment_activity = R.layout.content_fragment_activity;
    public static final int shop_main_fragment = R.layout.shop_main_fragment;
    public static final int navigation_page_fragment = R.layout.navigation_page_fragment;
    public static final int sidebar_item = R.layout.sidebar_item;
    public static final int login_dialog_select_country = R.layout.login_dialog_select_country;

    private LayoutResources() {
    }
}
