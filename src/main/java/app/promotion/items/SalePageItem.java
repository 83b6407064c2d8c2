/*
 * Wraps one listed sale page as a product row and keeps it typed for the basket code and
 * product-page navigation.
 */
package app.promotion.items;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;

import promotion.PromoteSalePageItem;

/** A product row of the v2 promotion detail. */
public final class SalePageItem extends PromoteSalePageItem {
    public final PromoteSalePageList salePageList;

    public SalePageItem(PromoteSalePageList salePageList) {
        super(salePageList);
        this.salePageList = salePageList;
    }
}
