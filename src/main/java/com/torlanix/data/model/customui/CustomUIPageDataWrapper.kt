package com.torlanix.data.model.customui

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A page the shop designs itself: its sections in order. */
data class CustomUIPageDataWrapper(@SerializedName("sections") val sections: List<CustomUISectionWrapper> = emptyList())
