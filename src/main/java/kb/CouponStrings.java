/*
 * Re-exports two string resource ids so coupon code screens read them from this class; the private
 * constructor keeps it from having instances.
 */
package kb;

import com.torlanix.R;

/** The strings of taking a coupon by its code. */
public final class CouponStrings {
    public static final int coupon_take_login_dialog_message = R.string.coupon_take_login_dialog_message;
    public static final int ecoupon_keyin_loading = R.string.ecoupon_keyin_loading;

    private CouponStrings() {
    }
}
