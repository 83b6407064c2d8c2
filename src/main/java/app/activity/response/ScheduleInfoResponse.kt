/*
 * Gson-mapped start and end times kept as raw strings, both nullable.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class ScheduleInfoResponse(
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
)
