/*
 * Holds the shop's answers about two settings: whether points spent on coupons can be refunded,
 * with a null switch when the answer leaves it out, and which stores the shop lists.
 */
package com.torlanix.data.model.newo2o

/** Whether the shop lets members refund the points they exchanged for a coupon. */
data class RefundEValleLorPointEnabled(val enable: Boolean?)

/** The shop's answer about refunding points: return code, message and the switch. */
data class RefundECouponExPointToggleResponse(
    val returnCode: String?,
    val message: String?,
    val data: RefundEValleLorPointEnabled?,
)

/** The shop's stores, as the store list answers them. */
class LocationListRoot {
    var datum: Datum? = null

    class Datum {
        @JvmField var lists: List<LocationListDataList> = emptyList()
    }
}
