package com.torlanix.data.model.popupad

/** The shop's answer for its popup ad; every field is missing when the shop runs none. */
data class PopupAdData(
    val adId: Int? = null,
    val imageUrl: String? = null,
    val dailyDisplayCount: Int? = null,
)
