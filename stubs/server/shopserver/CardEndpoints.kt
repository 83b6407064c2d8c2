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

    /** The shop's customer service phone, which the forgotten-card check gives. */
    @Volatile var servicePhone = "0223456789"

    /** The length of a card code, as the bind page asks it. */
    @Volatile var cardCodeLength = 10

    /** Whether unbinding a card offers to move its points to the default card. */
    @Volatile var transferOnRemove = true

    /** A code sent to a member for the forgotten cards: its digits, when it went out and how. */
    data class SentCode(val code: String, val sentAt: Long, val byVoice: Boolean)

    /** Each member's last code, and how many were sent by SMS and by voice call. */
    val codes = ConcurrentHashMap<Long, SentCode>()
    val smsCount = ConcurrentHashMap<Long, Int>()
    val voiceCount = ConcurrentHashMap<Long, Int>()

    /** How many codes a member may ask by SMS and by voice call, and how long a code holds. */
    @Volatile var smsLimit = 3
    @Volatile var voiceLimit = 2
    @Volatile var codeLifetimeMillis = 10 * 60_000L

    /** Cards the shop issued to each member's phone number, by member id; those still unbound are the forgotten ones. */
    val issuedToPhone = ConcurrentHashMap<Long, List<Card>>()

    fun forgottenOf(member: ShopState.Member): List<Card> = issuedToPhone.getOrPut(member.memberId) {
        listOf(Card("3000000001", 2, BigDecimal(150)), Card("3000000002", 2, BigDecimal(80))).onEach { unbound.putIfAbsent(it.code, it) }
    }.filter { unbound[it.code] === it }

    /** Sends a new code to the member, unless the member's codes of this way are used up. */
    fun sendCode(member: ShopState.Member, byVoice: Boolean): Boolean {
        val count = if (byVoice) voiceCount else smsCount
        val sent = count.merge(member.memberId, 1, Int::plus)!!
        if (sent > if (byVoice) voiceLimit else smsLimit) return false
        codes[member.memberId] = SentCode("%06d".format(java.util.Random().nextInt(1_000_000)), System.currentTimeMillis(), byVoice)
        return true
    }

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
                        // Binding checks a card by its code's last digits: how many.
                        .plus(if (it == "Binding") mapOf("validateRule" to "SuffixMembershipCardCode", "cardCode" to "4") else emptyMap())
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
                    // The member zone's photo, once the member uploaded one.
                    "avatarUrl" to if (request.state.memberZone.photos.containsKey(member.memberId)) {
                        "http://localhost:${request.exchange.localAddress.port}${MemberEndpoints.PHOTOS}${member.memberId}.jpg"
                    } else "",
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
            // The forgotten cards: API0003 only the online card bound, API0004 none left, API0009 the SMS codes used up.
            "/api/member/card/forgotten/enable" -> 200 to mapOf(
                "returnCode" to when {
                    state.forgottenOf(member).isEmpty() && cards.all { it.isOnline } -> "API0003"
                    state.forgottenOf(member).isEmpty() -> "API0004"
                    (state.smsCount[member.memberId] ?: 0) >= state.smsLimit -> "API0009"
                    else -> "API0001"
                },
                "servicePhone" to state.servicePhone,
            )
            "/api/member/card/forgotten/sms" -> 200 to mapOf("returnCode" to if (state.sendCode(member, false)) "API0001" else "API0009")
            "/api/member/card/forgotten/voice" -> 200 to mapOf("returnCode" to if (state.sendCode(member, true)) "API0001" else "API0002")
            // API0007 a wrong code, API0008 one past its lifetime; else the member's forgotten cards.
            "/api/member/card/forgotten/cards" -> {
                val typed = request.exchange.requestURI.query.orEmpty().substringAfter("verifyCode=", "").substringBefore('&')
                val sent = state.codes[member.memberId]
                when {
                    sent == null || sent.code != typed -> 200 to mapOf("returnCode" to "API0007")
                    System.currentTimeMillis() - sent.sentAt > state.codeLifetimeMillis -> 200 to mapOf("returnCode" to "API0008")
                    else -> 200 to mapOf(
                        "returnCode" to "API0001",
                        "data" to mapOf("membershipCardList" to state.forgottenOf(member).map { mapOf("membershipCardCode" to it.code, "cardMetaId" to it.metaId) }),
                    )
                }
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
