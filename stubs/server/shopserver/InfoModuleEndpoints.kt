/*
 * Stand-in for the shop server's info module: its articles, albums and videos. Its state is
 * InfoModuleState, held by ShopState.infoModule.
 */
package shopserver

import java.util.concurrent.CopyOnWriteArrayList

/** The info module's items: type (Article, Album, Video), id, title, summary. Tests change it while the server runs. */
class InfoModuleState {
    data class Item(val type: String, val id: Int, val title: String, val summary: String)

    val items = CopyOnWriteArrayList(
        listOf(
            Item("Article", 1, "Seasoning cast iron", "Three coats of oil, an hour in the oven each."),
            Item("Article", 2, "Setting a summer table", "Stoneware, linen and what goes with them."),
            Item("Album", 3, "Harbor Days 2026", "The shop's summer market in pictures."),
            Item("Video", 4, "Sharpening a pruning knife", "Five minutes on a whetstone."),
        ),
    )
}

object InfoModuleEndpoints : ShopEndpoints {
    /** GraphQL infoModuleList: the items of the given type, in order. */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path != "/graphql" || request.method != "POST") return null
        val body = request.body()
        if (body.get("operationName")?.asString != "infoModuleList") return null
        val type = body.getAsJsonObject("variables")?.get("type")?.asString
        val items = request.state.infoModule.items.filter { it.type == type }.map { mapOf("id" to it.id, "title" to it.title, "summary" to it.summary) }
        return 200 to mapOf("data" to mapOf("infoModuleList" to items))
    }
}
