package com.torlanix.data.model.activity

/** One of the shop's activities (events): its title, period (epoch milliseconds) and text. */
data class ActivityDetail(
    val activityId: String = "",
    val title: String = "",
    val startDateTime: Long = 0,
    val endDateTime: Long = 0,
    val isAllDay: Boolean = false,
    val content: String = "",
)
