/*
 * Stand-in for the shop server's store stock: the shop's stores and how many of each SKU each one
 * holds. Its state is StoreStockState, held by ShopState.storeStock.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The stores (each in an area) and their stock by SKU. Tests read and change it while the server runs. */
class StoreStockState {
    data class Store(val id: Int, val name: String, val address: String, val area: Int)

    val stores = listOf(
        Store(1, "Harbor Flagship", "1 Pier Road, Harbor District", 1),
        Store(2, "Old Town", "18 Lantern Street, Old Town", 1),
        Store(3, "Hillside", "5 Terrace Lane, Hillside", 2),
    )

    /** SKU id to store id to quantity. */
    val stock = ConcurrentHashMap<Int, MutableMap<Int, Int>>(
        mapOf(
            100101 to mutableMapOf(1 to 4, 2 to 1, 3 to 0),
            100102 to mutableMapOf(1 to 2, 3 to 3),
            100201 to mutableMapOf(2 to 1),
        ),
    )

    var description = "Store stock is updated every hour; call the store to reserve."
}

object StoreStockEndpoints : ShopEndpoints {
    /** GET api/storestock/description and api/storestock/sku/{skuId}[?mode=area][&storeId=]: the stores holding the SKU. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.storeStock
        val parts = request.path.trim('/').split('/')
        if (parts.size < 3 || parts[0] != "api" || parts[1] != "storestock") return null
        if (parts[2] == "description") return 200 to mapOf("data" to mapOf("content" to state.description))
        val skuId = parts.getOrNull(3)?.toIntOrNull() ?: return 404 to mapOf("message" to "no SKU")
        val query = request.exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .filter { it.size == 2 }.associate { it[0] to it[1] }
        val held = state.stock[skuId].orEmpty()
        val stores = state.stores.filter { (held[it.id] ?: 0) > 0 }
            .filter { store -> query["mode"]?.toIntOrNull()?.let { store.area == it } ?: true }
            .filter { store -> query["storeId"]?.toIntOrNull()?.let { store.id == it } ?: true }
        return 200 to mapOf(
            "data" to mapOf(
                "stockList" to stores.map { mapOf("storeId" to it.id, "storeName" to it.name, "address" to it.address, "stockQty" to held[it.id]) },
            ),
        )
    }
}
