/*
 * Keeps the app's data as one immutable JSON object in a state flow. Every change runs ObjectPath
 * on the current object under a lock and publishes the whole result, and readers take the latest
 * value from the flow. Alongside the data, it counts per id the init actions waiting for that
 * data.
 */
package com.quasatra.app.morpheus.core.datastore

import com.quasatra.app.morpheus.ObjectPath
import datastore.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject

/** The methods of the "dataStore" channel. */
enum class DataStoreEvent {
    SET_DATA, PUSH_ARRAY_DATA, INSERT_ARRAY_DATA, DELETE_DATA, EMPTY_DATA;

    /**
     * Matches the exact enum name, case included: "SET_DATA" gives SET_DATA, while "set_data" or
     * null gives null.
     */
    companion object {
        /** Null for a type that is no method. */
        fun from(type: String?): DataStoreEvent? = entries.firstOrNull { it.name == type }
    }
}

/** The store's data as its readers see it: one JSON object, addressed by dot paths. */
abstract class ReadOnlyDataStore {
    abstract val flow: StateFlow<JsonObject>

    /**
     * Renamed on the JVM so that this getter does not clash with getData() below.
     */
    @get:JvmName("currentData")
    val data: JsonObject get() = flow.value

    fun getData(): StoreData = data
}

abstract class IDataStore : ReadOnlyDataStore() {
    abstract fun setData(path: String, value: Any)
    abstract fun pushArrayData(path: String, value: Any)
    abstract fun insertArrayData(path: String, value: Any, index: Int)
    abstract fun deleteData(path: String)
    abstract fun emptyData(path: String)

    /** Counts an init action waiting for the data at [id] ("dataStore_<path>" or "<channel>_<event>"). */
    abstract fun addInitActionLaunchCount(id: String)
}

/** The app's data store; each change replaces the whole object, so readers always see one version. */
class DataStore(private val scope: CoroutineScope) : IDataStore() {
    private val state = MutableStateFlow(JsonObject(emptyMap()))
    val initActionLaunchCount = mutableMapOf<String, Int>()

    override val flow: StateFlow<JsonObject> get() = state

    private fun update(change: (JsonObject) -> Any) {
        // The lock makes changes run one at a time, each on the value the one before left. If
        // change yields anything but a JsonObject, the cast throws and the state keeps its old
        // value.
        synchronized(this) { state.value = change(state.value) as JsonObject }
    }

    override fun setData(path: String, value: Any) = update { ObjectPath.set(it, path, value) }

    override fun pushArrayData(path: String, value: Any) = update { ObjectPath.push(it, path, value) }

    override fun insertArrayData(path: String, value: Any, index: Int) = update { ObjectPath.insert(it, path, value, index) }

    override fun deleteData(path: String) = update { ObjectPath.delete(it, path) }

    override fun emptyData(path: String) = update { ObjectPath.empty(it, path) }

    override fun addInitActionLaunchCount(id: String) {
        // Two calls with "dataStore_user" leave its count at 2; this map has its own lock, apart
        // from the data's.
        synchronized(initActionLaunchCount) { initActionLaunchCount[id] = (initActionLaunchCount[id] ?: 0) + 1 }
    }
}
