/*
 * Fetches a sale page, its extra data, its promotions and its size table through SalePageRepo, and
 * adds SKUs to the cart through ApiServiceLocator. Fetched pages are cached by the exact id or
 * code string asked for, and the last promotions fetched are kept. Call order therefore matters:
 * getSalePageSkuInfo must run before getAvailablePromotionList. For a hidden page's code,
 * getSalePageWrapper must run before anything that needs extra data.
 */
package app.productcard

import api.ApiServiceLocator
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.product.SalePageRepo
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import member.FeatureFlags
import salepageinfo.SkuInfoResult
import salepageinfo.SortableItem

/**
 * What a product card's add to cart asks the shop: the sale page (by its id, or a hidden page's
 * code), its regular-order setting, its promotions and size table, and the cart it adds to.
 */
internal class ProductCardRepository(private val salePageRepo: SalePageRepo = SalePageRepo()) {
    /**
     * Filled only by getSalePageWrapper, which always fetches and overwrites the entry.
     */
    private val salePages = HashMap<String, SalePageWrapper>()
    private var promotions: List<Android_salePage_extraQuery.Promotion> = emptyList()

    suspend fun getSalePageWrapper(salePageIdOrCode: String): SalePageWrapper =
        salePageRepo.getSalePage(salePageIdOrCode).also { salePages[salePageIdOrCode] = it }

    suspend fun getSalePageBrireDex(salePageIdOrCode: String): SalePageBrireDex? = salePageRepo.brireDexOf(extra(salePageIdOrCode))

    /** The sale page's promotions (each its promotion as a SortableItem) and size table. */
    suspend fun getSalePageSkuInfo(salePageIdOrCode: String): SkuInfoResult {
        // Replaces the kept promotions and drops null entries. With no extra data the list becomes
        // empty.
        promotions = extra(salePageIdOrCode)?.promotions.orEmpty().filterNotNull()
        // The size table comes only from the cached page, so it is null unless getSalePageWrapper
        // ran for the same string.
        val specChart = salePages[salePageIdOrCode]?.specChart?.let { SpecChartData(it.Title, it.Link, it.Content) }
        return SkuInfoResult(true, promotions.map(::toItem), specChart)
    }

    /** The promotions of the last sale page asked that the visitor may join: everyone's, and a member's all. */
    fun getAvailablePromotionList(): List<SortableItem> =
        promotions.filter { it.targetMemberTierList.isNullOrEmpty() || FeatureFlags.isLoggedIn() }.map(::toItem)

    /** Adds one of SKU skuId; an [ErrorState] says how it went. */
    suspend fun addToCart(saleProductId: Int, skuId: Int): Any = addWithQty(saleProductId, skuId, 1)

    /** Adds quantity of SKU skuId: [ErrorState.Empty] when it went in, else [ErrorState.Failed] with the shop's message. */
    suspend fun addWithQty(saleProductId: Int, skuId: Int, quantity: Int): Any {
        val reply = ApiServiceLocator.addToCart(
            AppConfig.getShopId(), saleProductId.toLong(), skuId.toLong(), quantity, "", 0, false, null, null,
        ).body()
        // Only a returnCode of exactly API5101 gives Empty. Any other code, or a missing body,
        // gives Failed with the shop's message or an empty one.
        return if (reply?.returnCode == "API5101") ErrorState.Empty else ErrorState.Failed(reply?.message.orEmpty())
    }

    private suspend fun extra(salePageIdOrCode: String): Android_salePage_extraQuery.SalePageExtra? {
        // A cached page gives its salePageId. Otherwise the string must parse as an Int, e.g.
        // "12345" gives 12345. An uncached code gives null and no request.
        val id = salePages[salePageIdOrCode]?.salePageId ?: salePageIdOrCode.toIntOrNull() ?: return null
        return salePageRepo.getSalePageExtra(id)
    }

    /**
     * A null promotionId or sortKey becomes 0, and a null title becomes an empty string.
     */
    private fun toItem(promotion: Android_salePage_extraQuery.Promotion): SortableItem = ProductApplicableActivityDetailModel(
        ProductApplicableActivityDetailModel.ActivityType.Promotion,
        (promotion.promotionId ?: 0).toLong(),
        promotion.title.orEmpty(),
        sortKey = promotion.sortKey ?: 0,
    )
}
