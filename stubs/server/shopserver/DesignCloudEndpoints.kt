/*
 * The stand-in design cloud: the server the app's design-cloud pages (the morpheus engine's
 * InfraService) ask for the site's config, a route's page with the components, templates and
 * processors it depends on, a component alone, the data a page fetches, and the engine's scripts
 * (JMESPath, from the npm package's jmespath.js beside this file, and route matching). Its state
 * is DesignCloudState, held by ShopState.designCloud.
 */
package shopserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the design cloud serves. Tests change it while the server runs. */
class DesignCloudState {
    /** False: the design cloud has no site for this shop (its config answers 404). */
    @Volatile var enabled = true

    /** The site's pages by route path, as the config service answers them (page and deps). */
    val pages = ConcurrentHashMap<String, JsonObject>(
        mapOf("/" to json(HOME_PAGE), "/site/lab" to json(LAB_PAGE)),
    )

    /** The shop's tools the floating toolbox over its pages offers (api/shop/toolbox). */
    val toolbox = CopyOnWriteArrayList(
        listOf(
            mapOf("id" to "line", "isPinned" to true, "linkUrl" to "https://line.me/R/ti/p/@shop"),
            mapOf("id" to "custom", "customName" to "Summer picks", "isPinned" to false, "linkUrl" to "torlanix://CustomPageFragment?pageId=summer"),
        ),
    )

    /** The products the pages list. */
    val products = CopyOnWriteArrayList(
        listOf(
            mapOf("id" to "101", "name" to "Linen shirt", "price" to 890),
            mapOf("id" to "102", "name" to "Canvas tote", "price" to 450),
        ),
    )

    companion object {
        /** The JSON text with § for $, which a Kotlin string would read as a template. */
        fun json(text: String): JsonObject = JsonParser.parseString(text.replace('§', '$')).asJsonObject

        /**
         * The home page: a static hero (a leaf, a single and distinct content) whose init action
         * sends a page view; products fetched into the data store and listed (duplicate dynamic
         * content) whose click sends select-content; and actions: a link into the app, a button
         * that adds a favourite, and one that starts a timer whose end sets a notice in the data
         * store, which a dynamic leaf shows. A carousel slot holds two static items.
         */
        val HOME_PAGE = """
        {"route": {"_id": "r1", "path": "/", "lang": "zh-TW", "pageId": "home"},
         "page": {"id": "home", "schema": "page", "areasTemplate": [["main"]], "meshArea": null,
           "area": {"main": {"components": ["hero", "products", "actions"]}},
           "component": {"hero": {"componentId": "c-hero"}, "products": {"componentId": "c-products"}, "actions": {"componentId": "c-actions"}},
           "meta": {"title": "Home"}},
         "deps": {
           "c-hero": {"schema": "component", "_id": "c-hero", "name": "hero", "templateId": "t-hero", "channelName": "heroChannel",
             "processorIds": ["p-hero"], "properties": {},
             "data": {"_self": {},
               "title": {"elementType": "Heading", "text": "Welcome to the shop", "headingType": "h1"},
               "subtitle": {"elementType": "Heading", "text": "New arrivals every week", "headingType": "p"},
               "tagline": {"elementType": "Box"},
               "taglineText": {"elementType": "Heading", "text": "Free delivery over 1000", "headingType": "span"},
               "banner": {"elementType": "Image", "src": "http://localhost:8890/dc-static/banner.png", "alt": "Banner"},
               "slides": {"elementType": "Carousel"},
               "slideA": {"elementType": "Heading", "text": "Spring sale"},
               "slideB": {"elementType": "Heading", "text": "Members' week"}}},
           "t-hero": {"schema": "template", "_id": "t-hero", "areasTemplate": [["root"]], "area": {"root": {"content": "root"}},
             "style": {"titleStyle": {"spacing": {"top": 8, "left": 16, "right": 16}}},
             "content": {
               "root": {"type": "distinct", "elementType": "Column", "content": ["title", "subtitle", "tagline", "banner", "slides"]},
               "title": {"type": "leaf", "elementType": "Heading", "style": "titleStyle"},
               "subtitle": {"type": "leaf", "elementType": "Heading"},
               "tagline": {"type": "single", "elementType": "Box", "content": "taglineText"},
               "taglineText": {"type": "leaf", "elementType": "Heading"},
               "banner": {"type": "leaf", "elementType": "Image"},
               "slides": {"type": "carousel", "content": {"items": "slideItems", "prevItems": null, "nextItems": null}},
               "slideItems": {"type": "distinct", "elementType": "Row", "content": ["slideA", "slideB"]},
               "slideA": {"type": "leaf", "elementType": "Heading"},
               "slideB": {"type": "leaf", "elementType": "Heading"}}},
           "p-hero": {"schema": "processor", "_id": "p-hero", "channelName": "heroChannel",
             "actions": {"pageView": {"channel": "tracking", "event": "PAGE_VIEW",
               "payload": {"view_type": "home", "view_title": "Home", "view_id": "home", "content_source": "design-cloud"}}},
             "init": ["pageView"]},
           "c-products": {"schema": "component", "_id": "c-products", "name": "products", "templateId": "t-products", "channelName": "productsChannel",
             "processorIds": ["p-products"], "properties": {},
             "data": {"_self": {},
               "heading": {"elementType": "Heading", "text": "Hot sale", "headingType": "h2"},
               "list": {"elementType": "Column", "dataSource": "products", "dataMapping": ["items"]},
               "item": {"elementType": "Button", "clickEvents": ["ITEM_CLICK"],
                 "dataMapping": ["{text: join(' ', [\"§item\".name, to_string(\"§item\".price)]), \"§ap\": {\"§dp\": {item_id: \"§item\".id, item_name: \"§item\".name, content_type: 'product', view_type: 'home'}}}"]}}},
           "t-products": {"schema": "template", "_id": "t-products", "areasTemplate": [["root"]], "area": {"root": {"content": "root"}},
             "content": {
               "root": {"type": "distinct", "elementType": "Column", "content": ["heading", "list"]},
               "heading": {"type": "leaf", "elementType": "Heading"},
               "list": {"type": "duplicate", "elementType": "Column", "content": "item", "items": {"type": "dynamic"}},
               "item": {"type": "leaf", "elementType": "Button"}}},
           "p-products": {"schema": "processor", "_id": "p-products", "channelName": "productsChannel",
             "units": {"fetch": {"type": "httpClient", "url": "http://localhost:8890/dc/api/v1/data/products", "dataStorePath": "products", "bindFetchEvent": "FETCH_PRODUCTS"}},
             "actions": {
               "load": {"channel": "productsChannel", "event": "FETCH_PRODUCTS"},
               "select": {"channel": "tracking", "event": "SELECT_CONTENT", "payload": {}}},
             "subscribe": [{"channel": "productsChannel", "event": "ITEM_CLICK", "trigger": ["select"]}],
             "init": ["load"]},
           "c-actions": {"schema": "component", "_id": "c-actions", "name": "actions", "templateId": "t-actions", "channelName": "actionsChannel",
             "processorIds": ["p-actions"], "properties": {},
             "data": {"_self": {},
               "signIn": {"elementType": "Link", "href": "torlanix://LoginMainActivity"},
               "signInText": {"elementType": "Heading", "text": "Sign in"},
               "favourite": {"elementType": "Button", "text": "Add to favourites", "clickEvents": ["FAV_CLICK"], "§ap": {"§dp": {"id": "101"}}},
               "remind": {"elementType": "Button", "text": "Remind me", "clickEvents": ["REMIND_CLICK"]},
               "notice": {"elementType": "Heading", "dataSource": "notice", "dataMapping": ["{text: \"§value\"}"]}}},
           "t-actions": {"schema": "template", "_id": "t-actions", "areasTemplate": [["root"]], "area": {"root": {"content": "root"}},
             "content": {
               "root": {"type": "distinct", "elementType": "Column", "content": ["signIn", "favourite", "remind", "notice"]},
               "signIn": {"type": "single", "elementType": "Link", "content": "signInText"},
               "signInText": {"type": "leaf", "elementType": "Heading"},
               "favourite": {"type": "leaf", "elementType": "Button"},
               "remind": {"type": "leaf", "elementType": "Button"},
               "notice": {"type": "leaf", "elementType": "Heading"}}},
           "p-actions": {"schema": "processor", "_id": "p-actions", "channelName": "actionsChannel",
             "units": {
               "timer": {"type": "timer", "bindDelayTimerEvent": "START_TIMER", "bindDelayTimerAfterEvent": "TIMER_DONE"},
               "store": {"type": "dataStoreHandler", "method": "SET_DATA", "bindSetDataEvent": "SET_NOTICE"}},
             "actions": {
               "favourite": {"channel": "productCollectModify", "event": "INSERT_ID_TO_MAIN_APP"},
               "startTimer": {"channel": "actionsChannel", "event": "START_TIMER", "payload": {"delayTime": 300.0}},
               "notice": {"channel": "actionsChannel", "event": "SET_NOTICE", "payload": {"path": "notice", "value": "We will remind you"}}},
             "subscribe": [
               {"channel": "actionsChannel", "event": "FAV_CLICK", "trigger": ["favourite"]},
               {"channel": "actionsChannel", "event": "REMIND_CLICK", "trigger": ["startTimer"]},
               {"channel": "actionsChannel", "event": "TIMER_DONE", "trigger": ["notice"]}]}
         }}
        """

        /** A page with an element of a type the engine doesn't know, beside one it does. */
        val LAB_PAGE = """
        {"page": {"id": "lab", "schema": "page", "areasTemplate": [["main"]], "meshArea": null,
           "area": {"main": {"components": ["lab"]}}, "component": {"lab": {"componentId": "c-lab"}}},
         "deps": {
           "c-lab": {"schema": "component", "_id": "c-lab", "name": "lab", "templateId": "t-lab", "processorIds": [], "properties": {},
             "data": {"_self": {}, "known": {"elementType": "Heading", "text": "Still here"}, "unknown": {"elementType": "Hologram"}}},
           "t-lab": {"schema": "template", "_id": "t-lab", "areasTemplate": [["root"]], "area": {"root": {"content": "root"}},
             "content": {
               "root": {"type": "distinct", "elementType": "Column", "content": ["unknown", "known"]},
               "unknown": {"type": "leaf", "elementType": "Hologram"},
               "known": {"type": "leaf", "elementType": "Heading"}}}
         }}
        """

        /** The route matching script: the route of that path in that language, as JSON text. */
        const val ROUTE_PATH_SCRIPT = """
        globalThis.routePathScript = {
          findRoute: function (path, lang, routes) {
            for (var i = 0; i < routes.length; i++) {
              if (routes[i].path === path && routes[i].lang === lang) return JSON.stringify(routes[i]);
            }
            return null;
          }
        };
        """
    }
}

object DesignCloudEndpoints : ShopEndpoints {
    private const val API = "/dc/api/v1"
    private const val STATIC = "/dc-static/design-cloud/static/userSite/resource/prod/latest"

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.designCloud
        val path = request.path
        if (path == "/api/shop/toolbox") return 200 to state.toolbox.toList()
        if (!path.startsWith("/dc")) return null
        if (!state.enabled) return 404 to mapOf("message" to "no design-cloud site for this domain")
        val query = request.exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when {
            path == "$API/config/init" -> 200 to mapOf("isAvailable" to true, "homePagePath" to "/", "workspaceId" to "ws-1", "channel" to "AppWebView")
            path == "$API/config/route/view" -> state.pages[query["path"]]?.let { 200 to it }
                ?: (404 to mapOf("message" to "no page at ${query["path"]}"))
            path.startsWith("$API/config/component/related/") -> {
                val id = path.substringAfterLast('/')
                val page = state.pages.values.firstOrNull { it.getAsJsonObject("deps").has(id) }
                    ?: return 404 to mapOf("message" to "no component $id")
                val deps = page.getAsJsonObject("deps")
                200 to mapOf("component" to deps.get(id), "deps" to deps)
            }
            path == "$API/data/products" -> 200 to mapOf("items" to state.products.toList())
            path == "$STATIC/jmespath-app.js" -> 200 to RawBody(
                File("stubs/server/shopserver/jmespath.js").readText() +
                    "\nglobalThis.jmespathScript = { search: function (data, rule) { return jmespath.search(data, rule); } };\n",
                "application/javascript",
            )
            // The banner's placeholder: a plain green band.
            path == "/dc-static/banner.png" -> 200 to RawBody(File("stubs/server/shopserver/banner.png").readBytes(), "image/png")
            path == "$STATIC/route-path-app.js" -> 200 to RawBody(DesignCloudState.ROUTE_PATH_SCRIPT, "application/javascript")
            else -> null
        }
    }
}
