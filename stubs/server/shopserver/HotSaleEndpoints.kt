/*
 * Stand-in for the shop server's hot-sale ranking: the sale pages that sold best this week, in
 * rank order; the theme home (api/shophome). Its state is HotSaleState, held by ShopState.hotSale.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The weekly ranking's sale page ids, best first (rankingDown: the ranking fails); the theme home's
 * template (component name to ad code) and the layout pictures of its ad codes (picture colour to
 * the link a tap opens). Tests read and change it while the server runs.
 */
class HotSaleState {
    val weekly = CopyOnWriteArrayList(listOf(1002, 1001, 1004))

    @Volatile var rankingDown = false

    val homeComponents = CopyOnWriteArrayList(
        listOf(
            "PromotionFlipper" to "", "HotSaleRanking" to "", "RankingBanner" to "MobileHome_Ranking",
            "Banner" to "MobileHome_SpRcmdCatOfficial", "InfoModule" to "",
        ),
    )

    val homeLayouts = ConcurrentHashMap(
        mapOf(
            "MobileHome_Ranking" to listOf("C0392B" to "torlanix://HotSaleRankingFragment", "E0A526" to "torlanix://PromotionListFragment"),
            "MobileHome_SpRcmdCatOfficial" to listOf("2E8B57" to "torlanix://SalePageListFragment?categoryId=11", "8E5B3C" to "torlanix://SalePageListFragment?categoryId=13"),
        ),
    )
}

object HotSaleEndpoints : ShopEndpoints {
    /** GraphQL hotSaleRankingList: the first `count` ranked sale pages of the period (only "weekly" has any) as cards. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path.startsWith("/api/shophome/")) return 200 to mapOf("ReturnCode" to "API0001", "Data" to themeHome(request))
        if (request.path != "/graphql" || request.method != "POST") return null
        val body = request.body()
        if (body.get("operationName")?.asString != "hotSaleRankingList") return null
        if (request.state.hotSale.rankingDown) return 500 to mapOf("message" to "ranking unavailable")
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

    /** GET api/shophome/{shopId}: the theme home's template, its layout pictures, the coupons one may collect now and the running promotions. */
    private fun themeHome(request: ShopRequest): Map<String, Any> {
        val state = request.state
        val now = System.currentTimeMillis()
        val base = request.server.baseUrl.removePrefix("http:")
        return mapOf(
            "Template" to mapOf("Components" to state.hotSale.homeComponents.map { (name, code) -> mapOf("ComponentName" to name, "AdCode" to code) }),
            "LayoutData" to state.hotSale.homeLayouts.map { (code, pictures) ->
                mapOf("Code" to code, "Data" to pictures.map { (colour, link) -> mapOf("picturePath" to mapOf("fullUrl" to "${base}images/$colour.png"), "linkUrl" to link) })
            },
            "ECoupons" to state.coupons.coupons.filter { it.startTime <= now && now < it.endTime && it.remaining > 0 && it.isOnline }.take(2)
                .map { mapOf("id" to it.id, "name" to it.name, "label" to "Coupon") },
            "Promotions" to state.promotions.promotions.values.filter { it.end > now }.sortedBy { it.id }
                .map { mapOf("promotionId" to it.id, "name" to it.name, "label" to "Sale", "isPromotionEngine" to true) },
        )
    }
}
