/*
 * Gives a lazy view lookup: findViewById runs on the first read and its result is reused
 * afterwards, and NONE skips locking, so reads belong on the UI thread.
 */
package com.torlanix.base.views

import android.view.View

/** Finds a view of a layout on first read. */
object ViewFinder {
    @JvmStatic
    fun <T : View> find(id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
}
