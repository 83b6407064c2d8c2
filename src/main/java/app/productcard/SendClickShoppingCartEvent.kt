/*
 * Payload that sendClickShoppingCartEvent posts to productEvents, carrying the product.
 */
package app.productcard

internal data class SendClickShoppingCartEvent(val product: ProductCardEntity)
