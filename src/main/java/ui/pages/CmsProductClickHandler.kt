/*
 * Declares the callback for a product-card tap, and also aliases BannerClickActions' nested
 * listener, which implements it, under this package.
 */
package ui.pages

import app.productcard.ProductCardEntity

/** What a tap on a CMS product card does: [position] is its place in its block, [label] its block's name. */
interface CmsProductClickHandler {
    fun onProductClick(card: ProductCardEntity, label: String, position: Int)
}

typealias CmsProductClickListener = BannerClickActions.CmsProductClickListener
