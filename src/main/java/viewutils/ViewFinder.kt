package viewutils

import android.view.View

/** Looks views up lazily in a row's view. */
object ViewFinder {
    /** The view id of itemView, found on first use. */
    fun <T : View> bindView(id: Int, itemView: View): Lazy<T> = lazy { itemView.findViewById<T>(id) }
}
