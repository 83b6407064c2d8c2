package com.torlanix.module.coupon.ui.use.offline

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.offlineuse.CouponOfflineUseState
import app.coupon.offlineuse.CouponVerifyErrors
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import coupon.list.CouponListRepo
import couponinfo.CouponBarcodeInfo
import couponinfo.CouponVerifiedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A member's coupon used in a store: its code and barcode, whether the store has taken it, and why it can't be used. */
class CouponOfflineUseViewModel(val info: CouponOfflineUseActivityInfo, private val repo: CouponListRepo = CouponListRepo()) : ViewModel() {
    val displayData = MutableLiveData<CouponOfflineUseDisplayData?>()
    val barcodeInfo = MutableLiveData<CouponBarcodeInfo?>()
    val verifiedInfo = MutableLiveData<CouponVerifiedInfo?>()
    val verifyError = MutableLiveData<CouponVerifyException?>()
    val loadingState = MutableLiveData<CouponOfflineUseState>()

    /** Loads the coupon's store use; refresh asks again after an error. */
    suspend fun fetchCouponData(refresh: Boolean) {
        loadingState.value = CouponOfflineUseState.Loading
        val errors = CouponVerifyErrors()
        try {
            val answer = repo.apiClientProvider.getCouponOfflineUse(AppConfig.getShopId(), info.couponId, info.memberCouponId)
            val data = answer.data
            when {
                answer.returnCode == "API3004" -> verifyError.value = errors.eCoupon002Error()
                answer.returnCode == "API3008" -> verifyError.value = errors.eCoupon003Error()
                answer.returnCode != "API0001" || data == null -> verifyError.value = errors.eCoupon001Error()
                else -> {
                    displayData.value = CouponOfflineUseDisplayData(data.title, data.discountText, data.useEndTime)
                    barcodeInfo.value = CouponBarcodeInfo(data.code, withContext(Dispatchers.Default) { barcode(data.code) })
                    verifiedInfo.value = CouponVerifiedInfo(data.isUsed, data.usedTime)
                }
            }
        } catch (e: Exception) {
            verifyError.value = errors.o2oApi001Error()
        }
        loadingState.value = CouponOfflineUseState.FinishLoading
    }

    /** The Code 128 barcode of code. */
    private fun barcode(code: String): Bitmap {
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 160)
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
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
