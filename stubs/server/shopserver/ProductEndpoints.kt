/*
 * The stand-in shop server's catalogue and carts: the sale page REST endpoints (a sale page's info
 * and real-time stock), its GraphQL queries (main info, extras, staff board, smart tags), the
 * cart's adds and count, back-in-stock alerts, product recommendations, and the placeholder
 * pictures of the products (one solid colour each, drawn here). Their state is ProductState, held
 * by ShopState.products.
 */
package shopserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/** The shop's catalogue, carts and alerts. Tests change it while the server runs. */
class ProductState {
    /** A SKU: its option names joined by ':' (empty for a product without options). */
    data class Sku(val id: Int, val names: String, val price: Int, var stock: Int, val sellingQty: Int = 10)

    data class Product(
        val id: Int,
        val title: String,
        val price: Int,
        val suggestPrice: Int,
        val categoryId: Int,
        val categoryText: String,
        /** The option groups, in order, e.g. "Size" to its options. */
        val groups: List<Pair<String, List<String>>>,
        val skus: List<Sku>,
        /** The placeholder pictures' colours. */
        val colours: List<String>,
        var status: String = "Normal",
        val soldOutActionType: String = "BackInStockAlert",
        val restricted: Boolean = false,
        var sellingStart: Long = 0,
        val hiddenCode: String? = null,
        val tags: List<String> = emptyList(),
        val description: String = "",
        val videos: List<Pair<String, String>> = emptyList(),
        val specChart: Triple<String, String, String>? = null,
        val promotions: List<Pair<Int, String>> = emptyList(),
        val coupons: List<Pair<Long, String>> = emptyList(),
        val staffWorks: List<Pair<String, String>> = emptyList(),
        val smartTags: List<Pair<String, String>> = emptyList(),
        val properties: List<Pair<String, List<String>>> = emptyList(),
        /** A regular order's period days and most times; null for a product bought once. */
        val regular: Pair<List<Int>, Int>? = null,
        /** A sale page bundle: its items are chosen on its bundle web page. */
        val bundle: Boolean = false,
        /** A bundle's sale pages, each with how many of it the bundle holds. */
        val bundleItems: List<Pair<Int, Int>> = emptyList(),
        /** The sale pages bought with this one as its add-ons. */
        val addOns: List<Int> = emptyList(),
        /** The ids of the gifts that come with it. */
        val gifts: List<Int> = emptyList(),
        /** Its brand: id and name; null for none. */
        val brand: Pair<Int, String>? = null,
    )

    /** A gift that comes with sale pages, its placeholder picture's colour. */
    data class Gift(val id: Int, val title: String, val colour: String)

    val gifts = mapOf(301 to Gift(301, "Oven mitt", "#FF7043"))

    val products = ConcurrentHashMap<Int, Product>()

    /** An item of a cart: sale page, SKU and quantity. */
    data class CartItem(val salePageId: Int, val skuId: Int, var qty: Int)

    /** Carts by owner: "member:<id>" for a signed-in member, "guest:<guid>" for an install. */
    val carts = ConcurrentHashMap<String, CopyOnWriteArrayList<CartItem>>()

    /** Back-in-stock alerts: member id to the SKU ids asked for. */
    val backInStockAlerts = ConcurrentHashMap<Long, MutableSet<Int>>()

    /** The product recommendation config's placements: source type of A and B; null is off. */
    @Volatile var recommendationA: String? = "ViewAlsoView"
    @Volatile var recommendationB: String? = "BuyAlsoBuy"

    /** The shipping and payment types every product can be ordered with. */
    val shippingTypes = listOf(
        mapOf("id" to 1, "shippingProfileTypeDef" to "Home", "displayString" to "Home delivery", "feeTypeDef" to "Fixed"),
        mapOf("id" to 2, "shippingProfileTypeDef" to "CVS", "displayString" to "Convenience store pickup", "feeTypeDef" to "Free"),
    )
    val payTypes = listOf(
        mapOf("typeDef" to "CreditCardOnce", "displayName" to "Credit card", "installments" to listOf("3", "6")),
        mapOf("typeDef" to "ATM", "displayName" to "ATM transfer", "installments" to emptyList<String>()),
        mapOf("typeDef" to "GooglePay", "displayName" to "Google Pay", "installments" to emptyList<String>()),
        mapOf("typeDef" to "LinePay", "displayName" to "LINE Pay", "installments" to emptyList<String>()),
    )

    init {
        listOf(
            Product(
                1001, "Cast Iron Skillet", 1280, 1980, 111, "Cookware",
                listOf("Size" to listOf("20cm", "24cm", "28cm")),
                listOf(Sku(100101, "20cm", 1280, 12), Sku(100102, "24cm", 1480, 5, sellingQty = 3), Sku(100103, "28cm", 1680, 0)),
                listOf("#8D6E63", "#5D4037"),
                tags = listOf("Best seller"),
                description = "<h2>Made to last</h2><p>Pre-seasoned cast iron that goes from stove to oven.</p>",
                videos = listOf("Seasoning your skillet" to "https://www.youtube.com/watch?v=skillet01"),
                specChart = Triple("Size chart", "http://localhost:8890/pages/skillet-sizes", "20cm: 1.9kg; 24cm: 2.6kg; 28cm: 3.4kg"),
                promotions = listOf(501 to "Buy 2 cookware items, save 10%"),
                coupons = listOf(701L to "NT$100 off orders over NT$1,000"),
                staffWorks = listOf("9001" to "Sunday pancakes by Mia"),
                smartTags = listOf("Cast iron" to "http://localhost:8890/tags/cast-iron", "Oven safe" to "http://localhost:8890/tags/oven-safe"),
                properties = listOf("Material" to listOf("Cast iron")),
                addOns = listOf(1003),
                brand = 61 to "Hearthstone",
            ),
            Product(
                1002, "Enamel Dutch Oven", 2980, 3600, 111, "Cookware", emptyList(),
                listOf(Sku(100201, "", 2980, 3, sellingQty = 2)), listOf("#C62828"),
                description = "<p>Slow-cooks stews and bakes bread.</p>",
                gifts = listOf(301),
                brand = 61 to "Hearthstone",
                smartTags = listOf("Oven safe" to "http://localhost:8890/tags/oven-safe"),
            ),
            Product(
                1003, "Stoneware Plate Set", 860, 990, 112, "Tableware",
                listOf("Colour" to listOf("White", "Grey"), "Pieces" to listOf("4", "6")),
                listOf(
                    Sku(100301, "White:4", 860, 8), Sku(100302, "White:6", 1190, 0),
                    Sku(100303, "Grey:4", 860, 6), Sku(100304, "Grey:6", 1190, 2),
                ),
                listOf("#ECEFF1", "#90A4AE"),
                tags = listOf("New arrival"),
                description = "<p>Stackable, dishwasher safe.</p>",
                brand = 61 to "Hearthstone",
            ),
            Product(
                1004, "Linen Duvet Cover", 2480, 2980, 121, "Bedding", emptyList(),
                listOf(Sku(100401, "", 2480, 20)), listOf("#D7CCC8"),
                status = "NoStart", sellingStart = System.currentTimeMillis() + 7 * 24 * 3600_000L,
                description = "<p>Stonewashed linen.</p>",
            ),
            Product(
                1005, "Pruning Knife", 690, 790, 13, "Garden", emptyList(),
                listOf(Sku(100501, "", 690, 9)), listOf("#33691E"), restricted = true,
                description = "<p>For adults only.</p>",
            ),
            Product(
                1006, "Coffee Beans Subscription", 450, 520, 112, "Tableware", emptyList(),
                listOf(Sku(100601, "", 450, 50)), listOf("#4E342E"), regular = listOf(7, 14, 30) to 6,
                description = "<p>Freshly roasted, delivered on your schedule.</p>",
            ),
        ).forEach { products[it.id] = it }
    }
}

object ProductEndpoints : ShopEndpoints {
    /** The product recommendation config: the product page's A and B places, on where they have a source. */
    fun recommendationConfig(state: ProductState): Map<String, Any?> {
        fun place(source: String?) = mapOf("isEnable" to (source != null), "sourceType" to source)
        val placement = mapOf("recommendationA" to place(state.recommendationA), "recommendationB" to place(state.recommendationB))
        return mapOf("data" to mapOf("isEnable" to true, "page" to mapOf("productPage" to mapOf("placement" to placement))))
    }

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.products
        val path = request.path
        val parts = path.trim('/').split('/')
        return when {
            path.startsWith("/images/") -> 200 to picture(parts.last().removeSuffix(".png"))
            parts.size == 4 && parts[0] == "api" && parts[1] == "salepage" && parts[3] == "realtime" ->
                state.products[parts[2].toIntOrNull()]?.let { 200 to realTime(it) } ?: (404 to mapOf("message" to "no sale page"))
            parts.size == 5 && parts[0] == "api" && parts[1] == "salepage" && parts[2] == "regular" -> {
                val regular = parts[4].toIntOrNull()?.let { state.products[it] }?.regular
                200 to (regular?.let { (days, times) -> mapOf("returnCode" to "API0001", "data" to mapOf("periodDays" to days, "maxTimes" to times)) }
                    ?: mapOf("returnCode" to "API0009", "message" to "No regular order"))
            }
            parts.size >= 5 && parts[0] == "api" && parts[1] == "salepage" && parts[2] == "bundle" ->
                bundle(state.products[parts[4].toIntOrNull()]?.takeIf { it.bundle }, parts.getOrNull(5), request.query("ids"), state)
            parts.size == 5 && parts[0] == "api" && parts[1] == "salepage" && parts[2] == "brand" -> brandSalePages(request, state, parts[4].toIntOrNull())
            parts.size == 4 && parts[0] == "api" && parts[1] == "salepage" -> {
                val idOrCode = parts[3]
                val product = state.products[idOrCode.toIntOrNull()]?.takeIf { it.hiddenCode == null }
                    ?: state.products.values.firstOrNull { it.hiddenCode != null && it.hiddenCode == idOrCode }
                if (product == null) {
                    200 to mapOf("ReturnCode" to "API0009", "Message" to "No such sale page")
                } else {
                    200 to mapOf("ReturnCode" to "API0001", "Data" to info(product, request.server.baseUrl, parts[2].toInt()))
                }
            }
            path == "/api/salepage/short" -> 200 to mapOf(
                "ReturnCode" to "API0001",
                "data" to request.query("ids").orEmpty().split(',').mapNotNull { state.products[it.toIntOrNull()] }.map { product ->
                    val card = card(product, request.server.baseUrl)
                    mapOf("SalePageId" to product.id, "Title" to product.title, "PicUrl" to card["singlePicUrl"], "Price" to card["price"],
                        "SuggestPrice" to product.suggestPrice, "IsSoldOut" to card["isSoldOut"])
                },
            )
            path == "/api/shoppingcart/add" && request.method == "POST" -> addToCart(request, state)
            path == "/api/shoppingcart/count" -> {
                val cart = state.carts[cartKey(request, request.query("guid"))].orEmpty()
                200 to mapOf("ReturnCode" to "API0001", "Data" to cart.sumOf { it.qty })
            }
            path.startsWith("/api/backinstock/") -> backInStock(request, state, parts.last())
            path == "/api/recommendation/products" -> {
                val id = request.query("salePageId")?.toIntOrNull() ?: 0
                val ids = recommended(state, id, request.query("sourceType"))
                200 to mapOf(
                    "id" to "${request.query("sourceType")}-$id",
                    "requestId" to "r${state.carts.size}",
                    "products" to ids.mapNotNull { state.products[it] }.map { card(it, request.server.baseUrl) },
                )
            }
            path == "/graphql" && request.method == "POST" -> graphQL(request, state)
            parts.size == 3 && parts[0] == "api" && parts[1] == "gift" ->
                200 to (state.gifts[parts[2].toIntOrNull()]?.let { gift ->
                    val picture = "${request.server.baseUrl.removePrefix("http:")}images/${gift.colour.removePrefix("#")}.png"
                    mapOf("returnCode" to "API0001", "data" to mapOf("giftId" to gift.id, "title" to gift.title, "picUrl" to picture))
                } ?: mapOf("returnCode" to "API0009", "message" to "No such gift"))
            else -> null
        }
    }

    /** A brand's sale pages from minPrice to maxPrice (their lowest price), and the price range of all of them. */
    private fun brandSalePages(request: ShopRequest, state: ProductState, brandId: Int?): Pair<Int, Any> {
        val all = state.products.values.filter { it.brand?.first == brandId && it.hiddenCode == null }.sortedBy { it.id }
        val min = request.query("minPrice")?.toDoubleOrNull()
        val max = request.query("maxPrice")?.toDoubleOrNull()
        fun price(product: ProductState.Product) = product.skus.minOf { it.price }
        val shown = all.filter { (min == null || price(it) >= min) && (max == null || price(it) <= max) }
        return 200 to mapOf(
            "brandName" to all.firstOrNull()?.brand?.second.orEmpty(),
            "minPrice" to (all.minOfOrNull(::price) ?: 0),
            "maxPrice" to (all.maxOfOrNull(::price) ?: 0),
            "salePages" to shown.map { mapOf("salePageId" to it.id, "title" to it.title, "price" to price(it)) },
        )
    }

    /** A bundle's sale pages, or, asked for "qty", how many of each of ids it holds; a page that is no bundle is refused. */
    private fun bundle(product: ProductState.Product?, part: String?, ids: String?, state: ProductState): Pair<Int, Any> = when {
        product == null -> 200 to mapOf("ReturnCode" to "API2001", "Message" to "Not a sale page bundle")
        part == "qty" -> {
            val asked = ids.orEmpty().split(',').mapNotNull { it.toIntOrNull() }.toSet()
            200 to mapOf("ReturnCode" to "API0001", "Data" to product.bundleItems.filter { it.first in asked }.associate { (id, qty) -> id.toString() to qty })
        }
        else -> 200 to mapOf(
            "ReturnCode" to "API0001",
            "Data" to mapOf(
                "Url" to null,
                "IsShareToBuy" to false,
                "SalePageList" to product.bundleItems.mapNotNull { state.products[it.first] }.map {
                    mapOf("SalePageId" to it.id, "Title" to it.title, "Price" to it.skus.minOf { sku -> sku.price })
                },
            ),
        )
    }

    private fun ShopRequest.query(name: String): String? =
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }

    private fun cartKey(request: ShopRequest, guid: String?) =
        request.member?.let { "member:${it.memberId}" } ?: "guest:$guid"

    private fun pictureUrl(baseUrl: String, product: ProductState.Product, index: Int) =
        "${baseUrl.removePrefix("http:")}images/${product.colours[index].removePrefix("#")}.png"

    /** A placeholder picture: a solid square of the colour its name gives. */
    private fun picture(colour: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = runCatching { Color.decode("#$colour") }.getOrDefault(Color.GRAY)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun status(product: ProductState.Product) = when {
        product.status != "Normal" -> product.status
        product.skus.all { it.stock == 0 } -> "SoldOut"
        else -> "Normal"
    }

    private fun info(product: ProductState.Product, baseUrl: String, shopId: Int) = mapOf(
        "Id" to product.id,
        "ShopId" to shopId,
        "Title" to product.title,
        "HiddenCode" to product.hiddenCode.orEmpty(),
        "KindDef" to if (product.hiddenCode != null) "Hidden" else "Normal",
        "Price" to product.skus.minOf { it.price },
        "SuggestPrice" to product.suggestPrice,
        "MinPrice" to product.skus.minOf { it.price },
        "MaxPrice" to product.skus.maxOf { it.price },
        "MinSuggestPrice" to product.suggestPrice,
        "ShopCategoryId" to product.categoryId,
        "ShopCategoryText" to product.categoryText,
        "StatusDef" to status(product),
        "SoldOutActionType" to product.soldOutActionType,
        "IsShowStockQty" to true,
        "IsRestricted" to product.restricted,
        "IsSalePageBundle" to product.bundle,
        "SellingStartDateTime" to product.sellingStart,
        "Tags" to product.tags,
        "MainImageList" to product.colours.indices.map { mapOf("PicUrl" to pictureUrl(baseUrl, product, it)) },
        "ImageList" to product.colours.indices.map { mapOf("PicUrl" to pictureUrl(baseUrl, product, it), "SKUPropertyNameSet" to "") },
        "SKUPropertySetList" to product.skus.map {
            mapOf(
                "SaleProductSKUId" to it.id, "PropertyNameSet" to it.names, "Price" to it.price,
                "SuggestPrice" to product.suggestPrice, "SellingQty" to it.sellingQty, "OnceQty" to 1,
                "StockQty" to it.stock, "IsShow" to true,
            )
        },
        "MajorList" to listOf(
            mapOf(
                "SKUList" to product.groups.mapIndexed { level, (title, options) ->
                    mapOf("Title" to title, "PropertyList" to options.map { mapOf("Name" to it, "PropertyNameSet" to "$level:$it") })
                },
                "IsRegularOrder" to (product.regular != null),
            ),
        ),
        "PointsPayPairs" to emptyList<Any>(),
        "Description" to product.description,
        "VideoList" to product.videos.map { (title, url) -> mapOf("Title" to title, "Url" to url) },
        "SpecChart" to product.specChart?.let { (title, link, content) -> mapOf("Title" to title, "Link" to link, "Content" to content) },
    )

    private fun realTime(product: ProductState.Product) = mapOf(
        "StatusDef" to status(product),
        "SkuStockList" to product.skus.map { mapOf("SaleProductSKUId" to it.id, "StockQty" to it.stock, "SellingQty" to it.sellingQty) },
    )

    /** Puts the SKU in the cart, within its stock and the most one order may buy (API5101 when it went in). */
    private fun addToCart(request: ShopRequest, state: ProductState): Pair<Int, Any> {
        val body = request.body()
        val product = state.products[body.get("SalePageId").asInt]
        val sku = product?.skus?.firstOrNull { it.id == body.get("SaleProductSKUId").asInt }
            ?: return 200 to mapOf("ReturnCode" to "API5102", "Message" to "This item is not on sale.")
        val qty = body.get("Qty").asInt
        val cart = state.carts.getOrPut(cartKey(request, body.get("Guid")?.asString)) { CopyOnWriteArrayList() }
        val item = cart.firstOrNull { it.skuId == sku.id }
        val total = qty + (item?.qty ?: 0)
        return when {
            status(product) == "NoStart" -> 200 to mapOf("ReturnCode" to "API5103", "Message" to "Selling has not started yet.")
            qty < 1 || total > sku.stock -> 200 to mapOf("ReturnCode" to "API5104", "Message" to "Only ${sku.stock} left in stock.")
            total > sku.sellingQty -> 200 to mapOf("ReturnCode" to "API5105", "Message" to "At most ${sku.sellingQty} per order.")
            else -> {
                if (item == null) cart += ProductState.CartItem(product.id, sku.id, qty) else item.qty = total
                200 to mapOf("ReturnCode" to "API5101", "Message" to "", "Data" to cart.sumOf { it.qty })
            }
        }
    }

    private fun backInStock(request: ShopRequest, state: ProductState, action: String): Pair<Int, Any> {
        val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in first.")
        val alerts = state.backInStockAlerts.getOrPut(member.memberId) { ConcurrentHashMap.newKeySet() }
        if (request.method == "POST") {
            val skuId = request.body().get("skuId").asInt
            if (action == "add") alerts += skuId else alerts -= skuId
        }
        val salePageId = action.toIntOrNull()
        val skuIds = if (salePageId == null) alerts.toList() else state.products[salePageId]?.skus.orEmpty().map { it.id }.filter { it in alerts }
        return 200 to mapOf("returnCode" to "API0001", "skuIds" to skuIds)
    }

    /** ViewAlsoView: the other products of its category; BuyAlsoBuy: those sharing a cart with it. */
    private fun recommended(state: ProductState, salePageId: Int, sourceType: String?): List<Int> {
        val product = state.products[salePageId] ?: return emptyList()
        return when (sourceType) {
            "ViewAlsoView" -> state.products.values.filter { it.id != salePageId && it.categoryId / 10 == product.categoryId / 10 }.map { it.id }
            "BuyAlsoBuy" -> state.carts.values.filter { cart -> cart.any { it.salePageId == salePageId } }
                .flatMap { cart -> cart.map { it.salePageId } }.filter { it != salePageId }.distinct()
            else -> emptyList()
        }.sorted()
    }

    /** A product of a CMS card row: its first SKU, kind, price, stock and selling start (epoch ms). */
    fun listCard(product: ProductState.Product, baseUrl: String) = mapOf(
        "salePageId" to product.id,
        "skuId" to product.skus.first().id.toString(),
        "kind" to if (product.hiddenCode != null) "Hidden" else "Normal",
        "title" to product.title,
        "displayTags" to product.tags.map { mapOf("group" to "Label", "key" to it) },
        "singlePicUrl" to pictureUrl(baseUrl, product, 0),
        "price" to product.skus.minOf { it.price },
        "suggestPrice" to product.suggestPrice,
        "sellingQty" to if (status(product) == "SoldOut") 0 else product.skus.sumOf { it.sellingQty },
        "sellingStartDateTime" to product.sellingStart.toString(),
        "soldOutActionType" to (card(product, baseUrl)["soldOutActionType"]),
    )

    /** A product card's data: its pictures, prices, display tags, sale state and selling start. */
    fun card(product: ProductState.Product, baseUrl: String) = mapOf(
        "salePageId" to product.id,
        "title" to product.title,
        "multiplePicUrls" to product.colours.indices.map { pictureUrl(baseUrl, product, it) },
        "singlePicUrl" to pictureUrl(baseUrl, product, 0),
        "price" to product.skus.minOf { it.price },
        "suggestPrice" to product.suggestPrice,
        "priceDisplayType" to "Price",
        "pairsPrice" to 0,
        "pairsPoint" to 0,
        "displayTags" to product.tags.map { mapOf("group" to "Label", "key" to it) },
        "isSoldOut" to (status(product) == "SoldOut"),
        "isComingSoon" to (status(product) == "NoStart"),
        "sellingStartDateTime" to mapOf("timeMillis" to product.sellingStart),
        "isSoldCountVisible" to false,
        "soldCount" to 0,
        "skuTitle" to "",
        "skuText" to "",
        "brandName" to "",
        "salePageCode" to product.hiddenCode.orEmpty(),
        "statusDef" to if (product.hiddenCode != null) "Hidden" else "Normal",
        "soldOutActionType" to when (product.soldOutActionType) {
            "BackInStockAlert" -> "BACK_IN_STOCK_ALERT"
            "Restock" -> "RESTOCK"
            "NoRestock" -> "NO_RESTOCK"
            else -> "OUT_OF_STOCK"
        },
        "sellingQty" to product.skus.maxOf { it.sellingQty },
        "productCartQtyWrapper" to mapOf("productCartQty" to 0),
        "pricePromotion" to emptyList<Any>(),
        "isRestricted" to product.restricted,
        "listingStartDateTime" to mapOf("timeMillis" to 0),
        "isShowSellingStartDateTime" to (product.sellingStart > 0),
        "enableIsComingSoon" to (product.sellingStart > 0),
        "metaFields" to mapOf("values" to emptyMap<String, Any>()),
    )

    private fun graphQL(request: ShopRequest, state: ProductState): Pair<Int, Any>? {
        val body = request.body()
        val variables = body.getAsJsonObject("variables")
        // A sale page by its id; a hidden one by its code where the id is text (a product card's additional info).
        val idOrCode = variables?.get("id")?.asString
        val product = idOrCode?.toIntOrNull()?.let { state.products[it] }
            ?: state.products.values.firstOrNull { it.hiddenCode != null && it.hiddenCode == idOrCode }
        val data: Any? = when (body.get("operationName")?.asString) {
            "salePage" -> mapOf(
                "mainInfo" to product?.let {
                    mapOf(
                        "salePageId" to it.id,
                        "title" to it.title,
                        "tags" to it.tags,
                        "shippingTypeList" to state.shippingTypes,
                        "payProfileTypeList" to state.payTypes,
                        "salePageGiftList" to it.gifts.mapNotNull(state.gifts::get).map { gift -> mapOf("giftId" to gift.id, "title" to gift.title) },
                    )
                },
            )
            "salePage_extra" -> mapOf(
                "salePageExtra" to product?.let {
                    mapOf(
                        "promotions" to it.promotions.mapIndexed { i, (id, title) -> mapOf("promotionId" to id, "title" to title, "typeDef" to "Discount", "sortKey" to i) },
                        "promotionSkuPriceList" to if (it.promotions.isEmpty()) emptyList() else it.skus.map { sku -> mapOf("skuId" to sku.id, "price" to sku.price * 0.9) },
                        "eCoupons" to it.coupons.map { (id, name) -> mapOf("id" to id, "name" to name, "typeDef" to "OfferBySystem") },
                        "installmentList" to listOf(mapOf("bank" to "Harbor Bank", "installments" to listOf("3", "6"))),
                        "notKeyPropertyList" to it.properties.map { (title, values) -> mapOf("title" to title, "values" to values) },
                        "regularSalePageSetting" to it.regular?.let { (days, times) -> mapOf("periodDays" to days, "maxTimes" to times) },
                        "productBrandTags" to listOfNotNull(it.brand).map { (id, name) -> mapOf("brandId" to id, "name" to name) },
                        "addOnsProducts" to it.addOns.mapNotNull { id -> state.products[id] }.map { addOn -> mapOf("salePageId" to addOn.id, "title" to addOn.title, "price" to addOn.price) },
                    )
                },
            )
            "salePageListingAdditionalInfo" -> mapOf(
                "salePageListingAdditionalInfo" to product?.let {
                    mapOf(
                        "promotions" to it.promotions.mapIndexed { i, (id, title) -> mapOf("promotionId" to id, "title" to title, "sortKey" to i) },
                        "specChart" to it.specChart?.let { (title, link, content) -> mapOf("title" to title, "link" to link, "content" to content) },
                    )
                },
            )
            "getSalePageListById" -> mapOf(
                // Cards as the shop's lists give them, the sold-out action by the shop's name.
                "salePageList" to variables.getAsJsonArray("ids").mapNotNull { state.products[it.asInt] }
                    .map { card(it, request.server.baseUrl) + ("soldOutActionType" to it.soldOutActionType) },
            )
            "getStaffBoardList" -> mapOf(
                "staffBoardList" to product?.staffWorks.orEmpty().map { (id, title) -> mapOf("id" to id, "title" to title) },
            )
            "smartTagData" -> {
                // The sale page's smart tags, and the other products carrying one of them.
                val names = product?.smartTags.orEmpty().map { it.first }.toSet()
                val related = state.products.values.filter { it.id != product?.id && it.smartTags.any { (name, _) -> name in names } }
                mapOf(
                    "smartTag" to mapOf(
                        "tags" to product?.smartTags.orEmpty().map { (name, url) -> mapOf("name" to name, "url" to url) },
                        "page" to mapOf("productInfo" to mapOf("totalSize" to related.size, "salePageList" to related.map { card(it, request.server.baseUrl) })),
                    ),
                )
            }
            else -> return null
        }
        return 200 to mapOf("data" to data)
    }
}
