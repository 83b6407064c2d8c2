/*
 * The lazy source is computed once, on the first read, but transform runs again on every read and
 * its result is never cached.
 */
package configdata

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A read-only property whose value comes from a lazily computed source, passed through transform
 * on every read.
 */
class ConfigValueDelegate<T>(
    private val source: Lazy<T>,
    private val transform: (T) -> T = { it }
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = transform(source.value)
}
