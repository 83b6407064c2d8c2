/*
 * The stand-in shop server's member zone endpoints (api/member/zone/...): the signed-in member's
 * VIP data, tier, points and shipping counts, the shop's member zone settings and links, the
 * member photo, and LINE binding (its invitation, reward, channel, privacy policy and the binding
 * itself), the member's employee referral (the employee of PopupsState.referee). Their state is MemberZoneState, held by ShopState.memberZone; a member's points and
 * name are those of its ShopState.Member.
 */
package shopserver

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/** What the shop keeps for its member zone. Tests change it while the server runs. */
class MemberZoneState {
    /** A tier of the shop's CRM, and the points a member needs to reach it. */
    data class Tier(val cardId: Int, val level: Int, val name: String, val fromPoints: Long)

    val tiers = mutableListOf(Tier(1, 1, "Silver", 0), Tier(2, 2, "Gold", 1000), Tier(3, 3, "Diamond", 5000))

    /** A link of the member zone: its group, text, address and the sections it shows in. */
    data class Link(val groupName: String, val displayText: String, val url: String, val sort: Int, val sections: List<String>)

    val links = mutableListOf(
        Link("ShopNews", "Shop news", "https://shop.example/news", 1, listOf("MemberZoneLinkList")),
        Link("MemberOrder", "My orders", "https://shop.example/orders", 2, listOf("MemberPersonalCrmCustomSection")),
    )

    /** The member zone's switches, as the display settings answer them. */
    val displaySettings = ConcurrentHashMap<String, Any>(
        mapOf("IsShowLoyaltyPointInfo" to true, "IsShowVipMemberInfo" to true, "isShowChangePassword" to true, "IsShowPointExchangeECoupon" to true),
    )

    /** Orders waiting to ship, shipped and arrived, by member id. */
    val shipping = ConcurrentHashMap<Long, List<Int>>()

    /** Where the member zone invites unbound members to bind LINE. */
    @Volatile var lineBindingCard = true
    @Volatile var lineBindingHint = true
    @Volatile var lineBindingPopup = false

    /** The shop's official LINE account's login channel; empty when the shop has none. */
    @Volatile var lineChannelId = "1650000001"

    /** The coupon binding LINE gives: its discount type code and amount; null when no campaign runs. */
    @Volatile var lineRewardCoupon: Pair<Int, BigDecimal>? = 1 to BigDecimal(100)

    /** LINE users by the access tokens LINE's sign-in gave (the stand-in LINE checks tokens here). */
    val lineUsers = ConcurrentHashMap<String, String>()

    /** The LINE user bound to each member id. */
    val lineBindings = ConcurrentHashMap<Long, String>()

    /** Each member's photo as uploaded (Base64), by member id, and the token its next upload must bring. */
    val photos = ConcurrentHashMap<Long, String>()
    val uploadTokens = ConcurrentHashMap<Long, String>()

    /** A promotion of the members' levels: the collections it is for (none: every member) and its days from now. */
    data class LevelPromotion(val promotionId: Int, val name: String, val collections: List<String> = emptyList(), val fromDays: Int = -1, val toDays: Int = 30)

    val levelPromotions = mutableListOf(LevelPromotion(501, "Members' cookware: buy 2, save 10%"), LevelPromotion(502, "Gold tableware gift", listOf("gold-members")))

    /** The member collections each member id is in. */
    val collections = ConcurrentHashMap<Long, List<String>>()

    /** Each member's store credit, by member id. */
    val storeCredit = ConcurrentHashMap<Long, BigDecimal>()

    /** The shop's custom rules of each location member (title, value), and when its trades last came in. */
    val customRules = ConcurrentHashMap(mapOf(1L to listOf("Spent this year" to "$12,400", "Store visits" to "8")))
    @Volatile var tradesUpdatedAt = "2026/12/01 08:00"

    /** The member settings form's store member binding button; empty: the shop binds none. */
    @Volatile var locationBindingButtonName = "Bind your store membership"

    /** The open-card present's validation: Success, RejectNotEnabled or RejectNotOpenUserOpen. */
    @Volatile var openCardValidation = "Success"

    /** The page the shop's CRM card describes its levels on. */
    @Volatile var levelDescriptionUrl = "http://localhost:8890/pages/member-levels"

    /** The message the member zone's calls answer a request without a signed-in member with. */
    @Volatile var signedOutMessage = "Please sign in again."

    fun tierOf(points: Long): Tier = tiers.filter { points >= it.fromPoints }.maxByOrNull { it.fromPoints } ?: tiers.first()
}

object MemberEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val path = request.path
        if (path.startsWith(PHOTO_UPLOADS)) return upload(request, path.removePrefix(PHOTO_UPLOADS))
        if (path.startsWith(PHOTOS)) {
            val photo = request.state.memberZone.photos[path.removePrefix(PHOTOS).removeSuffix(".jpg").toLongOrNull()] ?: return 404 to mapOf("message" to "no photo")
            return 200 to RawBody(java.util.Base64.getDecoder().decode(photo), "image/jpeg")
        }
        if (!path.startsWith("/api/member/zone/")) return null
        val state = request.state.memberZone
        if (path == "/api/member/zone/line-binding/privacy-policy") {
            return 200 to mapOf("returnCode" to "API0001", "data" to "<p>We link your member account and LINE account to send you the shop's news and coupons.</p>")
        }
        val member = request.member
            ?: return 200 to mapOf("returnCode" to "API0002", "ReturnCode" to "API0002", "message" to state.signedOutMessage)
        val tier = state.tierOf(member.points)
        val bound = state.lineBindings.containsKey(member.memberId)
        return when (path) {
            "/api/member/zone/vip" -> 200 to mapOf(
                "returnCode" to "API0001",
                "datum" to mapOf(
                    "vipMember" to mapOf("memberId" to member.memberId, "statusTypeDef" to "Vip"),
                    "memberCode" to member.memberCode,
                    "vipMemberInfo" to mapOf("fullName" to (request.state.memberSetting.profiles[member.memberId]?.fullName ?: member.fullName)),
                    "vipShopMemberCard" to mapOf("id" to member.cardId, "name" to tier.name, "levelName" to tier.name),
                    "vipMemberCustomRuleList" to state.customRules[member.memberId].orEmpty().map { mapOf("ruleTitle" to it.first, "ruleValue" to it.second) },
                    "tradesInfo" to mapOf("lastTradesDataUpdatedDateTime" to state.tradesUpdatedAt),
                ),
            )
            "/api/member/zone/tier" -> 200 to mapOf(
                "ReturnCode" to "API0001",
                "Data" to mapOf(
                    "MemberCardId" to tier.cardId, "MemberCardLevel" to tier.level, "MemberCardName" to tier.name,
                    "NextMemberCardName" to state.tiers.filter { it.fromPoints > tier.fromPoints }.minByOrNull { it.fromPoints }?.name,
                ),
            )
            "/api/member/zone/display-settings" -> 200 to mapOf(
                "ReturnCode" to "API0001",
                "Data" to state.displaySettings + ("walletSettingData" to request.state.popups.let { mapOf("name" to it.walletName, "isEnabled" to it.walletEnabled) }),
            )
            "/api/member/zone/display-links" -> 200 to mapOf(
                "returnCode" to "API0001",
                "data" to state.links.map {
                    mapOf("groupName" to it.groupName, "displayText" to it.displayText, "url" to it.url, "sort" to it.sort, "isEnable" to true, "positionToggles" to it.sections)
                },
            )
            "/api/member/zone/points" -> 200 to mapOf(
                "totalBalancePoint" to request.state.loyalty.balance(member),
                "pointsToDollars" to BigDecimal(request.state.loyalty.balance(member)).divide(BigDecimal(100)),
            )
            "/api/member/zone/shipping-status" -> {
                val counts = state.shipping[member.memberId] ?: listOf(0, 0, 0)
                200 to mapOf(
                    "ReturnCode" to "API0001",
                    "Data" to mapOf("WaitingToShippingCount" to counts[0], "ShippingFinishCount" to counts[1], "ShippingArrivedCount" to counts[2]),
                )
            }
            "/api/member/zone/line-binding/display" -> 200 to mapOf(
                "returnCode" to "API0001",
                "data" to mapOf("lineBindingCard" to state.lineBindingCard, "lineBindingHint" to state.lineBindingHint, "lineBindingPopup" to state.lineBindingPopup),
            )
            "/api/member/zone/line-binding/reward" -> 200 to mapOf(
                "lineReward" to mapOf(
                    "lineJoiningReward" to mapOf(
                        "eCouponList" to listOfNotNull(state.lineRewardCoupon?.let { (type, amount) -> mapOf("discountTypeDef" to type, "discountPrice" to amount) }),
                    ),
                ),
            )
            "/api/member/zone/employee-referral" -> 200 to (request.state.popups.referee?.let {
                mapOf("isEnabled" to true, "referralCode" to mapOf("channelCode" to it.locationName, "employeeName" to it.name, "employeeCode" to it.referralCode))
            } ?: mapOf("isEnabled" to false))
            "/api/member/zone/line-binding/channel" -> 200 to mapOf("returnCode" to "API0001", "data" to mapOf("channelId" to state.lineChannelId))
            "/api/member/zone/line-binding" ->
                if (request.method == "POST") bind(state, member, request.body().get("accessToken")?.asString)
                else 200 to mapOf("returnCode" to "API0001", "data" to bound)
            "/api/member/zone/photo" -> {
                state.photos.remove(member.memberId)
                200 to mapOf("returnCode" to "API0001")
            }
            "/api/member/zone/photo/upload-data" -> {
                val token = "upload-${member.memberId}-${System.nanoTime()}"
                state.uploadTokens[member.memberId] = token
                200 to mapOf(
                    "returnCode" to "API0001",
                    "data" to mapOf("uploadUrl" to "http://localhost:${request.exchange.localAddress.port}$PHOTO_UPLOADS${member.memberId}", "fields" to mapOf("x-upload-token" to token)),
                )
            }
            "/api/member/zone/vip-shop-info" -> 200 to mapOf(
                "returnCode" to "API0001",
                "datum" to mapOf("locationBindingButtonName" to state.locationBindingButtonName),
            )
            "/api/member/zone/present-validation" -> 200 to mapOf("returnCode" to state.openCardValidation)
            "/api/member/zone/collections" -> 200 to mapOf("returnCode" to "API0001", "data" to (state.collections[member.memberId] ?: emptyList()))
            "/api/member/zone/promotions" -> {
                val day = 24 * 60 * 60 * 1000L
                val now = System.currentTimeMillis()
                200 to mapOf(
                    "ReturnCode" to "API0001",
                    "Data" to state.levelPromotions.map {
                        mapOf(
                            "promotionId" to it.promotionId, "name" to it.name, "isPromotionEngine" to true, "memberCollectionIds" to it.collections,
                            "startDateTime" to mapOf("timeLong" to now + it.fromDays * day), "endDateTime" to mapOf("timeLong" to now + it.toDays * day),
                        )
                    },
                )
            }
            "/api/member/zone/store-credit" -> 200 to mapOf("returnCode" to "API0001", "data" to mapOf("balance" to (state.storeCredit[member.memberId] ?: BigDecimal.ZERO)))
            "/api/member/zone/crm-shop-member-card" -> 200 to mapOf(
                "ReturnCode" to "API0001",
                "Data" to mapOf("MemberCardSetting" to mapOf("CustomInfoPageUrl" to state.levelDescriptionUrl)),
            )
            else -> 404 to mapOf("message" to "no such endpoint: $path")
        }
    }

    /** The photo's upload (PUT, the JPEG's bytes) to the address its upload data gave, with the token given with it. */
    private fun upload(request: ShopRequest, memberId: String): Pair<Int, Any> {
        val state = request.state.memberZone
        val id = memberId.toLongOrNull() ?: return 404 to mapOf("message" to "no member $memberId")
        if (request.method != "PUT" || state.uploadTokens.remove(id) != request.exchange.requestHeaders.getFirst("x-upload-token")) {
            return 403 to mapOf("message" to "the upload is not allowed")
        }
        state.photos[id] = java.util.Base64.getEncoder().encodeToString(request.exchange.requestBody.readBytes())
        return 200 to mapOf("returnCode" to "API0001")
    }

    /** Where photos are uploaded to and served from. */
    private const val PHOTO_UPLOADS = "/uploads/member-photo/"
    const val PHOTOS = "/member-photos/"

    /** Binds the member to the LINE user of accessToken: an unknown token has no LINE id; a LINE user binds one member. */
    private fun bind(state: MemberZoneState, member: ShopState.Member, accessToken: String?): Pair<Int, Any> {
        val lineUser = accessToken?.let { state.lineUsers[it] }
            ?: return 200 to mapOf("returnCode" to "API0001", "data" to "NoLineId")
        val boundTo = state.lineBindings.entries.firstOrNull { it.value == lineUser }?.key
        val result = when {
            boundTo != null && boundTo != member.memberId -> "BindingDuplication"
            else -> {
                state.lineBindings[member.memberId] = lineUser
                if (state.lineRewardCoupon != null) "Success" else "SuccessWithoutCoupon"
            }
        }
        return 200 to mapOf("returnCode" to "API0001", "data" to result)
    }
}
