/*
 * Holds one promotion of the cart with the shop's verdict on it, read-only through getters. Its
 * condition and discount kinds stay raw strings rather than enums, so new kinds from the shop
 * still parse. The discount starts at BigDecimal.ZERO.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/** A promotion the cart's items take part in, whether its condition is met and its discount. */
public class SalePagePromotionList {
    private long promotionId;
    private String title;
    /**
     * These are kept as strings, so callers compare them by text and an unknown value passes
     * through unchanged.
     */
    private String promotionConditionTypeDef;
    private String promotionConditionDiscountTypeDef;
    private boolean isConditionMatched;
    private boolean isPromotionEngine;
    private String calculateTypeDef;
    /**
     * This is a boxed Boolean, unlike the other flags, so it can be null. Callers that unbox it
     * must check for null first.
     */
    private Boolean enabledDetailRedirect;
    private BigDecimal discount = BigDecimal.ZERO;

    public long getPromotionId() { return promotionId; }
    public String getTitle() { return title; }
    public String getPromotionConditionTypeDef() { return promotionConditionTypeDef; }
    public String getPromotionConditionDiscountTypeDef() { return promotionConditionDiscountTypeDef; }
    /**
     * The getter is named getIsConditionMatched, unlike isPromotionEngine below, so callers must
     * use this exact name.
     */
    public boolean getIsConditionMatched() { return isConditionMatched; }
    public boolean isPromotionEngine() { return isPromotionEngine; }
    public String getCalculateTypeDef() { return calculateTypeDef; }
    public Boolean getEnabledDetailRedirect() { return enabledDetailRedirect; }
    public BigDecimal getDiscount() { return discount; }
}
