/*
 * Wraps one cart answer: Gson reads ReturnCode and Message as strings and Data as a
 * ShoppingCartData. The setter lets the app put its own copy of the cart back before sending it
 * again.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/** The shop's answer about a cart: its return code, a message to show, and the cart. */
public class ShoppingCartV4 {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    /**
     * Gson leaves this null when Data is absent, for instance in an answer that carries only a
     * code and a message.
     */
    @SerializedName("Data")
    private ShoppingCartData shoppingCartData;

    public String getReturnCode() { return returnCode; }
    public String getMessage() { return message; }
    public ShoppingCartData getShoppingCartData() { return shoppingCartData; }
    public void setShoppingCartData(ShoppingCartData shoppingCartData) { this.shoppingCartData = shoppingCartData; }
}
