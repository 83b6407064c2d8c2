/*
 * Describes one v2 promotion product as public fields with getters; PromotionDetail.from reads
 * these to build each SalePageShort.
 */
package com.torlanix.data.model.promotion.v2;

import java.math.BigDecimal;

/** A product of a promotion (v2 detail): its sale page, picture, prices and whether it is sold out. */
public final class PromoteSalePageList {
    public int SalePageId;
    public String Title = "";
    /** Protocol-relative ("//host/path"). */
    public String SalePageImageUrl = "";
    /**
     * Both prices start at zero but can still be set to null; PromotionDetail.from maps a null to
     * zero.
     */
    public BigDecimal Price = BigDecimal.ZERO;
    public BigDecimal SuggestPrice = BigDecimal.ZERO;
    public boolean IsSoldOut;
    public String SoldOutActionType = "";
    /** Shown only to a visitor who says they are of age. */
    public boolean IsRestricted;

    public int getSalePageId() { return SalePageId; }
    public String getTitle() { return Title; }
    public String getSalePageImageUrl() { return SalePageImageUrl; }
    public BigDecimal getPrice() { return Price; }
    public BigDecimal getSuggestPrice() { return SuggestPrice; }
    public boolean isSoldOut() { return IsSoldOut; }
    /**
     * Unlike the other getters, this one guards against a null field by returning an empty string,
     * so callers mapping the action never see null.
     */
    public String getSoldOutActionType() { return SoldOutActionType == null ? "" : SoldOutActionType; }
}
