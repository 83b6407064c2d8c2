/*
 * Sets the view to GONE, so layout gives its space to its siblings.
 */
package app.trace.salepage

import android.view.View

/** Hides the view, its place left to the others. */
internal fun View.hide() {
    visibility = View.GONE
}
