/*
 * Stand-in for the shop server's side drawer data: the GraphQL operations the drawer asks for
 * (its categories, activities, CMS menus, promotions, coupons, rewards; the referee switch and
 * check; the brands a category recommends) and the link shortener, answered from DrawerState.
 */
package shopserver

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the shop's server knows about its drawer. Every field can be changed while the server runs. */
class DrawerState {
    data class Category(val categoryId: Int, val name: String, val children: List<Category> = emptyList())

    data class Link(val title: String, val url: String?, val children: List<Link> = emptyList())

    data class Brand(val title: String, val pictureUrl: String?, val link: String?)

    val categories = CopyOnWriteArrayList(
        listOf(
            Category(11, "Kitchen", listOf(Category(111, "Cookware"), Category(112, "Tableware"))),
            Category(12, "Home", listOf(Category(121, "Bedding"))),
            Category(13, "Garden"),
        ),
    )

    /** The running activities: id to name, in order. */
    val activities: MutableMap<String, String> = java.util.Collections.synchronizedMap(linkedMapOf("301" to "Harbor Days"))

    @Volatile var categoryMenuOn = true
    @Volatile var activityMenuOn = true
    @Volatile var activityMenuTitle = "Events"
    @Volatile var activityMenuCaption: String? = "What's on"
    @Volatile var customLinksOn = true
    @Volatile var customLinksTitle = "Good to know"
    val customLinks = CopyOnWriteArrayList(
        listOf(Link("Shipping", "http://localhost:8890/pages/shipping", listOf(Link("Returns", "http://localhost:8890/pages/returns")))),
    )

    /** Promotions as the app reads them (PromotionId, PromotionConditionType, ... PromotionTargetList). */
    val promotions = CopyOnWriteArrayList<Map<String, Any>>()

    /** The coupon service's coupons (feed items' coupon fields). */
    val phpCoupons = CopyOnWriteArrayList<Map<String, Any>>()

    /** The rewards members can redeem points for (RewardPointItem's id, title, point). */
    val rewardPoints = CopyOnWriteArrayList<Map<String, Any>>(
        listOf(mapOf("id" to 1, "title" to "Tote bag", "point" to 300), mapOf("id" to 2, "title" to "Ceramic mug set", "point" to 1500)),
    )

    val eCoupons = CopyOnWriteArrayList<Map<String, Any>>()

    @Volatile var refereeEnabled = true

    /** The shop's referee setting: whether the referee entry needs a member, and the employee column. */
    @Volatile var refereeRequireLogin = true
    @Volatile var refereeEmployeeColumnVisible = false

    /** Referees of members' devices: device guid to the referee's name. */
    val referees = ConcurrentHashMap<String, String>()

    /** Brands each category recommends, by category id. */
    val brands = ConcurrentHashMap<Int, List<Brand>>()

    /** Short links made: code to long link. */
    val shortLinks = ConcurrentHashMap<String, String>()
}

object SidebarEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val drawer = request.state.drawer
        return when {
            request.path == "/graphql" && request.method == "POST" -> graphQL(request, drawer)
            request.path == "/api/referee/location-setting" -> 200 to mapOf(
                "returnCode" to "API0001",
                "data" to mapOf("isRequireLogin" to drawer.refereeRequireLogin, "isEmployeeColumnVisible" to drawer.refereeEmployeeColumnVisible),
            )
            request.path == "/api/shortlink" && request.method == "POST" -> {
                val longLink = request.body().get("longLink")?.takeUnless { it.isJsonNull }?.asString
                    ?: return 400 to mapOf("message" to "no longLink")
                val code = Integer.toString(drawer.shortLinks.size + 1, 36).padStart(4, '0')
                drawer.shortLinks[code] = longLink
                200 to mapOf("shortLink" to "${request.server.baseUrl}s/$code")
            }
            else -> null
        }
    }

    private fun graphQL(request: ShopRequest, drawer: DrawerState): Pair<Int, Any>? {
        val body = request.body()
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        fun flag(name: String) = variables.get(name)?.asBoolean == true
        // The request's GraphQL query text is never read: the fields answered come only from
        // operationName and the include flags in variables, unlike a GraphQL server, which returns
        // just the fields the query selects. An operationName not handled here gives null instead
        // of a GraphQL error response.
        val data: Any = when (body.get("operationName")?.asString) {
            "getSidebar" -> linkedMapOf<String, Any?>().apply {
                if (flag("includeCategories")) put("shopCategoryList", drawer.categories.map(::category))
                if (flag("includePromotions")) put("promotionList", drawer.promotions.toList())
                if (flag("includeCmsAttributes")) put("cmsSidebarInfo", cms(drawer))
                if (flag("includePhpCoupons")) put("phpCouponList", mapOf("feed" to drawer.phpCoupons.map { mapOf("coupon" to it) }))
                if (flag("includeReferee")) put("isRefereeEnabled", drawer.refereeEnabled)
                if (flag("includeECoupons")) put("eCouponList", drawer.eCoupons.toList())
                if (flag("includeRewardPoints")) put("rewardPointList", drawer.rewardPoints.toList())
                if (flag("includeActivities")) put("activityList", drawer.activities.map { (id, name) -> mapOf("activityId" to id, "activityName" to name) })
            }
            "getCategoryRecommendBrand" -> {
                val ids = variables.get("ids")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                    .split(',').mapNotNull { it.trim().toIntOrNull() }
                mapOf(
                    "layoutTemplate" to ids.flatMap { drawer.brands[it].orEmpty() }
                        .map { mapOf("title" to it.title, "picturePath" to mapOf("fullUrl" to it.pictureUrl), "link" to it.link) },
                )
            }
            "remoteConfig_getSidebarRefereeToggle" ->
                mapOf("remoteConfig" to mapOf("asAndroidRemoteConfig" to mapOf("isSidebarRefereeEnabled" to drawer.refereeEnabled)))
            "getRefereeInfo" ->
                if (flag("isRequireLogin") && request.member == null) {
                    mapOf("returnCode" to "API0002")
                } else {
                    val referee = drawer.referees[variables.get("guid")?.asString]
                    mapOf("returnCode" to "API0001", "data" to mapOf("hasReferee" to (referee != null), "refereeName" to referee))
                }
            else -> return null
        }
        return 200 to mapOf("data" to data)
    }

    private fun category(category: DrawerState.Category): Map<String, Any> =
        mapOf("categoryId" to category.categoryId, "name" to category.name, "childList" to category.children.map(::category))

    private fun cms(drawer: DrawerState) = mapOf(
        "categoryMenuSwitch" to mapOf("isTurnOn" to drawer.categoryMenuOn),
        "activityMenuSwitch" to mapOf("isTurnOn" to drawer.activityMenuOn),
        "activityMenu" to mapOf("title" to drawer.activityMenuTitle, "caption" to drawer.activityMenuCaption),
        "customLinkListMenuSwitch" to mapOf("isTurnOn" to drawer.customLinksOn),
        "customLinkListMenu" to mapOf(
            "title" to mapOf("text" to drawer.customLinksTitle),
            "customSideBarFirstLevel" to drawer.customLinks.map { link(it) },
        ),
    )

    private fun link(link: DrawerState.Link): Map<String, Any?> =
        mapOf("title" to link.title, "url" to link.url, "customSideBarSecondLevel" to link.children.map { mapOf("title" to it.title, "url" to it.url) })
}
