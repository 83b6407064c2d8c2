/*
 * Shared predicate that is true when a string parses to the BoCPay pay channel.
 */
package app.handlers

import payment.PayChannel

class BoCPayMatcher
private constructor() : (String) -> Boolean {

    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.BoCPay

    companion object {
        val instance = BoCPayMatcher()
    }
}
