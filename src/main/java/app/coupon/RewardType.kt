/*
 * Reward kinds; from() checks flags by priority, so coupon plus point gives PribeBex and outer
 * only counts when coupon and point are both unset.
 */
package app.coupon

enum class RewardType {
    Coupon,
    Point,
    PribeBex,
    Outer,
    Nothing;

    companion object {
        @JvmStatic
        fun from(hasCoupon: Boolean, hasPoint: Boolean, hasOuter: Boolean): RewardType {
            return when {
                hasCoupon && hasPoint -> PribeBex
                hasCoupon -> Coupon
                hasPoint -> Point
                hasOuter -> Outer
                else -> Nothing
            }
        }
    }
}
