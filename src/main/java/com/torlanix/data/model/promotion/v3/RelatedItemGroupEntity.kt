/*
 * Every field is nullable, so groups and their related items may come with ids, SKUs or qty
 * missing.
 */
package com.torlanix.data.model.promotion.v3

/** A group of items bought along with a basket item (e.g. its add-ons), by their SKUs. */
data class RelatedItemGroupEntity(
    val groupId: Long? = null,
    val relatedItems: List<RelatedItem>? = null,
) {
    data class RelatedItem(val salePageId: Long? = null, val saleProductSKUId: Long? = null, val qty: Int? = null)
}
