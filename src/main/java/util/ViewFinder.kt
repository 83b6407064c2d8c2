/*
 * Two lazy lookups of a child view by id: bind returns a synchronized Kotlin Lazy, and bindView
 * returns a property delegate that keeps its first result.
 */
package util

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Finds views of a layout on first read. */
object ViewFinder {
    /** The view of id in root, looked up when first read. */
    @JvmStatic
    fun <T : View> bind(id: Int, root: View): Lazy<T> = lazy { root.findViewById<T>(id) }

    /** The view of id in root, looked up when first read; root's layout must be inflated by then. */
    @JvmStatic
    fun <T : View> bindView(id: Int, root: View): ReadOnlyProperty<Any?, T> = object : ReadOnlyProperty<Any?, T> {
        // The first lookup's result, kept separately by each delegate.
        private var view: T? = null

        // If findViewById finds nothing, view stays null and the next read searches again.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            view ?: root.findViewById<T>(id).also { view = it }
    }
}
