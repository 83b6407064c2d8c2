/*
 * Builds a PromotionEngineCalculateRequest for one shop and calculation type by collecting sale
 * pages into its list. addSalePage merges into an existing line when sale page id, SKU id and
 * related-item SKU set all match; otherwise it appends a new line. getRequest returns the same
 * live object, so later additions still show up in it. isSameRelatedItems is also used by
 * SalePageMatcher, so both share one rule for what counts as the same line.
 */
package promotion.basket.listeners

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal

class CalculateRequestBuilder(shopId: Int, calculateType: Int) {

    /**
     * The list starts empty and is mutable so addSalePage can append and update lines in place.
     */
    private val request = PromotionEngineCalculateRequest(shopId, calculateType, mutableListOf())

    fun getRequest(): PromotionEngineCalculateRequest {
        return request
    }

    fun addSalePage(
        salePageId: Long, saleProductSKUId: Long, qty: Int, price: BigDecimal, imgUrl: String,
        skuProperty: String, title: String, maxPurchase: Int, tagId: String, salePageCategoryId: Int?,
        subTotalAmount: BigDecimal?, maxQty: Int?, relatedItemGroups: List<RelatedItemGroupEntity>?
    ) {

        // Matching on related items keeps the same SKU with different related groups as separate
        // lines.
        val existingItem = request.salePageList.firstOrNull {
            it.salePageId == salePageId && it.saleProductSKUId == saleProductSKUId
                    && isSameRelatedItems(it.relatedItemGroupEntity, relatedItemGroups)
        }

        if (existingItem != null) {
            // On a merge the quantities add, e.g. 2 already present plus 3 added gives 5, and
            // maxQty is overwritten with maxPurchase, not the maxQty argument; price, title and
            // the other fields of the existing line stay unchanged.
            existingItem.qty += qty
            existingItem.maxQty = maxPurchase
        } else {
            request.salePageList.add(PromotionEngineCalculateSalePage(
                price,
                qty,
                salePageId,
                saleProductSKUId,
                imgUrl,
                skuProperty,
                title,
                maxPurchase,
                if (tagId == "") null else listOf(tagId),
                null,
                salePageCategoryId,
                subTotalAmount,
                maxQty,
                relatedItemGroups,
                null
            ))
        }
    }

    /**
     * Changes the request's own lines: any line with null tags gets a single empty-string tag, and
     * the returned list holds those same objects.
     */
    fun getSalePagesWithTags(): List<PromotionEngineCalculateSalePage> {
        val salePages = request.salePageList.map {
            if (it.salePagePromotionTags == null) {
                it.salePagePromotionTags = listOf("")
            }
            it
        }
        return salePages
    }

    companion object {
        // Compares the SKU ids referenced by both groups; a null list only equals another null or empty one.
        @JvmStatic
        fun isSameRelatedItems(list1: List<RelatedItemGroupEntity>?, list2: List<RelatedItemGroupEntity>?): Boolean = when {
            list1.isNullOrEmpty() && list2.isNullOrEmpty() -> true
            else -> {
                // Otherwise compares the sets of SKU ids over all related items, ignoring order,
                // duplicates, groups with null items and null ids; e.g. groups [A(1,2)] and [B(2),
                // C(1)] both give {1,2} and match. If only one list is null its set is null, so
                // the result is false.
                val set1 = list1?.let { list -> list.flatMap { entity -> entity.relatedItems ?: emptyList() } }?.mapNotNull { item -> item.saleProductSKUId }?.toSet()
                val set2 = list2?.let { list -> list.flatMap { entity -> entity.relatedItems ?: emptyList() } }?.mapNotNull { item -> item.saleProductSKUId }?.toSet()
                set1 == set2
            }
        }
    }
}
