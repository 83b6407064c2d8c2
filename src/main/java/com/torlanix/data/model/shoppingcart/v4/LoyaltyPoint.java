/*
 * Carries the points state the shop calculated; use() is the only mutator and changes just
 * isUsePoints and usedPoints, leaving discountPrice as the shop gave it.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/**
 * The member's loyalty points at checkout: the type of the points row (RedeemAllPoints,
 * RedeemPartialOrAllPoints, RedeemedPoints, Unavailable, Hide), the points the member has, the
 * most this cart may use, how many money one point is worth, and the points used with their
 * discount.
 */
public class LoyaltyPoint {
    private String viewType;
    private BigDecimal memberPoints = BigDecimal.ZERO;
    private BigDecimal maxUsablePoints = BigDecimal.ZERO;
    /**
     * Defaults to one, so a fresh instance values each point at one unit of money: 100 points are
     * worth 100.
     */
    private BigDecimal pointsToMoneyRate = BigDecimal.ONE;
    private boolean isUsePoints;
    private BigDecimal usedPoints = BigDecimal.ZERO;
    private BigDecimal discountPrice = BigDecimal.ZERO;
    private String description;

    public String getViewType() { return viewType; }
    public BigDecimal getMemberPoints() { return memberPoints; }
    public BigDecimal getMaxUsablePoints() { return maxUsablePoints; }
    public BigDecimal getPointsToMoneyRate() { return pointsToMoneyRate; }
    public boolean isUsePoints() { return isUsePoints; }
    public BigDecimal getUsedPoints() { return usedPoints; }
    public BigDecimal getDiscountPrice() { return discountPrice; }
    public String getDescription() { return description; }

    /** Chooses whether to use points, and how many. */
    public void use(boolean isUsePoints, BigDecimal points) {
        this.isUsePoints = isUsePoints;
        this.usedPoints = points;
    }
}
