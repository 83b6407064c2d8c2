/*
 * Holds one load's result as fixed values; the page reads the three derived flags, which are
 * recomputed from those values on each read.
 */
package y6

import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.salePageList.Android_getSalePageCategoryListWithCMSQuery
import paging.PagingState
import producttag.ProductTagGroups
import productcard.ProductCardItem
import sort.SortOption
import vn.BannerAd
import java.math.BigDecimal

/**
 * A category page's first page as loaded: the category's name, its banners, its sub-categories
 * (or, for a category with none, those beside it), the order its products came in, how many
 * there are and the first of them, their price range and tags, its advertising banner; error is
 * what the shop refused.
 */
class SalePageListLoadResult(
    val categoryName: String,
    val banners: List<LayoutTemplateData>,
    val subCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory>,
    val hasSubCategories: Boolean,
    val sortOption: SortOption,
    val salePageTotal: Int,
    val salePages: List<ProductCardItem>,
    val paging: PagingState,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val productTagGroups: ProductTagGroups,
    val bannerAd: BannerAd?,
    val error: DisplayCodeException? = null,
) {
    /**
     * An empty banner list hides the banner area; one banner or more shows it.
     */
    val showBanners: Boolean get() = banners.isNotEmpty()

    /**
     * Depends only on error: with no error the sub-category area shows even if the list is empty
     * or hasSubCategories is false, and with an error it hides even when the list has entries.
     */
    val showSubCategories: Boolean get() = error == null

    val subCategoryCount: Int get() = subCategories.size
}
