package app.vallelor

/** What exchanging points for a coupon answers: the member's new copy and the points left. */
class ValleLorPoint {
    @JvmField var memberECouponId: Long = 0
    @JvmField var data: String? = null
    @JvmField var balancePoint: Long = 0
}
