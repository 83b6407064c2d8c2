/*
 * The first screen's bind fills couponType and price only for coupons and sortKey only for
 * promotions, leaving the defaults everywhere else; sortKey fulfils SortableItem.
 */
package com.torlanix.product.firstscreen.model

import coupontypes.CardSwitchItemModel
import salepageinfo.SortableItem
import java.math.BigDecimal

/**
 * A promotion, gift or coupon that applies to the sale page: its id and title, whether it is a
 * special promotion, the coupon's kind, its amount (a coupon's discount) and its place among the
 * sale page's promotions.
 */
data class ProductApplicableActivityDetailModel(
    val type: ActivityType,
    val activityId: Long,
    val title: String,
    val isSpecial: Boolean = false,
    val couponType: CardSwitchItemModel? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    override val sortKey: Int = 0,
) : SortableItem {
    enum class ActivityType { Promotion, Gift, ECoupon }
}
