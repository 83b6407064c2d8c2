package com.torlanix.module.coupon.service

/** Collecting a coupon was refused; displayMessage is the shop's reason (already collected, none left, not started). */
class CollectCouponException(@JvmField val code: String?, @JvmField val displayMessage: String?) : Exception(displayMessage)

/** Exchanging points for a coupon was refused; displayMessage is the shop's reason. */
class ExchangeCouponException(@JvmField val code: String?, @JvmField val displayMessage: String?) : Exception(displayMessage)

/** A coupon's detail could not be had: EMPTY, no such coupon; MESSAGE, the shop says why; OTHER, anything else. */
class GetCouponDetailException(@JvmField val type: ErrorType, @JvmField val displayMessage: String?) : Exception(displayMessage) {
    enum class ErrorType { EMPTY, MESSAGE, OTHER }

    val errorMessage: String? get() = displayMessage
}
