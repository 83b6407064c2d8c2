package datastore

import kotlinx.serialization.json.JsonObject

/** The data store's whole data at one moment. */
typealias StoreData = JsonObject
