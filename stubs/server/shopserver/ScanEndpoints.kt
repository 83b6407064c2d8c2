/*
 * Stand-in for the shop server's scanned-barcode look-up: the international codes printed on the
 * shop's products, each naming a product of the catalogue (ProductState), and what each store asks
 * for it. Its state is ScanState, held by ShopState.scan.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** International code to product id, and the store prices by product id. Tests read and change it while the server runs. */
class ScanState {
    val codes = ConcurrentHashMap(mapOf("4710000010015" to 1001, "4710000010022" to 1002))

    /** Product id to (store name, price) in each store that sells it. */
    val storePrices = ConcurrentHashMap(mapOf(1001 to listOf("Harbor Flagship" to 1180, "Old Town" to 1250)))
}

object ScanEndpoints : ShopEndpoints {
    /** GET api/scan/{shopId}?code=: API0001 with the product of the code, API0002 for a code the shop doesn't know. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path.startsWith("/api/scan/standard/")) return standard(request)
        if (!request.path.startsWith("/api/scan/")) return null
        val code = request.exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == "code" }?.get(1)
        val product = request.state.scan.codes[code]?.let { request.state.products.products[it] }
            ?: return 200 to mapOf("returnCode" to "API0002", "message" to "No product has this code")
        val prices = request.state.scan.storePrices[product.id].orEmpty()
        return 200 to mapOf(
            "returnCode" to "API0001",
            "data" to mapOf(
                "name" to product.title,
                "internationalCode" to code,
                "salePage" to mapOf("link" to "torlanix://ProductPageActivity?salePageId=${product.id}", "content" to "See ${product.title} in the online shop"),
                "isShowPrice" to prices.isNotEmpty(),
                "storePrices" to prices.map { (store, price) -> mapOf("storeName" to store, "items" to listOf(mapOf("title" to "Price", "price" to price))) },
            ),
        )
    }

    /** GET api/scan/standard/{shopId}?code=&lang=: API0001 with the product's sale page and its lowest store price, API0002 for a code the shop doesn't know. */
    private fun standard(request: ShopRequest): Pair<Int, Any> {
        val code = request.exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == "code" }?.get(1)
        val product = request.state.scan.codes[code]?.let { request.state.products.products[it] }
            ?: return 200 to mapOf("returnCode" to "API0002", "message" to "No product has this code")
        val storePrice = request.state.scan.storePrices[product.id].orEmpty().minOfOrNull { it.second }
        return 200 to mapOf(
            "returnCode" to "API0001",
            "data" to mapOf(
                "internationalCode" to code,
                "onlineInfo" to mapOf(
                    "salePage" to mapOf(
                        "name" to product.title,
                        "link" to "torlanix://ProductPageActivity?salePageId=${product.id}",
                        "content" to "See ${product.title} in the online shop",
                    ),
                ),
                "offlineInfo" to storePrice?.let { mapOf("name" to product.title, "price" to it) },
            ),
        )
    }
}
