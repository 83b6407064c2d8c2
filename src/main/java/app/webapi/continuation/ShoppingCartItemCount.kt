/*
 * Asks the shop for the cart's item count, blocking the caller until it answers.
 */
package app.webapi.continuation

import com.torlanix.base.api.TorlaNixApiClientV2
import kotlinx.coroutines.runBlocking

/** The number of items in the visitor's cart, as the shop answers it; blank when it can't be had. */
fun loadShoppingCartItemCount(shopId: Int): String =
    try {
        // runBlocking holds the calling thread until countOf returns; any Exception, a network
        // failure included, becomes the empty string.
        runBlocking { TorlaNixApiClientV2.countOf(shopId) }
    } catch (e: Exception) {
        ""
    }
