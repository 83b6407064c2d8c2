/*
 * Sends hotSaleRankingList with shop, count and period, and parses ranked entries with prices as
 * Double.
 */
package com.torlanix.graphql.api.hotsale

import network.GraphQLQuery

/** The shop's hot-sale ranking of period ("weekly"), its first count products. */
class HotSaleRankingListQuery(private val shopId: Int, private val count: Int, private val period: String) : GraphQLQuery<HotSaleRankingListQuery.Data> {

    override fun operationName() = "hotSaleRankingList"

    /**
     * The period is sent as given, with no check against the values the shop accepts.
     */
    override fun variables() = mapOf("shopId" to shopId, "count" to count, "period" to period)

    override fun dataClass() = Data::class.java

    data class Data(val hotSaleRankingList: List<HotSaleRankingList>? = null)

    /**
     * Each entry carries its rank explicitly, so order does not have to be inferred from its
     * position in the list.
     */
    data class HotSaleRankingList(
        val rank: Int? = null,
        val salePageId: Int? = null,
        val title: String? = null,
        val picUrl: String? = null,
        val price: Double? = null,
        val suggestPrice: Double? = null,
    )
}
