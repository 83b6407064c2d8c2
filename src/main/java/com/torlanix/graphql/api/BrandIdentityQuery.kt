/*
 * Sends brandIdentity with the brand id. The answer reads through welcomePage and
 * customizedBrandIdentityDisplaySettings down to three optional links. Each link is a display text
 * with a url, and both may be null.
 */
package com.torlanix.graphql.api

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The display settings of brand brandId's identity: its member link groups and its outer point system's link. */
class BrandIdentityQuery(private val brandId: Int) : GraphQLQuery<BrandIdentityQuery.Data> {

    override fun operationName() = "brandIdentity"

    override fun variables() = mapOf("brandId" to brandId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("welcomePage") val welcomePage: WelcomePage? = null)

    data class WelcomePage(
        @SerializedName("customizedBrandIdentityDisplaySettings") val customizedBrandIdentityDisplaySettings: DisplaySettings? = null,
    )

    /**
     * The two link groups are separate fields rather than a list, so adding a group means adding a
     * field here.
     */
    data class DisplaySettings(
        @SerializedName("vipMemberCustomLinkGroup01") val vipMemberCustomLinkGroup01: Link? = null,
        @SerializedName("vipMemberCustomLinkGroup02") val vipMemberCustomLinkGroup02: Link? = null,
        @SerializedName("outerUserPoint") val outerUserPoint: Link? = null,
    )

    /**
     * One shape serves both member link groups and the outer point link.
     */
    data class Link(@SerializedName("displayText") val displayText: String? = null, @SerializedName("url") val url: String? = null)
}
