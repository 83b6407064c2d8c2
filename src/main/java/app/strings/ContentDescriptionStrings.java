/*
 * Re-exports string resource ids from R under the same names, so callers reach them through this
 * class. Each field holds only the resource id, not the text, so the text must still be read
 * through a Context, for example with getString. To add an entry, point a field at an existing
 * R.string name.
 */
package app.strings;

import com.torlanix.R;

/**
 * Ids of the strings the app's formatters use.
 */
public final class ContentDescriptionStrings {
    public static final int brackets = R.string.brackets;
    public static final int ga_category_promotepagev2 = R.string.ga_category_promotepagev2;
    public static final int ga_category_promotepagev2_shoppingcart = R.string.ga_category_promotepagev2_shoppingcart;
    public static final int ga_action_remove_item = R.string.ga_action_remove_item;
    public static final int ga_category_ui_action = R.string.ga_category_ui_action;
    public static final int ga_action_location_member = R.string.ga_action_location_member;
    public static final int ga_label_location_member_binding = R.string.ga_label_location_member_binding;
    public static final int fa_cms_product_b = R.string.fa_cms_product_b;
    public static final int ga_category_share_ecoupon = R.string.ga_category_share_ecoupon;
    public static final int ga_action_share = R.string.ga_action_share;
    public static final int fa_share_button = R.string.fa_share_button;
    public static final int fa_e_coupon_detail = R.string.fa_e_coupon_detail;
    public static final int fa_retail_store_delivery_trades_order_click_to_close = R.string.fa_retail_store_delivery_trades_order_click_to_close;
}
