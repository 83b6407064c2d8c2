/*
 * Describes the getCategoryRecommendBrand operation, whose reply is read as a list of layout
 * templates, each with a title, a picture address and a link.
 */
package com.torlanix.graphql.api.sidebar

import com.google.gson.annotations.SerializedName
import h0.k_2
import network.GraphQLQuery

/** The brands category ids (when defined) of shop shopId recommends. */
class Android_getCategoryRecommendBrandQuery(
    private val shopId: Int,
    private val ids: k_2<String>,
) : GraphQLQuery<Android_getCategoryRecommendBrandQuery.Data> {

    override fun operationName() = "getCategoryRecommendBrand"

    /**
     * ids goes in only when defined: if defined, the map holds shopId and ids; if not, it holds
     * shopId alone, so the argument is missing rather than present with null.
     */
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId) + (if (ids.defined) mapOf("ids" to ids.value) else emptyMap())

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("layoutTemplate") val layoutTemplate: List<LayoutTemplate?>? = null)

    data class LayoutTemplate(
        @SerializedName("title") val title: String? = null,
        @SerializedName("picturePath") val picturePath: PicturePath? = null,
        @SerializedName("link") val link: String? = null,
    )

    data class PicturePath(@SerializedName("fullUrl") val fullUrl: String? = null)
}
