/*
 * Wraps a promotion's sale page for a list cell, with favourite and rank flags that stay mutable
 * after creation.
 */
package promotion;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;

/** A product cell of a promotion's list: the sale page, and whether it is a favourite or ranked. */
public class PromoteSalePageItem {
    public final PromoteSalePageList salePage;
    public boolean favorite;
    public boolean showRank;
    /**
     * -1 means no rank assigned.
     */
    public int rank = -1;

    public PromoteSalePageItem(PromoteSalePageList salePage) {
        this.salePage = salePage;
    }
}
