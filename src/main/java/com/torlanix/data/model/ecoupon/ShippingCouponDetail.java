package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/** A shipping coupon the cart may use: its discount on the shipping fee, its thresholds and end. */
public class ShippingCouponDetail {
    private Long id;
    private Long slaveId;
    private String discountTypeDef;
    private BigDecimal discountPrice = BigDecimal.ZERO;
    private Double discountPercent;
    private BigDecimal eCouponMaxDiscountLimit;
    private Boolean isOffline;
    private String ticketDisplayText;
    private Boolean isApplicableForSomeProducts;
    private Boolean hasECouponUsingMinPrice;
    private BigDecimal eCouponUsingMinPrice;
    private BigDecimal eCouponMinPriceBalance;
    private Integer pieceThreshold;
    private Integer pieceThresholdBalance;
    private Boolean isMatchedShippingProfile;
    private Boolean isMatchedSalePage;
    private TorlanixDate usingEndDateTime;

    public Long getId() { return id; }
    public Long getSlaveId() { return slaveId; }
    public String getDiscountTypeDef() { return discountTypeDef; }
    public BigDecimal getDiscountPrice() { return discountPrice; }
    public Double getDiscountPercent() { return discountPercent; }
    public BigDecimal getECouponMaxDiscountLimit() { return eCouponMaxDiscountLimit; }
    public Boolean getIsOffline() { return isOffline; }
    public String getTicketDisplayText() { return ticketDisplayText; }
    public Boolean getIsApplicableForSomeProducts() { return isApplicableForSomeProducts; }
    public Boolean getHasECouponUsingMinPrice() { return hasECouponUsingMinPrice; }
    public BigDecimal getECouponUsingMinPrice() { return eCouponUsingMinPrice; }
    public BigDecimal getECouponMinPriceBalance() { return eCouponMinPriceBalance; }
    public Integer getPieceThreshold() { return pieceThreshold; }
    public Integer getPieceThresholdBalance() { return pieceThresholdBalance; }
    public Boolean getIsMatchedShippingProfile() { return isMatchedShippingProfile; }
    public Boolean getIsMatchedSalePage() { return isMatchedSalePage; }
    public TorlanixDate getUsingEndDateTime() { return usingEndDateTime; }
}
