/*
 * Stand-in for the shop server's favourites: each signed-in member's favourite sale pages, which
 * product cards' hearts add and remove. Its state is FavoriteState, held by ShopState.favorites.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The members' favourite sale pages, by member id. Tests read and change it while the server runs. */
class FavoriteState {
    val favorites = ConcurrentHashMap<Long, MutableSet<Int>>()

    fun of(memberId: Long): MutableSet<Int> = favorites.getOrPut(memberId) { ConcurrentHashMap.newKeySet() }
}

object FavoriteEndpoints : ShopEndpoints {
    /** POST api/favorite/add and api/favorite/remove: a guest is asked to sign in (API0002); an unknown sale page is refused (API0009). */
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val action = request.path.removePrefix("/api/favorite/")
        if (request.path == action || request.method != "POST" || action !in setOf("add", "remove")) return null
        val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in first.")
        val salePageId = request.body().get("salePageId").asInt
        if (request.state.products.products[salePageId] == null) {
            return 200 to mapOf("returnCode" to "API0009", "message" to "No such sale page")
        }
        val favorites = request.state.favorites.of(member.memberId)
        if (action == "add") favorites += salePageId else favorites -= salePageId
        return 200 to mapOf("returnCode" to "API0001", "salePageIds" to favorites.sorted())
    }
}
