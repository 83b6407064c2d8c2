/*
 * Reads and writes one SharedPreferences key as a Kotlin delegated property.
 */
package app.thirdparty.auth

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored under one key of a preferences file. The type of the default picks the typed
 * getter and putter (Boolean, Int, Long, Float or String); a key never written reads as the
 * default.
 */
class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        // The default's runtime type picks the getter, so a null default or an unlisted type
        // throws. A value stored under a different type makes the typed getter throw
        // ClassCastException.
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(preferences.edit()) {
            // The written value's own type picks the putter, so writing null throws before
            // anything is stored.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            apply()
        }
    }
}
