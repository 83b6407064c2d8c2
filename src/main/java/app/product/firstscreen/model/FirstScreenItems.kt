/*
 * Plain data for the product page's rows, each class carrying what its view holder or Compose row
 * draws. As data classes, rows compare by their constructor fields, so two rows built from the
 * same values are equal. The count in ApplicableActivityItem and SmartTagItem is kept apart from
 * its list, and nothing here ties it to the list's size. SalePageBundleProduct compares price with
 * BigDecimal.equals, which counts scale, so 1.0 and 1.00 make different products.
 */
package app.product.firstscreen.model

import cardaction.ProductCardCallbacks
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import productcard.ProductCardItem
import recommend.ui.RecommendUiSetting
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import staffboard.StaffBoardRelatedWork
import stylingui.OnStyleItemClickListener

/** A section title of the product page. */
data class TitleItem(val title: String)

/** A row with a title that may be missing, e.g. the size chart's. */
data class OptionalTitleItem(val title: String?)

/** The promotions and coupons that apply to the sale page, count of them in all. */
data class ApplicableActivityItem(val count: Int, val activities: List<ProductApplicableActivityDetailModel>)

/** The sale page's smart tags, and how many. */
data class SmartTagItem(val tags: List<Android_smartTagDataQuery.Tag>, val count: Int)

/** The staff board works that feature the sale page, and who is told of a tap on one. */
data class StaffBoardItem(
    val staffs: List<StaffBoardRelatedWork>,
    val title: String,
    val onStyleItemClick: OnStyleItemClickListener? = null,
)

/** Products a recommendation shows, with its title, layout and tracking. */
data class ComposeData(
    val title: String,
    val items: List<ProductCardItem>,
    val uiSetting: RecommendUiSetting,
    val trackingInfo: RecommendProductTrackingInfo,
    val callbacks: ProductCardCallbacks = ProductCardCallbacks(),
)

/** A row drawn by Compose: a recommendation; hidden when not visible and empty. */
data class ComposeItem(val visible: Boolean, val data: ComposeData) {
    /** A recommendation that loads after its page (the second screen's recommendation B): loading until its [result] came. */
    var loading: Boolean = false
    /**
     * loading and result are declared in the body, so equals, hashCode and copy leave them out.
     * Two ComposeItems with the same visible and data are equal whatever has loaded. copy() starts
     * with loading false and result null.
     */
    var result: recommendproduct.RecommendProductsResult? = null
}

/**
 * A sale page bundle's row: the sale pages it holds, how many of each; a tap opens its bundle page
 * (salePageUrl, or the shop's page of salePageId), or, for a share-to-buy page, says to share it.
 */
data class SalePageBundleItem(
    val salePageId: String,
    val salePageUrl: String?,
    val isShareToBuy: Boolean,
    val items: List<SalePageBundleProduct>,
)

/** A sale page of a bundle, with the number of it the bundle holds. */
data class SalePageBundleProduct(val salePageId: Long, val title: String, val price: java.math.BigDecimal, val qty: Int)

/** A brand of the sale page; a tap opens the brand's page. */
data class ProductBrandItem(val brandId: Int, val name: String)
