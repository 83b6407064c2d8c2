/*
 * Groups three brand link settings. Each group starts as an empty CustomizeBrandSetting, so it is
 * non-null by default, while its text and URL may stay null.
 */
package com.torlanix.data.model.brand

import com.google.gson.annotations.SerializedName

/** The brand's own links the shop shows: its outer point system's and two groups of member links. */
class CustomizeBrandData {
    var OuterUserPoint = CustomizeBrandSetting()
    var VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
    var VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
}

/** A link the brand sets: its text and address (null: not set). */
class CustomizeBrandSetting {
    /**
     * null text or URL means the link is not set.
     */
    var DisplayText: String? = null
    var Url: String? = null
}

/** A member's points in the brand's outer point system, with the shop's return code and message. */
data class OuterPoint(
    @SerializedName("ReturnCode") val ReturnCode: String? = null,
    @SerializedName("Message") val Message: String? = null,
    @SerializedName("Point") val Point: Int? = null,
)
