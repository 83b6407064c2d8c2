/*
 * Three read-only flags with no setters, each false on a fresh instance; any of them may be true
 * at once, as none depends on another.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** Whether the cart is too heavy: with its free gifts, or for the chosen delivery type. */
public class Overweight {
    private boolean isFreeGiftOverweight;
    private boolean isMultipleDeliveryType;
    private boolean isSelectedDeliveryOverweight;

    public boolean isFreeGiftOverweight() { return isFreeGiftOverweight; }
    public boolean isMultipleDeliveryType() { return isMultipleDeliveryType; }
    public boolean isSelectedDeliveryOverweight() { return isSelectedDeliveryOverweight; }
}
