package com.torlanix.data.model.announcement

/** An app version from which members are logged out once, with the message shown to them. */
data class ForceLogoutVersion(
    val Version: String = "",
    val Message: String = "",
)
