package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** A reward the member can redeem points for. */
data class RewardPointItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("point") val point: Int = 0,
)
