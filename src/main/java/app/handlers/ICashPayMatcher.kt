/*
 * Shared predicate matching strings that parse to the ICashPay pay channel; other channels give
 * false.
 */
package app.handlers

import payment.PayChannel

class ICashPayMatcher
private constructor() : (String) -> Boolean {

    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.ICashPay

    companion object {
        val instance = ICashPayMatcher()
    }
}
