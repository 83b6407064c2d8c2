/*
 * The stand-in shop server's loyalty point endpoints (api/loyalty/...): the signed-in member's
 * points balance by expiry date, the history of its points, page by page, and the coupons bought with
 * points (CouponState's, exchanged by CouponEndpoints). Their state is
 * LoyaltyState, held by ShopState.loyalty; a member starts with the points of its ShopState.Member,
 * earned by one purchase and valid until the end of next year. It is the member's one points
 * balance: exchanging points for a coupon, refunding them and paying with points at checkout
 * (CouponEndpoints, CartEndpoints) spend and give through it, and the member zone shows it.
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

    /** Whether the history's purchases open their order's detail. */
    @Volatile var transactionLinkEnabled = true

    fun lotsOf(member: ShopState.Member): MutableList<Lot> = lots.getOrPut(member.memberId) {
        if (member.points > 0) mutableListOf(Lot(endOfNextYear(), member.points)) else mutableListOf()
    }

    fun historyOf(member: ShopState.Member): MutableList<Transaction> = transactions.getOrPut(member.memberId) {
        if (member.points > 0) {
            mutableListOf(Transaction("T${member.memberId}01", System.currentTimeMillis() - 86_400_000, member.points, "Transaction", "Purchase", "TG${member.memberId}0001", "Points for an order"))
        } else {
            mutableListOf()
        }
    }

    fun balance(member: ShopState.Member): Long = lotsOf(member).sumOf { it.points }

    /** Takes points from the lots that expire first and writes the entry; false (and nothing taken) when the member has fewer. */
    @Synchronized
    fun spend(member: ShopState.Member, points: Long, occurType: String, display: String, description: String, orderId: String = ""): Boolean {
        if (points > balance(member)) return false
        if (points <= 0) return true
        var left = points
        val lots = lotsOf(member)
        lots.sortBy { it.expireDate }
        while (left > 0) {
            val lot = lots.removeAt(0)
            if (lot.points > left) lots.add(0, lot.copy(points = lot.points - left))
            left -= minOf(left, lot.points)
        }
        record(member, -points, occurType, display, description, orderId)
        return true
    }

    /** Gives the member points valid until the end of next year, with their entry. */
    @Synchronized
    fun give(member: ShopState.Member, points: Long, occurType: String, display: String, description: String) {
        lotsOf(member) += Lot(lotsOf(member).maxOfOrNull { it.expireDate } ?: endOfNextYear(), points)
        record(member, points, occurType, display, description, "")
    }

    /** The member has points and no more (one lot valid until the end of next year). */
    fun setBalance(member: ShopState.Member, points: Long) {
        lots[member.memberId] = mutableListOf(Lot(endOfNextYear(), points))
    }

    private fun record(member: ShopState.Member, points: Long, occurType: String, display: String, description: String, orderId: String) {
        val history = historyOf(member)
        history.add(0, Transaction("T${member.memberId}%02d".format(history.size + 1), System.currentTimeMillis(), points, occurType, display, orderId, description))
    }

    private fun endOfNextYear() =
        LocalDate.now().plusYears(1).withDayOfYear(1).plusYears(1).minusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
}

object LoyaltyEndpoints : ShopEndpoints {
    /** The member's points: the total, those that expire first, the points by expiry date and whether the history shows. */
    fun balance(state: LoyaltyState, member: ShopState.Member): Map<String, Any?> {
        val lots = state.lotsOf(member).sortedBy { it.expireDate }.map(::lot)
        return mapOf(
            "totalBalancePoint" to state.balance(member),
            "earliestExpirationPoint" to lots.firstOrNull(),
            "pointList" to lots,
            "isPointHistoryTabBarEnabled" to state.historyTabEnabled,
        )
    }

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (!request.path.startsWith("/api/loyalty/")) return null
        val state = request.state.loyalty
        val query = request.exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when (request.path) {
            "/api/loyalty/balance" -> {
                val member = request.member ?: return 401 to mapOf("message" to "Please log in.")
                200 to balance(state, member)
            }
            "/api/loyalty/exchange-coupons" -> {
                val now = System.currentTimeMillis()
                val coupons = request.state.coupons.coupons.filter { it.exchangePoint > 0 && now in it.startTime..it.endTime }
                200 to mapOf("returnCode" to "API0001", "message" to "", "data" to coupons.map(CouponEndpoints::detail))
            }
            "/api/loyalty/transaction-link" ->
                200 to mapOf("returnCode" to "API0001", "data" to mapOf("enableLink" to state.transactionLinkEnabled))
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
