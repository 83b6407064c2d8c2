package com.torlanix.data.model.gson

/** A date the shop sends, in epoch milliseconds; now when none is given. */
data class TorlanixDate(val timeMillis: Long = System.currentTimeMillis()) {
    val timeLong: Long get() = timeMillis
}
