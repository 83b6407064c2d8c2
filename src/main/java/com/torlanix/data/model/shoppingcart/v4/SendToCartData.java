/*
 * Holds one item's entry of the send-to-cart answer. Gson fills message from the JSON key Message,
 * and there is no setter.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/** An item sent to the cart: the shop's message about it. */
public class SendToCartData {
    @SerializedName("Message")
    private String message;

    public String getMessage() { return message; }
}
