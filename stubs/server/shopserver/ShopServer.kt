/*
 * Stand-in for the shop's server, which can't be had here. It serves, on this machine, the REST
 * endpoints the app calls (see com.torlanix.retrofit.apiservice.WebApiService), answering from
 * the in-memory ShopState below: the shop's status, its settings, remote config, languages and
 * currency rates, and its members' sessions. Tests and the start command run it in-process and
 * change its state directly.
 */
package shopserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** What the shop's server knows. Every field can be changed while the server runs. */
class ShopState {
    /** False: the shop is offline and every endpoint answers 503 with the display code. */
    @Volatile var online = true
    @Volatile var offlineDisplayCode = "S503"

    /** The status the app's status check reads; anything but "online" comes with offlineMessage. */
    @Volatile var status = "online"
    @Volatile var offlineMessage = "The shop is closed for maintenance."

    /** Paths that fail with 500, to try the app's error handling. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Member sessions: token to member. */
    val sessions = HashMap<String, Member>()

    /** Registered push devices, oldest first. */
    val pushRegistrations = CopyOnWriteArrayList<Map<String, String>>()

    /** The shop's languages and currencies. */
    var languages = listOf("zh-TW", "en-US")
    var defaultLanguage = "zh-TW"
    var currencies = listOf("TWD", "USD", "HKD")
    var salesCurrency = "TWD"
    var autoDetectCurrency = false
    var preferredCurrency: String? = null

    /** Rates from the sales currency. */
    val rates = linkedMapOf("USD" to 0.031, "HKD" to 0.24)

    var cmsEnabled = true
    var themeColor = "#FFD84315"
    var newCouponCenter = true
    var cmsRecommendationActive = true
    var censorMode = 0

    /** The side drawer's data. */
    val drawer = DrawerState()
    /** What the main screen's startup popups are told (PopupsEndpoints). */
    val popups = PopupsState()
    /** What the diagnostic log's uploads delivered (AgathaEndpoints). */
    val agatha = AgathaState()
    /** The member zone's data (MemberEndpoints). */
    val memberZone = MemberZoneState()
    /** Membership cards (CardEndpoints). */
    val cards = CardState()
    /** What the drawer's pages show (DrawerEndpoints). */
    val drawerPages = DrawerPagesState()
    /** The payments wallet: multipass tokens, wallet sessions, passcodes, cards, pay codes (WalletEndpoints). */
    val wallet = WalletState()
    /** The catalogue, carts and back-in-stock alerts (ProductEndpoints). */
    val products = ProductState()
    /** The products' international codes for the scanner (ScanEndpoints). */
    val scan = ScanState()
    /** Members' sign-ins, registrations and passwords (LoginEndpoints). */
    val login = LoginState()
    /** What the design cloud serves (DesignCloudEndpoints). */
    val designCloud = DesignCloudState()
    /** The shop's coupons, members' copies and points (CouponEndpoints). */
    val coupons = CouponState { loyalty }
    /** Coupons, promo codes, points, carts' choices and orders (CartEndpoints). */
    val cart = CartState()
    /** Members' favourite sale pages (FavoriteEndpoints). */
    val favorites = FavoriteState()
    val hotSale = HotSaleState()
    val infoModule = InfoModuleState()
    /** The stores' stock (StoreStockEndpoints). */
    val storeStock = StoreStockState()
    /** The shop's CMS pages (CmsEndpoints). */
    val cms = CmsState()
    /** Members' points by expiry date and their history (LoyaltyEndpoints). */
    val loyalty = LoyaltyState()
    /** The promotion engine's promotions (PromotionEndpoints). */
    val promotions = PromotionState()
    /** Members' invite codes, the invite campaign and invitations (InviteCodeEndpoints). */
    val inviteCode = InviteCodeState()

    /** Members' e-invoice carrier codes (CarrierEndpoints). */
    val carrier = CarrierState()
    /** Members' fields of the member settings form and opened cards (MemberSettingEndpoints). */
    val memberSetting = MemberSettingState()
    /** Phone verification codes sent and numbers verified (PhoneVerifyEndpoints). */
    val phoneVerify = PhoneVerifyState()
    /** Whether the cart is the shop's web page (WebCartEndpoints). */
    val webCart = WebCartState()
    /** The shop's own page designs (CustomUIEndpoints). */
    val customUI = CustomUIState()
    /** Orders' tracked steps (TradesOrderEndpoints). */
    val tradesOrders = TradesOrderState()

    /** Requests served, newest last: method and path. */
    val requests = CopyOnWriteArrayList<String>()

    data class Member(val memberId: Long, val memberCode: String, val fullName: String, val cardId: Long, val points: Long)
}

/** A response that is not JSON: its bytes and content type. */
class RawBody(val bytes: ByteArray, val contentType: String) {
    constructor(text: String, contentType: String) : this(text.toByteArray(), contentType)
}

/** A request to the stand-in: its exchange, path and the signed-in member, if any. */
class ShopRequest(val exchange: HttpExchange, val path: String, val member: ShopState.Member?, val server: ShopServer) {
    val method: String get() = exchange.requestMethod
    val state: ShopState get() = server.state

    private val json: JsonObject by lazy { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }

    /** The request's JSON body, read once; each area asked may read it. */
    fun body(): JsonObject = json
}

/** The endpoints of one area of the app: the status and body of the answer, null when the path is not one of them. */
fun interface ShopEndpoints {
    fun answer(request: ShopRequest): Pair<Int, Any>?
}

class ShopServer(val state: ShopState = ShopState(), port: Int = DEFAULT_PORT) {
    /** The areas' endpoints, asked in turn after the app start's own. */
    private val areas = listOf<ShopEndpoints>(
        SidebarEndpoints,
        PopupsEndpoints,
        AgathaEndpoints,
        DrawerEndpoints,
        WebEndpoints,
        WebCartEndpoints,
        SearchEndpoints,
        WalletEndpoints,
        ProductEndpoints,
        MemberEndpoints,
        CardEndpoints,
        LoginEndpoints,
        DesignCloudEndpoints,
        CouponEndpoints,
        CartEndpoints,
        FavoriteEndpoints,
        HotSaleEndpoints,
        InfoModuleEndpoints,
        StoreStockEndpoints,
        CmsEndpoints,
        LoyaltyEndpoints,
        PromotionEndpoints,
        InviteCodeEndpoints,
        CarrierEndpoints,
        MemberSettingEndpoints,
        PhoneVerifyEndpoints,
        CustomUIEndpoints,
        TradesOrderEndpoints,
        ScanEndpoints,
    )

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)

    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    init {
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): ShopServer = apply { server.start() }

    fun stop() = server.stop(0)

    private val inHand = java.util.concurrent.atomic.AtomicInteger()

    @Volatile
    private var lastAnsweredAt = 0L

    /** Whether no request has been in hand for the last [millis] milliseconds. */
    fun quietFor(millis: Long) = inHand.get() == 0 && System.currentTimeMillis() - lastAnsweredAt >= millis

    private fun handle(exchange: HttpExchange) {
        inHand.incrementAndGet()
        try {
            answer(exchange)
        } finally {
            lastAnsweredAt = System.currentTimeMillis()
            inHand.decrementAndGet()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        state.requests += "${exchange.requestMethod} $path"
        val (status, body) = try {
            route(exchange, path)
        } catch (e: Exception) {
            500 to mapOf("message" to (e.message ?: e.toString()))
        }
        val bytes = body as? ByteArray ?: if (body is RawBody) body.bytes else gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", when (body) { is ByteArray -> "image/png"; is RawBody -> body.contentType; else -> "application/json; charset=utf-8" })
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun member(exchange: HttpExchange): ShopState.Member? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { state.sessions[it] }

    private fun route(exchange: HttpExchange, path: String): Pair<Int, Any> {
        val member = member(exchange)
        return when {
            !state.online -> 503 to mapOf("displayCode" to state.offlineDisplayCode, "message" to state.offlineMessage)
            path in state.failing -> 500 to mapOf("message" to "failed: $path")
            path == "/api/app/notification" ->
                200 to mapOf("Status" to state.status, "OfflineMessage" to if (state.status == "online") "" else state.offlineMessage)
            path == "/api/app/profile" -> 200 to mapOf(
                "apiHost" to baseUrl,
                "baseUrl" to baseUrl,
                "domain" to "localhost",
                "niceBiBase" to "${baseUrl}bi/",
                "forumBase" to "${baseUrl}forum/",
                "enableCart" to true,
                "featureFlag" to listOf("isMemberTierEnabled"),
                "displayStyles" to listOf("Grid"),
                "isShareEnabled" to true,
                "isRankingEnabled" to true,
                "isWebShoppingCartEnable" to state.webCart.enabled,
                "isWebCheckoutEnable" to state.webCart.checkoutEnabled,
                "pxServices" to state.cart.pxServices.toList(),
                "previewPageEnable" to state.cart.previewPageEnabled,
                "talmeRiaSetting" to mapOf("isEnableTalmeRia" to false, "iconStyle" to "Default", "showType" to "Icon"),
            )
            path == "/api/app/remote-config" -> 200 to mapOf("remoteConfig" to REMOTE_CONFIG, "isPersistedQueryEnabled" to false)
            path == "/api/app/languages" -> 200 to mapOf(
                "availableData" to mapOf(
                    "salesMarketSettings" to mapOf("salesMarket" to "TW", "salesCurrency" to state.salesCurrency),
                    "availableLanguages" to state.languages,
                    "defaultLanguage" to state.defaultLanguage,
                    "preferredLanguages" to state.languages,
                    "isEnableLanguage" to (state.languages.size > 1),
                    "isEnableAutoDetectLanguage" to true,
                    "isSwitchCurrencyEnable" to (state.currencies.size > 1),
                    "availableCurrencies" to state.currencies,
                    "isEnableAutoDetectCurrency" to state.autoDetectCurrency,
                    "preferredCurrency" to state.preferredCurrency,
                ),
            )
            path == "/api/app/welcome" -> 200 to mapOf(
                "shopContract" to mapOf("locationMember" to (state.login.thirdPartyAuthUrl != null), "memberModule" to true),
                "shopContractSetting" to mapOf("isCrmEnable" to true),
                "shopStaticSetting" to mapOf("isThirdPartyBasedAuthEnabled" to state.login.shopAccountSignIn, "isThirdPartyAppSSOEnabled" to (state.login.thirdPartyAuthUrl != null)),
                "cmsState" to mapOf("enableState" to state.cmsEnabled, "themeColorInfo" to mapOf("mainThemeColor" to state.themeColor), "globalStyleData" to JsonObject()),
                "promoteCodeSetting" to mapOf("enabled" to true),
                "referrerInfo" to mapOf("referrer" to "app"),
                "displayStoreListSetting" to mapOf("enabled" to true),
                "memberCardLevelDataList" to emptyList<Any>(),
            )
            path == "/api/app/non-google-play" -> 200 to mapOf("appVersion" to "1.0", "updateTime" to 0, "isNonGooglePlay" to false)
            path == "/api/app/censor" -> 200 to mapOf("versionCode" to 1, "expireTime" to 0, "isCancelable" to true)
            path == "/api/app/aws-s3/save-list" || path == "/api/app/aws-s3/list" -> 200 to emptyList<String>()
            path == "/api/app/custom-ui" -> 200 to mapOf("pages" to emptyMap<String, String>())
            path == "/api/member/login-status" -> 200 to mapOf("status" to if (member != null) "Login" else "Logout")
            path == "/api/member/vip" ->
                if (member == null) 200 to mapOf("returnCode" to "API0002")
                else 200 to mapOf(
                    "returnCode" to "API0001",
                    "datum" to mapOf(
                        "vipMember" to mapOf("memberId" to member.memberId, "outerId" to ""),
                        "memberCode" to member.memberCode,
                        "vipShopMemberCard" to mapOf("id" to member.cardId, "barcode" to "${member.memberCode}${member.cardId}", "barcodeType" to "Code128"),
                        "vipMemberInfo" to mapOf("fullName" to member.fullName),
                    ),
                )
            path == "/api/member/vip/items" ->
                if (member == null) 200 to mapOf("returnCode" to "API0002")
                else 200 to mapOf("returnCode" to "API0001", "datum" to mapOf("totalPoint" to member.points))
            path == "/api/member/tier" -> 200 to mapOf("Data" to mapOf("MemberCardLevel" to if (member == null) 0 else 1))
            path.startsWith("/api/coupon-center/") -> 200 to mapOf("returnCode" to "API0001", "data" to state.newCouponCenter)
            path.startsWith("/api/cms/recommendation-setting/") -> 200 to mapOf("data" to mapOf("isActive" to state.cmsRecommendationActive))
            path == "/api/recommendation/config" -> 200 to ProductEndpoints.recommendationConfig(state.products)
            path == "/api/currency/rates" -> 200 to mapOf("baseCurrency" to state.salesCurrency, "rates" to state.rates)
            path == "/api/push/register" && exchange.requestMethod == "POST" -> {
                val body = ShopRequest(exchange, path, member, this).body()
                val registration = mapOf("registrationId" to body.get("registrationId").asString, "token" to body.get("token").asString)
                state.pushRegistrations.removeIf { it["registrationId"] == registration["registrationId"] }
                state.pushRegistrations += registration
                200 to registration
            }
            else -> ShopRequest(exchange, path, member, this).let { request -> areas.firstNotNullOfOrNull { it.answer(request) } }
                ?: (404 to mapOf("message" to "no such endpoint: $path"))
        }
    }

    companion object {
        const val DEFAULT_PORT = 8890

        /** The shop's remote config, keyed as the app's remote config reads it. */
        private val REMOTE_CONFIG = mapOf(
            "boardModule/isEnable" to true,
            "inAppUpdate/isEnable" to true,
            "o2oFeature/brandIdentityType/isFixed" to false,
            "reCaptcha/isEnable" to false,
            "sessionManagement/isEnable" to false,
            "sessionManagement/loginChecklist" to emptyList<Any>(),
            "appProxyLogger/isEnable" to true,
            "appProxyLogger/domain" to "http://localhost:$DEFAULT_PORT/agatha",
            "appProxyLogger/acceptEvents" to listOf(
                "event-clear-text", "event-ga-purchase", "event-shoppingcart-webview-error", "event-error-api",
                "event-web-login", "event-api-timeout", "event-image-sync-failed", "event-old-cart-tracking",
                "event-launch-timeout", "event-api-insert-app-referee",
            ),
            "nonHttpsExternalBrowser/isEnable" to true,
            "isDefaultPreciseSearch" to false,
            "isSmartTagEnabled" to true,
            "search/orderByList" to listOf("Sales", "Newest", "PriceDesc", "PriceAsc"),
            "isThirdPartyLoginWithCCTEnable" to false,
            "isStoreStockEnabled" to true,
            "cmsExtendedSettings/homePageMemberCardModuleEnabled" to true,
            "cmsExtendedSettings/cmsHeaderALayoutType" to "default",
            "cmsExtendedSettings/pinnedFABAnimationEnabled" to true,
            "cmsExtendedSettings/omnichatFABConfig/isEnable" to false,
            "cmsExtendedSettings/zendeskFABConfig/isEnable" to false,
            "updateCurrencyRate/intervalSec" to 3600,
            "updateCurrencyRate/shouldFrequentlyUpdate" to false,
            "monitorLaunchTime/isEnable" to false,
            "monitorLaunchTime/warningThreshold" to 3000,
            "monitorLaunchTime/criticalThreshold" to 6000,
            "monitorApiResponseTime/enableWithExcludedAppVersions/isEnable" to false,
            "monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions" to emptyList<String>(),
            "monitorApiResponseTime/warningThreshold" to 2000,
            "monitorApiResponseTime/criticalThreshold" to 5000,
            "outfitModuleConfig/isEnabled" to false,
            "outfitModuleConfig/metaData" to emptyList<Any>(),
        )
    }
}
