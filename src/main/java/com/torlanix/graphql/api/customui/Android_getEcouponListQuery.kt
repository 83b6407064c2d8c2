/*
 * Sends getEcouponList with the shop id and parses e-coupons grouped by shop, each with a total
 * count. Its DateTime reads the API's $date key, so it is not interchangeable with
 * ECouponListQuery's.
 */
package com.torlanix.graphql.api.customui

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The e-coupons of a shop's custom UI list, by shop: each with its kind, its count and its period. */
class Android_getEcouponListQuery(private val shopId: Int) : GraphQLQuery<Android_getEcouponListQuery.Data> {
    override fun operationName() = "getEcouponList"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(val shopECouponList: List<ShopECouponList?>? = null)

    /**
     * The shop id and the coupon list are both nullable, like every level of this answer.
     */
    data class ShopECouponList(val shopId: Int? = null, val eCouponList: List<ECouponList?>? = null)

    /**
     * The dates use this file's DateTime, read from the $date key, not the value key used
     * elsewhere.
     */
    data class ECouponList(
        val id: String? = null,
        val typeDef: String? = null,
        val couponTotalCount: Int? = null,
        val startDateTime: DateTime? = null,
        val endDateTime: DateTime? = null,
    )

    /** A time as epoch milliseconds, under the API's `$date`. */
    data class DateTime(@SerializedName("\$date") val `$date`: Long? = null)
}
