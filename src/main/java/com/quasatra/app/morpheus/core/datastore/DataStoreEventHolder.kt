/*
 * Derives a channel from a data store path: "user.profile" yields channel "profile".
 */
package com.quasatra.app.morpheus.core.datastore

data class DataStoreEventHolder(
    val path: String
) {
    val channel: String

    init {
        channel = path.split(".").lastOrNull() ?: throw Exception("illegal data store path = $path")
    }
}
