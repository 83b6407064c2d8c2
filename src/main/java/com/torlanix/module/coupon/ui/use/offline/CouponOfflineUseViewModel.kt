/*
 * Holds the store-use page's state as LiveData and fills it from one fetch of the
 * CouponOfflineUseCase. fetchCouponData marks loading and asks the use case. It turns a good
 * answer into display data, barcode and verified info, and any other answer or a failure into a
 * CouponVerifyException from CouponVerifyErrors. It then marks loading finished. RedeemStatus
 * reads the latest verified info. Values are set directly, so fetchCouponData must run on the main
 * thread, as the activity's lifecycle scope does.
 */
package com.torlanix.module.coupon.ui.use.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.offlineuse.CouponOfflineUseState
import app.coupon.offlineuse.CouponVerifyErrors
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import offlineuse.CouponOfflineUseCase
import couponinfo.CouponBarcodeInfo
import couponinfo.CouponVerifiedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A member's coupon used in a store: its code and barcode, whether the store has taken it, and why it can't be used. */
class CouponOfflineUseViewModel(private val useCase: CouponOfflineUseCase) : ViewModel() {
    val info: CouponOfflineUseActivityInfo get() = useCase.info
    /**
     * Starts with the use case's display data when it already has some, so the page can draw
     * before the first fetch ends.
     */
    val displayData = MutableLiveData<CouponOfflineUseDisplayData?>().apply { useCase.displayData?.let { value = it } }
    val barcodeInfo = MutableLiveData<CouponBarcodeInfo?>()
    val verifiedInfo = MutableLiveData<CouponVerifiedInfo?>()
    val verifyError = MutableLiveData<CouponVerifyException?>()
    val loadingState = MutableLiveData<CouponOfflineUseState>()

    /** Whether the store has taken the coupon (its verified info), as the page's close asks. */
    val redeemStatus = RedeemStatus()

    inner class RedeemStatus {
        // False while no verified info has arrived, as well as when the coupon isn't verified.
        fun isCompleted(): Boolean = verifiedInfo.value?.isVerified == true
    }

    /** Loads the coupon's store use; refresh asks again after an error. */
    suspend fun fetchCouponData(refresh: Boolean) {
        // Set first so the loading observer shows progress before the fetch starts.
        loadingState.value = CouponOfflineUseState.Loading
        val errors = CouponVerifyErrors()
        try {
            val answer = useCase.fetch()
            val data = answer.data
            // The result is worked out off the main thread, and only for return code API0001 with
            // data; every other answer leaves it null.
            val result = if (answer.returnCode == "API0001" && data != null) withContext(Dispatchers.Default) { useCase.result(data) } else null
            // The return codes are checked before the null result, so API3004 and API3008 get
            // their own errors instead of the generic one.
            when {
                answer.returnCode == "API3004" -> verifyError.value = errors.eCoupon002Error()
                answer.returnCode == "API3008" -> verifyError.value = errors.eCoupon003Error()
                // Covers API0001 without data, and any code not matched above.
                result == null -> verifyError.value = errors.eCoupon001Error()
                else -> {
                    displayData.value = result.info.displayData
                    barcodeInfo.value = CouponBarcodeInfo(result.code, result.bitmap)
                    verifiedInfo.value = result.info.verifiedInfo
                }
            }
        } catch (e: Exception) {
            // Any exception from the fetch or the result becomes the same error.
            verifyError.value = errors.o2oApi001Error()
        }
        // Reached after both success and a caught error, so loading always ends.
        loadingState.value = CouponOfflineUseState.FinishLoading
    }
}

/** The shop's answer of a coupon's store use. */
class CouponOfflineUseData(
    val code: String = "",
    val title: String = "",
    val discountText: String = "",
    val useEndTime: Long = 0,
    val isUsed: Boolean = false,
    val usedTime: Long? = null,
)
