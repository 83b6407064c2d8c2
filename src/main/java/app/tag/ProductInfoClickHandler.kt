/*
 * Passes a product info to the adapter's handleProductInfo with false as the second argument.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryAdapter
import productinfo.ProductInfo

class ProductInfoClickHandler(private val adapter: TagCategoryAdapter) : (ProductInfo) -> Unit {
    override fun invoke(info: ProductInfo) = adapter.handleProductInfo(info, false)
}
