/*
 * Writes one value into a Bundle with the matching typed put, keyed by the argument's name.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Writes one argument of a route's args into its bundle under the argument's name. */
object RouteArgsWriter {
    @JvmStatic
    fun <T> put(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        when {
            // Null removes the key, so writing null clears an earlier value rather than storing
            // null.
            value == null -> bundle.remove(key)
            // String is matched by the declared type and the rest by the runtime value. Int and
            // Long are checked before Serializable because a boxed Integer is also Serializable.
            type == String::class.java -> bundle.putString(key, value as String)
            value is Int -> bundle.putInt(key, value)
            value is Long -> bundle.putLong(key, value)
            value is Boolean -> bundle.putBoolean(key, value)
            value is Double -> bundle.putDouble(key, value)
            value is Parcelable -> bundle.putParcelable(key, value)
            value is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Route argument $key of type ${type.name} can't go in a bundle")
        }
    }
}
