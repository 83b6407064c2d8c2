/*
 * Owns the basket's list and re-renders the layout after every add or remove, passing its own
 * list, which the layout copies.
 */
package com.torlanix.module.promotion.ui.v2;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

import java.util.ArrayList;
import java.util.List;

/** The basket's SKUs (one line a SKU, its quantity adding up), shown by its layout. */
public final class PromoteBasketController {
    public final List<BasicBasketSalePageList> items = new ArrayList<>();
    private final BasketLayout layout;

    public PromoteBasketController(BasketLayout layout) {
        this.layout = layout;
    }

    public void addItem(BasicBasketSalePageList item) {
        for (BasicBasketSalePageList line : items) {
            // Lines are matched by SKU id alone. A match gets the new quantity added in place (1 +
            // 2 gives 3), and the item passed in is not kept.
            if (line.saleProductSKUId == item.saleProductSKUId) {
                line.qty += item.qty;
                layout.render(items);
                return;
            }
        }
        items.add(item);
        layout.render(items);
    }

    /** Takes the line at position out (or, when the list moved, the line of that SKU). */
    public void removeItem(int position, long salePageId, long saleProductSKUId) {
        // The position is trusted only if its line has the same SKU. Otherwise the first line
        // matching both page and SKU is removed, and with no match nothing is removed, though the
        // layout still renders.
        if (position >= 0 && position < items.size() && items.get(position).saleProductSKUId == saleProductSKUId) {
            items.remove(position);
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).salePageId == salePageId && items.get(i).saleProductSKUId == saleProductSKUId) {
                    items.remove(i);
                    break;
                }
            }
        }
        layout.render(items);
    }
}
