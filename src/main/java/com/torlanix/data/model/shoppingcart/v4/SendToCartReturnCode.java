/*
 * Holds the shop's answer to a send-to-cart call. Gson reads the keys ReturnCode, Message and
 * Data, and Data becomes one SendToCartData per item. No setters exist, so the answer is
 * read-only.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The shop's answer to items sent to the cart: its return code and message, and each item's. */
public class SendToCartReturnCode {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    /**
     * Gson leaves this null when the Data key is absent, so callers check before iterating.
     */
    @SerializedName("Data")
    private List<SendToCartData> data;

    public String getReturnCode() { return returnCode; }
    public String getMessage() { return message; }
    public List<SendToCartData> getData() { return data; }
}
