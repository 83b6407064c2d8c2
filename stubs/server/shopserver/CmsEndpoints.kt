/*
 * The stand-in shop server's CMS: the shop's CMS pages (the home page "home" and custom pages),
 * each a list of blocks (modules) with their attributes as the app reads them, and the products
 * its recommendation blocks show. Pictures are the placeholders ProductEndpoints draws, one solid
 * colour each (/images/<colour>.png). Their state is CmsState, held by ShopState.cms; product
 * blocks carry the catalogue's cards (ProductEndpoints.card). Also the shop's main data: its
 * introduction, its brand's outer point system's link and the members' points there.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The shop's CMS pages. Tests change them while the server runs. */
class CmsState {
    /** A CMS page: its title and its blocks, each a type and its attributes. */
    class Page(var title: String, val modules: MutableList<Module>)

    /** A block: its type (the CMS BFF's module id: BannerA to F, ProductA to C … or one of the app's own blocks), its attributes (the products of a product block by their sale page ids, sent as its data). */
    class Module(val type: String, val attributes: Map<String, Any?>, val productIds: List<Int> = emptyList())

    val pages = ConcurrentHashMap<String, Page>()

    /** The shop's introduction: its slogan and text. */
    var introduction = mapOf("slogan" to "Good things for the home", "introduction" to "Cookware, tableware and linen, chosen on the harbour since 1998.")

    /** The brand's outer point system: its link's text and address (no text: not shown). */
    var outerPointLink: Pair<String?, String?> = "Harbor Club points" to "http://localhost:8890/pages/harbor-club"

    /** Members' points in the outer point system, by member code; a member not listed has none (API0002). */
    val outerPoints = ConcurrentHashMap(mapOf("M0001" to 320))

    init {
        pages["home"] = Page(
            "Home",
            mutableListOf(
                Module(
                    "Carousel",
                    mapOf(
                        "title" to title(null),
                        "spaceInfo" to spaceInfo(),
                        "carouselBanner" to banner(
                            picture("FF7043", "/SalePage/Index/1001", 750, 420),
                            picture("26A69A", "torlanix://CustomPageFragment?pageId=summer", 750, 420),
                            picture("5C6BC0", "torlanix://ECouponDetailActivity?couponId=701", 750, 420),
                            picture("FFCA28", "torlanix://SalePageListFragment?categoryId=111", 375, 375, key = "static"),
                            picture("8D6E63", "/SalePage/Index/1003", 375, 375, key = "static"),
                        ),
                    ),
                ),
                Module("BannerA", bannerAttributes("staticBannerA", "Summer picks", picture("26A69A", "torlanix://CustomPageFragment?pageId=summer", 750, 300))),
                Module("BannerB", bannerAttributes("staticBannerB", null, picture("EF5350", "/SalePage/Index/1002", 375, 250), picture("AB47BC", "/SalePage/Index/1004", 375, 250))),
                Module(
                    "BannerC",
                    bannerAttributes(
                        "staticBannerC", null,
                        picture("42A5F5", "/SalePage/Index/1001", 250, 250), picture("66BB6A", "/SalePage/Index/1002", 250, 250),
                        picture("FFA726", "/SalePage/Index/1003", 250, 250),
                    ),
                ),
                Module("BannerE", bannerAttributes("staticBannerE", null, picture("78909C", "/SalePage/Index/1005", 300, 200), picture("A1887F", "/SalePage/Index/1006", 300, 200))),
                Module("BannerF", bannerAttributes("staticBannerF", null, picture("9CCC65", "/SalePage/Index/1003", 300, 300), picture("4DD0E1", "/SalePage/Index/1001", 300, 300))),
                Module(
                    "BannerD",
                    mapOf(
                        "title" to title("Weekly deals"),
                        "spaceInfo" to spaceInfo("custom", left = 5, right = 5),
                        "carouselBanner" to banner(picture("EC407A", "/SalePage/Index/1002", 750, 300), picture("7E57C2", "/SalePage/Index/1006", 750, 300)),
                    ),
                ),
                Module(
                    "Timer",
                    mapOf(
                        "title" to title("Sale ends in"), "spaceInfo" to spaceInfo(),
                        "backgroundColor" to "#D84315", "textColor" to "#FFFFFF",
                        "startTime" to System.currentTimeMillis() - 3_600_000L, "endTime" to System.currentTimeMillis() + 3 * 86_400_000L,
                    ),
                ),
                Module("ProductA", mapOf("title" to title("Best sellers"), "spaceInfo" to spaceInfo(), "heightWidthRatio" to 1.0), listOf(1001, 1002, 1003, 1006)),
                Module("ProductB", mapOf("title" to title("New this week"), "spaceInfo" to spaceInfo(), "heightWidthRatio" to 1.0), listOf(1003, 1004)),
                Module("ProductC", mapOf("title" to title("Small things"), "spaceInfo" to spaceInfo(), "heightWidthRatio" to 1.0), listOf(1002, 1005, 1006)),
                Module("BuyAgainProduct", mapOf("title" to title("Buy again"), "spaceInfo" to spaceInfo()), listOf(1002, 1001, 1006)),
                Module(
                    "LinkItems",
                    mapOf(
                        "title" to title("Good to know"),
                        "links" to listOf(
                            mapOf("text" to "Summer picks", "url" to "torlanix://CustomPageFragment?pageId=summer"),
                            mapOf("text" to "Delivery and returns", "url" to "http://localhost:8890/pages/delivery"),
                        ),
                    ),
                ),
                Module("Recommend", mapOf("title" to title("Picked for you"), "spaceInfo" to spaceInfo(), "columns" to 2, "maxCount" to 4)),
                Module("LiveBuy", mapOf("title" to title("Live now"), "spaceInfo" to spaceInfo(), "url" to "http://localhost:8890/pages/live")),
                Module(
                    "Blog",
                    mapOf(
                        "title" to title("From the blog"),
                        "articles" to listOf(
                            mapOf("title" to "Seasoning cast iron", "summary" to "Three steps to a skillet that lasts.", "imageUrl" to image("5D4037"), "linkUrl" to "http://localhost:8890/blog/seasoning"),
                            mapOf("title" to "Setting a summer table", "summary" to "Stoneware, linen and a little green.", "imageUrl" to image("90A4AE"), "linkUrl" to "http://localhost:8890/blog/summer-table"),
                        ),
                    ),
                ),
                Module("MemberCard", mapOf("spaceInfo" to spaceInfo())),
            ),
        )
        pages["summer"] = Page(
            "Summer picks",
            mutableListOf(
                Module("BannerA", bannerAttributes("staticBannerA", null, picture("26A69A", "/SalePage/Index/1003", 750, 300))),
                Module("ProductA", mapOf("title" to title("For the table"), "spaceInfo" to spaceInfo(), "heightWidthRatio" to 1.0), listOf(1003, 1006)),
            ),
        )
    }

    companion object {
        fun title(text: String?) = mapOf("isTurnOn" to (text != null), "title" to text, "textColor" to "#333333")

        fun spaceInfo(setting: String = "default", left: Int? = null, right: Int? = null) =
            mapOf("spacingSetting" to setting, "paddingLeft" to left, "paddingRight" to right, "backgroundColor" to "#FFFFFF")

        /** A placeholder picture's address (scheme-relative, as the shop's CDN gives them). */
        fun image(colour: String) = "//localhost:${ShopServer.DEFAULT_PORT}/images/$colour.png"

        /** A banner's picture of colour, its size, the link a tap opens and its item key ("static": fixed under a carousel). */
        fun picture(colour: String, link: String, width: Int, height: Int, key: String? = null) =
            mapOf("imageUrlMobile" to image(colour), "linkUrl" to link, "mobileImageInfo" to mapOf("width" to width, "height" to height), "itemKey" to key, "altText" to colour)

        fun banner(vararg pictures: Map<String, Any?>) =
            mapOf("materialList" to pictures.mapIndexed { index, picture -> picture + ("itemIndex" to index) })

        fun bannerAttributes(name: String, titleText: String?, vararg pictures: Map<String, Any?>) =
            mapOf("title" to title(titleText), "spaceInfo" to spaceInfo(), name to banner(*pictures))
    }
}

object CmsEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val parts = request.path.trim('/').split('/')
        val state = request.state
        mainData(request, parts)?.let { return it }
        if (parts.size < 3 || parts[0] != "api" || parts[1] != "cms") return null
        val baseUrl = request.server.baseUrl
        return when {
            parts.size == 5 && parts[3] == "pages" -> {
                val page = state.cms.pages[parts[4]] ?: return 404 to mapOf("message" to "no such page")
                200 to mapOf(
                    "pageId" to parts[4],
                    "title" to page.title,
                    "modules" to page.modules.map { module ->
                        val products = module.productIds.mapNotNull { state.products.products[it] }
                        if (module.type == "BuyAgainProduct") {
                            val cards = products.map { ProductEndpoints.listCard(it, baseUrl) }
                            mapOf("id" to module.type, "attributes" to module.attributes + if (cards.isEmpty()) emptyMap() else mapOf("productCards" to cards))
                        } else {
                            mapOf("id" to module.type, "attributes" to module.attributes, "data" to products.map { ProductEndpoints.card(it, baseUrl) })
                        }
                    },
                )
            }
            parts.size == 4 && parts[3] == "recommendation" -> {
                val max = request.exchange.requestURI.rawQuery?.substringAfter("maxCount=", "")?.substringBefore('&')?.toIntOrNull() ?: 6
                200 to mapOf(
                    "id" to "cms-recommendation",
                    "products" to state.products.products.values.sortedBy { it.id }.take(max).map { ProductEndpoints.card(it, baseUrl) },
                )
            }
            else -> null
        }
    }

    /** The shop's introduction, its brand's identity (GraphQL brandIdentity) and a member's outer points. */
    private fun mainData(request: ShopRequest, parts: List<String>): Pair<Int, Any>? {
        val cms = request.state.cms
        return when {
            parts.size == 4 && parts[0] == "api" && parts[1] == "shop" && parts[3] == "introduction" -> 200 to cms.introduction
            parts == listOf("api", "brand", "outerpoint") -> {
                val code = request.exchange.requestURI.rawQuery?.substringAfter("custId=", "")?.substringBefore('&')
                val points = cms.outerPoints[code]
                200 to if (points == null) mapOf("ReturnCode" to "API0002", "Message" to "no outer points") else mapOf("ReturnCode" to "API0001", "Point" to points)
            }
            request.path == "/graphql" && request.method == "POST" && request.body().get("operationName")?.asString == "brandIdentity" -> {
                val link = mapOf("displayText" to cms.outerPointLink.first, "url" to cms.outerPointLink.second)
                200 to mapOf("data" to mapOf("welcomePage" to mapOf("customizedBrandIdentityDisplaySettings" to mapOf("outerUserPoint" to link))))
            }
            else -> null
        }
    }
}
