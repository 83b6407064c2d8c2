/*
 * Holds the optional debug sections; any section not given stays null, and snapshots default to an
 * empty list.
 */
package com.quasatra.app.morpheus.debug

data class DebugData(
    val jsEngineInfo: JsEngineInfo? = null,
    val apiErrorInfo: ApiErrorInfo? = null,
    val eventQueueInfo: EventQueueInfo? = null,
    val dataStoreSnapshots: List<DataStoreSnapshot> = emptyList()
)
