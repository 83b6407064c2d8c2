/*
 * Holds a product card grid view for one list row, together with the ViewModel store owner and
 * lifecycle owner it was given.
 */
package app.ui.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.ProductCardEntity
import app.ui.base.BaseViewHolder
import detailitem.ProductCardItem
import com.torlanix.productcard.view.ProductCardGridView

class ProductCardViewHolder(
    itemView: ProductCardGridView,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) :
    BaseViewHolder<ProductCardItem>(itemView) {
    /**
     * Null until an entity is assigned to this row.
     */
    var productEntity: ProductCardEntity? = null
}
