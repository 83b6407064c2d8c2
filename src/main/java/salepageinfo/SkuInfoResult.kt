/*
 * fromData turns a listing query's answer into a result, and promotionInfo hands back skuList
 * itself, which holds the promotions.
 */
package salepageinfo

import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import java.math.BigDecimal

/**
 * What an add to cart needs besides the sale page: whether it was had, the sale page's promotions,
 * its size table and its listed (original) price.
 */
data class SkuInfoResult(
    val isSuccess: Boolean,
    val skuList: List<SortableItem>,
    val specChartData: SpecChartData?,
    val originalPrice: BigDecimal? = null,
) {
    /** The sale page's promotions, as the add to cart checks them. */
    val promotionInfo: List<SortableItem>
        get() = skuList

    companion object {
        /** A product card's additional info (null or without it: not had) as a result. */
        fun fromData(data: Android_salePageListingAdditionalInfoQuery.Data?): SkuInfoResult {
            // Null data or missing additional info yields a failure with no promotions and no
            // chart.
            val info = data?.additionalInfo ?: return SkuInfoResult(false, emptyList(), null)
            // A null promotion list or entry is dropped; a null id or sort key becomes 0, and a
            // null title becomes "".
            val promotions = info.promotions.orEmpty().filterNotNull().map {
                ProductApplicableActivityDetailModel(
                    ProductApplicableActivityDetailModel.ActivityType.Promotion, (it.promotionId ?: 0).toLong(), it.title.orEmpty(), sortKey = it.sortKey ?: 0,
                )
            }
            // The size table is built only when specChart is present; originalPrice is never set
            // here and stays null.
            return SkuInfoResult(true, promotions, info.specChart?.let { SpecChartData(it.title, it.link, it.content) })
        }
    }
}
