/*
 * Bridges the barcode scan callback to a suspended coroutine by resuming the given continuation
 * once per callback. It resumes with a CouponOfflineUseResult only for a CODE_128 key with a
 * bitmap, and with null in every other case.
 */
package app.coupon.offlineuse

import android.graphics.Bitmap
import barcode.BarcodeCreator
import barcode.BarcodeCreator.BarcodeScanCallback
import couponinfo.CouponOfflineUseInfo
import couponinfo.CouponOfflineUseResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BarcodeResultCallback(
    private val continuation: Continuation<CouponOfflineUseResult?>,
    private val couponInfo: CouponOfflineUseInfo
) :
    BarcodeScanCallback {
    override fun onResult(key: Int, bitmap: Bitmap?, code: String) {
        // Any key other than CODE_128 is treated as failure and yields null.
        if (key != BarcodeCreator.CODE_128) {
            continuation.resume(null)
            return
        }
        // A null bitmap resumes with null even for a CODE_128 key, so a non-null result always
        // carries its image and the code.
        bitmap?.let {
            continuation.resume(
                CouponOfflineUseResult(
                    code,
                    bitmap,
                    couponInfo
                )
            )
        } ?: continuation.resume(null)
    }

    /**
     * Failure is reported the same way as an unusable result, as a null resume.
     */
    override fun onFailure() {
        continuation.resume(null)
    }
}
