/*
 * The stand-in shop server's loyalty point endpoints (api/loyalty/...): the signed-in member's
 * points balance by expiry date and the history of its points, page by page. Their state is
 * LoyaltyState, held by ShopState.loyalty; a member starts with the points of its ShopState.Member,
 * earned by one purchase and valid until the end of next year.
 */
package shopserver

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap

/** What the shop keeps of each member's points. Tests change it while the server runs. */
class LoyaltyState {
    /** An entry of a member's history; occurType is Transaction, CustomerService, Promotion, ... */
    data class Transaction(
        val code: String,
        val date: Long,
        val points: Long,
        val occurType: String,
        val displayForOccurType: String,
        val orderId: String = "",
        val description: String = "",
    )

    /** Points valid until expireDate (epoch ms). */
    data class Lot(val expireDate: Long, val points: Long)

    /** Each member's history, newest first, by member id. */
    val transactions = ConcurrentHashMap<Long, MutableList<Transaction>>()

    /** Each member's valid points, soonest expiry first, by member id. */
    val lots = ConcurrentHashMap<Long, MutableList<Lot>>()

    /** Whether the points page shows its history and valid points tabs. */
    @Volatile var historyTabEnabled = true

    fun lotsOf(member: ShopState.Member): MutableList<Lot> = lots.getOrPut(member.memberId) {
        val endOfNextYear = LocalDate.now().plusYears(1).withDayOfYear(1).plusYears(1).minusDays(1)
        if (member.points > 0) mutableListOf(Lot(endOfNextYear.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(), member.points)) else mutableListOf()
    }

    fun historyOf(member: ShopState.Member): MutableList<Transaction> = transactions.getOrPut(member.memberId) {
        if (member.points > 0) {
            mutableListOf(Transaction("T${member.memberId}01", System.currentTimeMillis() - 86_400_000, member.points, "Transaction", "Purchase", "TG${member.memberId}0001", "Points for an order"))
        } else {
            mutableListOf()
        }
    }

    fun balance(member: ShopState.Member): Long = lotsOf(member).sumOf { it.points }
}

object LoyaltyEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (!request.path.startsWith("/api/loyalty/")) return null
        val state = request.state.loyalty
        val query = request.exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when (request.path) {
            "/api/loyalty/balance" -> {
                val member = request.member ?: return 401 to mapOf("message" to "Please log in.")
                val lots = state.lotsOf(member).sortedBy { it.expireDate }.map(::lot)
                200 to mapOf(
                    "totalBalancePoint" to state.balance(member),
                    "earliestExpirationPoint" to lots.firstOrNull(),
                    "pointList" to lots,
                    "isPointHistoryTabBarEnabled" to state.historyTabEnabled,
                )
            }
            "/api/loyalty/transactions" -> {
                val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please log in.")
                val history = state.historyOf(member)
                val start = query["start"]?.toIntOrNull() ?: 0
                val count = query["count"]?.toIntOrNull() ?: 20
                val page = history.drop(start).take(count).map {
                    mapOf(
                        "code" to it.code,
                        "date" to mapOf("timeMillis" to it.date),
                        "points" to it.points,
                        "occurType" to it.occurType,
                        "displayForOccurType" to it.displayForOccurType,
                        "displayForOrderId" to it.orderId,
                        "description" to it.description,
                    )
                }
                200 to mapOf("returnCode" to "API0001", "data" to mapOf("transactionList" to page, "totalCount" to history.size))
            }
            else -> null
        }
    }

    private fun lot(lot: LoyaltyState.Lot) = mapOf("expireDate" to mapOf("timeMillis" to lot.expireDate), "balancePoint" to lot.points)
}
