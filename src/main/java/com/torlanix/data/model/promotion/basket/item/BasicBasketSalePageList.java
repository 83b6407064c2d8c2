/*
 * Holds one basket SKU as public fields with matching getters. Strings start empty, price starts
 * at zero, and ids and qty start at 0, so an unset row yields no null unless a field is later set
 * to null.
 */
package com.torlanix.data.model.promotion.basket.item;

import java.math.BigDecimal;

/** A SKU in the promotion page's basket: its sale page, picture, price, quantity and SKU names. */
public final class BasicBasketSalePageList {
    public long salePageId;
    public long saleProductSKUId;
    public String title = "";
    public String salePageImageUrl = "";
    public BigDecimal price = BigDecimal.ZERO;
    public int qty;
    public String skuProperty = "";

    public long getSalePageId() { return salePageId; }
    public long getSaleProductSKUId() { return saleProductSKUId; }
    public String getTitle() { return title; }
    public String getSalePageImageUrl() { return salePageImageUrl; }
    public BigDecimal getPrice() { return price; }
    public int getQty() { return qty; }
    public String getSkuProperty() { return skuProperty; }
}
