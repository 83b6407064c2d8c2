/*
 * Maps the numeric discount code from the shop to a constant.
 */
package com.torlanix.data.model.brivanor

/** The discount a LINE binding reward coupon gives, by the code the shop sends. */
enum class LineDiscountTypeDef(val code: Int) {
    ByPrice(1), ByPercent(2), Gift(3), FreeShippingByPrice(4), FreeShippingByPercent(5), FreeShipping(6), Unknown(0);

    companion object {
        /**
         * null or an unlisted code such as 7 gives Unknown; so does 0, which is Unknown's own
         * code.
         */
        @JvmStatic
        fun from(code: Int?): LineDiscountTypeDef = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
