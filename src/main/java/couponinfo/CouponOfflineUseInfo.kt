package couponinfo

import android.graphics.Bitmap

/** The code a store scans for a member's coupon, and its barcode. */
data class CouponBarcodeInfo(val code: String, val barcode: Bitmap?)

/** Whether the store has taken the coupon (verified), and when. */
data class CouponVerifiedInfo(val isVerified: Boolean, val verifiedTime: Long?)
