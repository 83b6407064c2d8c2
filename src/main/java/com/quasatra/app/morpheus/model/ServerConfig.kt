package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv

/**
 * Which design-cloud servers the engine talks to. [apiHost] and [staticHost], when set, replace
 * the hosts the server type and cloud give (the app's settings point them at its own servers).
 */
data class ServerConfig(
    val serverType: ServerType,
    val cloudServerEnv: CloudServerEnv,
    val apiHost: String? = null,
    val staticHost: String? = null,
)
