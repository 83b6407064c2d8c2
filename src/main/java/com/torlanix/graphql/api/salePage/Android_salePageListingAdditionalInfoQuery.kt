/*
 * Names the operation, builds its three variables and declares a result shape of nullable fields
 * with no marshallers.
 */
package com.torlanix.graphql.api.salePage

import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.type.SalePageSourceType
import network.GraphQLQuery

/** What a product card's add to cart needs besides its sale page (id, or a hidden page's code): its promotions and size table. */
class Android_salePageListingAdditionalInfoQuery(
    private val shopId: Int,
    private val salePageIdOrCode: String,
    private val source: SalePageSourceType,
) : GraphQLQuery<Android_salePageListingAdditionalInfoQuery.Data> {

    override fun operationName() = "salePageListingAdditionalInfo"

    /**
     * The sale page's id or code goes out under the key id. The source goes out as its rawValue
     * string, not as the enum itself.
     */
    override fun variables() = mapOf("shopId" to shopId, "id" to salePageIdOrCode, "source" to source.rawValue)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("salePageListingAdditionalInfo") val additionalInfo: AdditionalInfo? = null)

    data class AdditionalInfo(
        @SerializedName("promotions") val promotions: List<Promotion?>? = null,
        @SerializedName("specChart") val specChart: SpecChart? = null,
    )

    /**
     * Promotions arrive in a list whose items may themselves be null. sortKey is kept as given,
     * and nothing here sorts by it.
     */
    data class Promotion(
        @SerializedName("promotionId") val promotionId: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("sortKey") val sortKey: Int? = null,
    )

    data class SpecChart(
        @SerializedName("title") val title: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("content") val content: String? = null,
    )
}
