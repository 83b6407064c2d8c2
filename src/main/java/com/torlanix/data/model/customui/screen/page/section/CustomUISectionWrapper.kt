package com.torlanix.data.model.customui.screen.page.section

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.customui.NavigationAction

/** A section of a page the shop designs: its title and what a tap does (an action, with its link). */
data class CustomUISectionWrapper(
    @SerializedName("title") val title: String = "",
    @SerializedName("action") val action: NavigationAction? = null,
    @SerializedName("url") val url: String? = null,
)
