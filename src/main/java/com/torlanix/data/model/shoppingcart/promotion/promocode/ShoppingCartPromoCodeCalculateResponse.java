/*
 * Read-only holder: the fields are private with no setters, and getData returns null when the
 * answer carries no result.
 */
package com.torlanix.data.model.shoppingcart.promotion.promocode;

/** The shop's answer about a promo code: its return code, message and what the code gives. */
public class ShoppingCartPromoCodeCalculateResponse {
    private String returnCode;
    private String message;
    private ShoppingCartPromoCodeCalculateResult data;

    public String getReturnCode() { return returnCode; }
    public String getMessage() { return message; }
    public ShoppingCartPromoCodeCalculateResult getData() { return data; }
}
