package com.torlanix.data.model.ecoupon

/** How a coupon's discount is taken: by the coupon the member chooses, or by the shop's own rule. */
enum class ECouponCalculateTypeDef {
    ECoupon,
    Promotion;

    companion object {
        fun from(value: String?): ECouponCalculateTypeDef? = entries.firstOrNull { it.name.equals(value, true) }
    }
}
