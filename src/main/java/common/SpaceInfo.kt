package common

import com.google.gson.annotations.SerializedName

/** A CMS block's spacing as the shop's API sends it ("custom" paddings are percentages of the screen). */
data class SpaceInfo(
    @SerializedName("spacingSetting") val spacingSetting: String? = null,
    @SerializedName("paddingTop") val paddingTop: Int? = null,
    @SerializedName("paddingBottom") val paddingBottom: Int? = null,
    @SerializedName("paddingLeft") val paddingLeft: Int? = null,
    @SerializedName("paddingRight") val paddingRight: Int? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
)
