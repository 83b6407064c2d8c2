package storage

/** The coupon screens' session, under the name the code redeem keeps its pending code in. */
typealias CouponPreferences = couponcore.CouponSession
