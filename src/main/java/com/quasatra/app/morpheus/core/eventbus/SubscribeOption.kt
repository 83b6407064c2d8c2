/*
 * Subscription options: target event names, defaulting to "*", plus an optional source.
 */
package com.quasatra.app.morpheus.core.eventbus

data class SubscribeOption(
    val targetEvents: List<String> = listOf("*"),
    val from: String? = null
) {
    companion object {
        /**
         * Sets only the source and keeps the "*" target.
         */
        fun createDefault(from: String?): SubscribeOption {
            return SubscribeOption(from = from)
        }
    }
}
