/*
 * Binds one traced favorite to a product card view. The card is looked up once per holder and set
 * up through ComposeTraceCheck. Each bind stores the sale page id, writes it into the content
 * description and routes clicks to onItemClick.
 */
package app.trace.salepage

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.ProductCardListView
import favorite.FavoriteData
import app.handlers.CmsResourceIds
import app.ui.ComposeTraceCheck

internal class TraceProductCardViewHolder(
    itemView: View,
    private val onItemClick: (FavoriteData, Int) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : AddToCartResult(itemView), ColorRes {

    private val productCardView =
        itemView.findViewById<ProductCardListView>(CmsResourceIds.trace_product_card)

    private var salePageId: Int = 0

    init {
        ComposeTraceCheck.setUp(productCardView)
    }

    override fun getCardView(): ProductCardListView {
        return productCardView
    }

    override fun bind(
        traceItem: FavoriteData,
    ) {
        // A missing sale page id becomes 0, matching the key used in the collector's card cache.
        salePageId = traceItem.salePageId ?: 0
        productCardView.run {
            contentDescription = "$salePageId"
            setOnClickListener {
                // The position is read when the card is clicked rather than at bind time, so it
                // reflects later moves in the adapter.
                onItemClick(traceItem, adapterPosition)
            }
        }
    }
}
