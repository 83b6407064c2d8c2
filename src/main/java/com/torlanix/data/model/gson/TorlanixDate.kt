package com.torlanix.data.model.gson

/** A date as the shop's API writes it: "/Date(ms)/", its milliseconds as text, and its offset. */
class TorlanixDate(
    @JvmField var value: String? = null,
    @JvmField var timeLong: String? = null,
    @JvmField var timezoneOffset: String? = "0",
) {
    constructor(timeMillis: Long) : this("/Date($timeMillis)/", timeMillis.toString(), "0")

    /** The date's milliseconds; 0 when it has none. */
    fun getTimeLong(): Long = timeLong?.toLongOrNull()
        ?: value?.substringAfter("(")?.substringBefore(")")?.substringBefore("+")?.toLongOrNull() ?: 0L

    /** The date in epoch milliseconds, as getTimeLong gives it. */
    val timeMillis: Long get() = getTimeLong()
}
