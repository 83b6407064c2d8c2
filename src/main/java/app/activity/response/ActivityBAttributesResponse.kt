/*
 * Gson-mapped attributes with only a title and space info; both properties are mutable and default
 * to null.
 */
package app.activity.response

import common.ActivityTitleResponse
import common.SpaceInfo
import com.google.gson.annotations.SerializedName

data class ActivityBAttributesResponse(
    @SerializedName("title")
    var title: ActivityTitleResponse? = null,
    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfo? = null
)
