/*
 * Holds mapSkuPromotionPrice's result: the per-SKU prices, their least and greatest price and
 * suggested price, and a label. All are fixed at construction and read through getters.
 */
package com.torlanix.data.model.promotionprice;

import java.math.BigDecimal;
import java.util.List;

/** A sale page's SKU prices after promotions: each SKU's, their least and most, and the promotion's label. */
public final class SkuPromotionPriceInfo {
    /**
     * The list is kept as passed, not copied, so changes by whoever holds it show here.
     */
    private final List<SkuPromotionPrice> promotionSkuPriceList;
    private final BigDecimal minPrice;
    private final BigDecimal maxPrice;
    private final BigDecimal minSuggestPrice;
    private final BigDecimal maxSuggestPrice;
    /**
     * The first label among the SKUs, which is the winning promotion's; null when no SKU took a
     * promotion price.
     */
    private final String label;

    public SkuPromotionPriceInfo(List<SkuPromotionPrice> promotionSkuPriceList, BigDecimal minPrice, BigDecimal maxPrice,
            BigDecimal minSuggestPrice, BigDecimal maxSuggestPrice, String label) {
        this.promotionSkuPriceList = promotionSkuPriceList;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minSuggestPrice = minSuggestPrice;
        this.maxSuggestPrice = maxSuggestPrice;
        this.label = label;
    }

    public List<SkuPromotionPrice> getPromotionSkuPriceList() { return promotionSkuPriceList; }
    public BigDecimal getMinPrice() { return minPrice; }
    public BigDecimal getMaxPrice() { return maxPrice; }
    public BigDecimal getMinSuggestPrice() { return minSuggestPrice; }
    public BigDecimal getMaxSuggestPrice() { return maxSuggestPrice; }
    public String getLabel() { return label; }
}
