/*
 * Holds one shipping option and its delivery types. Unlike the pay types, most fields have
 * setters, so fees, the isRecommand flag, promotions and delivery types can be rewritten after the
 * answer arrives; only displayName, shippingAreaId and isEnabled stay read-only. The three money
 * fields start at zero.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/** A shipping type as the checkout shows it, with its delivery types, fees and area. */
public class DisplayShippingType {
    private String shippingProfileTypeDef;
    private String displayName;
    private BigDecimal totalFee = BigDecimal.ZERO;
    private BigDecimal fee = BigDecimal.ZERO;
    private boolean isRecommand;
    /**
     * Elements are typed as Object, so callers must cast them to whatever they hold.
     */
    private List<Object> payShippingPromotionList;
    private List<DeliveryType> deliveryTypeList;
    private BigDecimal totalPromotionDiscount = BigDecimal.ZERO;
    /**
     * A boxed Long, so it is null when no area is given; unboxing it into a long then throws
     * NullPointerException.
     */
    private Long shippingAreaId;
    private boolean isEnabled = true;

    public String getShippingProfileTypeDef() { return shippingProfileTypeDef; }
    public void setShippingProfileTypeDef(String value) { this.shippingProfileTypeDef = value; }
    public String getDisplayName() { return displayName; }
    public BigDecimal getTotalFee() { return totalFee; }
    public void setTotalFee(BigDecimal value) { this.totalFee = value; }
    public BigDecimal getFee() { return fee; }
    public void setFee(BigDecimal value) { this.fee = value; }
    public boolean isRecommand() { return isRecommand; }
    public void setRecommand(boolean value) { this.isRecommand = value; }
    public List<Object> getPayShippingPromotionList() { return payShippingPromotionList; }
    public void setPayShippingPromotionList(List<Object> value) { this.payShippingPromotionList = value; }
    public List<DeliveryType> getDeliveryTypeList() { return deliveryTypeList; }
    public void setDeliveryTypeList(List<DeliveryType> value) { this.deliveryTypeList = value; }
    public BigDecimal getTotalPromotionDiscount() { return totalPromotionDiscount; }
    public void setTotalPromotionDiscount(BigDecimal value) { this.totalPromotionDiscount = value; }
    public Long getShippingAreaId() { return shippingAreaId; }
    public boolean isEnabled() { return isEnabled; }
}
