/*
 * Maps a channel name from a payment return to a constant. from ignores case, so
 * "paychannelreturn" gives PayChannelReturn. Unknown is skipped in the search and serves as the
 * fallback for any unmatched name.
 */
package payment

/** The pay channels a payment returns to the app through, by their names. */
enum class PayChannel(val value: String) {
    BoCPay("BoCPay"),
    ICashPay("ICashPay"),
    JKOPay("JKOPay"),
    LinePayConfirm("LinePayConfirm"),
    LinePayCancel("LinePayCancel"),
    PayChannelReturn("PayChannelReturn"),
    ThirdPartyPayConfirm("ThirdPartyPayConfirm"),
    ThirdPartyPayCancel("ThirdPartyPayCancel"),
    Unknown("");

    companion object {
        /** The channel named value (any case); Unknown for any other. */
        fun from(value: String): PayChannel = entries.firstOrNull { it != Unknown && it.value.equals(value, true) } ?: Unknown
    }
}
