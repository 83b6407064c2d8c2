package common

import com.google.gson.annotations.SerializedName

/** The size of a banner picture's mobile version. */
data class MobileImageInfo(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
)
