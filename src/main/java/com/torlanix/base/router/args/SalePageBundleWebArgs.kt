/*
 * Packs the bundle sale page's five arguments into a router Bundle, one string key per field.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** What the bundle sale page's web page opens: the sale page, its address, how it adds to the cart, a promotion code and the page it came from. */
data class SalePageBundleWebArgs(
    val salePageId: String,
    val salePageUrl: String?,
    val addToCartType: String,
    val promotionCode: String,
    val previousPage: String?,
) : RouteArgs {
    /**
     * salePageUrl and previousPage may be null and are stored as null, so a reader's getString
     * returns null for them, not "".
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString("salePageId", salePageId)
        putString("salePageUrl", salePageUrl)
        putString("addToCartType", addToCartType)
        putString("promotionCode", promotionCode)
        putString("previousPage", previousPage)
    }
}
