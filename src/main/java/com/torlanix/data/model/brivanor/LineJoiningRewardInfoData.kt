/*
 * Nests the campaign's coupon list under two nullable wrappers, so every level must be
 * null-checked.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** What binding LINE gives the member: the campaign's coupons. */
data class LineJoiningRewardInfoData(val lineReward: LineReward? = null) {
    data class LineReward(val lineJoiningReward: LineJoiningReward? = null)

    data class LineJoiningReward(val eCouponList: List<ECoupon>? = null)

    /**
     * discountTypeDef is a raw code that LineDiscountTypeDef.from can map; price or percent may be
     * null.
     */
    data class ECoupon(
        val discountTypeDef: Int? = null,
        val discountPrice: BigDecimal? = null,
        val discountPercent: BigDecimal? = null,
    )
}
