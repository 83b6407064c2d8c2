/*
 * Product card listener that forwards a clicked product's info to the adapter with true, ignoring
 * the click position.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryAdapter
import productcardlistener.ProductCardListener
import productinfo.ProductInfo

class ProductInfoListener(private val adapter: TagCategoryAdapter) : ProductCardListener {
    override fun onProductClick(position: Int, info: ProductInfo) = adapter.handleProductInfo(info, true)
}
