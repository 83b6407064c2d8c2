/*
 * Names the string resources for the ended-promotion message, its back-to-previous-page prompt and
 * the basket summary, so the v2 page code reads them from one place.
 */
package app.promotion.res;

import com.torlanix.R;

/**
 * Texts of the v2 promotion detail page, by resource name.
 */
public final class PromotionStringRes {
    public static final int strings_promotion_discount_is_end = R.string.strings_promotion_discount_is_end;
    public static final int strings_promotion_discount_click_back_to_previous_page = R.string.strings_promotion_discount_click_back_to_previous_page;
    public static final int promotion_v2_basket_summary = R.string.promotion_v2_basket_summary;

    private PromotionStringRes() {
    }
}
