package app.handlers

import payment.PayChannel

class PayChannelReturnMatcher
private constructor() : (String) -> Boolean {

    // True only for the pay channel return value.
    override fun invoke(p1: String): Boolean = PayChannel.from(p1) == PayChannel.PayChannelReturn

    companion object {
        val instance = PayChannelReturnMatcher()
    }
}
