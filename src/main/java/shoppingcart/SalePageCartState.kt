/*
 * Turns a SalePageWrapper into the cart-facing state of a sale page. loadSalePage first works out
 * promotion prices per SKU, then replaces salePageInfo with quantity and price entries, SKU
 * groups, images and points-pay pairs. It finally records the add-to-cart mode and the points-pay
 * flags. getAddToCartMode reads the mode stored by the latest load and falls back to AddToCart
 * when that mode maps to none. uiState, specChart, selectedSpecName and
 * promotionCalculateSalePages are not set here.
 */
package shoppingcart

import android.content.Context
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import pointspay.formatPointsPayName
import productcard.ProductCardConfig
import resources.R
import tracking.action.AddShoppingCartMode
import tracking.action.GaAction
import tracking.action.PointsPayAction
import tracking.action.PromotionDetailAction
import java.math.BigDecimal

class SalePageCartState(val context: Context) {
    /**
     * Stays SalePageInfo.EMPTY until loadSalePage replaces it as a whole.
     */
    var salePageInfo: SalePageInfo = SalePageInfo.EMPTY
    var isPointsPayProduct: Boolean = false
    /**
     * True only for points-pay products not reached through a PromotionDetailAction or
     * PointsPayAction.
     */
    var isPointsPayOnly: Boolean = false
    var isHasSku: Boolean = false
    var uiState: SalePageCartUiState? = null
    var specChart: SpecChartData? = null
    var selectedSpecName: String = ""
    var promotionCalculateSalePages: MutableList<PromotionEngineCalculateSalePage> = mutableListOf()
    /**
     * Stays GaAction until loadSalePage stores the caller's mode.
     */
    var addShoppingCartMode: AddShoppingCartMode = GaAction()
    var memberCollectionIds: List<String> = emptyList()

    fun getAddToCartMode(): AddToCartMode {
        return addShoppingCartMode.toAddToCartMode() ?: AddToCartMode.AddToCart
    }

    fun loadSalePage(
        salePageWrapper: SalePageWrapper,
        addShoppingCartMode: AddShoppingCartMode,
        memberCollectionIds: List<String>,
    ) {
        // The price source depends on whether the page has any SKU property sets.
        val skuPromotionPriceList = if (salePageWrapper.getSKUPropertySetList().isEmpty()) {
            // Without SKUs the page-level prices are used as they are
            val maxPrice = salePageWrapper.getMaxPrice()
            val minPrice = salePageWrapper.getMinPrice()
            val suggestPrice = salePageWrapper.getSuggestPrice()
            val minSuggestPrice = salePageWrapper.getMinSuggestPrice()
            // All four page-level prices are force-unwrapped, so a page without SKUs missing any
            // of them throws NullPointerException. The promotion SKU list is left empty.
            SkuPromotionPriceInfo(
                emptyList(),
                minPrice!!,
                maxPrice!!,
                minSuggestPrice!!,
                suggestPrice!!,
                null,
            )
        } else {
            // Each SKU passes its id, list price and suggest price to the promotion mapper.
            val skuPriceInfo = SkuPriceInfo(
                salePageWrapper.getSKUPropertySetList().map {
                    SkuProperty(
                        skuId = it.SaleProductSKUId,
                        price = it.Price,
                        suggestPrice = it.SuggestPrice,
                    )
                },
            )
            // A missing promotion price list counts as no promotions.
            val skuPricePromotionList = salePageWrapper.getPromotionPriceList()?.map {
                it.toSkuPricePromotion()
            } ?: emptyList()
            // Promotions are checked against the current clock and the member collection ids, so
            // one page can give different prices over time or per member. The product-card
            // suggest-price setting is passed along.
            PricePromotionMapper().mapSkuPromotionPrice(
                skuPriceInfo,
                memberCollectionIds,
                skuPricePromotionList,
                System.currentTimeMillis(),
                ProductCardConfig(context).isSuggestPriceShowPrice,
            )
        }

        // The overall max and min prices and the banner label come from the computed promotion
        // info, while price and suggestPrice are the page's own values.
        salePageInfo = SalePageInfo(
            id = salePageWrapper.getSalePageId(),
            categoryId = salePageWrapper.getShopCategoryId(),
            title = salePageWrapper.getTitle(),
            price = salePageWrapper.getPrice(),
            suggestPrice = salePageWrapper.getSuggestPrice(),
            maxPrice = skuPromotionPriceList.getMaxPrice(),
            minPrice = skuPromotionPriceList.getMinPrice(),
            maxSuggestPrice = skuPromotionPriceList.getMaxSuggestPrice(),
            minSuggestPrice = skuPromotionPriceList.getMinSuggestPrice(),
            bannerDesText = skuPromotionPriceList.getLabel(),
            qtyList = salePageWrapper.getSKUPropertySetList().mapIndexed { index, property ->
                val promotionPrice = skuPromotionPriceList.getPromotionSkuPriceList()[index]
                // Promotion prices are read by index, so the mapper's SKU list must line up with
                // the SKU property sets and be at least as long. With no SKUs both lists are empty
                // and no entries are built.
                QtyState(
                    skuId = property.SaleProductSKUId,
                    name = property.PropertyNameSet ?: "",
                    price = property.run {
                        // A missing list or suggest price becomes zero, and the list price carries
                        // no label.
                        PriceInfo(
                            price = Price ?: BigDecimal.ZERO,
                            suggestPrice = SuggestPrice ?: BigDecimal.ZERO,
                            label = null,
                        )
                    },
                    promotionPrice = promotionPrice.run {
                        PriceInfo(
                            price = price,
                            suggestPrice = suggestPrice,
                            label = label,
                        )
                    },
                    purchaseLimit = property.SellingQty,
                    shoppingQty = property.OnceQty,
                    stockQty = property.StockQty,
                    isShown = property.IsShow,
                )
            },
            majorList = salePageWrapper.getMajorList().firstOrNull()?.run {
                // Only the first major entry is used; a missing entry or SKU list gives an empty
                // group list.
                SKUList?.map {
                    SkuGroup(
                        title = it.Title ?: "",
                        propertyList = it.PropertyList?.map {
                            SkuPropertyItem(
                                name = it.Name,
                                propertyNameSet = it.PropertyNameSet,
                            )
                        } ?: emptyList(),
                    )
                }
            } ?: emptyList(),
            imageList = salePageWrapper.getImageList().map {
                SalePageImageItem(
                    picUrl = it.PicUrl ?: "",
                    skuPropertyNameSet = it.SKUPropertyNameSet ?: "",
                )
            },
            pointsPayProperties = salePageWrapper.getPointsPayPairs().map {
                // The display name joins the points, the localized points word and the price. A
                // missing price is stored as zero but goes to the formatter as null.
                PointsPayProperty(
                    name = formatPointsPayName(
                        it.getPairsPoints(),
                        context.getString(R.string.points),
                        it.getPairsPrice(),
                    ),
                    pointsPayId = it.getPointsPayId(),
                    pairsPoints = it.getPairsPoints(),
                    pairsPrice = it.getPairsPrice() ?: BigDecimal.ZERO,
                )
            },
            isBackInStockAlert = SoldOutActionType.fromValue(salePageWrapper.getSoldOutActionType()) ==
                SoldOutActionType.BACK_IN_STOCK_ALERT,
            isShowStockQty = salePageWrapper.isShowStockQty(),
        )
        this.addShoppingCartMode = addShoppingCartMode
        this.isHasSku = salePageWrapper.hasSKU()
        // For example, a points-pay product opened with GaAction is points-pay-only, while the
        // same product reached via PointsPayAction is not.
        this.isPointsPayOnly =
            salePageWrapper.isPointsPayProduct() &&
            addShoppingCartMode !is PromotionDetailAction &&
            addShoppingCartMode !is PointsPayAction
        this.isPointsPayProduct = salePageWrapper.isPointsPayProduct()
    }
}
