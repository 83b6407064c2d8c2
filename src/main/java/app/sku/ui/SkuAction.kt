/*
 * Lists what an SKU picker can signal: no action, loading, cancel and dismiss as singletons, and
 * classes that carry a selected title, an enabled or visible flag, an error message, or a sale
 * page to open. salePageTitle is not kept as a property.
 */
package app.sku.ui

import shoppingcart.AddToCartMode

sealed class SkuAction {
    object NoAction : SkuAction()

    class OpenSalePage(
        salePageTitle: String,
        val salePageId: String,
        val skuId: String,
        val skuAction: AddToCartMode
    ) : SkuAction()

    object Loading : SkuAction()

    object Cancel : SkuAction()

    class SkuSelected(val skuTitle: String) : SkuAction()

    class Enabled(
        val enabled: Boolean
    ) : SkuAction()

    class Visible(
        val visible: Boolean
    ) : SkuAction()

    class ErrorMessage(
        val msg: String
    ) : SkuAction()

    object Dismiss : SkuAction()
}
