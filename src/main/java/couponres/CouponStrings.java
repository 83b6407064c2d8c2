/*
 * Gives the point exchange screens' string resources as fields equal to the R.string fields of the
 * same names, for code that reaches them through this class.
 */
package couponres;

import com.torlanix.R;

/** The point exchange list's and the point-exchange coupon's detail strings, by resource name. */
public final class CouponStrings {
    /**
     * Strings named for the list's title, its points-to-exchange line and its OK and cancel
     * choices.
     */
    public static final int coupon_point_exchange_list_title = R.string.coupon_point_exchange_list_title;
    public static final int coupon_point_exchange_list_point_to_exchange = R.string.coupon_point_exchange_list_point_to_exchange;
    public static final int coupon_point_exchange_list_ok = R.string.coupon_point_exchange_list_ok;
    public static final int coupon_point_exchange_list_cancel = R.string.coupon_point_exchange_list_cancel;
    public static final int coupon_point_exchange_item_points = R.string.coupon_point_exchange_item_points;
    /**
     * Title and content strings named for the detail's range of use and its notice.
     */
    public static final int detail_item_title_use_range = R.string.detail_item_title_use_range;
    public static final int detail_item_content_use_range = R.string.detail_item_content_use_range;
    public static final int detail_item_title_notice = R.string.detail_item_title_notice;
    public static final int detail_notice_pointexchagne = R.string.detail_notice_pointexchagne;
}
