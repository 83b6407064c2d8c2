package com.torlanix.data.model.app

/** The shop's status: "online", or a message to show while it is not. */
data class AppNotification(
    val Status: String? = null,
    val OfflineMessage: String? = null,
)
