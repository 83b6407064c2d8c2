/*
 * Converts category page arguments to and from a Bundle, storing shopType by its enum name and
 * using the same key constants in both directions.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import app.shop.ShopType

/**
 * What a category page opens: category categoryId of shop shopId (of the shop's kind shopType), its
 * name when the opener knows it, the order its products come in (an orderType; null: the saved
 * one), whether a link opened it and the keyword searched within it (null: none).
 */
data class SalePageListFragmentArgs(
    val categoryId: Int,
    val shopType: ShopType,
    val categoryName: String?,
    val orderBy: String?,
    val shopId: Int,
    val isFromDeepLink: Boolean,
    val keyword: String?,
) {
    /**
     * categoryId is written as an int, so fromBundle's getString finds no string there and the
     * value is read through getInt instead.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt(CATEGORY_ID, categoryId)
        // Stored as the enum's name; fromBundle compares it exactly, so case matters.
        putString(SHOP_TYPE, shopType.name)
        putString(CATEGORY_NAME, categoryName)
        putString(ORDER_BY, orderBy)
        putInt(SHOP_ID, shopId)
        putBoolean(FROM_DEEP_LINK, isFromDeepLink)
        putString(KEYWORD, keyword)
    }

    /**
     * Worked examples for fromBundle: a text categoryId "42" gives 42, and an int 42 gives 42. A
     * text "abc" gives 0, because getInt on a string value falls back to 0. An unknown or missing
     * shopType gives ShopType.Shop, and a missing shopId gives 0.
     */
    companion object {
        const val CATEGORY_ID = "categoryId"
        const val SHOP_TYPE = "shopType"
        const val CATEGORY_NAME = "categoryName"
        const val ORDER_BY = "orderBy"
        const val SHOP_ID = "shopId"
        const val FROM_DEEP_LINK = "isFromDeepLink"
        const val KEYWORD = "keyword"

        /** The args in bundle; the drawer hands the category id as a number, a link or route as text. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalePageListFragmentArgs = SalePageListFragmentArgs(
            bundle.getString(CATEGORY_ID)?.toIntOrNull() ?: bundle.getInt(CATEGORY_ID),
            ShopType.values().firstOrNull { it.name == bundle.getString(SHOP_TYPE) } ?: ShopType.Shop,
            bundle.getString(CATEGORY_NAME),
            bundle.getString(ORDER_BY),
            bundle.getInt(SHOP_ID),
            bundle.getBoolean(FROM_DEEP_LINK),
            bundle.getString(KEYWORD),
        )
    }
}
