package app.view

import android.view.View

/** Looks a holder's views up on first use. */
object ViewFinder {
    /** The view of id inside view, looked up when first read. */
    @JvmStatic
    fun <T : View> bind(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }

    /** The same, null where the layout has no such view. */
    @JvmStatic
    fun <T : View> bindView(id: Int, view: View): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }
}
