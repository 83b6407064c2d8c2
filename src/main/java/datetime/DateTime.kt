/*
 * Wraps epoch milliseconds, from a Long or a TorlanixDate; as a data class it compares by
 * timeMillis.
 */
package datetime

import com.torlanix.data.model.gson.TorlanixDate

/** A point in time, in epoch milliseconds ([value] and [timeMillis] are the same). */
data class DateTime(val timeMillis: Long) {
    constructor(date: TorlanixDate) : this(date.timeMillis)

    val value: Long get() = timeMillis
}
