package header

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/** The attributes of a CMS header module (HeaderA, HeaderB): its title and spacing. */
data class HeaderAttributesResponse(
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)
