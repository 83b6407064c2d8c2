/*
 * Updates a product card view for one product: a view that implements ProductCardBindable is
 * reset, then bound by the product's sale page id.
 */
package recommend.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import productcard.ProductCardItem
import com.torlanix.productcard.view.ProductCardGridView
import binding.ProductCardBindable

class ProductCardBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val product: ProductCardItem
) : (ProductCardGridView) -> Unit {

    override fun invoke(view: ProductCardGridView) {
        if (view is ProductCardBindable) {
            view.reset()
            // With a null store owner the view is left reset and unbound.
            viewModelStoreOwner?.let {
                view.bind(it, lifecycleOwner, product.salePageId)
            }
        }
    }
}
