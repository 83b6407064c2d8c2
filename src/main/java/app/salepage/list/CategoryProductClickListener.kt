/*
 * On a product card click, logs the product together with the list's category id and name, then
 * routes to that product's sale page from the fragment's activity.
 */
package app.salepage.list

import analytics.Analytics
import com.torlanix.category.SalePageListFragment
import productcard.ProductCardInfo
import productclick.ProductCardClickListener
import resources.ContentDescriptionStrings
import routing.CartECouponLoader

class CategoryProductClickListener(private val fragment: SalePageListFragment) : ProductCardClickListener {
    override fun onProductClick(index: Int, salePageInfo: ProductCardInfo) {

        // The event labels come from string resources through requireContext, which throws if the
        // fragment is not attached.
        Analytics.getInstance().sendProductCardClickEvent(
            fragment.requireContext().getString(ContentDescriptionStrings.fa_category_product_card),
            salePageInfo.id.toString(),
            salePageInfo.name,
            fragment.requireContext().getString(ContentDescriptionStrings.fa_sale_page_category),
            fragment.categoryId.toString(),
            fragment.categoryName,
            null,
            null,
            null)
        CartECouponLoader.salePageRoute(salePageInfo.id, false)
            .navigate(fragment.activity, null)
    }
}
