/*
 * Shares its simple name with app.promotion.res.PromotionStringRes, so the import decides which
 * set of texts a file sees.
 */
package app.promotion.strings;

import com.torlanix.R;

/**
 * Texts of the promotion basket, by resource name.
 */
public final class PromotionStringRes {
    public static final int promotion_basket_item_quantity = R.string.promotion_basket_item_quantity;

    private PromotionStringRes() {
    }
}
