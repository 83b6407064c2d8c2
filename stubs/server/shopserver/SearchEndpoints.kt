/*
 * Stand-in for the shop server's search and listings: the GraphQL queries of the search results
 * (keyword, category, price range, ways to pay and ship, product tags, order, page), the search
 * filters (the category tree with each category's count of results, the ways to pay and ship), a
 * category's page (its name, sub-categories and breadcrumbs; an unknown one's error code) and
 * promotions, the tag category page (the products carrying the smart tags asked for), and the
 * recommendations of an empty search, of a category page and of a tag page. It searches
 * ProductState's catalogue in DrawerState's category tree.
 */
package shopserver

import com.google.gson.JsonObject

object SearchEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        // The referees a member can choose (LocationRefereeListFragment): PopupsState's employees.
        if (request.path == "/api/referee/list") {
            // Given the member's position, the nearest stores' employees come first.
            val at = request.exchange.requestURI.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val lat = at["latitude"]?.toDoubleOrNull()
            val lng = at["longitude"]?.toDoubleOrNull()
            val employees = request.state.popups.employees.let { all ->
                if (lat == null || lng == null) all else all.sortedBy { (it.latitude - lat) * (it.latitude - lat) + (it.longitude - lng) * (it.longitude - lng) }
            }
            return 200 to employees.map { mapOf("id" to it.id, "name" to it.name, "locationName" to it.locationName) }
        }
        if (request.path == "/api/recommendation/products") {
            val source = request.exchange.requestURI.rawQuery.orEmpty()
            // An empty search and a category page recommend the catalogue's listed products; the
            // product page's sources are ProductEndpoints'.
            // The second rows of a category page and a tag page recommend the newest products.
            if ("sourceType=SalePageListB" in source || "sourceType=TagCategoryB" in source) {
                val newest = listed(request).sortedByDescending { it.id }.take(4)
                return 200 to mapOf("id" to "recommendB", "requestId" to "r0", "products" to newest.map { ProductEndpoints.card(it, request.server.baseUrl) })
            }
            if ("sourceType=SearchNoResult" !in source && "sourceType=TagCategory" !in source && "sourceType=SalePageListA" !in source) return null
            // A tag page's (its tagIds) are the other products sharing a tag with those on the page.
            val products = if ("sourceType=TagCategory" in source) {
                val tags = source.split('&').filter { it.startsWith("tagIds=") }.map { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val (onPage, others) = listed(request).partition { tagsOf(it).containsAll(tags) }
                val pageTags = onPage.flatMap(::tagsOf).toSet()
                others.filter { product -> tagsOf(product).any { it in pageTags } }.take(4)
            } else {
                listed(request).take(4)
            }
            return 200 to mapOf("id" to "recommend", "requestId" to "r0", "products" to products.map { ProductEndpoints.card(it, request.server.baseUrl) })
        }
        if (request.path != "/graphql" || request.method != "POST") return null
        val body = request.body()
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val data: Any = when (body.get("operationName")?.asString) {
            "search" -> mapOf("search" to search(request, variables))
            "searchFilters" -> mapOf("searchFilters" to filters(request, variables))
            "getSalePageCategoryListWithCMS" -> mapOf("shopCategory" to (category(request, variables.get("categoryId")?.asInt ?: 0) ?: return noCategory()))
            "getShopCategoryPromotion" -> mapOf("shopCategory" to mapOf("promotionList" to promotions(request, variables.get("categoryId")?.asInt ?: 0)))
            "smartTagData" -> if (variables.has("tagIds")) mapOf("smartTag" to tagPage(request, variables)) else return null
            else -> return null
        }
        return 200 to mapOf("data" to data)
    }

    /** A category the shop doesn't have: the error code the category page shows. */
    private fun noCategory(): Pair<Int, Any> = 200 to mapOf(
        "data" to mapOf("shopCategory" to null),
        "errors" to listOf(mapOf("message" to "no such category", "extensions" to mapOf("code" to "SHOP_CATEGORY_SALEPAGELIST_NOT_DATA"))),
    )

    /** The running promotions that products of the category (or of those below it) are in. */
    private fun promotions(request: ShopRequest, categoryId: Int): List<Map<String, Any>> {
        val ids = subtree(request.state.drawer.categories, categoryId)
        val products = listed(request).filter { it.categoryId in ids }
        return request.state.promotions.promotions.values.sortedBy { it.id }
            .filter { promotion -> promotion.end > System.currentTimeMillis() && products.any { p -> p.promotions.any { it.first == promotion.id } || p.id in promotion.salePageIds } }
            .map { mapOf("promotionId" to it.id, "name" to it.name, "endDateTime" to it.end) }
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.strings(name: String): List<String> =
        getAsJsonArray(name)?.map { it.asString }.orEmpty()

    /** The products on sale in the catalogue (hidden pages are not listed), by id. */
    /** A product's smart tags and tags, the names a tag page finds it by. */
    private fun tagsOf(product: ProductState.Product) = product.smartTags.map { it.first } + product.tags

    private fun listed(request: ShopRequest) =
        request.state.products.products.values.filter { it.hiddenCode == null }.sortedBy { it.id }

    /** Category id and the ids of all categories below it. */
    private fun subtree(categories: List<DrawerState.Category>, id: Int): Set<Int> {
        fun all(category: DrawerState.Category): List<Int> = listOf(category.categoryId) + category.children.flatMap(::all)
        fun find(list: List<DrawerState.Category>): DrawerState.Category? =
            list.firstNotNullOfOrNull { if (it.categoryId == id) it else find(it.children) }
        return find(categories)?.let { all(it).toSet() } ?: setOf(id)
    }

    private fun price(product: ProductState.Product) = product.skus.minOf { it.price }

    /** Whether the product's title, category or tags hold the keyword (every word of it when not precise). */
    private fun matches(product: ProductState.Product, keyword: String, precise: Boolean): Boolean {
        val text = (listOf(product.title, product.categoryText) + product.tags).joinToString(" ")
        val words = if (precise) listOf(keyword.trim()) else keyword.trim().split(Regex("\\s+"))
        return words.all { text.contains(it, ignoreCase = true) }
    }

    /** The products of the keyword and category, before the filters on price and tags. */
    private fun found(request: ShopRequest, variables: JsonObject): List<ProductState.Product> {
        val keyword = variables.string("keyword").orEmpty()
        val precise = variables.get("isPreciseSearch")?.asBoolean == true
        val categoryId = variables.get("shopCategoryId")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val inCategory = if (categoryId != 0) subtree(request.state.drawer.categories, categoryId) else null
        return listed(request).filter {
            (keyword.isBlank() || matches(it, keyword, precise)) && (inCategory == null || it.categoryId in inCategory)
        }
    }

    private fun search(request: ShopRequest, variables: JsonObject): Map<String, Any?> {
        val found = found(request, variables)
        val min = variables.get("minPrice")?.takeUnless { it.isJsonNull }?.asDouble
        val max = variables.get("maxPrice")?.takeUnless { it.isJsonNull }?.asDouble
        val tags = variables.strings("tags")
        val ways = variables.strings("payTypes").toSet() + variables.strings("shippingTypes")
        val known = request.state.products.payTypes.map { it["typeDef"] } + request.state.products.shippingTypes.map { it["shippingProfileTypeDef"] }
        val filtered = found.filter { product ->
            (min == null || price(product) >= min) && (max == null || price(product) <= max) &&
                tags.all { it in product.tags } && known.containsAll(ways)
        }
        val ordered = when (variables.string("orderBy")) {
            "Newest" -> filtered.sortedByDescending { it.id }
            "PriceDesc" -> filtered.sortedByDescending(::price)
            "PriceAsc" -> filtered.sortedBy(::price)
            "Sales" -> filtered.sortedByDescending { product ->
                request.state.products.carts.values.sumOf { cart -> cart.filter { it.salePageId == product.id }.sumOf { it.qty } }
            }
            else -> filtered
        }
        val start = variables.get("startIndex")?.asInt ?: 0
        val count = variables.get("fetchCount")?.asInt ?: 50
        return mapOf(
            "totalSize" to ordered.size,
            "salePageList" to ordered.drop(start).take(count).map { ProductEndpoints.card(it, request.server.baseUrl) },
            "priceRange" to if (found.isEmpty()) null else mapOf("min" to found.minOf(::price), "max" to found.maxOf(::price)),
            "tagGroups" to mapOf(
                "hasMore" to false,
                "tags" to found.flatMap { it.tags }.distinct().map { mapOf("key" to "Label", "id" to it, "name" to it) },
            ),
            "copyrightNotice" to "",
        )
    }

    private fun filters(request: ShopRequest, variables: JsonObject): Map<String, Any> {
        val found = found(request, variables)
        fun node(category: DrawerState.Category): Map<String, Any> {
            val ids = subtree(listOf(category), category.categoryId)
            return mapOf(
                "categoryId" to category.categoryId,
                "name" to category.name,
                "count" to found.count { it.categoryId in ids },
                "childList" to category.children.map(::node),
            )
        }
        return mapOf(
            "categoryList" to request.state.drawer.categories.map(::node),
            "payTypes" to request.state.products.payTypes.map { mapOf("typeDef" to it["typeDef"], "typeDesc" to it["displayName"]) },
            "shippingTypes" to request.state.products.shippingTypes.map { mapOf("typeDef" to it["shippingProfileTypeDef"], "typeDesc" to it["displayString"]) },
        )
    }

    /** A category: its name, its children (each with theirs), and the path of categories down to it. */
    private fun category(request: ShopRequest, id: Int): Map<String, Any>? {
        fun path(list: List<DrawerState.Category>): List<DrawerState.Category>? = list.firstNotNullOfOrNull {
            if (it.categoryId == id) listOf(it) else path(it.children)?.let { below -> listOf(it) + below }
        }
        val path = path(request.state.drawer.categories) ?: return null
        fun node(category: DrawerState.Category): Map<String, Any> =
            mapOf("categoryId" to category.categoryId, "name" to category.name, "childList" to category.children.map(::node))
        return mapOf(
            "categoryId" to id,
            "name" to path.last().name,
            "childList" to path.last().children.map(::node),
            "breadcrumbList" to path.map { mapOf("categoryId" to it.categoryId, "name" to it.name) },
            "subCategoryTagList" to emptyList<Any>(),
        )
    }

    /** The products carrying every tag asked for (a tag or a smart tag of theirs), a page at a time. */
    private fun tagPage(request: ShopRequest, variables: JsonObject): Map<String, Any?> {
        val tags = variables.strings("tagIds")
        val products = listed(request).filter { tagsOf(it).containsAll(tags) }.let { found ->
            when (variables.string("sort")) {
                "Newest" -> found.sortedByDescending { it.id }
                "PriceDesc" -> found.sortedByDescending(::price)
                "PriceAsc" -> found.sortedBy(::price)
                else -> found
            }
        }
        val page = variables.get("page")?.asInt ?: 0
        val size = variables.get("pageSize")?.asInt ?: 20
        val next = if ((page + 1) * size < products.size) page + 1 else null
        val related = products.flatMap(::tagsOf).distinct() - tags.toSet()
        return mapOf(
            "tags" to related.map { mapOf("name" to it, "url" to "torlanix://TagCategoryFragment?tags=$it") },
            "page" to mapOf(
                "productInfo" to mapOf(
                    "paging" to mapOf("next" to next),
                    "totalSize" to products.size,
                    "salePageList" to products.drop(page * size).take(size).map { ProductEndpoints.card(it, request.server.baseUrl) },
                ),
            ),
        )
    }
}
