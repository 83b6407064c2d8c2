/*
 * Stand-in for the app's analytics facade, which forwards screens and events to the vendors'
 * analytics SDKs (Firebase, Google Analytics, Facebook). Those SDKs are not part of this build:
 * this stand-in keeps what is tracked in memory, newest last, so the app and its tests can read it.
 */
package analytics

import android.net.Uri

class Analytics private constructor() {

    /** One tracked event: its name and parameters. */
    data class Event(val name: String, val params: Map<String, Any?>)

    /** Sends campaign parameters of opened links to the link tracker; none is set up here. */
    class LinkTracker(val client: Client) {
        class Client {
            val sent = ArrayList<Map<String, String>>()

            fun send(params: Map<String, String>, path: String) {
                sent += params + ("path" to path)
            }
        }
    }

    val events = ArrayList<Event>()

    var linkTracker: LinkTracker? = null

    fun trackingScreenName(screenName: String, notificationsEnabled: Boolean) {
        events += Event("screen_view", mapOf("screen_name" to screenName, "notifications_enabled" to notificationsEnabled))
    }

    fun trackNotification(title: String?, content: String?, source: String, targetTypeCode: String?, customData: Map<String, String?>?) {
        events += Event("notification_open", mapOf("title" to title, "content" to content, "source" to source, "target" to targetTypeCode, "data" to customData))
    }

    fun trackDeepLink(uri: Uri) {
        events += Event("deep_link", mapOf("uri" to uri.toString()))
    }

    fun sendFirebaseScreenView(screenName: String, screenClass: String?, params: Map<String, Any?>?) {
        events += Event("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass) + params.orEmpty())
    }

    fun logScreenView(screenName: String, screenClass: String?, params: Map<String, Any?>?) = sendFirebaseScreenView(screenName, screenClass, params)

    fun sendGaScreenName(screenName: String) {
        events += Event("ga_screen", mapOf("screen_name" to screenName))
    }

    fun sendEvent(category: String, action: String?, label: String?) {
        events += Event("ui_event", mapOf("category" to category, "action" to action, "label" to label))
    }

    fun sendEvent(category: String, action: String) = sendEvent(category, action, null)

    /** A tap: the feature's name, the item's id, the button's label, where it was, the item's name, and extra parameters. */
    fun logClickEvent(name: String, itemId: String?, label: String?, from: String?, itemName: String?, params: Map<String, Any?>?) {
        events += Event("click", mapOf("name" to name, "item_id" to itemId, "label" to label, "from" to from, "item_name" to itemName) + params.orEmpty())
    }

    /** A screen's event to Google Analytics (category, action, label), kept as the other events. */
    fun sendGaEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    /** A share: the button's name, what was shared (title, id), its kind and name, and the link shared. */
    fun trackShare(method: String, title: String?, id: String?, contentType: String, contentName: String?, url: String?) {
        events += Event("share", mapOf("method" to method, "title" to title, "id" to id, "content_type" to contentType, "content_name" to contentName, "url" to url))
    }

    fun trackEvent(category: String, action: String?, label: String?) = sendEvent(category, action, label)

    fun trackEventNoLabel(category: String, action: String) = sendEvent(category, action, null)

    fun trackSelectItem(
        listId: String?,
        listName: String?,
        itemId: String?,
        itemName: String?,
        screenName: String?,
        salePageId: String?,
        url: String?,
        source: String?,
    ) {
        events += Event(
            "select_item",
            mapOf("list_id" to listId, "list_name" to listName, "item_id" to itemId, "item_name" to itemName, "screen" to screenName, "sale_page_id" to salePageId, "url" to url, "source" to source),
        )
    }

    /** A sign-in's step (method, status) and the session of the sign-in it belongs to. */
    fun logLoginEvent(method: String, status: String, label: String?, sessionKey: String) {
        events += Event("login", mapOf("method" to method, "status" to status, "label" to label, "session" to sessionKey))
    }

    fun logLoginCompleted(context: android.content.Context, sessionKey: String) {
        events += Event("login_completed", mapOf("session" to sessionKey))
    }

    fun trackAddFavorite(productId: String?, productName: String?, price: Double?, storeName: String?, storeCode: String?) {
        events += Event("add_to_wishlist", mapOf("item_id" to productId, "item_name" to productName, "price" to price, "store_name" to storeName, "store_code" to storeCode))
    }

    fun trackDeleteFavorite(productId: String?, productName: String?, price: Double?, storeName: String?, storeCode: String?) {
        events += Event("remove_from_wishlist", mapOf("item_id" to productId, "item_name" to productName, "price" to price, "store_name" to storeName, "store_code" to storeCode))
    }

    /** A product card's favourite removed: the product, its price and picture. */
    fun trackRemoveFromWishList(productId: String, productName: String, price: Double, storeName: String?, imageUrl: String) {
        events += Event("remove_from_wishlist", mapOf("item_id" to productId, "item_name" to productName, "price" to price, "image_url" to imageUrl))
    }

    fun trackSelectContent(
        itemListId: String?, contentType: String?, itemId: String?, itemName: String?,
        viewType: String?, viewId: String?, contentLink: String?, contentSource: String?,
    ) {
        events += Event("select_content", mapOf(
            "item_list_id" to itemListId, "content_type" to contentType, "item_id" to itemId, "item_name" to itemName,
            "view_type" to viewType, "view_id" to viewId, "content_link" to contentLink, "content_source" to contentSource,
        ))
    }

    /** A content selected in a screen's bar (the menu button): as trackSelectContent, without a list or link. */
    fun sendSelectContentEvent(contentType: String?, itemId: String?, itemName: String?, viewType: String?, viewId: String?, contentSource: String?) =
        trackSelectContent(null, contentType, itemId, itemName, viewType, viewId, null, contentSource)

    fun sendSelectContent(contentType: String?, itemId: String?, itemName: String?, viewType: String?, viewId: String?, contentSource: String?) =
        sendSelectContentEvent(contentType, itemId, itemName, viewType, viewId, contentSource)

    /** A web page's list of products shown, with its items. */
    fun trackViewItemList(contentType: String, contentSource: String, viewType: String, currency: String?, items: List<itemdata.ItemData>) {
        events += Event("view_item_list", mapOf(
            "content_type" to contentType, "content_source" to contentSource, "view_type" to viewType, "currency" to currency, "items" to items,
        ))
    }

    /** An event a web page names itself, with its parameters. */
    fun trackCustomEvent(name: String, params: Map<String, Any?>) {
        events += Event(name, params)
    }

    fun trackPageViewed(viewType: String?, viewTitle: String?, viewId: String?, isShare: Boolean, viewFrom: String?, contentSource: String?) {
        events += Event("page_view", mapOf(
            "view_type" to viewType, "view_title" to viewTitle, "view_id" to viewId, "is_share" to isShare,
            "view_from" to viewFrom, "content_source" to contentSource,
        ))
    }

    /** A cancelled order a web page reports: its total, quantity, currency and product, under the session. */
    fun trackCancelOrder(context: android.content.Context, totalPrice: Double, quantity: Int, currency: String, salePageId: Int, transactionId: String) {
        events += Event("cancel_order", mapOf(
            "value" to totalPrice, "quantity" to quantity, "currency" to currency, "item_id" to salePageId, "transaction_id" to transactionId,
        ))
    }

    fun trackCancelOrderDetail(
        salePageId: String?, quantity: String?, currency: String?, totalPrice: String?, salePageName: String?,
        salePageImage: String?, productName: String?, orderId: String?, orderType: String?, discount: String?,
        transactionId: String, sellerId: String?, cartId: String?, memo: String?,
    ) {
        events += Event("cancel_order_detail", mapOf(
            "item_id" to salePageId, "quantity" to quantity, "currency" to currency, "value" to totalPrice,
            "item_name" to salePageName, "image" to salePageImage, "product_name" to productName, "order_id" to orderId,
            "order_type" to orderType, "discount" to discount, "transaction_id" to transactionId, "seller_id" to sellerId,
            "cart_id" to cartId, "memo" to memo,
        ))
    }

    /** A placed order a web page reports, under the session. */
    fun trackOrder(context: android.content.Context, totalPrice: Double, status: Int, orderId: String?, currency: String?, transactionId: String) {
        events += Event("order", mapOf(
            "value" to totalPrice, "status" to status, "order_id" to orderId, "currency" to currency, "transaction_id" to transactionId,
        ))
    }

    fun trackOrderDetail(totalPrice: Double?, status: String?, orderId: String?, shippingFee: Double?, currency: String?, orderType: String?, transactionId: String) {
        events += Event("order_detail", mapOf(
            "value" to totalPrice, "status" to status, "order_id" to orderId, "shipping" to shippingFee,
            "currency" to currency, "order_type" to orderType, "transaction_id" to transactionId,
        ))
    }

    /** The push SDK that claimed a received message. */
    /** The products a recommendation shows once it loaded (the product page's recommendation B). */
    fun updateRecommendProducts(result: recommendproduct.RecommendProductsResult) {
        events += Event("recommend_products", mapOf("id" to result.id, "count" to result.products.size))
    }

    fun trackPushProvider(provider: String) {
        events += Event("push_provider", mapOf("provider" to provider))
    }

    fun trackNotificationReceived(title: String?, targetTypeCode: String?, message: String?, customData: Map<String, String?>?) {
        events += Event("notification_receive", mapOf("title" to title, "target" to targetTypeCode, "message" to message, "data" to customData))
    }

    fun trackNotificationDisplayed(title: String?, targetTypeCode: String?, message: String?, customData: Map<String, String?>?) {
        events += Event("notification_display", mapOf("title" to title, "target" to targetTypeCode, "message" to message, "data" to customData))
    }

    fun sendFbSearchEvent(context: android.content.Context?, searchType: String, eventId: String) {
        events += Event("fb_search", mapOf("type" to searchType, "event_id" to eventId))
    }

    /** A filter applied: its picks (product tags, then ways to pay and ship), price bounds, the brand and the member. */
    fun trackFilter(primary: String, secondary: String, minPrice: Double?, maxPrice: Double?, brandId: String, memberCode: String, params: Map<String, Any?>?) {
        events += Event("filter", mapOf(
            "primary" to primary, "secondary" to secondary, "min_price" to minPrice, "max_price" to maxPrice, "brand_id" to brandId, "member_code" to memberCode,
        ) + params.orEmpty())
    }

    fun sendSortEvent(orderType: String, screen: String) {
        events += Event("sort", mapOf("order" to orderType, "screen" to screen))
    }

    fun sendCategoryClickEvent(module: String, categoryId: String, name: String, screen: String, value: String?, extra: String?) {
        events += Event("category_click", mapOf("module" to module, "category_id" to categoryId, "name" to name, "screen" to screen))
    }

    fun sendProductCardClickEvent(
        card: String, salePageId: String, title: String, screen: String, categoryId: String?, categoryName: String?,
        value: String?, extra: String?, more: String?,
    ) {
        events += Event("product_card_click", mapOf("card" to card, "sale_page_id" to salePageId, "title" to title, "screen" to screen, "category_id" to categoryId))
    }

    fun trackEvent(category: String?, action: String, label: String?, screen: String?, value: String?, extra: String?) {
        events += Event("event", mapOf("category" to category, "action" to action, "label" to label, "screen" to screen))
    }

    fun trackRecommendProducts(result: recommendproduct.RecommendProductsResult) {
        events += Event("recommend_products", mapOf("id" to result.id, "count" to result.products.size))
    }

    fun trackRecommendResult(result: recommendproduct.RecommendProductsResult) = trackRecommendProducts(result)

    /** The facade, as some callers reach it; tag() and sessionId() are this run's analytics session. */
    /** Sends the events waiting to go (they are kept as they come here). */
    fun dispatchHit() = Unit

    fun sendAddToCart(salePageId: Int, title: String) {
        events += Event("add_to_cart_hit", mapOf("sale_page_id" to salePageId, "title" to title))
    }

    fun trackAddToCartClick(salePageId: Int, title: String) {
        events += Event("add_to_cart_click", mapOf("sale_page_id" to salePageId, "title" to title))
    }

    fun logProductClick(label: String, salePageId: String, title: String, pageType: String, category: String?, extra: String?) {
        events += Event("select_item", mapOf("label" to label, "item_id" to salePageId, "item_name" to title, "page_type" to pageType))
    }

    fun trackAddToCartResult() {
        events += Event("add_to_cart_result", emptyMap())
    }

    fun trackAddToCart(context: android.content.Context, price: Double, salePageId: Int, title: String, qty: Int, cartType: String?) {
        events += Event("add_to_cart", mapOf("price" to price, "sale_page_id" to salePageId, "title" to title, "qty" to qty, "cart_type" to cartType))
    }

    /** A web page's add to cart: its product's id, name, price and quantity, under the analytics session. */
    @JvmName("trackAddToCartItem")
    fun trackAddToCart(context: android.content.Context, price: Double, itemId: Int, itemName: String, quantity: Int, sessionId: String) {
        events += Event("add_to_cart", mapOf("price" to price, "sale_page_id" to itemId, "title" to itemName, "qty" to quantity, "session" to sessionId))
    }

    /** The detail of a web page's add to cart, as the page reports it. */
    fun trackAddToCartDetail(
        quantity: Long, itemId: String?, itemName: String?, itemPrice: Double, skuId: String?, skuName: String?, type: String?,
        categoryName: String?, imageURL: String?, categoryId: String?, sessionId: String, trackingId: String?, viewName: String?,
        viewId: String?, contentSource: String?,
    ) {
        events += Event("add_to_cart_detail", mapOf(
            "qty" to quantity, "item_id" to itemId, "item_name" to itemName, "price" to itemPrice, "sku_id" to skuId, "sku_name" to skuName,
            "type" to type, "category_name" to categoryName, "image_url" to imageURL, "category_id" to categoryId, "session" to sessionId,
            "tracking_id" to trackingId, "view_name" to viewName, "view_id" to viewId, "content_source" to contentSource,
        ))
    }

    fun trackFaAddToCart(
        qty: Long, salePageId: String, title: String, price: Double, skuId: String, skuName: String,
        addToCartType: String, categoryText: String?, imageUrl: String?, categoryId: String, cartType: String?,
    ) {
        events += Event(
            "fa_add_to_cart",
            mapOf("qty" to qty, "sale_page_id" to salePageId, "title" to title, "price" to price, "sku_id" to skuId, "type" to addToCartType, "category" to categoryText),
        )
    }

    fun trackGaEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    fun trackFaEvent(event: String, category: String?, action: String?, screen: String?, id: String?, extra: String?) {
        events += Event(event, mapOf("category" to category, "action" to action, "screen" to screen, "id" to id, "extra" to extra))
    }

    /** The cart's trackers, which forward to the vendors' SDKs; here each keeps its events in [events]. */
    class CartTracker {
        fun recordAddToCart(shopId: Int?, salePageId: Int?) {
            instance.events += Event("cart_add_to_cart", mapOf("shop_id" to shopId, "sale_page_id" to salePageId))
        }
    }

    class PurchaseTracker {
        fun onPurchase() {
            instance.events += Event("purchase_tracker", emptyMap())
        }
    }

    var cartTracker: CartTracker? = CartTracker()
    var tracker: Tracker? = Tracker()
    var purchaseTracker: PurchaseTracker? = PurchaseTracker()
    var firebaseTracker: FirebaseTracker? = FirebaseTracker()

    /** The app's copy of the web cart's items, as CartItemsUpdater last gave them. */
    var cartItems: List<cartdata.CartItem> = emptyList()

    fun onCartCleared(cartIds: List<String>) {
        events += Event("cart_clear", mapOf("cart_ids" to cartIds))
    }

    fun addToCart(productId: String?, quantity: Int, price: Double?, name: String?) {
        events += Event("ecommerce_add_to_cart", mapOf("item_id" to productId, "quantity" to quantity, "price" to price, "item_name" to name))
    }

    /** The web cart's cart, under the analytics session it was seen in; kept on the device. */
    fun saveCartSession(context: android.content.Context, cartId: String?, sessionId: String) {
        context.getSharedPreferences("analytics.cart", android.content.Context.MODE_PRIVATE).edit()
            .putString("cartId", cartId).putString("sessionId", sessionId).apply()
    }

    fun syncCart(cartId: String?, sessionId: String) {
        events += Event("cart_sync", mapOf("cart_id" to cartId, "session" to sessionId))
    }

    fun trackCheckout(orderId: String?, customerId: String?, total: Double?, paymentMethod: String?, discount: Double?, currency: String?) {
        events += Event("checkout", mapOf(
            "order_id" to orderId, "customer_id" to customerId, "value" to total, "payment_type" to paymentMethod,
            "discount" to discount, "currency" to currency,
        ))
    }

    fun trackProductView(price: Double?, quantity: Int?, productId: String?, sku: String?, category: String?, brand: String?, currency: String?) {
        events += Event("view_item", mapOf(
            "price" to price, "quantity" to quantity, "item_id" to productId, "sku" to sku, "category" to category,
            "brand" to brand, "currency" to currency,
        ))
    }

    /** The screen the web checkout shows. */
    fun setPageName(name: String) {
        events += Event("page_name", mapOf("name" to name))
    }

    fun trackPageView(name: String, step: Int, category: String?, label: String?) {
        events += Event("page_view", mapOf("name" to name, "step" to step))
    }

    fun trackPaymentType(context: android.content.Context?, paymentType: String, referrer: String?) {
        events += Event("payment_type", mapOf("payment_type" to paymentType, "referrer" to referrer))
    }

    fun trackPaymentTypeEvent(paymentType: String, referrer: String?) {
        events += Event("add_payment_info", mapOf("payment_type" to paymentType, "referrer" to referrer))
    }

    fun trackShippingType(shippingType: String) {
        events += Event("add_shipping_info", mapOf("shipping_type" to shippingType))
    }

    /** The web checkout's order [orderCode] paid, for the cart it checked out. */
    fun trackPayment(context: android.content.Context, cart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4, orderCode: String, referrer: String?) {
        events += Event("payment", mapOf("order_id" to orderCode, "value" to cart.shoppingCartData?.totalPayment?.toDouble(), "referrer" to referrer))
    }

    fun trackPurchase(context: android.content.Context, purchase: tracking.EcommercePurchase) {
        events += Event("purchase", mapOf("order_id" to purchase.transactionId(), "value" to purchase.value, "currency" to purchase.currency))
    }

    fun trackPurchase(context: android.content.Context, purchase: eventdata.PurchaseData) {
        events += Event("purchase", mapOf("order_id" to purchase.orderId, "value" to purchase.total, "currency" to purchase.currency))
    }

    /** The end of a screen's session, which some events are sent beside. */
    class CloseEvent

    /** The tracker, under the name the promotion page's taps use. */
    object Holder {
        @JvmStatic
        fun getInstance(): Analytics = instance
    }

    object AnalyticsHolder {
        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun tag(): String = session

        @JvmStatic
        fun analytics(): Analytics = instance

        @JvmStatic
        fun sessionId(): String = session

        /** The currency the shop's prices are in, as events carry it. */
        @JvmStatic
        fun getCurrencyCode(): String = com.torlanix.base.config.AppConfig.currencyCode
    }

    companion object {
        @JvmField val instance = Analytics()

        @JvmField val closeEvent = CloseEvent()

        /** An event of the category, action and label (as sendEvent). */
        @JvmStatic
        fun sendEventLog(category: String, action: String?, label: String?) = instance.sendEvent(category, action, label)

        /** A product card's add to cart: its value in currency. */
        @JvmStatic
        fun trackAddToCartValue(context: android.content.Context, price: Double, salePageId: Int, title: String, qty: Int, currency: String) {
            instance.events += Event("add_to_cart", mapOf("price" to price, "sale_page_id" to salePageId, "title" to title, "qty" to qty, "currency" to currency))
        }

        /** The campaign that brought the user, which payment events carry; none here. */
        @JvmStatic
        fun getReferrer(): String? = null

        /** The kind of cart add-to-cart events report. */
        var cartType: String = "normal"

        private val session = java.util.UUID.randomUUID().toString()

        /** The analytics session of this run of the app; sign-in steps report under it. */
        @JvmStatic
        fun getSessionKey(): String = session

        @JvmStatic
        fun sessionKey(): String = session

        fun getSessionId(): String = session

        @get:JvmName("currentSessionId")
        val sessionId: String get() = session

        /** A new id of a tracked event (as newEventId). */
        fun eventId(): String = newEventId()

        /** The shop's currency, which the cart's events report in. */
        fun currency(): String = com.torlanix.base.config.AppConfig.currencyCode

        /** Sale page ids as the vendors take them: a JSON array. */
        fun toIdString(ids: List<Int>): String = ids.joinToString(",", "[", "]")

        /** Each sale page's name with its id, as a JSON array of objects. */
        fun toNameString(names: List<String>, ids: List<Int>): String =
            com.google.gson.Gson().toJson(names.zip(ids).map { (name, id) -> mapOf("id" to id, "name" to name) })

        /** A new id of a tracked event, to match it with the same event sent elsewhere. */
        /** Tracks an event of that name, without parameters. */
        @JvmStatic
        fun track(event: String) {
            instance.events += Event(event, emptyMap())
        }

        @JvmStatic
        fun newEventId(): String = java.util.UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
