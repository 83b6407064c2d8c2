package product

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/** The attributes of a CMS buy-again products module (BuyAgainProductA): its title and spacing. */
data class BuyAgainProductAttributesResponse(
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)
