package tracking;

import com.torlanix.R;

/**
 * Ids of the screen names the coupon screens' tracking sends.
 */
public final class ContentDescriptionStrings {
    public static final int fa_loyaltyPoint_to_ECoupon_list = R.string.fa_loyaltyPoint_to_ECoupon_list;
    public static final int ga_my_ecoupon = R.string.ga_my_ecoupon;
}
