/*
 * Holds one shipping area of the cart, read-only. local starts true, so a field the answer omits
 * reads as local.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The area the cart ships to: local or oversea, and whether its delivery type is shown with it. */
public class ShippingArea {
    private long id;
    private String name;
    /**
     * This default applies when the object is built through the no-argument constructor. An answer
     * without the key therefore keeps true.
     */
    private boolean local = true;
    private boolean isDisplayDeliveryType;

    public long getId() { return id; }
    public String getName() { return name; }
    public boolean getLocal() { return local; }
    public boolean isDisplayDeliveryType() { return isDisplayDeliveryType; }
}
