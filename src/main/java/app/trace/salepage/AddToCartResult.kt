/*
 * Base view holder for a favourites list row: subclasses supply its product card view and bind one
 * FavoriteData to it.
 */
package app.trace.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productcard.view.ProductCardListView
import favorite.FavoriteData

/** A favourites list's row: its product card, bound to one favourite. */
internal abstract class AddToCartResult(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun getCardView(): ProductCardListView

    abstract fun bind(traceItem: FavoriteData)
}
