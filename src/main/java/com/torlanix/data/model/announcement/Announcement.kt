package com.torlanix.data.model.announcement

/** One announcement of the shop: its id, its code and what it says. */
data class Announcement(
    val id: Int = 0,
    val code: String = "",
    val title: String = "",
    val content: String = "",
)
