/*
 * Holds one cart item as the shop sent it, read-only through getters with no setters. Money fields
 * start at BigDecimal.ZERO so they are never null unless overwritten. The item carries both its
 * sale page id and its SKU id, so a sale page offered in several SKUs appears as several entries.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/** An item of the cart: a SKU of a sale page, its quantity, price and what one order may buy. */
public class SalePageList {
    private long salePageId;
    private long saleProductSKUId;
    private String title;
    private String skuPropertyName;
    private String picUrl;
    private int qty;
    /**
     * Starting at zero means an answer without price or subTotal reads as zero rather than null.
     * Nothing here checks that subTotal equals price times qty.
     */
    private BigDecimal price = BigDecimal.ZERO;
    private BigDecimal subTotal = BigDecimal.ZERO;
    /**
     * These are two separate counts taken from the shop's answer, and neither is compared to qty
     * here.
     */
    private int stockQty;
    private int sellingQty;
    private boolean isRegular;
    private boolean isExcludeECoupon;

    public long getSalePageId() { return salePageId; }
    public long getSaleProductSKUId() { return saleProductSKUId; }
    public String getTitle() { return title; }
    public String getSkuPropertyName() { return skuPropertyName; }
    public String getPicUrl() { return picUrl; }
    public int getQty() { return qty; }
    public BigDecimal getPrice() { return price; }
    public BigDecimal getSubTotal() { return subTotal; }
    public int getStockQty() { return stockQty; }
    public int getSellingQty() { return sellingQty; }
    public boolean isRegular() { return isRegular; }
    /** Whether e-coupons take nothing off this item. */
    public boolean isExcludeECoupon() { return isExcludeECoupon; }
}
