/*
 * Shared predicate that returns true only for strings mapping to the JKOPay channel.
 */
package app.handlers

import payment.PayChannel

class JKOPayMatcher
private constructor() : (String) -> Boolean {

    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.JKOPay

    companion object {
        val instance = JKOPayMatcher()
    }
}
