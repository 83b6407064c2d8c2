/*
 * Fetches a member coupon's store-use data from the shop's coupon API. It goes through a
 * CouponListRepo's client, keyed by the current shop, the coupon and the member's copy of it.
 */
package app.coupon.offlineuse

import android.content.Context
import app.storage.LocalStorage
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import coupon.list.CouponListRepo
import com.torlanix.data.model.ecoupon.v2.CouponV2Response

/** The shop's calls of a member's coupon used in a store. */
class CouponOfflineUseRepo(@JvmField val storage: LocalStorage, @JvmField val context: Context) {
    /**
     * Each repo instance makes its own list repo, and fetch goes through that repo's API client.
     */
    private val repo = CouponListRepo()

    /** The store use of the member's copy info names: its code, what it gives, whether the store has taken it. */
    suspend fun fetch(info: CouponOfflineUseActivityInfo): CouponV2Response<CouponOfflineUseData> =
        repo.apiClientProvider.getCouponOfflineUse(AppConfig.getShopId(), info.couponId, info.memberCouponId)
}
