/*
 * The stand-in shop server's coupon endpoints: the shop's e-coupons (their detail, lists and
 * products), each member's copies of them (collected, used, refunded), the shop's stores; the
 * members' points are LoyaltyState's. Collecting, exchanging points for a coupon and refunding them change this state,
 * with the return codes the app handles. Its state is CouponState, held by ShopState.coupons.
 */
package shopserver

import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** What the shop's server knows about coupons. Tests change it while the server runs. */
class CouponState(val loyalty: () -> LoyaltyState = { LoyaltyState() }) {
    /**
     * One of the shop's e-coupons: it is collected from startTime to endTime (epoch ms) and used
     * from useStart to useEnd; exchangePoint > 0 means it is bought with points rather than
     * collected for free.
     */
    data class Coupon(
        val id: Long,
        val name: String,
        val typeDef: String,
        val discountPrice: Long,
        val minPrice: Long,
        val startTime: Long,
        val endTime: Long,
        val useStart: Long,
        val useEnd: Long,
        val total: Int,
        var remaining: Int,
        val exchangePoint: Long = 0,
        val isOnline: Boolean = true,
        val isOffline: Boolean = false,
        val description: String = "",
        val salePageIds: List<Long> = emptyList(),
        val transferable: Boolean = false,
        /** Where a store coupon is shown to the cashier: App (its barcode in the app) or Store. */
        val useChannel: String? = null,
        /** Its picture's address; none for a coupon without one. */
        val imageUrl: String? = null,
        /** A coupon used at a partner's system: the partner's page and the coupon's code there. */
        val outerUrl: String? = null,
        val outerCode: String? = null,
        /** Relative: a copy is used for useDays from its collecting, not from useStart to useEnd. */
        val dateType: String = "Fixed",
        val useDays: Int = 0,
    ) {
        /** When copy may be used: from its collecting for useDays when relative. */
        fun usePeriod(copy: Held): Pair<Long, Long> =
            if (dateType == "Relative") copy.collectedAt to copy.collectedAt + useDays * 86_400_000L else useStart to useEnd
    }

    /** A member's copy of a coupon: Collected, Used, Refunded or Transferred (given to another member). */
    data class Held(
        val memberECouponId: Long,
        val couponId: Long,
        val memberId: Long,
        var status: String,
        val purchaseType: String?,
        val collectedAt: Long,
        val code: String,
    )

    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    val coupons = CopyOnWriteArrayList(
        listOf(
            Coupon(701, "NT$100 off orders over NT$1,000", "General", 100, 1000, now - day, now + 30 * day, now - day, now + 60 * day, 200, 200,
                description = "Good for one order of the online shop.", salePageIds = listOf(1001, 1002, 1003), transferable = true),
            Coupon(702, "Free shipping", "Shipping", 0, 500, now - day, now + 30 * day, now - day, now + 60 * day, 100, 100,
                description = "Free home delivery for orders from NT$500."),
            Coupon(703, "NT$200 off for 500 points", "General", 200, 800, now - day, now + 30 * day, now - day, now + 60 * day, 50, 50,
                exchangePoint = 500, isOffline = true, description = "Use it online or show it at a store."),
            Coupon(704, "Summer sale NT$300 off", "General", 300, 2000, now + 10 * day, now + 40 * day, now + 10 * day, now + 70 * day, 100, 100),
            Coupon(705, "Early bird NT$50 off", "General", 50, 300, now - 5 * day, now + 5 * day, now - 5 * day, now + 30 * day, 20, 0),
            Coupon(706, "NT$150 off at our stores", "ECouponCustom", 150, 1000, now - day, now + 30 * day, now - day, now + 60 * day, 10, 5,
                isOnline = false, isOffline = true, description = "Taken at a store of your choice.", useChannel = "App"),
            Coupon(708, "A mug at our store counter", "Gift", 0, 0, now - day, now + 30 * day, now - day, now + 60 * day, 30, 30,
                isOffline = true, description = "With an online order, or shown at the counter of any store.", useChannel = "Store",
                imageUrl = "/images/FF7043.png"),
            Coupon(709, "Welcome NT$80 off", "FirstDownload", 80, 500, now - day, now + 30 * day, now - day, now + 60 * day, 100, 100,
                description = "For your first download of the app.", dateType = "Relative", useDays = 7),
        ),
    )

    val held = CopyOnWriteArrayList<Held>()

    /** When a store took (used) a member's copy, by its id; a store's cashier sets it with the copy's status "Used". */
    val usedAt = ConcurrentHashMap<Long, Long>()

    companion object {
        /** The statuses of copies the member no longer has. */
        val GONE = setOf("Refunded", "Transferred")
    }

    /** How many of a coupon taken at a store are left at each store (store id to count), by coupon id. */
    /** The codes a member keys in to take a coupon, with the coupon each takes. */
    val codes = ConcurrentHashMap(mapOf("FREESHIP" to 702L))
    val storeStock = ConcurrentHashMap(mapOf(706L to ConcurrentHashMap(mapOf(1L to 5, 2L to 0))))

    /** The coupons the main screen's coupon dialog offers a signed-in member (those not held yet); none at first. */
    val homeCoupons = CopyOnWriteArrayList<Long>()

    /** Whether members may give a coupon back for the points it cost. */
    @Volatile var refundEnabled = true

    private val ids = AtomicLong(9000)

    fun nextId(): Long = ids.incrementAndGet()

    /** The member's points: its one balance, LoyaltyState's. */
    fun balance(member: ShopState.Member): Long = loyalty().balance(member)

    fun held(member: ShopState.Member): List<Held> = held.filter { it.memberId == member.memberId }
}

object CouponEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.coupons
        val query = query(request)
        val member = request.member
        if (request.path == "/graphql" && request.method == "POST") return graphQL(request, state)
        return when (request.path) {
            "/api/ecoupon/detail" -> {
                val coupon = state.coupons.firstOrNull { it.id == query["eCouponId"]?.toLongOrNull() }
                    ?: return 200 to code("API0009", "This coupon is not available.")
                200 to code("API0001", data = detail(coupon))
            }
            "/api/ecoupon/member-status" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val couponId = query["eCouponId"]?.toLongOrNull() ?: 0
                200 to code("API0001", data = mapOf("ECouponId" to couponId, "List" to state.held(member).filter { it.couponId == couponId }.reversed().map { copy(it, state.coupons.firstOrNull { c -> c.id == couponId }) }))
            }
            "/api/ecoupon/collect" -> collect(request, state, query["eCouponId"]?.toLongOrNull() ?: 0)
            "/api/ecoupon/code" -> {
                request.member ?: return 200 to code("API0002", "Please log in.")
                val couponId = state.codes[query["code"].orEmpty().trim().uppercase()] ?: return 200 to code("API3010", "This code is not valid.")
                collect(request, state, couponId)
            }
            "/api/ecoupon/products", "/api/ecoupon/categories" -> {
                val coupon = state.coupons.firstOrNull { it.id == query["eCouponId"]?.toLongOrNull() }
                val products = coupon?.salePageIds.orEmpty().mapNotNull { request.state.products.products[it.toInt()] }
                    .let { if (query["sort"] == "1") it.sortedBy { p -> p.price } else it }
                if (request.path.endsWith("categories")) {
                    return 200 to mapOf("returnCode" to "API0001", "categoryList" to products.distinctBy { it.categoryId }.map { mapOf("categoryId" to it.categoryId, "name" to it.categoryText) })
                }
                val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
                val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val list = products.drop((page - 1) * size).take(size).map {
                    mapOf("salePageId" to it.id, "title" to it.title, "price" to it.price, "suggestPrice" to it.suggestPrice, "isSoldOut" to it.skus.all { s -> s.stock <= 0 })
                }
                200 to mapOf("returnCode" to "API0001", "data" to mapOf("productList" to list, "totalCount" to products.size))
            }
            "/api/ecoupon/exchange" -> exchange(request, state, query)
            "/api/ecoupon/refund" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val copy = state.held(member).firstOrNull { it.memberECouponId == query["memberECouponId"]?.toLongOrNull() && it.status == "Collected" }
                val coupon = state.coupons.firstOrNull { it.id == copy?.couponId }
                if (copy == null || coupon == null || coupon.exchangePoint <= 0 || !state.refundEnabled) {
                    200 to code("API3006", "This coupon can't be refunded.")
                } else {
                    copy.status = "Refunded"
                    coupon.remaining++
                    state.loyalty().give(member, coupon.exchangePoint, "EValleLor", "Coupon refund", coupon.name)
                    200 to code("API0001")
                }
            }
            "/api/loyalty/points" -> {
                member ?: return 200 to mapOf("returnCode" to "API0002")
                200 to mapOf("returnCode" to "API0001", "data" to LoyaltyEndpoints.balance(request.state.loyalty, member))
            }
            "/api/v2/coupons" -> {
                val type = query["type"] ?: "All"
                val coupons = state.coupons.filter { type == "All" || it.typeDef == type }
                    .map { coupon -> listCoupon(coupon, member?.let { m -> state.held(m).lastOrNull { it.couponId == coupon.id && it.status !in CouponState.GONE } }) }
                200 to code("API0001", data = mapOf("totalCount" to coupons.size, "list" to coupons))
            }
            "/api/v2/coupons/availability" -> {
                val coupon = state.coupons.firstOrNull { it.id == query["couponId"]?.toLongOrNull() }
                200 to code("API0001", data = coupon != null && refusal(coupon) == null)
            }
            "/api/v2/member-coupons" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val ids = query.filterKeys { it == "couponIds" }.values.mapNotNull { it.toLongOrNull() }
                val coupons = state.held(member).filter { it.status !in CouponState.GONE && (ids.isEmpty() || it.couponId in ids) }.mapNotNull { copy ->
                    state.coupons.firstOrNull { it.id == copy.couponId }?.let { listCoupon(it, copy) }
                }
                200 to code("API0001", data = mapOf("totalCount" to coupons.size, "list" to coupons))
            }
            "/api/v2/coupons/locations" -> {
                val stock = state.storeStock[query["couponId"]?.toLongOrNull()].orEmpty()
                200 to code("API0001", data = request.state.drawerPages.stores.filter { it.id in stock }.map {
                    mapOf("locationId" to it.id, "cityName" to it.address.substringAfterLast(", "), "locationName" to it.name, "address" to it.address,
                        "locationCode" to "S${it.id}", "qty" to stock[it.id], "latitude" to 25.0 + it.id / 10.0)
                })
            }
            "/api/v2/coupons/collect-at-location" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val body = request.body()
                val coupon = state.coupons.firstOrNull { it.id == body.get("eCouponId")?.asLong } ?: return 200 to code("API0009", "This coupon is not available.")
                val storeId = body.get("LocationCode")?.asString?.removePrefix("S")?.toLongOrNull()
                val stock = state.storeStock[coupon.id]
                refusal(coupon)?.let { return 200 to code(it.first, it.second) }
                if (state.held(member).any { it.couponId == coupon.id && it.status !in CouponState.GONE }) return 200 to code("API3003", "You have already collected this coupon.")
                if (stock == null || (stock[storeId] ?: 0) <= 0) return 200 to code("API3002", "No coupons left at this store.")
                stock[storeId!!] = stock.getValue(storeId) - 1
                coupon.remaining--
                state.held += CouponState.Held(state.nextId(), coupon.id, member.memberId, "Collected", "Offline", System.currentTimeMillis(), "C${coupon.id}-${member.memberId}")
                200 to code("API0001", "You took ${coupon.name} at ${request.state.drawerPages.stores.first { it.id == storeId }.name}.")
            }
            "/api/v2/member-coupons/transferred" -> 200 to code("API0001", data = mapOf("couponIdList" to member?.let { m -> state.held(m).filter { it.status == "Transferred" }.map { it.couponId } }.orEmpty()))
            "/api/v2/member-coupons/offline-use" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val copy = state.held(member).firstOrNull { it.memberECouponId == query["memberCouponId"]?.toLongOrNull() && it.couponId == query["couponId"]?.toLongOrNull() && it.status in setOf("Collected", "Used") }
                val coupon = state.coupons.firstOrNull { it.id == copy?.couponId } ?: return 200 to code("API0009", "This coupon is not available.")
                when {
                    !coupon.isOffline -> 200 to code("API3008", "This coupon is not used in stores.")
                    copy!!.status == "Collected" && System.currentTimeMillis() > coupon.useEnd -> 200 to code("API3004", "This coupon's use period is over.")
                    else -> 200 to code("API0001", data = mapOf(
                        "code" to copy.code, "title" to coupon.name, "discountText" to "NT$${coupon.discountPrice} off", "useEndTime" to coupon.useEnd,
                        "isUsed" to (copy.status == "Used"), "usedTime" to state.usedAt[copy.memberECouponId],
                    ))
                }
            }
            "/api/v2/member-coupons/transfer" -> {
                member ?: return 200 to code("API0002", "Please log in.")
                val copy = state.held(member).firstOrNull { it.memberECouponId == query["couponSlaveId"]?.toLongOrNull() && it.couponId == query["couponId"]?.toLongOrNull() && it.status == "Collected" }
                val coupon = state.coupons.firstOrNull { it.id == copy?.couponId }
                if (copy == null || coupon == null || !coupon.transferable) return 200 to code("API3802", "This coupon can no longer be given.")
                val receiver = request.state.login.account(query["cellPhone"])?.member
                    ?: return 200 to code("API3801", "No member has this phone number.")
                if (receiver.memberId == member.memberId) return 200 to code("API3803", "You can't give a coupon to yourself.")
                copy.status = "Transferred"
                state.held += CouponState.Held(state.nextId(), coupon.id, receiver.memberId, "Collected", copy.purchaseType, System.currentTimeMillis(), "T${coupon.id}-${receiver.memberId}")
                200 to code("API0001")
            }
            "/api/o2o/refund-point-enabled" -> 200 to mapOf("returnCode" to "API0001", "message" to "", "data" to mapOf("enable" to state.refundEnabled))
            "/api/o2o/locations" -> 200 to mapOf(
                "datum" to mapOf(
                    "lists" to request.state.drawerPages.stores.map {
                        mapOf("id" to it.id, "outerLocationCode" to "S${it.id}", "name" to it.name, "address" to it.address, "tel" to it.phone)
                    },
                ),
            )
            else -> null
        }
    }

    /** The main screen's coupons: the e-coupons offered to the member. */
    private fun graphQL(request: ShopRequest, state: CouponState): Pair<Int, Any>? {
        val member = request.member
        val offered = state.coupons.filter { coupon ->
            coupon.id in state.homeCoupons && member != null && state.held(member).none { it.couponId == coupon.id && it.status !in CouponState.GONE }
        }
        val data: Any = when (request.body().get("operationName")?.asString) {
            "getShopECouponList" -> mapOf(
                "shopECouponList" to listOf(
                    mapOf(
                        "shopId" to 1,
                        "eCouponList" to offered.map {
                            mapOf(
                                "id" to it.id.toString(), "discountPercent" to 0, "discountTypeDef" to "Amount", "typeDef" to it.typeDef,
                                "discountPrice" to it.discountPrice, "startDateTime" to mapOf("value" to it.startTime), "endDateTime" to mapOf("value" to it.endTime),
                            )
                        },
                    ),
                ),
            )
            else -> return null
        }
        return 200 to mapOf("data" to data)
    }

    /** Why coupon can't be had now: not started, over, none left; null when it can. */
    private fun refusal(coupon: CouponState.Coupon): Pair<String, String>? {
        val now = System.currentTimeMillis()
        return when {
            now < coupon.startTime -> "API3001" to "This coupon can't be collected yet."
            now > coupon.endTime -> "API3004" to "Collecting this coupon has ended."
            coupon.remaining <= 0 -> "API3002" to "No coupons left."
            else -> null
        }
    }

    private fun collect(request: ShopRequest, state: CouponState, couponId: Long): Pair<Int, Any> {
        val member = request.member ?: return 200 to code("API0002", "Please log in.")
        val coupon = state.coupons.firstOrNull { it.id == couponId } ?: return 200 to code("API0009", "This coupon is not available.")
        refusal(coupon)?.let { return 200 to code(it.first, it.second) }
        if (coupon.exchangePoint > 0) return 200 to code("API3005", "This coupon is exchanged for points.")
        if (state.held(member).any { it.couponId == couponId && it.status !in CouponState.GONE }) {
            return 200 to code("API3003", "You have already collected this coupon.")
        }
        val copy = CouponState.Held(state.nextId(), couponId, member.memberId, "Collected", null, System.currentTimeMillis(), "C$couponId-${member.memberId}")
        state.held += copy
        coupon.remaining--
        return 200 to code(
            "API0001",
            "You collected ${coupon.name}.",
            mapOf("message" to "You collected ${coupon.name}.", "memberCouponSetupItem" to mapOf("memberECouponId" to copy.memberECouponId, "eCouponId" to couponId, "eCouponType" to coupon.typeDef)),
        )
    }

    private fun exchange(request: ShopRequest, state: CouponState, query: Map<String, String>): Pair<Int, Any> {
        val member = request.member ?: return 200 to code("API0002", "Please log in.")
        val coupon = state.coupons.firstOrNull { it.id == query["eCouponId"]?.toLongOrNull() } ?: return 200 to code("API0009", "This coupon is not available.")
        refusal(coupon)?.let { return 200 to code(it.first, it.second) }
        val balance = state.balance(member)
        if (balance < coupon.exchangePoint) return 200 to code("API3007", "You don't have enough points.")
        val copy = CouponState.Held(state.nextId(), coupon.id, member.memberId, "Collected", query["purchaseType"], System.currentTimeMillis(), "X${coupon.id}-${member.memberId}")
        state.held += copy
        coupon.remaining--
        state.loyalty().spend(member, coupon.exchangePoint, "EValleLor", "Coupon exchange", coupon.name)
        return 200 to code("API0001", data = mapOf("memberECouponId" to copy.memberECouponId, "data" to "", "balancePoint" to balance - coupon.exchangePoint))
    }

    private fun date(time: Long) = mapOf("timeMillis" to time)

    fun detail(coupon: CouponState.Coupon) = mapOf(
        "Id" to coupon.id, "Name" to coupon.name, "Description" to coupon.description, "TypeDef" to coupon.typeDef,
        "CouponTotalCount" to coupon.total, "RemainingCount" to coupon.remaining, "DiscountTypeDef" to "Amount",
        "DiscountPrice" to coupon.discountPrice, "ECouponUsingMinPrice" to coupon.minPrice, "ECouponMaxDiscountLimit" to 0,
        "StartDateTime" to date(coupon.startTime), "EndDateTime" to date(coupon.endTime),
        "UsingStartDateTime" to date(coupon.useStart), "UsingEndDateTime" to date(coupon.useEnd),
        "ExchangePoint" to coupon.exchangePoint, "IsOnline" to coupon.isOnline, "IsOffline" to coupon.isOffline, "IsTransferable" to coupon.transferable, "UseChannel" to coupon.useChannel, "ImageUrl" to coupon.imageUrl,
        "ShippingDiscountType" to if (coupon.typeDef == "Shipping") "FreeShipping" else null,
        "ShippingMethod" to if (coupon.typeDef == "Shipping") "Home delivery" else null,
    )

    /** A coupon of the coupon lists, with the member's copy of it, if any. */
    private fun listCoupon(coupon: CouponState.Coupon, copy: CouponState.Held?) = mapOf(
        "couponId" to coupon.id, "name" to coupon.name, "description" to coupon.description, "typeDef" to coupon.typeDef,
        "discountPrice" to coupon.discountPrice, "minPrice" to coupon.minPrice, "startDateTime" to coupon.startTime,
        "endDateTime" to coupon.endTime, "useStartDateTime" to coupon.useStart, "useEndDateTime" to coupon.useEnd,
        "totalCount" to coupon.total, "remainingCount" to coupon.remaining, "exchangePoint" to coupon.exchangePoint,
        "isOnline" to coupon.isOnline, "isOffline" to coupon.isOffline, "couponSlaveId" to copy?.memberECouponId,
        "memberStatus" to copy?.status, "purchaseType" to copy?.purchaseType, "code" to copy?.code,
        "offlineUseOuterUrl" to coupon.outerUrl, "offlineUseOuterCode" to coupon.outerCode, "dateType" to coupon.dateType,
    )

    private fun copy(held: CouponState.Held, coupon: CouponState.Coupon?) = mapOf(
        "MemberECouponId" to held.memberECouponId, "Status" to held.status, "Code" to held.code,
        "PurchaseType" to held.purchaseType, "CollectedDateTime" to date(held.collectedAt),
        "UsingStartDateTime" to coupon?.usePeriod(held)?.first?.let(::date), "UsingEndDateTime" to coupon?.usePeriod(held)?.second?.let(::date),
    )

    private fun code(returnCode: String, message: String = "", data: Any? = null) =
        mapOf("returnCode" to returnCode, "message" to message, "data" to data)

    private fun query(request: ShopRequest): Map<String, String> =
        request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
