/*
 * Forwards a product info to the adapter's handleProductInfo with false, just as
 * ProductInfoClickHandler does.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryAdapter
import productinfo.ProductInfo

class ProductInfoSelectHandler(private val adapter: TagCategoryAdapter): (ProductInfo) -> Unit {
    override fun invoke(info: ProductInfo) = adapter.handleProductInfo(info, false)
}
