/*
 * Gives the view ids of the point exchange list and the member's coupons page as fields of this
 * class. Each field equals the R.id field of the same name, so code can reach the ids from here.
 */
package couponres;

import com.torlanix.R;

/** The point exchange list's and the member's coupons page's view ids, by resource name. */
public final class CouponIds {
    public static final int activity_main_toolbar = R.id.activity_main_toolbar;
    public static final int outer_linear_layout = R.id.outer_linear_layout;
    /**
     * Ids named for the member's point totals and the earliest expiry of points.
     */
    public static final int total_member_loyalty_point_background = R.id.total_member_loyalty_point_background;
    public static final int earliest_expiration_point = R.id.earliest_expiration_point;
    /**
     * The list itself, its progress bar, and its empty view with that view's button.
     */
    public static final int coupon_point_exchange_recyclerview = R.id.coupon_point_exchange_recyclerview;
    public static final int coupon_point_exchange_progressbar = R.id.coupon_point_exchange_progressbar;
    public static final int earliest_expire_date = R.id.earliest_expire_date;
    public static final int total_member_loyalty_point = R.id.total_member_loyalty_point;
    public static final int coupon_point_exchange_empty = R.id.coupon_point_exchange_empty;
    public static final int coupon_point_exchange_empty_button = R.id.coupon_point_exchange_empty_button;
    /**
     * Ids named for one exchange row's title, description, points, period and button.
     */
    public static final int coupon_point_exchange_item_title = R.id.coupon_point_exchange_item_title;
    public static final int coupon_point_exchange_item_description = R.id.coupon_point_exchange_item_description;
    public static final int coupon_point_exchange_item_point = R.id.coupon_point_exchange_item_point;
    public static final int coupon_point_exchange_item_period = R.id.coupon_point_exchange_item_period;
    public static final int coupon_point_exchange_item_button = R.id.coupon_point_exchange_item_button;
}
