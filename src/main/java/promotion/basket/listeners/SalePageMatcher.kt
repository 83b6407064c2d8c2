/*
 * Predicate over sale pages that is true when a page's sale page id, SKU id and related-item SKU
 * set equal the values given at construction. It uses the same comparison as the merge in
 * CalculateRequestBuilder.addSalePage, and works with Kotlin collection functions such as
 * firstOrNull.
 */
package promotion.basket.listeners

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity

class SalePageMatcher(val salePageId: Long, val saleProductSKUId: Long, val calculator: CalculateRequestBuilder, val relatedItemGroups: List<RelatedItemGroupEntity>?) : Function1<PromotionEngineCalculateSalePage, Boolean> {

    override fun invoke(salePage: PromotionEngineCalculateSalePage): Boolean {
        val relatedGroups = salePage.relatedItemGroupEntity

        return salePage.salePageId == salePageId
                && salePage.saleProductSKUId == saleProductSKUId
                && CalculateRequestBuilder.isSameRelatedItems(relatedGroups, relatedItemGroups)
    }
}
