/*
 * Points the coupon take login dialog's message at its resource.
 */
package app.coupon.strings;

import com.torlanix.R;

/** The strings of taking a coupon on its detail page. */
public final class CouponStrings {
    public static final int coupon_take_login_dialog_message = R.string.coupon_take_login_dialog_message;

    /**
     * Holds constants only; the private constructor blocks instances.
     */
    private CouponStrings() {
    }
}
