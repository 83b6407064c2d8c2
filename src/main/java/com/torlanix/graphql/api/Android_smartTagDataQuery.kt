package com.torlanix.graphql.api

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The smart tags of sale page salePageId of shop shopId: their names and the pages they link to. */
class Android_smartTagDataQuery(private val shopId: Int, private val salePageId: Int) :
    GraphQLQuery<Android_smartTagDataQuery.Data> {

    override fun operationName() = "smartTagData"

    override fun variables() = mapOf("shopId" to shopId, "id" to salePageId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("smartTag") val smartTag: SmartTag? = null)

    data class SmartTag(@SerializedName("tags") val tags: List<Tag>? = null)

    data class Tag(
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
    )
}
