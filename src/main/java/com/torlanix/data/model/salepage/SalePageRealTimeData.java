/*
 * Holds live status and per-SKU stock as public fields. EMPTY is one shared instance, built with a
 * null StatusDef and an empty list; because its fields are public and mutable, a write to it
 * reaches every user.
 */
package com.torlanix.data.model.salepage;

import java.util.ArrayList;
import java.util.List;

/** A sale page's status and SKU stock as they are now, which the sale page info may lag behind. */
public final class SalePageRealTimeData {
    public static final SalePageRealTimeData EMPTY = new SalePageRealTimeData();

    public String StatusDef;
    public List<SkuStock> SkuStockList = new ArrayList<>();

    public static final class SkuStock {
        public int SaleProductSKUId;
        public int StockQty;
        public int SellingQty;
    }
}
