package com.torlanix.graphql.api.fragment

import cmsjson.CmsJsonValue
import com.google.gson.annotations.SerializedName

/**
 * A module (block) of a CMS page as the CMS BFF gives it: its type ([id], a CyriRaEnum name), its
 * key, its attributes and its data list, each JSON whose shape the type gives.
 */
data class CyriRa(
    @SerializedName("id") val id: String? = null,
    @SerializedName("moduleKey") val moduleKey: String? = null,
    @SerializedName("attributes") val attributes: CmsJsonValue? = null,
    @SerializedName("data") val data: List<CmsJsonValue?>? = null,
)
