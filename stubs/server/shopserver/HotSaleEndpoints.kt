/*
 * Stand-in for the shop server's hot-sale ranking: the sale pages that sold best this week, in
 * rank order. Its state is HotSaleState, held by ShopState.hotSale.
 */
package shopserver

import java.util.concurrent.CopyOnWriteArrayList

/** The weekly ranking's sale page ids, best first. Tests read and change it while the server runs. */
class HotSaleState {
    val weekly = CopyOnWriteArrayList(listOf(1002, 1001, 1004))
}

object HotSaleEndpoints : ShopEndpoints {
    /** GraphQL hotSaleRankingList: the first `count` ranked sale pages of the period (only "weekly" has any) as cards. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path != "/graphql" || request.method != "POST") return null
        val body = request.body()
        if (body.get("operationName")?.asString != "hotSaleRankingList") return null
        val variables = body.getAsJsonObject("variables")
        val ids = if (variables?.get("period")?.asString == "weekly") request.state.hotSale.weekly else emptyList()
        val count = variables?.get("count")?.asInt ?: ids.size
        val ranking = ids.mapNotNull { request.state.products.products[it] }.take(count).mapIndexed { index, product ->
            val card = ProductEndpoints.card(product, request.server.baseUrl)
            mapOf(
                "rank" to index + 1,
                "salePageId" to product.id,
                "title" to product.title,
                "picUrl" to card["singlePicUrl"],
                "price" to card["price"],
                "suggestPrice" to product.suggestPrice,
            )
        }
        return 200 to mapOf("data" to mapOf("hotSaleRankingList" to ranking))
    }
}
