/*
 * Gson-mapped attributes for one activity variant: first-view flag, title, schedule window, font
 * colors and space info. Every field is nullable and defaults to null when absent.
 */
package app.activity.response

import common.ActivityTitleResponse
import common.SpaceInfo
import com.google.gson.annotations.SerializedName

data class ActivityAAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: ActivityTitleResponse? = null,
    @SerializedName("scheduleInfo")
    val scheduleInfo: ScheduleInfoResponse? = null,
    @SerializedName("fontStyle")
    val fontStyle: FontStyleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo? = null
)
