package com.torlanix.data.model.app

/** Whether this app version is distributed outside Google Play. */
data class NonGooglePlay(
    val appVersion: String = "",
    val updateTime: Long = 0,
    val isNonGooglePlay: Boolean = false,
)
