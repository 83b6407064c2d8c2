package com.torlanix.data.model.activity

import com.google.gson.annotations.SerializedName

/** One of the shop's running activities (events), as the drawer lists them. */
data class ActivityListData(
    @SerializedName("activityId") val activityId: String = "",
    @SerializedName("activityName") val activityName: String = "",
)
