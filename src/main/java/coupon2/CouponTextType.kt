/*
 * Kinds of wording a coupon ticket pairs with its time value.
 */
package coupon2

enum class CouponTextType {
    Exchange, Take, Use, NoTime
}
