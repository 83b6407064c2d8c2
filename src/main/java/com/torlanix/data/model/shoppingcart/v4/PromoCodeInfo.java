/*
 * Holds the promo code applied to a cart and its pool group id, both set once in the constructor.
 * ShoppingCartData.setPromoCodeInfo swaps in a new instance when the code changes.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The promo code applied to the cart and the pool group it belongs to. */
public class PromoCodeInfo {
    private String promoCode;
    private String poolGroupId;

    public PromoCodeInfo(String promoCode, String poolGroupId) {
        this.promoCode = promoCode;
        this.poolGroupId = poolGroupId;
    }

    public String getPromoCode() { return promoCode; }
    public String getPoolGroupId() { return poolGroupId; }
}
