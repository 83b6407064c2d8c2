package salepageinfo

import com.torlanix.product.data.SpecChartData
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
}
