/*
 * Optional timestamp paired with the wording kind used to display it.
 */
package coupon2

data class CouponTicketDateTime(
    val timeLong: Long?,
    val textType: CouponTextType
)
