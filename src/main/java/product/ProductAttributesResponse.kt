package product

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/** The attributes of a CMS product module (ProductA to C): its title, spacing and its cards' picture ratio; its products are its data. */
data class ProductAttributesResponse(
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
    @SerializedName("heightWidthRatio") val heightWidthRatio: Double? = null,
)
