/*
 * Shared predicate that is true when a string maps to either LinePay confirm or cancel; the string
 * is parsed up to twice.
 */
package app.handlers

import payment.PayChannel

class LinePayMatcher
private constructor() : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.LinePayConfirm
            || PayChannel.from(p1) == PayChannel.LinePayCancel

    companion object {
        val instance = LinePayMatcher()
    }
}
