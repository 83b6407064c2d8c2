/*
 * Payload for errorEvents: the sale page's id and code.
 */
package app.productcard

internal data class ShowProductToCartWebViewEvent(val salePageId: String, val salePageCode: String)
