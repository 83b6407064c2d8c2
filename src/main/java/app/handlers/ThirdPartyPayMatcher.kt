/*
 * Shared predicate that is true when a string parses to either the third-party pay confirm or
 * cancel channel.
 */
package app.handlers

import payment.PayChannel

class ThirdPartyPayMatcher
private constructor() : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.ThirdPartyPayConfirm
            || PayChannel.from(p1) == PayChannel.ThirdPartyPayCancel

    companion object {
        val instance = ThirdPartyPayMatcher()
    }
}
