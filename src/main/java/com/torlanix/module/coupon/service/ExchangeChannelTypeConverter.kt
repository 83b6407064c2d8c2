/*
 * Matches a type name to a CouponService.UseType ignoring case, so "online" finds Online; null or
 * no match gives null.
 */
package com.torlanix.module.coupon.service

/** How a member's copy bought with points is used, from the shop's name of it; null for none. */
object ExchangeChannelTypeConverter {
    @JvmStatic
    fun convert(type: String?): CouponService.UseType? = CouponService.UseType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
}
