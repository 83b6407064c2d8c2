/*
 * Mutable list entry wrapping a displayed shipping type with an optional shipping coupon detail
 * and flags for expansion and selection.
 */
package app.checkout.payment;

import com.torlanix.data.model.ecoupon.ShippingCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

public final class ShippingTypeItem {
    public ShippingCouponDetail couponDetail;
    public boolean expanded = false;
    public final DisplayShippingType displayShippingType;
    /**
     * Defaults to false, like expanded, until it is set.
     */
    public boolean selected;

    public ShippingTypeItem(DisplayShippingType displayShippingType) {
        this.displayShippingType = displayShippingType;
    }
}
