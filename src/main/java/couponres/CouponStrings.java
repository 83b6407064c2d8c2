package couponres;

import com.torlanix.R;

/** The point exchange list's strings, by resource name. */
public final class CouponStrings {
    public static final int coupon_point_exchange_list_title = R.string.coupon_point_exchange_list_title;
    public static final int coupon_point_exchange_list_point_to_exchange = R.string.coupon_point_exchange_list_point_to_exchange;
    public static final int coupon_point_exchange_list_ok = R.string.coupon_point_exchange_list_ok;
    public static final int coupon_point_exchange_list_cancel = R.string.coupon_point_exchange_list_cancel;
    public static final int coupon_point_exchange_item_points = R.string.coupon_point_exchange_item_points;
}
