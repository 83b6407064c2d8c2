/*
 * Gives the store-use page's redeem-completed text a short resource name.
 */
package app.coupon;

import com.torlanix.R;

/** The coupon store-use page's strings, by resource name. */
public final class CouponStrings {
    public static final int redeem_completed = R.string.coupon_offline_use_redeem_completed;
}
