package common

import com.google.gson.annotations.SerializedName

/** A CMS block's title as the shop's API sends it. */
data class ActivityTitleResponse(
    @SerializedName("isTurnOn") val isTurnOn: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("textColor") val textColor: String? = null,
)
