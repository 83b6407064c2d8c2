/*
 * Stores a value as Gson JSON through a String PreferenceDelegate; passing the full type lets
 * generic types such as lists read back with their element types.
 */
package app.thirdparty.auth

import json.JsonSerializers
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a value of any Gson-mappable type as JSON text in a String preference.
 */
class TypedPreferenceDelegate<T>(
    private val delegate: PreferenceDelegate<String>,
    private val type: Type
) : ReadWriteProperty<Any?, T> {

    private val gson get() = JsonSerializers.gson

    /**
     * An unset key reads as the delegate's default text, which Gson then parses into type.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        gson.fromJson(delegate.getValue(thisRef, property), type)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, gson.toJson(value))
    }
}
