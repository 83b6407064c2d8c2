/*
 * Declares the display callbacks that a presenter drives for a category sale page list. Among
 * others, these cover sub-category chips, two separately updated recommendation states (A and B),
 * promotions, banners, smart tags, sorting, the price filter, layout templates, and loading and
 * error feedback. In the code shown, the B loader sends a loading state before its result, while
 * the A loader sends only the final state.
 */
package category.salepagelist

import com.torlanix.category.OrderBy
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import u6.RecommendAState
import u6.RecommendBState
import salepage.ui.CardViewOptions
import vn.BannerAd
import y8.PromotionItem

interface SalePageListView {
    /**
     * SalePageListCollector calls this with the chip count and a list of SubCategoryWrapper items.
     */
    fun showSalePages(subCategoryCount: Int, subCategories: ArrayList<*>)
    fun showRecommendProducts(products: ArrayList<*>)
    fun showPromotions(promotions: List<PromotionItem>)
    /**
     * The id passed is the presenter's selected category id, read when the load result is emitted.
     */
    fun showCategoryBanners(selectedCategoryId: Int, banners: List<*>?)
    fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>)
    fun updateRecommendAState(recommendAState: RecommendAState)
    fun showSortOptions(cardViewOption: CardViewOptions)
    fun showCategoryOrder(orderBy: OrderBy, isCuratorable: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showPriceFilter(formattedLowestPrice: String, formattedHighestPrice: String, lowestPrice: Double?, highestPrice: Double?, currency: String)
    fun updateRecommendBState(recommendBState: RecommendBState)
    fun showErrorMessage(errorMessage: String)
    fun showLayoutTemplate(layout: LayoutTemplateData, productCardAttributes: ArrayList<*>, recommendAState: RecommendAState)
    fun showShopCategoryTitle(shopName: String, categoryTitle: String, categoryText: String)
    fun showBannerAd(bannerAd: BannerAd)
    fun showCategoryHighlight(selectedCategoryId: Int, hasSubCategories: Boolean)
}
