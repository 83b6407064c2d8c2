/*
 * Describes one delivery option under a shipping type; only isSelected can be changed, through
 * setIsSelected, which marks the chosen one. totalFee and fee start at zero, while weightLimit and
 * the strings have no default and stay null when absent.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/** A way a shipping type delivers (e.g. an oversea carrier): its fees, weight limit and whether it is chosen. */
public class DeliveryType {
    private long id;
    private String typeName;
    private String shippingProfileTypeDef;
    private BigDecimal totalFee = BigDecimal.ZERO;
    private BigDecimal fee = BigDecimal.ZERO;
    private boolean isSelected;
    private String originalFeeTypeDef;
    private BigDecimal weightLimit;

    public long getId() { return id; }
    public String getTypeName() { return typeName; }
    public String getShippingProfileTypeDef() { return shippingProfileTypeDef; }
    public BigDecimal getTotalFee() { return totalFee; }
    public BigDecimal getFee() { return fee; }
    public boolean getIsSelected() { return isSelected; }
    public void setIsSelected(boolean value) { this.isSelected = value; }
    public String getOriginalFeeTypeDef() { return originalFeeTypeDef; }
    public BigDecimal getWeightLimit() { return weightLimit; }
}
