/*
 * Chooses promotion prices. Both methods keep the promotions whose start-to-end range, both ends
 * included, holds now and whose collections suit the visitor. They take the cheapest of these and
 * use it only when it is below the own price. mapDiscountPrice handles one OriginalPrice and also
 * needs isMember for collection-limited promotions. mapSkuPromotionPrice applies one winner to
 * every SKU and sums the results up in a SkuPromotionPriceInfo.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A SKU's own prices, before promotions. */
data class SkuProperty(val skuId: Int, val price: BigDecimal?, val suggestPrice: BigDecimal?)

/**
 * The SKUs of one sale page, each with its own prices, any of which may be null.
 */
data class SkuPriceInfo(val skuList: List<SkuProperty>)

/** A SKU's price after the promotion prices, with the promotion's label. */
data class SkuPromotionPrice(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

/** Applies a sale page's price promotions to its SKUs, or to a product card's price. */
class PricePromotionMapper {
    /**
     * The lowest price of the promotions running at [now] that the visitor may have (a promotion of
     * member collections: a member in one of [memberCollectionIds]) when it is below the price; the
     * price then shows beside it as the listed price.
     */
    fun mapDiscountPrice(
        original: OriginalPrice,
        memberCollectionIds: List<String>,
        promotions: List<PricePromotion>,
        now: Long,
        isMember: Boolean,
    ): DiscountPrice {
        val best = promotions.filter {
            now in it.startTime..it.endTime && (it.memberCollectionIds.isEmpty() || isMember && it.memberCollectionIds.any { id -> id in memberCollectionIds })
        }.minByOrNull { it.price }
        // Example: price 100, suggest 120, one promotion at 80 for everyone and one at 70 for
        // collection A, with isMember false. The 70 is dropped and the 80 wins, giving price 80,
        // suggest 100 and its label. An 80 against a price of 80 would not win.
        return if (best != null && best.price < original.price) DiscountPrice(best.price, original.price, best.label)
        else DiscountPrice(original.price, original.suggestPrice, null)
    }

    /**
     * Each SKU takes the lowest price of the promotions running at [now] for the member's
     * collections ([memberCollectionIds]; a promotion of none is everyone's) when it is below its
     * own; with [showPriceAsSuggest] the SKU's own price shows beside it as its suggested price.
     */
    fun mapSkuPromotionPrice(
        skus: SkuPriceInfo,
        memberCollectionIds: List<String>,
        promotions: List<PricePromotion>,
        now: Long,
        showPriceAsSuggest: Boolean,
    ): SkuPromotionPriceInfo {
        val best = promotions.filter { now in it.startTime..it.endTime && (it.memberCollectionIds.isEmpty() || it.memberCollectionIds.any { id -> id in memberCollectionIds }) }
            .minByOrNull { it.price }
        val prices = skus.skuList.map { sku ->
            val price = sku.price ?: BigDecimal.ZERO
            // A SKU without a price counts as zero, so no non-negative promotion price beats it; a
            // SKU without a suggested price shows its own price instead.
            val suggest = sku.suggestPrice ?: price
            if (best != null && best.price < price) SkuPromotionPrice(best.price, if (showPriceAsSuggest) price else suggest, best.label)
            else SkuPromotionPrice(price, suggest, null)
        }
        // With a winning price of 80 and SKUs at 100 and 60, the prices are 80 and 60, so min is
        // 60 and max is 80; no SKUs gives zeros and a null label.
        return SkuPromotionPriceInfo(
            prices, prices.minOfOrNull { it.price } ?: BigDecimal.ZERO, prices.maxOfOrNull { it.price } ?: BigDecimal.ZERO,
            prices.minOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO, prices.maxOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            prices.firstNotNullOfOrNull { it.label },
        )
    }
}
