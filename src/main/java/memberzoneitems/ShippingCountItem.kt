package memberzoneitems

import member.MemberCardSource

/**
 * The member's orders waiting to ship, shipped and arrived; isTradesOrderEnabled when the shop
 * answered the counts, which makes the orders button active.
 */
class ShippingCountItem(
    val waitForShippingCount: Int,
    val shippingCount: Int,
    val deliveryCount: Int,
    val isTradesOrderEnabled: Boolean,
) : MemberCardSource
