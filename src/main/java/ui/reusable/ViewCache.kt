/*
 * Caches factory-built views by caller-chosen key so a detached view can be reused for the same
 * key, while a null key always gets a new, uncached view.
 */
package ui.reusable

import android.view.View

class ViewCache {
    val views: ArrayList<ViewEntry> = ArrayList()

    data class ViewEntry(
        val viewKey: Any,
        val view: View
    ) {
        override fun toString(): String = "ViewStorage(viewKey=$viewKey, view=$view)"
    }

    fun <T : View> getOrCreateView(viewKey: Any?, viewFactory: () -> T): T {
        return if (viewKey != null) {
            // Reuse a cached view for this key only while it is detached from any window
            val existingView = views.find { it.viewKey == viewKey && !it.view.isAttachedToWindow }?.view

            existingView?.let {
                @Suppress("UNCHECKED_CAST")
                it as T
            } ?: viewFactory().also {
                // Several entries can share a key when every earlier view for it is still
                // attached.
                views.add(ViewEntry(viewKey, it))
            }
        } else {
            viewFactory()
        }
    }
}
