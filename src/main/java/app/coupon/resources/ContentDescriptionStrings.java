/*
 * Exposes the coupon page's tracking labels as string resource ids with the same names.
 */
package app.coupon.resources;

import com.torlanix.R;

/**
 * Ids of the coupon page's tracking texts.
 */
public final class ContentDescriptionStrings {
    public static final int fa_utm_app_sharing = R.string.fa_utm_app_sharing;
    public static final int fa_utm_cpc = R.string.fa_utm_cpc;
    public static final int fa_coupon_detail = R.string.fa_coupon_detail;
}
