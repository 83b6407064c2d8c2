/*
 * Typed failures of the coupon calls. They carry the shop's codes and messages so that screens can
 * choose what to show. Each one passes its display text, or its source and code, on as the
 * exception message.
 */
package com.torlanix.module.coupon.service

/** Collecting a coupon was refused; displayMessage is the shop's reason (already collected, none left, not started). */
class CollectCouponException(@JvmField val code: String?, @JvmField val displayMessage: String?) : Exception(displayMessage) {
    /**
     * The same value as code.
     */
    val errorCode: String? get() = code
}

/** Exchanging points for a coupon was refused; displayMessage is the shop's reason. */
class ExchangeCouponException(@JvmField val code: String?, @JvmField val displayMessage: String?) : Exception(displayMessage)

/** A coupon's detail could not be had: EMPTY, no such coupon; MESSAGE, the shop says why; OTHER, anything else. */
class GetCouponDetailException(@JvmField val type: ErrorType, @JvmField val displayMessage: String?) : Exception(displayMessage) {
    /**
     * EMPTY means the answer succeeded without data or said API0009, and MESSAGE means it carried
     * a message. OTHER covers everything else and holds the return code as displayMessage.
     */
    enum class ErrorType { EMPTY, MESSAGE, OTHER }

    val errorMessage: String? get() = displayMessage
}

/** Using a coupon in a store failed: where (source), the shop's code and the code to show. */
class CouponVerifyException(
    @JvmField val source: couponerror.CouponErrorInfo.CouponErrorSource,
    @JvmField val code: String,
    @JvmField val displayCode: String,
    @JvmField val module: couponerror.CouponErrorInfo.CouponErrorModule,
) : Exception("$source$code") {
    /**
     * errorType reads the same string as the message, source's text followed by code. Source
     * ECoupon with code "002" gives OVER_USE_DATE, and any unlisted pair gives UNKNOWN.
     */
    enum class ErrorType { GET_DATA_ERROR, OVER_USE_DATE, COUPON_TYPE_UNKNOWN, SYSTEM_ERROR, UNKNOWN_WITH_DISPLAY_CODE, UNKNOWN }

    /** ECoupon 001: the coupon's data could not be had; 002: its use period is over; 003: a kind the app can't use in a store; O2O 001: the store system failed; O2O 002: a failure with a code to show. */
    val errorType: ErrorType
        get() = when ("$source$code") {
            "ECoupon001" -> ErrorType.GET_DATA_ERROR
            "ECoupon002" -> ErrorType.OVER_USE_DATE
            "ECoupon003" -> ErrorType.COUPON_TYPE_UNKNOWN
            "O2OApi2001" -> ErrorType.SYSTEM_ERROR
            "O2OApi2002" -> ErrorType.UNKNOWN_WITH_DISPLAY_CODE
            else -> ErrorType.UNKNOWN
        }
}

/** Taking a coupon by its code was refused: the shop's refusal of the coupon, with its return code. */
typealias TakeCouponException = CollectCouponException
