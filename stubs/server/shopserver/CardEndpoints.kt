/*
 * The stand-in shop server's membership card endpoints (api/member/card/...): each member's bound
 * cards with their points and stored value, the shop's card kinds (metas), the operation settings,
 * binding, unbinding, the default card, moving points between cards, and the forgotten-card codes.
 * Their state is CardState, held by ShopState.cards; a member starts with one online card of its
 * member code and its points.
 */
package shopserver

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/** What the shop keeps of membership cards. Tests change it while the server runs. */
class CardState {
    /** A kind of card: its title and picture. */
    data class Meta(val id: Int, val title: String, val imageUrl: String)

    /** A card: its code, kind, points and stored-value balance (null: no wallet). */
    data class Card(val code: String, val metaId: Int, var points: BigDecimal, var walletAmount: BigDecimal? = null, val isOnline: Boolean = false)

    val metas = mutableListOf(
        Meta(1, "Online member card", "//localhost:${ShopServer.DEFAULT_PORT}/images/3F51B5.png"),
        Meta(2, "Store member card", "//localhost:${ShopServer.DEFAULT_PORT}/images/00897B.png"),
    )

    /** Cards issued in the shops and bound to nobody yet, by code: a member binds one by its code. */
    val unbound = ConcurrentHashMap<String, Card>(mapOf("2000000001" to Card("2000000001", 2, BigDecimal(300))))

    /** Each member's bound cards, by member id. */
    val cards = ConcurrentHashMap<Long, MutableList<Card>>()

    /** Each member's default card code, by member id; none set: the first card. */
    val defaults = ConcurrentHashMap<Long, String>()

    /** The length of a card code, as the bind page asks it. */
    @Volatile var cardCodeLength = 10

    /** Whether unbinding a card offers to move its points to the default card. */
    @Volatile var transferOnRemove = true

    fun cardsOf(member: ShopState.Member): MutableList<Card> =
        cards.getOrPut(member.memberId) { mutableListOf(Card(member.memberCode, 1, BigDecimal(member.points), BigDecimal(500), isOnline = true)) }

    fun defaultOf(member: ShopState.Member): String? = defaults[member.memberId] ?: cardsOf(member).firstOrNull()?.code
}

object CardEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val path = request.path
        if (!path.startsWith("/api/member/card/")) return null
        val state = request.state.cards
        when (path) {
            "/api/member/card/meta" -> return 200 to mapOf("returnCode" to "API0001", "data" to state.metas)
            "/api/member/card/operation-settings" -> return 200 to mapOf(
                "returnCode" to "API0001",
                "data" to listOf("Binding", "Remove", "SetDefaultCard", "TransferPoint", "ForgetCardCode").map {
                    mapOf("operationType" to it, "isEnabled" to true, "isTransferPointEnabled" to (it == "Remove" && state.transferOnRemove), "cardCodeLength" to state.cardCodeLength)
                },
            )
            "/api/member/card/privacy-policy" -> return 200 to mapOf("returnCode" to "API0001", "data" to "We keep your card numbers to show your points.")
            "/api/member/card/shop-information" -> return 200 to mapOf(
                "returnCode" to "API0001",
                "data" to mapOf("customerServiceList" to listOf(mapOf("type" to "Phone", "name" to "02-2345-6789"))),
            )
        }
        val member = request.member ?: return 401 to mapOf("returnCode" to "API0002", "message" to "Please log in.")
        val cards = state.cardsOf(member)
        return when (path) {
            "/api/member/card/info" -> 200 to mapOf(
                "returnCode" to "API0001",
                "data" to mapOf(
                    "membershipCards" to cards.map {
                        mapOf("membershipCardCode" to it.code, "cardMetaId" to it.metaId, "isDefault" to (it.code == state.defaultOf(member)), "isOnline" to it.isOnline)
                    },
                ),
            )
            "/api/member/card/detail" -> {
                val codes = request.body().getAsJsonArray("cardCodes").map { it.asString }
                200 to mapOf(
                    "returnCode" to "API0001",
                    "data" to cards.filter { it.code in codes }.map {
                        mapOf("code" to it.code, "point" to it.points, "pointsToDollars" to it.points.divide(BigDecimal(100)), "walletAmount" to it.walletAmount)
                    },
                )
            }
            // A card the shop issued and nobody has bound: the member's now. Any other code: API0002.
            "/api/member/card/bind" -> {
                val card = state.unbound.remove(request.body().get("cardCode").asString)
                    ?: return 200 to mapOf("returnCode" to "API0002", "message" to "No such card to bind.")
                cards.add(card)
                200 to mapOf("returnCode" to "API0001", "data" to mapOf("membershipCardCode" to card.code))
            }
            "/api/member/card/default" -> {
                val code = request.body().get("cardCode").asString
                if (cards.none { it.code == code }) return 200 to mapOf("returnCode" to "API0002")
                state.defaults[member.memberId] = code
                200 to mapOf("returnCode" to "API0001")
            }
            // The default card stays bound; another goes back to the shop's unbound cards.
            "/api/member/card/unbind" -> {
                val card = cards.firstOrNull { it.code == request.body().get("cardCode").asString }
                if (card == null || card.code == state.defaultOf(member)) return 200 to mapOf("returnCode" to "API0002")
                cards.remove(card)
                state.unbound[card.code] = card
                200 to mapOf("returnCode" to "API0001")
            }
            "/api/member/card/transfer-point" -> {
                val from = cards.firstOrNull { it.code == request.body().get("fromCardCode").asString }
                val to = cards.firstOrNull { it.code == request.body().get("toCardCode").asString }
                if (from == null || to == null || from === to) return 200 to mapOf("returnCode" to "API0002")
                to.points += from.points
                from.points = BigDecimal.ZERO
                200 to mapOf("returnCode" to "API0001")
            }
            else -> null
        }
    }
}
