/*
 * Sends getShopECouponList with the shop id. The answer is a list grouped by shop, each group
 * holding its e-coupons. Lists, entries and fields may all be null. DateTime here is reused by
 * CouponListQuery.
 */
package com.torlanix.graphql.api

import network.GraphQLQuery

/** The e-coupons shop shopId gives the signed-in member on the main screen, by shop. */
class ECouponListQuery(private val shopId: Int) : GraphQLQuery<ECouponListQuery.Data> {
    override fun operationName() = "getShopECouponList"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(val shopECouponList: List<ShopECouponList?>? = null)

    data class ShopECouponList(val shopId: Int? = null, val eCouponList: List<ECouponList?>? = null)

    /**
     * Both a percent and a price are carried, and either may be null.
     */
    data class ECouponList(
        val id: String? = null,
        val discountPercent: Double? = null,
        val discountTypeDef: String? = null,
        val typeDef: String? = null,
        val discountPrice: Double? = null,
        val startDateTime: DateTime? = null,
        val endDateTime: DateTime? = null,
    )

    /** A time as epoch milliseconds. */
    data class DateTime(val value: Long? = null)
}
