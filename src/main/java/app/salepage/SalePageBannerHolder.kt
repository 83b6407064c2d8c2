/*
 * Sets the row's click listener once, at construction, passing it the holder itself and the number
 * 2 rather than the handler. The handler stays reachable as the holder's public actionHandler.
 */
package app.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selrinor.MultiActionClickListener

/** A sale page list's banner row; a tap on it has its [actionHandler] load the list again. */
class SalePageBannerHolder(itemView: View, val actionHandler: ActionHandler) : RecyclerView.ViewHolder(itemView) {

    /** Loads the list the banner belongs to again. */
    fun interface ActionHandler {
        fun refresh()
    }

    init {
        itemView.setOnClickListener(MultiActionClickListener(this, 2))
    }
}
