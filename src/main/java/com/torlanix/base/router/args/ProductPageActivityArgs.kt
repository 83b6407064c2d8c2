/*
 * Converts product page arguments to and from a Bundle, sharing the key names as constants so both
 * directions agree.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/**
 * What the product page opens: sale page salePageId (its id, or a hidden page's code) of shop
 * shopId, its kind (Normal or Hidden), the page the user came from and whether a share link opened
 * it.
 */
data class ProductPageActivityArgs(
    val salePageId: String?,
    val shopId: Int,
    val salePageKindDef: String,
    val pageSource: String?,
    val isFromShareLink: Boolean,
) {
    /**
     * Every field is written, so fromBundle on this bundle gives back an equal value.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(SALE_PAGE_ID, salePageId)
        putInt(SHOP_ID, shopId)
        putString(SALE_PAGE_KIND, salePageKindDef)
        putString(PAGE_SOURCE, pageSource)
        putBoolean(FROM_SHARE_LINK, isFromShareLink)
    }

    /**
     * fromBundle fills gaps: a missing shopId gives 0, a missing kind "Normal", a missing share
     * flag false, and a missing source or id null. For example, a bundle holding only salePageId
     * as the Int 123 gives ("123", 0, "Normal", null, false).
     */
    companion object {
        const val SALE_PAGE_ID = "salePageId"
        const val SHOP_ID = "shopId"
        const val SALE_PAGE_KIND = "salePageKindDef"
        const val PAGE_SOURCE = "pageSource"
        const val FROM_SHARE_LINK = "isFromShareLink"

        /** The args in bundle; an int salePageId (as links carry it) is read as its text. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs = ProductPageActivityArgs(
            bundle.get(SALE_PAGE_ID)?.toString(),
            bundle.getInt(SHOP_ID),
            bundle.getString(SALE_PAGE_KIND) ?: "Normal",
            bundle.getString(PAGE_SOURCE),
            bundle.getBoolean(FROM_SHARE_LINK),
        )
    }
}
