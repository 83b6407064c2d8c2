package couponinfo

import android.graphics.Bitmap

/** The code a store scans for a member's coupon, and its barcode. */
data class CouponBarcodeInfo(val code: String, val barcode: Bitmap?)

/** Whether the store has taken the coupon (verified), and when. */
data class CouponVerifiedInfo(val isVerified: Boolean, val verifiedTime: Long?)

/** A coupon's store use as the shop gives it: what the page shows and whether the store has taken it. */
data class CouponOfflineUseInfo(
    val displayData: com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData,
    val verifiedInfo: CouponVerifiedInfo,
)

/** A coupon's store use ready to show: its code, the code's barcode and the rest. */
data class CouponOfflineUseResult(val code: String, val bitmap: Bitmap, val info: CouponOfflineUseInfo)
