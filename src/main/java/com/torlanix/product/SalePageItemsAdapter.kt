/*
 * Gathers product cards from four lists and serves them through ProductDataSource, keyed by
 * salePageId. rebuildItemMap merges the lists into one ordered map, and getKeys and getEntity read
 * only that map, so after any list changes rebuildItemMap must be called again or the lookups stay
 * stale. getPriceInfo does not use the map; it checks list membership directly.
 */
package com.torlanix.product

import app.productcard.ProductCardEntity
import ib.ContentDescriptionStrings
import tracking.action.AddToCartMode
import tracking.action.DefaultMode
import tracking.action.TypeAMode
import tracking.action.TypeBMode
import tracking.action.TypeCMode
import productcard.ProductDataSource

class SalePageItemsAdapter(context: ProductPageActivity) : ProductDataSource {
    val secondKey = ArrayList<ProductCardEntity>()
    val tertiaryItems = ArrayList<ProductCardEntity>()
    val quaternaryItems = ArrayList<ProductCardEntity>()
    /**
     * LinkedHashMap keeps the order of first insertion, so getKeys yields ids from ninthKey first,
     * then secondKey, tertiaryItems and quaternaryItems.
     */
    private val itemsByKey = LinkedHashMap<Int, ProductCardEntity>()
    private val categoryLabel: String = context.getString(ContentDescriptionStrings.ga_data_category_favorite_productpage_relate_product)
    private val typeAHolder = TypeAMode()
    private val typeBHolder = TypeBMode()
    private val typeCHolder = TypeCMode()
    private val pendingItems = ArrayList<String>()
    val ninthKey = ArrayList<ProductCardEntity>()
    var hasChanges = false

    /**
     * On a duplicate id the later list wins: ninthKey, then secondKey, then tertiaryItems, then
     * quaternaryItems. An id present in ninthKey and quaternaryItems maps to the quaternaryItems
     * entity.
     */
    fun rebuildItemMap() {
        itemsByKey.clear()
        toPairsFromPrimary().forEach { (key, value) -> itemsByKey[key] = value }
        toPairsFromSecond().forEach { (key, value) -> itemsByKey[key] = value }
        tertiaryItems.forEach { itemsByKey[it.salePageId] = it }
        quaternaryItems.forEach { itemsByKey[it.salePageId] = it }
    }

    fun toPairsFromSecond(): List<Pair<Int, ProductCardEntity>> {
        return secondKey.map { it.salePageId to it }
    }
    /**
     * Returns the map's live key view, which follows later rebuilds.
     */
    override fun getKeys(): Set<Int> = itemsByKey.keys
    fun toPairsFromPrimary(): List<Pair<Int, ProductCardEntity>>
    {
        return ninthKey.map { it.salePageId to it }
    }
    override fun isEnabled(): Boolean {
        return hasChanges
    }

    /**
     * Membership is checked in a different priority from the map. ninthKey gives TypeA, then
     * secondKey gives TypeB, then quaternaryItems gives a new DefaultMode on each call. Anything
     * else gets TypeC, including tertiaryItems and unknown ids. For example, an id in both
     * ninthKey and quaternaryItems returns TypeA, while its entity comes from quaternaryItems.
     */
    override fun getPriceInfo(salePageId: Int): AddToCartMode {
        if (ninthKey.any { it.salePageId == salePageId }) {
            return typeAHolder
        }
        if (secondKey.any { it.salePageId == salePageId }) {
            return typeBHolder
        }

        return if (quaternaryItems.any { it.salePageId == salePageId }) {
            DefaultMode()
        } else {
            typeCHolder
        }
    }

    override fun getEntity(salePageId: Int): ProductCardEntity? {
        return itemsByKey[salePageId]
    }

    override fun putEntity(salePageId: Int, entity: ProductCardEntity) {
    }

    /**
     * Returns the list instance itself, so changes the caller makes show up here.
     */
    override fun getItems(): ArrayList<String> {
        return pendingItems
    }

    override fun getName(): String {
        return categoryLabel
    }
}
