package app.webapi.continuation

import com.torlanix.base.api.TorlaNixApiClientV2

/** The number of items in the visitor's cart, as the shop answers it; blank when it can't be had. */
fun loadShoppingCartItemCount(shopId: Int): String =
    try {
        TorlaNixApiClientV2.getService().getShoppingCartItemCount(shopId.toString()).blockingFirst()
    } catch (e: Exception) {
        ""
    }
