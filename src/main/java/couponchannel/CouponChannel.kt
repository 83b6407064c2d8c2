package couponchannel

/** Where a store coupon is shown to the cashier: in the app (App), or as the store's own printed code (Store). */
enum class CouponChannel { App, Store }
