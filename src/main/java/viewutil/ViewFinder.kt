/*
 * Returns a synchronized Kotlin Lazy that calls findViewById on first access.
 */
package viewutil

import android.view.View

/** Views looked up in a root when first used. */
object ViewFinder {
    fun <T : View> findViewLazy(id: Int, root: View): Lazy<T> = lazy { root.findViewById<T>(id) }
}
