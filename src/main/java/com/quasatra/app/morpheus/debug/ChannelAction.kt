/*
 * Records one timestamped channel action with its type, event names and a nullable, untyped
 * payload.
 */
package com.quasatra.app.morpheus.debug

data class ChannelAction(
    val timestamp: Long,
    val type: String,
    val eventName: List<String>,
    val payload: Any?
)
