/*
 * Re-exports one app string resource id as a constant here.
 */
package baseres;

import com.torlanix.R;

/** Shared strings, by resource name. */
public final class Strings {
    public static final int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
}
