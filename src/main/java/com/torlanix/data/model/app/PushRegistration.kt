package com.torlanix.data.model.app

/** A device's registration for push messages. */
data class PushRegistration(
    val registrationId: String = "",
    val token: String = "",
)
