/*
 * Exposes a handful of string resource ids as int constants copied from R, each field having the
 * same name as its resource.
 */
package strings;

import com.torlanix.R;

/**
 * Ids of the strings the back-in-stock subscription and the product cards' repository track and tell.
 */
public final class ContentDescriptionStrings {
    public static final int fa_back_in_stock_alert = R.string.fa_back_in_stock_alert;
    public static final int fa_back_in_stock_alert_button_default_wording = R.string.fa_back_in_stock_alert_button_default_wording;
    public static final int retry_message = R.string.retry_message;
    public static final int ga_data_action_favorite_remove_trace = R.string.ga_data_action_favorite_remove_trace;
    public static final int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static final int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static final int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
}
