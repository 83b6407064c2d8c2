package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/** Whether this device's member has a referee (a store staff member) and who. */
data class HasRefereeInfo(
    @SerializedName("hasReferee") val hasReferee: Boolean = false,
    @SerializedName("refereeName") val refereeName: String? = null,
)
