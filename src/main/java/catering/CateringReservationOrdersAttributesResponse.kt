package catering

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/** The attributes of a CMS catering reservation orders module: its title and spacing. */
data class CateringReservationOrdersAttributesResponse(
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)
