/*
 * Gathers as constants the string resource ids that tracking calls send for side bar, cart and
 * store delivery order events.
 */
package analytics;

import com.torlanix.R;

/**
 * Ids of the strings the side bar's tracking sends.
 */
public final class ContentDescriptionStrings {
    /**
     * Each field is an id, not text; callers resolve it through Resources or a Context's
     * getString.
     */
    public static final int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;
    public static final int ga_sidebar_label_add_to_line = R.string.ga_sidebar_label_add_to_line;
    public static final int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static final int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static final int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    public static final int ga_addshoppingcart_immediately_label = R.string.ga_addshoppingcart_immediately_label;
    public static final int fa_retail_store_delivery_trades_order_click_to_expand = R.string.fa_retail_store_delivery_trades_order_click_to_expand;
}
