/*
 * Pairs captured store data with the epoch-millisecond time of capture.
 */
package com.quasatra.app.morpheus.debug

import datastore.StoreData

data class DataStoreSnapshot(
    val timestamp: Long,
    val data: StoreData
)
