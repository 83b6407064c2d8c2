package app.thirdparty.auth

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/** A property of any type, stored as its JSON text through a String preference. */
class TypedPreferenceDelegate<T>(
    private val json: PreferenceDelegate<String>,
    private val type: Type,
) {
    private val gson = Gson()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        gson.fromJson(json.getValue(thisRef, property), type)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        json.setValue(thisRef, property, gson.toJson(value, type))
    }
}
