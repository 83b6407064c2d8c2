/*
 * Copies view ids of several cart layouts from R into static constants, grouped by the layout part
 * they belong to. Each constant equals its R.id value, so findViewById finds the same view with
 * either.
 */
package app.shoppingcart.registration;

import com.torlanix.R;

/**
 * View ids of the shopping cart's layouts, by id name.
 */
public final class IdResources {
    public static final int exclude_ecoupon_text = R.id.exclude_ecoupon_text;
    /**
     * The write-info root, the step tab, tv_shoppingcart_step3 and the third step's progress view.
     */
    public static final int shoppingcart_write_info_root = R.id.shoppingcart_write_info_root;
    public static final int cl_shoppingcart_step_tab = R.id.cl_shoppingcart_step_tab;
    public static final int tv_shoppingcart_step3 = R.id.tv_shoppingcart_step3;
    public static final int view_shoppingcart_step3_progress = R.id.view_shoppingcart_step3_progress;
    /**
     * log, logScroll and cookieChecker share no prefix with the other ids.
     */
    public static final int log = R.id.log;
    public static final int logScroll = R.id.logScroll;
    public static final int cookieChecker = R.id.cookieChecker;
    /**
     * The parts of a designated payment promotion item row.
     */
    public static final int designate_payment_promotion_item_content = R.id.designate_payment_promotion_item_content;
    public static final int designate_payment_promotion_item_layout = R.id.designate_payment_promotion_item_layout;
    public static final int designate_payment_promotion_item_selected_button = R.id.designate_payment_promotion_item_selected_button;
    public static final int designate_payment_promotion_item_title = R.id.designate_payment_promotion_item_title;
    public static final int regular_purchase_dropdown_text = R.id.regular_purchase_dropdown_text;
    public static final int regular_purchase_dropdown_title = R.id.regular_purchase_dropdown_title;
    /**
     * The shipping layout, temperature type and free-shipping hint.
     */
    public static final int shipping_layout = R.id.shipping_layout;
    public static final int shipping_temperature_type = R.id.shipping_temperature_type;
    public static final int shoppingcart_salepage_free_shipping_hint = R.id.shoppingcart_salepage_free_shipping_hint;
}
