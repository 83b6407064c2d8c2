/*
 * Pairs an SKU status with an add-to-cart mode, defaulting to NotSoldOut and Unknown.
 */
package app.sku.ui

import shoppingcart.AddToCartMode

data class SkuFooterInfo(
    val status: SkuStatus = SkuStatus.NotSoldOut,
    val skuAction: AddToCartMode = AddToCartMode.Unknown
)
