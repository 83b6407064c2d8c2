/*
 * Icon categories used by a coupon ticket's typeIcon field.
 */
package coupon2

enum class CouponType2 {
    Ticket, Gift, Trunk
}
