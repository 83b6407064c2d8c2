package com.torlanix.popupad

import java.io.Serializable

/** The shop's popup ad: its id, its image, and how many times a day it may show; an empty image means no ad. */
data class PopupAdWrapper(
    val adId: Int = 0,
    val imageUrl: String = "",
    val dailyDisplayCount: Int = 0,
) : Serializable
