/*
 * Page state holding an optional picked time; timeOf wraps epoch milliseconds in a Date, with 0
 * giving the epoch.
 */
package app.wallet.ui

import java.util.Date

/** What the page shows: the time the member picked, if any. */
data class CartHostState(val selectedTime: Date? = null) {
    companion object {
        /** The picked time, from its epoch milliseconds. */
        fun timeOf(time: Long): Date = Date(time)
    }
}
