/*
 * Stand-in for the shop server's promotion engine: the shop's promotions (threshold rules and
 * gifts) over the catalogue of ProductState, whether a user is in a promotion's scope, a
 * promotion's detail and its products. Its state is PromotionState, held by ShopState.promotions.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The shop's promotions. Tests change them while the server runs. */
class PromotionState {
    /** A threshold: pieces or a price to reach, then a percentage (rate) or an amount off. */
    data class Rule(val reachPiece: Int? = null, val reachPrice: Int? = null, val discountRate: Int? = null, val discountPrice: Int? = null)

    /** A gift of a threshold; its id and stock count where the member chooses among the gifts (Promotion.giftChoices). */
    data class Gift(val title: String, val qty: Int, val reachPiece: Int? = null, val reachPrice: Int? = null, val id: Long = 0, val stock: Int = 99)

    data class Promotion(
        val id: Int,
        val name: String,
        val description: String,
        val typeDef: String,
        val start: Long,
        var end: Long,
        val rules: List<Rule>,
        val gifts: List<Gift> = emptyList(),
        /** Sale pages beside those whose catalogue entry names the promotion. */
        val salePageIds: List<Int> = emptyList(),
        /** Members only: a guest is out of its scope. */
        val membersOnly: Boolean = false,
        /** Its product groups: a tag id, the group's title and its sale pages. */
        val groups: List<Triple<String, String, List<Int>>> = emptyList(),
        /** How many of the gifts reached the member chooses in the cart; 0: each gift reached comes. */
        val giftChoices: Int = 0,
    )

    val promotions = ConcurrentHashMap<Int, Promotion>()

    /** Whether the promotion covers the product: the catalogue puts it in, or the promotion names it. */
    fun covers(promotion: Promotion, product: ProductState.Product) =
        product.promotions.any { it.first == promotion.id } || product.id in promotion.salePageIds

    /** A basket's calculation: the best threshold reached, its discount, the gifts reached and what the next threshold lacks. */
    class Result(val matched: Boolean, val discount: Int, val gifts: List<Gift>, val missingQty: Int?, val missingPrice: Int?)

    /** Calculates a basket of [qty] pieces costing [total] under the promotion's rules (the cart uses it too). */
    fun calculate(promotion: Promotion, qty: Int, total: Int): Result {
        fun reached(piece: Int?, price: Int?) = (piece == null || qty >= piece) && (price == null || total >= price)
        val best = promotion.rules.filter { reached(it.reachPiece, it.reachPrice) }.maxByOrNull { it.reachPiece ?: it.reachPrice ?: 0 }
        val discount = when {
            best == null -> 0
            best.discountRate != null -> total * best.discountRate / 100
            else -> minOf(best.discountPrice ?: 0, total)
        }
        val next = promotion.rules.filterNot { reached(it.reachPiece, it.reachPrice) }.minByOrNull { it.reachPiece ?: it.reachPrice ?: 0 }
        return Result(
            best != null, discount, promotion.gifts.filter { reached(it.reachPiece, it.reachPrice) },
            next?.reachPiece?.let { it - qty }, next?.reachPrice?.let { it - total },
        )
    }

    init {
        val now = System.currentTimeMillis()
        val day = 24 * 3600_000L
        listOf(
            Promotion(
                501, "Buy 2 cookware items, save 10%", "Mix any cookware: the more you buy, the more you save.", "Type3",
                now - day, now + 10 * day, listOf(Rule(reachPiece = 2, discountRate = 10), Rule(reachPiece = 3, discountRate = 15)),
            ),
            Promotion(
                502, "Tableware week: spend NT\$2,000, get an apron", "Spend on tableware and take a linen apron home.", "DiscountReachPriceWithFreeGift",
                now - day, now + 3 * day, listOf(Rule(reachPrice = 2000, discountPrice = 200)),
                gifts = listOf(Gift("Linen apron", 1, reachPrice = 2000)), salePageIds = listOf(1003, 1006),
                groups = listOf(Triple("plates", "Plates", listOf(1003)), Triple("coffee", "Coffee", listOf(1006))),
            ),
        ).forEach { promotions[it.id] = it }
    }
}

object PromotionEndpoints : ShopEndpoints {
    /**
     * GET api/promotion/engine/{id}/userscopes, api/promotion/engine/{id}?memberCardId= and
     * api/promotion/engine/{id}/salepages?offset=&count=&tagId=: a promotion's scope, detail and products (of a group);
     * POST api/promotion/engine/{id}/calculate: a basket's discount, gifts and what the next threshold lacks;
     * GET api/promotion/list: the running promotions; GET api/promotion/v2/{id}: a promotion as the v2 page reads it.
     */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val parts = request.path.trim('/').split('/')
        if (parts == listOf("api", "promotion", "list")) return 200 to mapOf("ReturnCode" to "API0001", "Data" to list(request.state))
        if (parts.size == 4 && parts.take(3) == listOf("api", "promotion", "v2")) return v2(request.state, parts[3].toIntOrNull())
        if (parts.size < 4 || parts[0] != "api" || parts[1] != "promotion" || parts[2] != "engine") return null
        val promotion = parts[3].toIntOrNull()?.let { request.state.promotions.promotions[it] }
            ?: return 200 to mapOf("returnCode" to "API0002", "message" to "no such promotion")
        val query = request.exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .filter { it.size == 2 }.associate { it[0] to it[1] }
        return when (parts.getOrNull(4)) {
            "userscopes" -> {
                val matched = !promotion.membersOnly || request.member != null
                200 to mapOf(
                    "returnCode" to if (matched) "API0001" else "API0003",
                    "data" to mapOf("isMatched" to matched, "memberCardId" to request.member?.cardId),
                )
            }
            "salepages" -> {
                // A group's tag (tagId) keeps its products only.
                val group = promotion.groups.firstOrNull { it.first == query["tagId"] }?.third
                val all = salePages(request.state, promotion).filter { group == null || it["salePageId"] in group }
                val offset = query["offset"]?.toIntOrNull() ?: 0
                val count = query["count"]?.toIntOrNull() ?: all.size
                200 to mapOf("returnCode" to "API0001", "data" to mapOf("totalSize" to all.size, "salePageList" to all.drop(offset).take(count)))
            }
            "calculate" -> calculate(request, promotion)
            null -> 200 to mapOf("returnCode" to "API0001", "data" to detail(promotion))
            else -> null
        }
    }

    /** The basket's items at the catalogue's prices, calculated under the promotion's rules. */
    private fun calculate(request: ShopRequest, promotion: PromotionState.Promotion): Pair<Int, Any> {
        val items = request.body().getAsJsonArray("salePageList").map { it.asJsonObject }.map { item ->
            val product = request.state.products.products[item.get("salePageId").asInt]
            val sku = product?.skus?.firstOrNull { it.id == item.get("saleProductSKUId").asInt }
                ?: return 200 to mapOf("returnCode" to "API0002", "message" to "This item is not on sale.")
            Triple(item, sku.price, item.get("qty").asInt)
        }
        val qty = items.sumOf { it.third }
        val total = items.sumOf { it.second * it.third }
        val result = request.state.promotions.calculate(promotion, qty, total)
        return 200 to mapOf(
            "returnCode" to "API0001",
            "data" to mapOf(
                "totalPrice" to total, "totalQty" to qty, "discount" to result.discount, "isMatched" to result.matched,
                "missingQty" to result.missingQty, "missingPrice" to result.missingPrice,
                "giftList" to result.gifts.map { mapOf("title" to it.title, "qty" to it.qty, "reachPrice" to it.reachPrice, "reachPiece" to it.reachPiece) },
                "salePageList" to items.map { it.first },
            ),
        )
    }

    private fun detail(promotion: PromotionState.Promotion) = mapOf(
        "promotionId" to promotion.id,
        "name" to promotion.name,
        "description" to promotion.description,
        "typeDef" to promotion.typeDef,
        "startDateTime" to promotion.start,
        "endDateTime" to promotion.end,
        "rules" to promotion.rules,
        "giftRules" to promotion.gifts.mapIndexed { i, gift ->
            mapOf("collectionId" to "${promotion.id}-$i", "promotionTag" to "${promotion.id}-gift-$i", "title" to gift.title, "qty" to gift.qty, "reachPrice" to gift.reachPrice, "reachPiece" to gift.reachPiece)
        },
        "groups" to promotion.groups.map { mapOf("tagId" to it.first, "title" to it.second) },
    )

    /** GET api/promotion/v2/{id}: the promotion (the v2 page's form) with its products (pictures protocol-relative). */
    private fun v2(state: ShopState, id: Int?): Pair<Int, Any> {
        val promotion = id?.let { state.promotions.promotions[it] }
            ?: return 200 to mapOf("ReturnCode" to "API0002", "Message" to "no such promotion")
        return 200 to mapOf(
            "ReturnCode" to "API0001",
            "Data" to mapOf(
                "PromotionId" to promotion.id, "Name" to promotion.name, "Description" to promotion.description,
                "StartDateTime" to mapOf("timeMillis" to promotion.start), "EndDateTime" to mapOf("timeMillis" to promotion.end),
                "PromotionConditionType" to if (promotion.rules.any { it.reachPrice != null }) "TotalPrice" else "TotalQty",
                "PromotionConditionDiscountType" to if (promotion.gifts.isNotEmpty()) "FreeGift" else "Discount",
                "SalePageList" to salePages(state, promotion).map {
                    mapOf(
                        "SalePageId" to it["salePageId"], "Title" to it["title"], "SalePageImageUrl" to (it["picUrl"] as String).removePrefix("http:"),
                        "Price" to it["price"], "SuggestPrice" to it["suggestPrice"], "IsSoldOut" to it["isSoldOut"], "SoldOutActionType" to "", "IsRestricted" to it["isRestricted"],
                    )
                },
            ),
        )
    }

    /** GET api/promotion/list: the running promotions, with pictures of their first three products (protocol-relative). */
    private fun list(state: ShopState) = state.promotions.promotions.values.sortedBy { it.id }.filter { it.end > System.currentTimeMillis() }.map { promotion ->
        mapOf(
            "promotionId" to promotion.id, "name" to promotion.name, "isPromotionEngine" to true, "isStoreOnlyPromotion" to false,
            "startDateTime" to mapOf("timeLong" to promotion.start, "timezone" to "+8"), "endDateTime" to mapOf("timeLong" to promotion.end, "timezone" to "+8"),
            "picUrls" to salePages(state, promotion).take(3).map { (it["picUrl"] as String).removePrefix("http:") },
        )
    }

    /** The promotion's products: those the catalogue puts in it, then those it names. */
    private fun salePages(state: ShopState, promotion: PromotionState.Promotion): List<Map<String, Any?>> =
        state.products.products.values.sortedBy { it.id }
            .filter { state.promotions.covers(promotion, it) }
            .map { product ->
                mapOf(
                    "salePageId" to product.id, "title" to product.title, "price" to product.price, "suggestPrice" to product.suggestPrice,
                    "picUrl" to "http://localhost:${ShopServer.DEFAULT_PORT}/images/${product.colours[0].removePrefix("#")}.png",
                    "isSoldOut" to product.skus.all { it.stock == 0 },
                    "isRestricted" to product.restricted,
                    "saleProductSKUId" to product.skus.first { it.stock > 0 || it == product.skus.last() }.id,
                    "maxPurchase" to product.skus.first { it.stock > 0 || it == product.skus.last() }.let { minOf(it.stock, it.sellingQty) },
                )
            }
}
