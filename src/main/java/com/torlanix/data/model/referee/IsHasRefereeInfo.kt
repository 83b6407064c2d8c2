package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/** The answer of the referee check: its return code and, on API0001, the info. */
data class IsHasRefereeInfo(
    @SerializedName("returnCode") val returnCode: String = "",
    @SerializedName("data") val data: HasRefereeInfo = HasRefereeInfo(),
)
