/*
 * Maps an incoming coupon code to a Flowable after bringing the matching coupon in the view model
 * up to date. It finds the ticket whose coupon id equals couponId. A collected coupon has its
 * usage flags normalised in place and is sent to updateCoupon. An uncollected coupon with a
 * non-empty code is sent to removeCoupon. Only a coupon whose dateType is "Relative" triggers a
 * status fetch; every other case emits the code unchanged.
 */
package coupon.list2

import io.reactivex.Flowable
import io.reactivex.functions.Function

import com.torlanix.module.coupon.service.CouponUsage

import couponlistitem.CouponListItem
import couponlistitem.TicketItem

class CouponStatusMapper(
    val viewModel: CouponListViewModel,
    val couponId: Long
) : Function<Any, Any> {

    /**
     * The input must be a String, or the cast throws. The result is a Flowable returned as Any.
     */
    override fun apply(t: Any): Any {
        val couponCode = t as String
        // If couponItems is null or no ticket matches, currentCoupon is null and the code is
        // emitted as it is.
        val currentCoupon : CouponListItem? = viewModel.couponItems?.firstOrNull {
            it is TicketItem && it.coupon.id == couponId
        }

        val result: Flowable<*> = if (currentCoupon is TicketItem) {
            val coupon = currentCoupon.coupon
            if (coupon.isCollected) {
                // Normalise the online/offline flags through the usage channel.
                var channel = CouponUsage.Channel.All
                val canUseOnline = coupon.canUseOnline
                if (!canUseOnline && coupon.canUseOffline) {
                    channel = CouponUsage.Channel.Offline
                } else if (canUseOnline && !coupon.canUseOffline) {
                    channel = CouponUsage.Channel.Online
                }
                when (CouponUsage.toChannel(channel.toString())) {
                    CouponUsage.Channel.Online -> {
                        // These assignments change the coupon object held in the view model's
                        // list.
                        coupon.canUseOffline = false
                        coupon.canUseOnline = true
                    }
                    CouponUsage.Channel.Offline -> {
                        coupon.canUseOffline = true
                        coupon.canUseOnline = false
                    }
                    else -> {
                    }
                }
                viewModel.presenter.updateCoupon(coupon, couponCode)
            } else if ("" != couponCode) {
                viewModel.presenter.removeCoupon(couponCode)
            }

            if ("Relative" != coupon.dateType) {
                Flowable.just(couponCode)
            } else {

                // A failed fetch is replaced by ErrorFallback with the code and 0, so the stream
                // does not end with an error.
                viewModel.couponService.fetchStatusList(coupon.id.toString(), viewModel.config)
                    .map(StatusListMapper(coupon, couponCode))
                    .onErrorReturn(ErrorFallback(couponCode, 0))
            }
        } else {
            Flowable.just(couponCode)
        }

        return result
    }
}
