/*
 * Stand-in for the shop server's info module: its articles, albums and videos. Its state is
 * InfoModuleState, held by ShopState.infoModule.
 */
package shopserver

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The info module's items: type (Article, Album, Video), id, title, summary; for the detail page
 * its text, pictures (colours of the server's placeholder images), video link, date and the sale
 * pages it shows. Tests change it while the server runs.
 */
class InfoModuleState {
    data class Item(
        val type: String,
        val id: Int,
        val title: String,
        val summary: String,
        val content: String = "<p>$summary</p>",
        val pictures: List<String> = emptyList(),
        val clipLink: String? = null,
        val salePageIds: List<Int> = emptyList(),
        val date: String = "2026/07/01",
    )

    val items = CopyOnWriteArrayList(
        listOf(
            Item("Article", 1, "Seasoning cast iron", "Three coats of oil, an hour in the oven each.", "<p>Wipe the pan <b>dry</b>, oil it thinly, bake it upside down.</p>", listOf("8E5B3C"), salePageIds = listOf(1001, 1002)),
            Item("Article", 2, "Setting a summer table", "Stoneware, linen and what goes with them."),
            Item("Album", 3, "Harbor Days 2026", "The shop's summer market in pictures.", pictures = listOf("1F6FB2", "E0A526", "2E8B57"), salePageIds = listOf(1004)),
            Item("Video", 4, "Sharpening a pruning knife", "Five minutes on a whetstone.", clipLink = "https://www.youtube.com/watch?v=knife42", salePageIds = listOf(1003)),
        ),
    )
}

object InfoModuleEndpoints : ShopEndpoints {
    /** GraphQL infoModuleList: the items of the given type, in order; infoModuleDetail: one item (type, id) with its products, null when there is none. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path != "/graphql" || request.method != "POST") return null
        val body = request.body()
        val operation = body.get("operationName")?.asString
        val type = body.getAsJsonObject("variables")?.get("type")?.asString
        if (operation == "infoModuleDetail") return 200 to mapOf("data" to mapOf("infoModuleDetail" to detail(request, type, body.getAsJsonObject("variables")?.get("id")?.asInt)))
        if (operation != "infoModuleList") return null
        val items = request.state.infoModule.items.filter { it.type == type }.map { mapOf("id" to it.id, "title" to it.title, "summary" to it.summary) }
        return 200 to mapOf("data" to mapOf("infoModuleList" to items))
    }

    private fun detail(request: ShopRequest, type: String?, id: Int?): Map<String, Any?>? {
        val item = request.state.infoModule.items.firstOrNull { it.type == type && it.id == id } ?: return null
        val baseUrl = request.server.baseUrl
        val products = item.salePageIds.mapNotNull { request.state.products.products[it] }.map { product ->
            val card = ProductEndpoints.card(product, baseUrl)
            mapOf("salePageId" to product.id, "title" to product.title, "picUrl" to card["singlePicUrl"], "price" to card["price"], "suggestPrice" to product.suggestPrice)
        }
        return mapOf(
            "title" to item.title,
            "subtitle" to item.summary,
            "publishedDate" to item.date,
            "imageUrl" to item.pictures.firstOrNull()?.let { "${baseUrl}images/$it.png" },
            "introduction" to item.summary,
            "content" to item.content,
            "clipLink" to item.clipLink,
            "galleryList" to item.pictures.map { "${baseUrl}images/$it.png" },
            "itemList" to products,
        )
    }
}
