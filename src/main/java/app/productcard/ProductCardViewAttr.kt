/*
 * Display switches and image ratio for a product card, read by the mappers.
 */
package app.productcard

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

internal data class ProductCardViewAttr(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean = true,
    val imgRatio: CmsProductCardEdge
) {

    companion object {
        /**
         * Both buttons are visible, and the image ratio is built from 1.0.
         */
        val default = ProductCardViewAttr(
            true,
            imgRatio = CmsProductCardEdge(1.0),
        )
    }
}
