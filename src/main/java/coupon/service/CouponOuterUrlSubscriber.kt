/*
 * Wraps a coroutine call to MemberCouponApi in an Rx Single source. Each subscription launches a
 * new coroutine on the Default dispatcher and queries member coupons filtered by the
 * single-element list holding couponId. It then delivers the URL and code pair on the Main
 * dispatcher, and any throwable goes to onError instead.
 */
package coupon.service

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import app.webapi.continuation.MemberCouponApi
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Emits the offline-use outer URL and code of the first member coupon matching couponId.
class CouponOuterUrlSubscriber(private val couponId: Long) : SingleOnSubscribe<Pair<String?, String?>> {

    override fun subscribe(emitter: SingleEmitter<Pair<String?, String?>>) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val memberCoupons = MemberCouponApi.getMemberCoupons(
                    AppConfig.getShopId(),
                    AppConfig.getMemberId(),
                    0,
                    1,
                    CouponType.All,
                    0L,
                    CouponChannel.All,
                    0L,
                    CouponSort.UsingFarToClose,
                    listOf(couponId)
                ).data?.list
                // A null or empty list yields a pair of nulls rather than an error, so subscribers
                // must handle both values being null.
                val offlineCoupon = memberCoupons?.getOrNull(0)
                val offlineUseOuterUrl =
                    offlineCoupon?.offlineUseOuterUrl
                val offlineUseOuterCode =
                    offlineCoupon?.offlineUseOuterCode
                // Success is emitted on Main, but the catch block below emits errors from the
                // background coroutine.
                withContext(Dispatchers.Main) {
                    emitter.onSuccess(offlineUseOuterUrl to offlineUseOuterCode)
                }
            } catch (l: Throwable) {
                emitter.onError(l)
            }
        }
    }
}
