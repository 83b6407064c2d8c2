/*
 * View ids of the coupon list's unclaimed-coupon text and claim-all button, each equal to the R.id
 * field of the same name.
 */
package couponres;

import com.torlanix.R;

/** The coupon screens' view ids, by resource name. */
public final class Ids {
    public static final int unclaimed_coupon_text = R.id.unclaimed_coupon_text;
    public static final int claim_all_coupon_button = R.id.claim_all_coupon_button;
}
