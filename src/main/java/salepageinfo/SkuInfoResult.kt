package salepageinfo

import com.torlanix.product.data.SpecChartData

/** What an add to cart needs besides the sale page: whether it was had, the sale page's promotions and its size table. */
data class SkuInfoResult(
    val isSuccess: Boolean,
    val skuList: List<SortableItem>,
    val specChartData: SpecChartData?,
)
