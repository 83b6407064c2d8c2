/*
 * Whether a coupon is drawn in its normal or disabled look.
 */
package coupon2

enum class CouponStyle {
    Normal, Disable
}
