/*
 * Gathers the coupon screen states: loading, empty, errors, load status, a bare id, a coupon's
 * type and a coupon's selection in a store.
 */
package couponstate

import com.torlanix.data.model.ecoupon.v2.CouponType
import loadstate.LoadStatus

interface CouponState {
    class CouponSelectedState(
            val couponId: Long,
            val storeId: Long,
            val couponType: CouponType,
            val isSelected: Boolean) : CouponState

    class ErrorsState(val errors: List<Throwable>) : CouponState

    /**
     * Loading and empty carry no data, so each is one shared object.
     */
    object LoadingState : CouponState

    class IdState(val id: Long) : CouponState

    class StatusState(val status: LoadStatus) : CouponState

    class CouponTypeState(val couponId: Long, val couponType: CouponType) : CouponState

    object EmptyState : CouponState
}
