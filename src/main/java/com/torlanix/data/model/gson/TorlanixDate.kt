/*
 * Wraps epoch milliseconds. The three-string constructor prefers timeLong; otherwise it cuts the
 * number out of value, so "/Date(1500000000000+0800)/" gives 1500000000000, and the offset is
 * dropped.
 */
package com.torlanix.data.model.gson

/** A date the shop sends, in epoch milliseconds; now when none is given. */
data class TorlanixDate(val timeMillis: Long = System.currentTimeMillis()) {
    /** The API's form: "/Date(ms)/" as value, its milliseconds as text and its offset; 0 when neither holds a number. */
    constructor(value: String?, timeLong: String?, @Suppress("UNUSED_PARAMETER") timezoneOffset: String?) : this(
        timeLong?.toLongOrNull() ?: value?.substringAfter("(")?.substringBefore(")")?.substringBefore("+")?.toLongOrNull() ?: 0L
    )

    /**
     * timeLong and time both return timeMillis, as a Long and as text.
     */
    val timeLong: Long get() = timeMillis

    /** Its milliseconds as text. */
    val time: String get() = timeMillis.toString()
}
