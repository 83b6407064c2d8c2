/*
 * Stand-in for the shop's order tracking (the main screen's order progress reminder,
 * app.progress). An order placed through the cart (CartState.orders) gets its first step,
 * WaitingToShipping, when its member's reminder first asks; the shop's back office moves it on
 * (advance, as tests do) and closes it once the member no longer needs reminding (close).
 * api/trades-order/reminder answers the member's open orders and the newest one's steps.
 * The shop's order pages, which the app's web views show: /V2/TradesOrder/List, the asking member's
 * orders, newest first, each linking into the app (torlanix://MyTradesDetailV2?url=…) to its page,
 * /V2/TradesOrder/{code}: its items, delivery, payment and the steps it went through.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The orders' tracked steps and whether the app is to ask again. */
class TradesOrderState {
    data class Step(val status: String, val time: Long)

    /** Order code to the steps it went through, oldest first. */
    val steps = ConcurrentHashMap<String, CopyOnWriteArrayList<Step>>()
    /** Orders the member is no longer reminded of. */
    val closed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile var storeName = "Harbor Road Store"
    @Volatile var address = "12 Harbor Road, Taipei"
    @Volatile var pollingEnabled = false
    @Volatile var pollInterval = 5_000L

    /** The back office moves the order on to status. */
    fun advance(code: String, status: String) {
        steps.getOrPut(code) { CopyOnWriteArrayList() } += Step(status, System.currentTimeMillis())
    }

    fun close(code: String) = closed.add(code)
}

object TradesOrderEndpoints : ShopEndpoints {
    /** The steps of a store delivery, with what the reminder says of each. */
    private val ROUTE = linkedMapOf(
        "WaitingToShipping" to "Order received",
        "ConfirmedToShipping" to "Order confirmed",
        "ShippingProcessing" to "Being packed",
        "WaitingToCourierPickup" to "Waiting for the courier",
        "Couriering" to "On its way",
        "CourierFinish" to "Delivered",
    )
    private val ENDS = mapOf(
        "Cancel" to "Cancelled", "CancelRequesting" to "Cancellation requested",
        "CourierOverdue" to "Not picked up in time", "CourierFail" to "Delivery failed",
    )

    private const val PAGES = "/V2/TradesOrder/"
    private const val HTML = "text/html; charset=utf-8"

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path == "${PAGES}List") return 200 to RawBody(listPage(request), HTML)
        if (request.path.startsWith(PAGES)) {
            val order = request.state.cart.orders.firstOrNull { it.code == request.path.removePrefix(PAGES) }
            return if (order == null) 404 to RawBody("<html><body>No such order</body></html>", HTML) else 200 to RawBody(detailPage(request, order), HTML)
        }
        if (request.path != "/api/trades-order/reminder") return null
        val member = request.member ?: return 200 to mapOf("count" to 0)
        val state = request.state.tradesOrders
        val open = request.state.cart.orders.filter { it.owner == "member:${member.memberId}" && it.code !in state.closed }
        open.forEach { if (state.steps[it.code].isNullOrEmpty()) state.advance(it.code, "WaitingToShipping") }
        val order = open.lastOrNull() ?: return 200 to mapOf("count" to 0)
        val reached = state.steps.getValue(order.code).toList()
        val latest = reached.last()
        val planned = if (latest.status in ENDS) reached.map { it.status } else ROUTE.keys.toList()
        val steps = planned.map { status ->
            val step = reached.lastOrNull { it.status == status }
            mapOf(
                "mainMessage" to (ROUTE[status] ?: ENDS[status] ?: status),
                "subMessage" to if (status == "WaitingToCourierPickup") state.storeName else "",
                "time" to step?.let { mapOf("timeMillis" to it.time) },
                "status" to status,
                "isLatestStatus" to (step === latest),
            )
        }
        return 200 to mapOf(
            "count" to open.size,
            "code" to order.code,
            "status" to latest.status,
            "storeName" to state.storeName,
            "address" to state.address,
            "time" to "Within 3 days",
            "progressList" to listOf(steps.first { it["isLatestStatus"] == true }) + steps,
            "link" to "${request.server.baseUrl}V2/TradesOrder/${order.code}",
            "message" to "Order ${order.code}",
            "pollingEnabled" to state.pollingEnabled,
            "pollInterval" to state.pollInterval,
        )
    }

    /** What the shop says of an order's latest step; an order no step reached yet is just received. */
    private fun statusOf(request: ShopRequest, code: String): String {
        val status = request.state.tradesOrders.steps[code]?.lastOrNull()?.status ?: "WaitingToShipping"
        return ROUTE[status] ?: ENDS[status] ?: status
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

    /** The asking member's orders, newest first; each links to its page through the app's order detail. */
    private fun listPage(request: ShopRequest): String {
        val member = request.member ?: return page("My orders", "<p>Please sign in to see your orders.</p>")
        val orders = request.state.cart.orders.filter { it.owner == "member:${member.memberId}" }.reversed()
        if (orders.isEmpty()) return page("My orders", "<p>You have no orders yet.</p>")
        val products = request.state.products.products
        return page("My orders", orders.joinToString("") { order ->
            val detail = java.net.URLEncoder.encode("${request.server.baseUrl}V2/TradesOrder/${order.code}", "UTF-8")
            val items = order.items.joinToString(", ") { "${products[it.salePageId]?.title} x ${it.qty}" }
            "<a href='torlanix://MyTradesDetailV2?url=$detail'><p>Order ${order.code}</p><p>${statusOf(request, order.code)}</p>" +
                "<p>$items</p><p>NT$${order.total}</p></a>"
        })
    }

    /** An order: its items, delivery, payment, points and total, and the steps it went through. */
    private fun detailPage(request: ShopRequest, order: CartState.Order): String {
        val products = request.state.products.products
        val items = order.items.joinToString("") { item ->
            val price = products[item.salePageId]?.skus?.firstOrNull { it.id == item.skuId }?.price ?: 0
            "<li>${products[item.salePageId]?.title} x ${item.qty}: NT$${price * item.qty}</li>"
        }
        val steps = request.state.tradesOrders.steps[order.code].orEmpty().joinToString("") { "<li>${ROUTE[it.status] ?: ENDS[it.status] ?: it.status}</li>" }
        return page(
            "Order ${order.code}",
            "<p>${statusOf(request, order.code)}</p><ul>$items</ul><p>Delivery: ${order.shipping}</p><p>Payment: ${order.payType}</p>" +
                (if (order.points > 0) "<p>Points used: ${order.points}</p>" else "") + "<p>Total: NT$${order.total}</p><ol>$steps</ol>",
        )
    }
}
