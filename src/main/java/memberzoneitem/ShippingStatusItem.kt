package memberzoneitem

/** The member's orders waiting to ship, shipped and arrived; shown only when isShow. */
class ShippingStatusItem(val waitingCount: Int, val shippedCount: Int, val arrivedCount: Int, val isShow: Boolean)
