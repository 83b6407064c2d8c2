package query

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/** Which coupons a list asks for: their type, seller, channel, store and order. */
data class CouponListQuery2(
    val type: CouponType = CouponType.All,
    val sellerId: Long = 0,
    val channel: CouponChannel = CouponChannel.All,
    val shopId: Long = 0,
    val sort: CouponSort = CouponSort.UsingFarToClose,
)
