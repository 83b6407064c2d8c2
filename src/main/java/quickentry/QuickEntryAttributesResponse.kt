package quickentry

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/** The attributes of a CMS quick entry module (QuickEntryA): its title and spacing. */
data class QuickEntryAttributesResponse(
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)
