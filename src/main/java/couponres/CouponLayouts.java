/*
 * Gives the layouts of the point exchange list, one of its rows and the member's coupons page as
 * fields equal to the R.layout fields of the same names.
 */
package couponres;

import com.torlanix.R;

/** The point exchange list's and the member's coupons page's layouts, by resource name. */
public final class CouponLayouts {
    public static final int coupon_point_exchange_list = R.layout.coupon_point_exchange_list;
    public static final int my_coupon_layout = R.layout.my_coupon_layout;
    public static final int coupon_point_exchange_item = R.layout.coupon_point_exchange_item;
}
