package com.torlanix.data.model.shopinfo

import com.google.gson.annotations.SerializedName

/** The shop's introduction of itself: a slogan and a few lines about it. */
data class ShopIntroduction(
    @SerializedName("slogan") val slogan: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
)
