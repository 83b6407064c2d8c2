/*
 * Sends getCouponList with the shop id. The answer parses into a feed of coupons whose dates reuse
 * ECouponListQuery.DateTime, so times arrive as epoch milliseconds in value.
 */
package com.torlanix.graphql.api

import network.GraphQLQuery

/** The coupons of shop shopId's coupon feed: each coupon's id, use period and kind. */
class CouponListQuery(private val shopId: Int) : GraphQLQuery<CouponListQuery.Data> {
    override fun operationName() = "getCouponList"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(val couponList: CouponList? = null)

    /**
     * Both the feed and its entries may be null, so callers skip null entries.
     */
    data class CouponList(val feed: List<Feed?>? = null)

    data class Feed(val coupon: Coupon? = null)

    data class Coupon(
        val id: String? = null,
        val useStartDate: ECouponListQuery.DateTime? = null,
        val useEndDate: ECouponListQuery.DateTime? = null,
        val kind: String? = null,
    )
}
