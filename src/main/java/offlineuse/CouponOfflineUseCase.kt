/*
 * Gives the store-use screen its inputs and two steps. fetch loads the coupon from the repo by
 * info. result then turns the loaded data into a CouponOfflineUseResult once the barcode service
 * has drawn its code. Every provider is read again on each access, so nothing is cached here.
 */
package offlineuse

import app.coupon.offlineuse.BarcodeResultCallback
import app.coupon.offlineuse.CouponOfflineUseComponents
import app.coupon.offlineuse.CouponOfflineUseRepo
import com.torlanix.data.model.ecoupon.v2.CouponV2Response
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import couponinfo.CouponOfflineUseInfo
import couponinfo.CouponOfflineUseResult
import couponinfo.CouponVerifiedInfo
import javax.inject.Provider
import kotlin.coroutines.suspendCoroutine

/**
 * A member's coupon used in a store: the copy it is for (info), what the page shows of it before it
 * loads (data, none when nothing is known yet), the shop's calls (repo) and the barcode service
 * (components).
 */
class CouponOfflineUseCase(
    private val infoProvider: Provider<*>,
    private val dataProvider: Provider<*>,
    private val repoProvider: Provider<CouponOfflineUseRepo>,
    private val componentsProvider: Provider<CouponOfflineUseComponents>,
) {
    /**
     * Cast on every read; a provider that yields null or another type fails here.
     */
    val info: CouponOfflineUseActivityInfo get() = infoProvider.get() as CouponOfflineUseActivityInfo

    /**
     * The nullable cast lets a provider yield null, which reads as no display data.
     */
    val displayData: CouponOfflineUseDisplayData? get() = dataProvider.get() as CouponOfflineUseDisplayData?

    suspend fun fetch(): CouponV2Response<CouponOfflineUseData> = repoProvider.get().fetch(info)

    /** The store use data gives, with its code's barcode; null when the barcode can't be drawn. */
    suspend fun result(data: CouponOfflineUseData): CouponOfflineUseResult? = suspendCoroutine { continuation ->
        val couponInfo = CouponOfflineUseInfo(CouponOfflineUseDisplayData(data.title, data.discountText, data.useEndTime), CouponVerifiedInfo(data.isUsed, data.usedTime))
        // The coroutine stays suspended until BarcodeResultCallback resumes continuation, its only
        // handle. The callback also gets couponInfo, built above from data's title, discount, end
        // time and used state.
        componentsProvider.get().serviceClient.createBarcode(data.code, BarcodeResultCallback(continuation, couponInfo))
    }
}
