/*
 * The coupon list rows' layouts, each equal to the R.layout field of the same name: the claim-all
 * row, the separator, the header and the empty row.
 */
package couponres;

import com.torlanix.R;

/** The coupon screens' layouts, by resource name. */
public final class Layouts {
    public static final int coupon_list_item_claim_all_coupon = R.layout.coupon_list_item_claim_all_coupon;
    public static final int coupon_list_item_separator = R.layout.coupon_list_item_separator;
    public static final int coupon_list_item_header = R.layout.coupon_list_item_header;
    public static final int coupon_list_item_empty = R.layout.coupon_list_item_empty;
}
