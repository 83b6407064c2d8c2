/*
 * Exposes string resource ids as int constants, each named the same as its resource.
 */
package tracking;

import com.torlanix.R;

/**
 * Ids of the screen names and events the coupon screens' and the product page's tracking sends.
 */
public final class ContentDescriptionStrings {
    public static final int fa_loyaltyPoint_to_ECoupon_list = R.string.fa_loyaltyPoint_to_ECoupon_list;
    public static final int ga_my_ecoupon = R.string.ga_my_ecoupon;
    public static final int ga_category_product_page = R.string.ga_category_product_page;
    public static final int ga_action_product_page_click_related = R.string.ga_action_product_page_click_related;
    public static final int ga_action_product_page_click_smart_tag_product = R.string.ga_action_product_page_click_smart_tag_product;
    public static final int fa_category_hot_sale_ranking = R.string.fa_category_hot_sale_ranking;
    public static final int fa_sale_page = R.string.fa_sale_page;
}
