/*
 * Payload that sendShoppingCartEvent posts to skuEvents, wrapping the sale page.
 */
package app.productcard

import com.torlanix.data.model.salepagev2info.SalePageWrapper

internal data class SendEcommerceEvent(val data: SalePageWrapper)
