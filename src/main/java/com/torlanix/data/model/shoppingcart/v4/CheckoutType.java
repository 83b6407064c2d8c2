/*
 * Read-only view of the checkout options: each field is private with a getter and no initializer,
 * so a list is null when absent, not empty. originPayTypeList holds pay type names as plain
 * strings beside the display list.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/** How the cart can be checked out: its pay types and shipping types, and a message about them. */
public class CheckoutType {
    private List<DisplayPayType> displayPayTypeList;
    private List<DisplayShippingType> displayShippingTypeList;
    private String displayMessage;
    private List<String> originPayTypeList;

    public List<DisplayPayType> getDisplayPayTypeList() { return displayPayTypeList; }
    public List<DisplayShippingType> getDisplayShippingTypeList() { return displayShippingTypeList; }
    public String getDisplayMessage() { return displayMessage; }
    public List<String> getOriginPayTypeList() { return originPayTypeList; }
}
