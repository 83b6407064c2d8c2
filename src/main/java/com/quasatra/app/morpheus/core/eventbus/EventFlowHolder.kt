/*
 * Pairs a listener with the event names it should receive, defaulting to the single entry "*".
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

data class EventFlowHolder(
    // 用于过滤的事件名称
    val targetEvents: List<String> = listOf("*"),
    val listener: (eventPayload: EventPayload) -> Unit
)
