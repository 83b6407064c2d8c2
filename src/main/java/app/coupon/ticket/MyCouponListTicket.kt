/*
 * Wraps one coupon ticket's view info and optional detail target as a list ticket state with code
 * 13.
 */
package app.coupon.ticket

import coupon2.CouponTicketViewInfo

class MyCouponListTicket(
    val ticketInfo: CouponTicketViewInfo,
    val detailTarget: DetailTarget?,
) : TicketState(13) {
    /**
     * Compares both fields. DetailTarget does not override equals, so two targets match only when
     * they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCouponListTicket) return false
        if (ticketInfo != other.ticketInfo) return false
        if (detailTarget != other.detailTarget) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ticketInfo.hashCode()
        result = 31 * result + (detailTarget?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyCouponListTicket(ticketInfo=$ticketInfo, detailTarget=$detailTarget)"
    }
}
