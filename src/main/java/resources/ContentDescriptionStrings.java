package resources;

import com.torlanix.R;

/**
 * Ids of the strings the app sends to analytics as screen and event names.
 */
public final class ContentDescriptionStrings {
    public static final int fa_app_open = R.string.fa_app_open;
    public static final int fa_first_open = R.string.fa_first_open;
    public static final int bottom_navigation_home = R.string.bottom_navigation_home;
    public static final int bottom_navigation_search = R.string.bottom_navigation_search;
    public static final int bottom_navigation_trace = R.string.bottom_navigation_trace;
    public static final int bottom_navigation_shopping_cart = R.string.bottom_navigation_shopping_cart;
    public static final int app_name = R.string.app_name;

    private ContentDescriptionStrings() {
    }
}
