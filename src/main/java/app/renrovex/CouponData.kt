package app.renrovex

/** A coupon the main screen offers the member in a dialog when the action queue reaches it. */
sealed class CouponData
