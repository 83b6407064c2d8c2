/*
 * Data the cart sheet works from. SalePageInfo holds a sale page's prices, SKUs, option groups,
 * pictures and points-pay pairs, with EMPTY as a placeholder. SkuSheetCartMode adapts an
 * AddToCartMode into a GaAction whose event type is that mode.
 */
package shoppingcart

import java.math.BigDecimal

/** A sale page as its cart sheet uses it: prices (with promotions), SKUs, options, pictures and points-pay pairs. */
data class SalePageInfo(
    val id: Int,
    val categoryId: Int,
    val title: String,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val maxPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val bannerDesText: String?,
    val qtyList: List<QtyState>,
    val majorList: List<SkuGroup>,
    val imageList: List<SalePageImageItem>,
    val pointsPayProperties: List<PointsPayProperty>,
    val isBackInStockAlert: Boolean,
    val isShowStockQty: Boolean,
) {
    companion object {
        /** No sale page loaded yet. */
        @JvmField
        val EMPTY = SalePageInfo(
            0, 0, "", null, null, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null,
            emptyList(), emptyList(), emptyList(), emptyList(), false, false,
        )
    }
}

/** An option group (e.g. "Size") and its options. */
data class SkuGroup(val title: String, val propertyList: List<SkuPropertyItem>)

/**
 * An option of a group; both its name and its property name set may be null.
 */
data class SkuPropertyItem(val name: String?, val propertyNameSet: String?)

/** A picture of the sale page, for the SKU whose options it shows (empty: any). */
data class SalePageImageItem(val picUrl: String, val skuPropertyNameSet: String)

/** The SKU sheet's mode as the sale page's cart state reports it: a GaAction whose event type is the mode. */
class SkuSheetCartMode(private val mode: AddToCartMode) : tracking.action.GaAction() {
    /**
     * Reports the mode it was built with, unchanged.
     */
    override fun getEventType(): AddToCartMode = mode
}

/** What the cart sheet shows of its state: the SKU chosen, if any, and the quantity. */
data class SalePageCartUiState(val selectedSku: QtyState?, val qty: Int)
