/*
 * Observer that passes each emitted barcode info to the activity layout's setupBarcode.
 */
package app.coupon.offlineuse

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import couponinfo.CouponBarcodeInfo

class CouponBarcodeObserver(
    private val activity: CouponOfflineUseActivity
) : (CouponBarcodeInfo?) -> Unit {
    override fun invoke(barcodeInfo: CouponBarcodeInfo?) {
        // The emission must be non-null; on null, the !! throws NullPointerException.
        activity.couponOfflineUseLayout.value.setupBarcode(barcodeInfo!!)
    }
}
