/*
 * The stand-in shop server's cart and checkout: the cart of a member or guest (ProductState.carts,
 * where add to cart puts items) as the app's cart endpoints calculate it (quantities, removal,
 * the promotion engine's promotions and their gifts, the member's e-coupons and coupon codes, promo codes, loyalty
 * points, regular orders, shipping types with home delivery's delivery types, pay types, totals), the orders a checkout creates, the
 * cart's registration data check and phantom members, its preview and items sent to it.
 * Its state is CartState, held by ShopState.cart.
 */
package shopserver

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The shop's coupons, codes and promotions, its members' coupons and points, carts' choices and orders. */
class CartState {
    /** A coupon: its discount and the least the cart must cost; salePageIds empty for the whole shop. */
    data class Coupon(val id: Long, val title: String, val discount: Int, val minPrice: Int, val salePageIds: List<Int> = emptyList())

    val coupons = ConcurrentHashMap(
        mapOf(
            701L to Coupon(701, "NT$100 off orders over NT$1,000", 100, 1000),
            702L to Coupon(702, "NT$300 off orders over NT$5,000", 300, 5000),
            703L to Coupon(703, "NT$50 off", 50, 0),
        ),
    )

    /** Codes that give the member a coupon. */
    val couponCodes = ConcurrentHashMap(mapOf("WELCOME50" to 703L))

    /** The members' coupons: member id to their copies (slave id to coupon id). */
    val memberCoupons = ConcurrentHashMap<Long, MutableMap<Long, Long>>()
    private val nextSlaveId = AtomicLong(9100)

    fun giveCoupon(memberId: Long, couponId: Long): Long =
        nextSlaveId.incrementAndGet().also { memberCoupons.getOrPut(memberId) { ConcurrentHashMap() }[it] = couponId }

    /** A promo code: an amount off (Type1) or a percentage off (Type3), of the shop or of some sale pages, from a price on. */
    data class PromoCode(val code: String, val engineType: String, val targetType: String, val discount: Int, val reachPrice: Int, val salePageIds: List<Int> = emptyList())

    val promoCodes = ConcurrentHashMap(
        mapOf(
            "HARBOR10" to PromoCode("HARBOR10", "Type3", "Shop", 10, 500),
            "SKILLET200" to PromoCode("SKILLET200", "Type1", "SalePage", 200, 0, listOf(1001)),
        ),
    )

    /** Sale pages e-coupons take nothing off (the cart's coupons count the rest of the cart). */
    val excludeECouponSalePageIds: MutableSet<Int> = ConcurrentHashMap.newKeySet<Int>().apply { add(1005) }

    /** The points one NT$ of discount costs, and the part of the items' price points may pay at most. */
    @Volatile var pointsPerDollar = 1
    @Volatile var pointsMaxPercent = 20

    /** Home delivery's fee and the price from which it is free. */
    @Volatile var homeDeliveryFee = 100
    @Volatile var freeHomeDeliveryFrom = 2000

    /** A way home delivery delivers: its id, name and the fee it adds to home delivery's. */
    data class DeliveryOption(val id: Long, val name: String, val extraFee: Int)

    /** Home delivery's delivery types; a cart takes the first unless another is chosen. */
    val homeDeliveryOptions = listOf(DeliveryOption(11, "Standard delivery", 0), DeliveryOption(12, "Express delivery", 150), DeliveryOption(13, "Chilled delivery", 200))

    /** A cart's choices, kept between calculations. */
    class Choices {
        var promoCode: String? = null
        var couponSlaveId: Long? = null
        var usePoints = false
        var points = 0L
        var shipping = "Home"
        var payType = "CreditCardOnce"
        var deliveryTypeId: Long? = null
        var periodDays: Int? = null
        var deliveryCount: Int? = null
        /** The gifts chosen (ids) by promotion, where its gifts are chosen. */
        val gifts = ConcurrentHashMap<Int, List<Long>>()
    }

    val choices = ConcurrentHashMap<String, Choices>()

    /** Whether the cart checks members' registration data; the members who gave it; phantom members (by id). */
    @Volatile var registrationCheck = false
    val registeredMembers: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val phantomMembers: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Whether the shop offers its own offline pay type, which its declaration tells how to pay. */
    @Volatile var customOfflinePay = false

    data class Order(val code: String, val owner: String, val items: List<ProductState.CartItem>, val total: Long, val shipping: String, val payType: String, val points: Long)

    val orders = CopyOnWriteArrayList<Order>()

    /** The PX services of the app profile (QuickCheckout: buy now checks one item out at once). */
    val pxServices = CopyOnWriteArrayList<String>()

    /** The app profile's previewPageEnable: the cart opens on its preview. */
    @Volatile var previewPageEnabled = false

    /** Whether the members' PX Pay was upgraded to PX Pay Plus, the quick checkout's pay type. */
    @Volatile var pxPayPlusUpgraded = false

    /** A member's quick order: one item. */
    data class QuickOrder(val id: String, val item: ProductState.CartItem)

    val quickOrders = ConcurrentHashMap<Long, QuickOrder>()
}

object CartEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val path = request.path
        when (path) {
            "/api/member/registration/toggle" -> return 200 to mapOf("Data" to request.state.cart.registrationCheck)
            "/api/member/registration/setting" -> {
                val memberId = request.member?.memberId ?: return 200 to mapOf("Data" to null)
                val missing = memberId !in request.state.cart.registeredMembers
                val setting = mapOf("IsEnabled" to true, "IsRequired" to true, "IsOptional" to false, "IsValid" to missing, "IsInfoSecurityEnable" to false)
                return 200 to mapOf("Data" to mapOf("RegistrationSettingMember" to setting))
            }
            "/api/member/phantom" -> return 200 to mapOf("Data" to (request.member?.memberId in request.state.cart.phantomMembers))
            "/api/shoppingcart/preview" -> return 200 to preview(request)
            "/api/px/quickcheckout/order-info" -> return quickOrderInfo(request)
        }
        if (request.method != "POST") return null
        return when (path) {
            "/api/shoppingcart/sendtocart" -> sendToCart(request)
            "/api/shoppingcart/v4/get" -> 200 to cart(request, "API0001")
            "/api/shoppingcart/v4/calculate" -> {
                request.body().getAsJsonObject("Data")?.let { readChoices(request, it) }
                200 to cart(request, "API5011")
            }
            "/api/shoppingcart/v4/qty" -> {
                val body = request.body()
                val item = items(request).firstOrNull { it.skuId.toLong() == body.get("SaleProductSKUId").asLong }
                if (item != null) item.qty = body.get("Qty").asInt.coerceAtLeast(1)
                200 to cart(request, "API0001")
            }
            "/api/shoppingcart/v4/remove" -> {
                val skuId = request.body().get("SaleProductSKUId").asLong
                items(request).removeIf { it.skuId.toLong() == skuId }
                200 to cart(request, "API0001")
            }
            "/api/shoppingcart/v4/pay" -> pay(request)
            "/api/shoppingcart/promocode/calculate" -> calculatePromoCode(request)
            "/api/promocode/dispatch" -> dispatch(request)
            "/api/px/upgrade-status" -> 200 to mapOf("Data" to mapOf("isUpgradeToPXPayPlus" to request.state.cart.pxPayPlusUpgraded))
            "/api/px/quickcheckout/start" -> startQuickCheckout(request)
            "/api/px/quickcheckout/payment" -> payQuickCheckout(request)
            else -> null
        }
    }

    private fun ShopRequest.query(name: String): String? =
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }

    private fun owner(request: ShopRequest): String =
        request.member?.let { "member:${it.memberId}" } ?: "guest:${request.bodyOrNull()?.get("Guid")?.asString ?: request.query("guid")}"

    private fun ShopRequest.bodyOrNull(): JsonObject? = runCatching { body() }.getOrNull()

    private fun items(request: ShopRequest) = request.state.products.carts.getOrPut(owner(request)) { CopyOnWriteArrayList() }

    private fun choices(request: ShopRequest) = request.state.cart.choices.getOrPut(owner(request)) { CartState.Choices() }

    /** The choices the app set on the cart's data. */
    private fun readChoices(request: ShopRequest, data: JsonObject) {
        val choices = choices(request)
        choices.promoCode = data.getAsJsonObject("promoCodeInfo")?.get("promoCode")?.asString?.uppercase()?.takeIf { it.isNotEmpty() }
        choices.couponSlaveId = data.get("selectedECouponSlaveId")?.takeIf { !it.isJsonNull }?.asLong?.takeIf { it > 0 }
        data.getAsJsonObject("loyaltyPoint")?.let {
            choices.usePoints = it.get("isUsePoints")?.asBoolean ?: false
            choices.points = it.get("usedPoints")?.asLong ?: 0
        }
        data.getAsJsonObject("selectedCheckoutShippingTypeGroup")?.get("shippingProfileTypeDef")?.asString?.let { choices.shipping = it }
        data.getAsJsonObject("selectedCheckoutShippingTypeGroup")?.getAsJsonArray("deliveryTypeList")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("isSelected")?.asBoolean == true }?.get("id")?.asLong?.let { choices.deliveryTypeId = it }
        data.getAsJsonObject("selectedCheckoutPayTypeGroup")?.get("statisticsTypeDef")?.asString?.let { choices.payType = it }
        data.getAsJsonObject("regularPurchase")?.let { regular ->
            regular.getAsJsonObject("selectedDeliveryPeriod")?.get("periodDays")?.asInt?.let { choices.periodDays = it }
            regular.getAsJsonObject("selectedMaxDeliveryCount")?.get("maxDeliverCount")?.asInt?.let { choices.deliveryCount = it }
        }
        data.getAsJsonArray("freeGiftPromotionList")?.map { it.asJsonObject }?.forEach { promotion ->
            promotion.getAsJsonArray("selectedGiftIdList")?.let { ids -> choices.gifts[promotion.get("promotionId").asInt] = ids.map { it.asLong } }
        }
    }

    /** A cart line with its product and SKU. */
    private class Line(val item: ProductState.CartItem, val product: ProductState.Product, val sku: ProductState.Sku) {
        val subTotal get() = sku.price * item.qty
    }

    /** What a calculation gives: the lines, each discount, the shipping fee and the total. */
    private class Totals(
        val lines: List<Line>,
        val subtotal: Int,
        val promotions: List<Map<String, Any?>>,
        val promotionDiscount: Int,
        val gifts: List<Map<String, Any?>>,
        /** What e-coupons count: the items after promotions, less those they take nothing off. */
        val couponBase: Int,
        val promoCodeDiscount: Int,
        val couponDiscount: Int,
        val points: Long,
        val pointsDiscount: Int,
        val shippingFee: Int,
    ) {
        val total get() = (subtotal - promotionDiscount - promoCodeDiscount - couponDiscount - pointsDiscount).coerceAtLeast(0) + shippingFee
    }

    /** Lines whose quantity went over the stock are cut to it (removed at none); the notice says which. */
    private fun fitToStock(request: ShopRequest): String? {
        val changed = mutableListOf<String>()
        val items = items(request)
        items.toList().forEach { item ->
            val product = request.state.products.products[item.salePageId]
            val sku = product?.skus?.firstOrNull { it.id == item.skuId }
            if (product == null || sku == null || sku.stock == 0) {
                items.remove(item)
                changed += "${product?.title ?: item.salePageId} is sold out and was removed."
            } else if (item.qty > sku.stock) {
                item.qty = sku.stock
                changed += "Only ${sku.stock} of ${product.title} left; the quantity was changed."
            }
        }
        return changed.takeIf { it.isNotEmpty() }?.joinToString("\n")
    }

    private fun calculate(request: ShopRequest): Totals {
        val state = request.state
        val choices = choices(request)
        val lines = items(request).mapNotNull { item ->
            val product = state.products.products[item.salePageId] ?: return@mapNotNull null
            product.skus.firstOrNull { it.id == item.skuId }?.let { Line(item, product, it) }
        }
        val subtotal = lines.sumOf { it.subTotal }
        // The items' promotions, from the promotion engine (PromotionState), as its basket calculates them:
        // each over the items it covers, with the discount and the gifts of the tier they reach.
        val reached = state.promotions.promotions.values.sortedBy { it.id }.mapNotNull { promotion ->
            val covered = lines.filter { state.promotions.covers(promotion, it.product) }
            if (covered.isEmpty()) null else promotion to state.promotions.calculate(promotion, covered.sumOf { it.item.qty }, covered.sumOf { it.subTotal })
        }
        val promotions = reached.map { (promotion, result) ->
            val byPrice = promotion.rules.any { it.reachPrice != null }
            mapOf(
                "promotionId" to promotion.id, "title" to promotion.name, "promotionConditionTypeDef" to if (byPrice) "ReachPrice" else "ReachQty",
                "promotionConditionDiscountTypeDef" to if (promotion.rules.any { it.discountRate != null }) "DiscountRate" else "DiscountPrice",
                "isConditionMatched" to result.matched, "isPromotionEngine" to false, "calculateTypeDef" to "Compatible",
                "enabledDetailRedirect" to true, "discount" to result.discount,
            )
        }
        val promotionDiscount = promotions.sumOf { it["discount"] as Int }
        // Where the member chooses among the gifts reached, the cart gives those chosen that are in stock, as many as the promotion allows.
        val gifts = reached.filter { it.second.gifts.isNotEmpty() }.map { (promotion, result) ->
            val chosen = choices.gifts[promotion.id].orEmpty()
            val given = if (promotion.giftChoices == 0) result.gifts else result.gifts.filter { it.id in chosen && it.stock > 0 }.take(promotion.giftChoices)
            mapOf<String, Any?>(
                "promotionId" to promotion.id, "title" to promotion.name, "freeGiftList" to given.map { mapOf("giftId" to it.id, "title" to it.title, "qty" to it.qty) },
                "giftSelectCount" to promotion.giftChoices, "selectedGiftIdList" to given.map { it.id },
                "giftCandidateList" to if (promotion.giftChoices == 0) emptyList() else result.gifts.map { mapOf("giftId" to it.id, "title" to it.title, "qty" to it.qty, "stockQty" to it.stock) },
            )
        }
        val afterPromotions = subtotal - promotionDiscount
        val promoCode = choices.promoCode?.let { state.cart.promoCodes[it] }
        val promoCodeDiscount = promoCode?.let { code -> promoCodeDiscount(code, lines, afterPromotions) } ?: 0
        val coupon = couponOf(request, choices.couponSlaveId)
        val couponBase = afterPromotions - lines.filter { it.product.id in state.cart.excludeECouponSalePageIds }.sumOf { it.subTotal }
        val couponDiscount = if (promoCode == null && coupon != null && couponBase > 0 && couponBase >= coupon.minPrice) minOf(coupon.discount, couponBase) else 0
        if (couponDiscount == 0) choices.couponSlaveId = null
        val points = if (choices.usePoints) choices.points.coerceIn(0, maxPoints(request, afterPromotions)) else 0
        val shippingFee = if (choices.shipping == "Home") homeFee(state, subtotal) + homeOption(state, choices).extraFee else 0
        return Totals(
            lines, subtotal, promotions, promotionDiscount, gifts, couponBase, promoCodeDiscount, couponDiscount, points,
            (points / state.cart.pointsPerDollar).toInt(), if (lines.isEmpty()) 0 else shippingFee,
        )
    }

    /** Home delivery's fee before its delivery type's: none from the price it is free from. */
    private fun homeFee(state: ShopState, subtotal: Int) = if (subtotal < state.cart.freeHomeDeliveryFrom) state.cart.homeDeliveryFee else 0

    private fun homeOption(state: ShopState, choices: CartState.Choices) =
        state.cart.homeDeliveryOptions.firstOrNull { it.id == choices.deliveryTypeId } ?: state.cart.homeDeliveryOptions.first()

    private fun promoCodeDiscount(code: CartState.PromoCode, lines: List<Line>, price: Int): Int {
        if (price < code.reachPrice) return 0
        val base = if (code.targetType == "SalePage") lines.filter { it.product.id in code.salePageIds }.sumOf { it.subTotal } else price
        if (base == 0) return 0
        return if (code.engineType == "Type3") base * code.discount / 100 else minOf(code.discount, base)
    }

    private fun couponOf(request: ShopRequest, slaveId: Long?): CartState.Coupon? {
        val memberId = request.member?.memberId ?: return null
        val couponId = request.state.cart.memberCoupons[memberId]?.get(slaveId) ?: return null
        return request.state.cart.coupons[couponId]
    }

    private fun memberPoints(request: ShopRequest): Long =
        request.member?.let { request.state.loyalty.balance(it) } ?: 0

    private fun maxPoints(request: ShopRequest, price: Int): Long =
        minOf(memberPoints(request), price.toLong() * request.state.cart.pointsMaxPercent / 100 * request.state.cart.pointsPerDollar)

    /** The cart as the app reads it (ShoppingCartV4), with returnCode unless a notice or an empty cart changes it. */
    private fun cart(request: ShopRequest, returnCode: String): Map<String, Any?> {
        val state = request.state
        val notice = fitToStock(request)
        val choices = choices(request)
        val totals = calculate(request)
        val code = when {
            notice != null -> "API5019"
            returnCode == "API5011" && totals.lines.isEmpty() -> "API5012"
            else -> returnCode
        }
        val message = notice ?: if (code == "API5012") "Your cart is empty." else ""
        val afterPromotions = totals.subtotal - totals.promotionDiscount
        val member = request.member
        val shippingTypes = state.products.shippingTypes.map { type ->
            val profile = type["shippingProfileTypeDef"] as String
            val base = if (profile == "Home") homeFee(state, totals.subtotal) else 0
            val chosen = homeOption(state, choices)
            val fee = if (profile == "Home") base + chosen.extraFee else 0
            val deliveryTypes = if (profile != "Home") emptyList() else state.cart.homeDeliveryOptions.map {
                mapOf(
                    "id" to it.id, "typeName" to it.name, "shippingProfileTypeDef" to profile, "totalFee" to base + it.extraFee,
                    "fee" to base + it.extraFee, "isSelected" to (it == chosen), "originalFeeTypeDef" to "Fixed",
                )
            }
            mapOf("shippingProfileTypeDef" to profile, "displayName" to type["displayString"], "totalFee" to fee, "fee" to fee, "deliveryTypeList" to deliveryTypes)
        }
        val payTypes = state.products.payTypes.map {
            mapOf<String, Any?>(
                "statisticsTypeDef" to it["typeDef"], "displayName" to it["displayName"], "installmentType" to mapOf("id" to 0),
                "creditCardBrandList" to if (it["typeDef"] == "CreditCardOnce") listOf("Visa", "MasterCard", "JCB") else emptyList(),
            )
        } + if (!state.cart.customOfflinePay) emptyList() else listOf(
            mapOf(
                "statisticsTypeDef" to "CustomOfflinePay", "displayName" to "Bank transfer", "installmentType" to mapOf("id" to 0),
                "customOfflinePayDeclarationList" to listOf(
                    mapOf("title" to "Transfer to", "content" to "Bank 812, account 0012-3456-7890"),
                    mapOf("title" to "Or scan to pay", "imageUrl" to "http://localhost:${ShopServer.DEFAULT_PORT}/images/3F51B5.png"),
                ),
            ),
        )
        val regularLine = totals.lines.firstOrNull { it.product.regular != null }
        val data = mapOf(
            "shopId" to 1,
            "salePageList" to totals.lines.map {
                mapOf(
                    "salePageId" to it.product.id, "saleProductSKUId" to it.sku.id, "title" to it.product.title,
                    "skuPropertyName" to it.sku.names, "qty" to it.item.qty, "price" to it.sku.price, "subTotal" to it.subTotal,
                    "stockQty" to it.sku.stock, "sellingQty" to it.sku.sellingQty, "isRegular" to (it.product.regular != null),
                    "isExcludeECoupon" to (it.product.id in state.cart.excludeECouponSalePageIds),
                )
            },
            "promotionList" to totals.promotions,
            "freeGiftPromotionList" to totals.gifts,
            "totalQty" to totals.lines.sumOf { it.item.qty },
            "totalPrice" to totals.subtotal,
            "promotionDiscount" to totals.promotionDiscount,
            "eCouponDiscount" to totals.couponDiscount,
            "promoCodeDiscount" to totals.promoCodeDiscount,
            "pointsDiscount" to totals.pointsDiscount,
            "shippingFee" to totals.shippingFee,
            "totalPayment" to totals.total,
            "totalWeight" to 0,
            "freeShippingHint" to if (choices.shipping == "Home" && homeFee(state, totals.subtotal) > 0 && totals.lines.isNotEmpty()) {
                "Spend NT$${state.cart.freeHomeDeliveryFrom - totals.subtotal} more for free home delivery."
            } else {
                ""
            },
            "promoCodeInfo" to choices.promoCode?.let { mapOf("promoCode" to it, "poolGroupId" to "pool-$it") },
            "eCouponCouponDetailList" to member?.let { coupons(request, it.memberId, totals.couponBase, choices) }.orEmpty(),
            "selectedECouponSlaveId" to choices.couponSlaveId,
            "shippingCouponDetailList" to emptyList<Any>(),
            "giftECouponCouponDetailList" to emptyList<Any>(),
            "loyaltyPoint" to loyaltyPoint(request, afterPromotions, choices, totals),
            "checkoutType" to mapOf(
                "displayPayTypeList" to payTypes,
                "displayShippingTypeList" to shippingTypes,
                "displayMessage" to "Choose how your order is delivered and paid.",
                "originPayTypeList" to state.products.payTypes.map { it["typeDef"] },
            ),
            "selectedCheckoutPayTypeGroup" to payTypes.firstOrNull { it["statisticsTypeDef"] == choices.payType },
            "selectedCheckoutShippingTypeGroup" to shippingTypes.firstOrNull { it["shippingProfileTypeDef"] == choices.shipping },
            "selectedShippingArea" to mapOf("id" to 1, "name" to "Taiwan", "local" to true),
            // The areas the shop ships to (overseas ones too); the cart ships to Taiwan.
            "shippingAreaList" to listOf(mapOf("id" to 1, "name" to "Taiwan", "local" to true), mapOf("id" to 2, "name" to "Hong Kong", "local" to false), mapOf("id" to 3, "name" to "Japan", "local" to false)),
            "overweight" to mapOf<String, Any>(),
            "regularPurchase" to regularLine?.product?.regular?.let { (days, times) ->
                mapOf(
                    "deliveryPeriodList" to days.map { mapOf("periodDays" to it) },
                    "selectedDeliveryPeriod" to choices.periodDays?.let { mapOf("periodDays" to it) },
                    "maxDeliveryCount" to times,
                    "selectedMaxDeliveryCount" to (choices.deliveryCount ?: times).let { mapOf("maxDeliverCount" to it) },
                )
            },
        )
        return mapOf("ReturnCode" to code, "Message" to message, "Data" to data)
    }

    private fun coupons(request: ShopRequest, memberId: Long, price: Int, choices: CartState.Choices) =
        request.state.cart.memberCoupons[memberId].orEmpty().mapNotNull { (slaveId, couponId) ->
            val coupon = request.state.cart.coupons[couponId] ?: return@mapNotNull null
            mapOf(
                "ECouponId" to coupon.id, "Id" to slaveId, "IsOnline" to true, "IsOffline" to false, "TicketDisplayText" to coupon.title,
                "ECouponTypeDef" to "OfferBySystem", "DiscountPrice" to coupon.discount, "HasECouponUsingMinPrice" to (coupon.minPrice > 0),
                "ECouponUsingMinPrice" to coupon.minPrice, "ECouponMinPriceBalance" to (coupon.minPrice - price).coerceAtLeast(0),
                "IsApplicableForSomeProducts" to coupon.salePageIds.isNotEmpty(), "CalculateTypeDef" to "ECoupon",
                "UsingEndDateTime" to mapOf("timeMillis" to System.currentTimeMillis() + 30L * 24 * 3600_000), "IsSelected" to (choices.couponSlaveId == slaveId),
            )
        }

    private fun loyaltyPoint(request: ShopRequest, price: Int, choices: CartState.Choices, totals: Totals): Map<String, Any?> {
        val member = request.member ?: return mapOf("viewType" to "Hide")
        val max = maxPoints(request, price)
        return mapOf(
            "viewType" to if (max > 0) "RedeemPartialOrAllPoints" else "Unavailable",
            "memberPoints" to memberPoints(request), "maxUsablePoints" to max, "pointsToMoneyRate" to request.state.cart.pointsPerDollar,
            "isUsePoints" to (choices.usePoints && totals.points > 0), "usedPoints" to totals.points, "discountPrice" to totals.pointsDiscount,
            "description" to "${member.fullName}: 1 point pays NT$1, up to ${request.state.cart.pointsMaxPercent}% of the items' price.",
        )
    }

    /** Checks the cart out: an order of its items with its choices; the stock and points go, the cart empties. */
    internal fun pay(request: ShopRequest): Pair<Int, Any> {
        request.body().getAsJsonObject("Data")?.let { readChoices(request, it) }
        if (fitToStock(request) != null) return 200 to mapOf("ReturnCode" to "API0007", "Message" to "Some items ran out; please check your cart again.")
        val totals = calculate(request)
        if (totals.lines.isEmpty()) return 200 to mapOf("ReturnCode" to "API0007", "Message" to "Your cart is empty.")
        val choices = choices(request)
        val state = request.state
        val order = CartState.Order(
            "TG${100001 + state.cart.orders.size}", owner(request), totals.lines.map { it.item.copy() }, totals.total.toLong(),
            choices.shipping, choices.payType, totals.points,
        )
        state.cart.orders += order
        totals.lines.forEach { it.sku.stock -= it.item.qty }
        request.member?.let { member ->
            state.loyalty.spend(member, totals.points, "Transaction", "Purchase", "Points paid for an order", order.code)
            choices.couponSlaveId?.let { state.cart.memberCoupons[member.memberId]?.remove(it) }
        }
        items(request).clear()
        state.cart.choices.remove(owner(request))
        return 200 to mapOf("ReturnCode" to "API0001", "Message" to "Thank you! Your order ${order.code} is placed.", "Data" to mapOf("OrderCode" to order.code, "TotalPayment" to order.total))
    }

    /** The cart's preview: its items by the way they reach the member (delivered; at a retail store where the shop has them). */
    private fun preview(request: ShopRequest): List<Map<String, Any?>> {
        val items = calculate(request).lines.map { mapOf("salePageId" to it.product.id, "title" to it.product.title, "qty" to it.item.qty, "price" to it.sku.price) }
        if (items.isEmpty()) return emptyList()
        return listOf("Delivery", "RetailStore").map { mapOf("previewType" to it, "productList" to items) }
    }

    /** Starts the signed-in member's quick order of one item (PX quick checkout); its id. */
    private fun startQuickCheckout(request: ShopRequest): Pair<Int, Any> {
        val member = request.member ?: return 200 to mapOf("ReturnCode" to "API0002", "Message" to "Please sign in to check out.")
        val body = request.body()
        val item = ProductState.CartItem(body.get("SalePageId").asInt, body.get("SaleProductSKUId").asInt, body.get("Qty").asInt)
        val order = CartState.QuickOrder("QC${member.memberId}-${System.nanoTime()}", item)
        request.state.cart.quickOrders[member.memberId] = order
        return 200 to mapOf("ReturnCode" to "API0001", "Data" to order.id)
    }

    private fun quickLine(request: ShopRequest, order: CartState.QuickOrder): Line? {
        val product = request.state.products.products[order.item.salePageId] ?: return null
        return product.skus.firstOrNull { it.id == order.item.skuId }?.let { Line(order.item, product, it) }
    }

    /** The member's quick order: PX Pay Plus, the member as receiver, home delivery's fee, the total and whether the stock allows it. */
    private fun quickOrderInfo(request: ShopRequest): Pair<Int, Any> {
        val member = request.member ?: return 401 to mapOf("Message" to "Please sign in.")
        val order = request.state.cart.quickOrders[member.memberId]?.takeIf { it.id == request.query("orderId") }
            ?: return 404 to mapOf("Message" to "No such quick order")
        val line = quickLine(request, order) ?: return 404 to mapOf("Message" to "No such item")
        val shipping = if (line.subTotal < request.state.cart.freeHomeDeliveryFrom) request.state.cart.homeDeliveryFee else 0
        val inStock = line.item.qty <= line.sku.stock
        val data = mapOf(
            "Title" to "Quick checkout", "Subtitle" to line.product.title, "Description" to "${line.item.qty} × ${line.sku.names.ifEmpty { line.product.title }}",
            "Payment" to mapOf("DisplayName" to "PX Pay Plus", "Type" to "PXPayPlus"),
            "ReceiverInfo" to mapOf("name" to member.fullName, "phone" to "0912345678", "address" to "1 Harbor Road, Taipei"),
            "ShippingAmount" to shipping, "OrderInfo" to line.subTotal + shipping,
            "PendingOrder" to mapOf("IsEnabled" to inStock, "Message" to if (inStock) "" else "Only ${line.sku.stock} left in stock."),
            "CartItems" to listOf(mapOf("Title" to line.product.title, "Qty" to line.item.qty, "Price" to line.sku.price)),
        )
        return 200 to mapOf("ReturnCode" to "API0001", "Data" to data)
    }

    /** Places the member's quick order and answers its payment page (API0009), or API7001 when the stock no longer allows it. */
    private fun payQuickCheckout(request: ShopRequest): Pair<Int, Any> {
        val member = request.member ?: return 200 to mapOf("ReturnCode" to "API7003", "Message" to "Please sign in to check out.")
        val order = request.state.cart.quickOrders.remove(member.memberId) ?: return 200 to mapOf("ReturnCode" to "API7003", "Message" to "Nothing to check out.")
        val line = quickLine(request, order) ?: return 200 to mapOf("ReturnCode" to "API7003", "Message" to "This item is not on sale.")
        if (line.item.qty > line.sku.stock) return 200 to mapOf("ReturnCode" to "API7001", "Message" to "Only ${line.sku.stock} left: please change the order in your cart.")
        val state = request.state
        val shipping = if (line.subTotal < state.cart.freeHomeDeliveryFrom) state.cart.homeDeliveryFee else 0
        val placed = CartState.Order("TG${100001 + state.cart.orders.size}", "member:${member.memberId}", listOf(line.item.copy()), (line.subTotal + shipping).toLong(), "Home", "PXPayPlus", 0)
        state.cart.orders += placed
        line.sku.stock -= line.item.qty
        val host = "http://" + request.exchange.requestHeaders.getFirst("Host")
        return 200 to mapOf("ReturnCode" to "API0009", "Message" to "", "Data" to mapOf("AppPaymentUrl" to "$host/V2/QuickCheckout/Pay?orderCode=${placed.code}"))
    }

    /** Puts the items the JSON lists (sale page, SKU, quantity) in the cart, within their stock (API5101; API5109 when none went in). */
    private fun sendToCart(request: ShopRequest): Pair<Int, Any> {
        val list = com.google.gson.JsonParser.parseString(request.query("json").orEmpty()).asJsonArray.map { it.asJsonObject }
        val items = items(request)
        val refused = list.mapNotNull { entry ->
            val product = request.state.products.products[entry.get("SalePageId").asInt]
            val sku = product?.skus?.firstOrNull { it.id == entry.get("SaleProductSKUId").asInt }
            val qty = entry.get("Qty").asInt
            val item = items.firstOrNull { it.skuId == sku?.id }
            when {
                sku == null -> "This item is not on sale."
                qty + (item?.qty ?: 0) > sku.stock -> "Only ${sku.stock} of ${product.title} left in stock."
                else -> {
                    if (item == null) items += ProductState.CartItem(product.id, sku.id, qty) else item.qty += qty
                    null
                }
            }
        }
        return when {
            refused.isEmpty() -> 200 to mapOf("ReturnCode" to "API5101", "Message" to "")
            refused.size < list.size -> 200 to mapOf("ReturnCode" to "API5110", "Message" to "Some items couldn't go in.", "Data" to refused.map { mapOf("Message" to it) })
            else -> 200 to mapOf("ReturnCode" to "API5109", "Message" to refused.joinToString("\n"))
        }
    }

    /** Whether a promo code applies to the items the request lists (salePageList: sale page, price, quantity). */
    private fun calculatePromoCode(request: ShopRequest): Pair<Int, Any> {
        val body = request.body()
        val code = request.state.cart.promoCodes[body.get("promoCode")?.asString?.uppercase()]
            ?: return 200 to mapOf("returnCode" to "API0009", "message" to "This promo code doesn't exist.")
        val items = body.getAsJsonArray("salePageList")?.map { it.asJsonObject }.orEmpty()
        val price = items.sumOf { it.get("price").asInt * it.get("qty").asInt }
        val base = if (code.targetType == "SalePage") items.filter { it.get("salePageId").asInt in code.salePageIds }.sumOf { it.get("price").asInt * it.get("qty").asInt } else price
        val data = mapOf(
            "isMatched" to (base > 0), "poolGroupId" to "pool-${code.code}", "canUseECoupon" to false,
            "reachPrice" to code.reachPrice, "promoCode" to code.code, "promotionEngineType" to code.engineType,
            "targetType" to code.targetType, "ruleDiscount" to code.discount, "isExcludeTargetType" to false,
        )
        return when {
            base == 0 -> 200 to mapOf("returnCode" to "API0009", "message" to "None of your items can use this promo code.")
            price < code.reachPrice -> 200 to mapOf("returnCode" to "API0003", "message" to "", "data" to data)
            else -> 200 to mapOf("returnCode" to "API0001", "message" to "", "data" to data)
        }
    }

    /** A coupon code gives the signed-in member its coupon; a promo code is named as one; another code is refused. */
    private fun dispatch(request: ShopRequest): Pair<Int, Any> {
        val code = request.query("code").orEmpty().uppercase()
        val couponId = request.state.cart.couponCodes[code]
        return when {
            couponId != null -> {
                val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in to redeem this code.")
                request.state.cart.giveCoupon(member.memberId, couponId)
                200 to mapOf("returnCode" to "API0001", "message" to "", "dispatchResult" to mapOf("promoCodeType" to "ECoupon"))
            }
            request.state.cart.promoCodes.containsKey(code) -> 200 to mapOf("returnCode" to "API0001", "message" to "", "dispatchResult" to mapOf("promoCodeType" to "PromoCode"))
            else -> 200 to mapOf("returnCode" to "API0009", "message" to "This code doesn't exist.")
        }
    }
}
