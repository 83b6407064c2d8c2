/*
 * Stand-in for the shop's web cart and checkout pages (the web cart, ShoppingCartV2Activity).
 * The cart page shows the cart of the member who asks (ProductState's carts) and posts its events
 * to the app's web view bridge (window.NyAppBridge.postMessage): each button's data-message holds
 * the messages it posts, as a JSON array, so that tests, under a Robolectric that runs no page
 * script, post what the page would. Its clear and place-order buttons also post to the shop
 * (/V2/ShoppingCart/Clear, /V2/ShoppingCart/Checkout: the cart's own checkout, CartEndpoints.pay);
 * a placed order's page reports the purchase.
 * WeChat Pay (/V2/ShoppingCart/WeChatPay) places the order and answers the WeChat app's pay address
 * (weixin://wap/pay), whose redirect_url returns, through the shop's Redirect page, to the order's
 * WechatPayHK/Return page. The WeChat Pay stand-in answers "not paid" (the payer cancelled in the
 * WeChat app) unless a test sets the order's answer in WebCartState.weChatPay.
 */
package shopserver

/** Whether the shop's cart is its web page (the app profile's isWebShoppingCartEnable). */
class WebCartState {
    @Volatile var enabled = false

    /** The app profile's isWebCheckoutEnable: the app's cart checks out on the shop's web checkout (/Pay). */
    @Volatile var checkoutEnabled = false

    /** The WeChat Pay stand-in's answer for an order, by its code: true paid, false refused; none: not paid. */
    val weChatPay = java.util.concurrent.ConcurrentHashMap<String, Boolean>()
}

object WebCartEndpoints : ShopEndpoints {
    private const val CART = "/V2/ShoppingCart"
    private const val COMPLETE = "/V2/ShoppingCart/Complete/"

    override fun answer(request: ShopRequest): Pair<Int, Any>? = when {
        request.path == CART -> 200 to RawBody(cartPage(request), HTML)
        request.path == "$CART/Clear" && request.method == "POST" -> {
            request.state.products.carts.remove(owner(request))
            200 to mapOf("ReturnCode" to "API0001")
        }
        request.path == "$CART/Checkout" && request.method == "POST" -> {
            val (status, answer) = CartEndpoints.pay(request)
            val code = ((answer as Map<*, *>)["Data"] as Map<*, *>?)?.get("OrderCode")
            status to if (code == null) answer else answer + ("Url" to "$COMPLETE$code")
        }
        request.path == "$CART/WeChatPay" && request.method == "POST" -> {
            val (status, answer) = CartEndpoints.pay(request)
            val code = ((answer as Map<*, *>)["Data"] as Map<*, *>?)?.get("OrderCode")
            val back = "${host(request)}$CART/Redirect?url=" + encode("WechatPayHK/Return?orderCode=$code")
            status to if (code == null) answer else answer + ("Url" to "weixin://wap/pay?prepayid=$code&redirect_url=${encode(back)}")
        }
        request.path == "$CART/Redirect" -> 200 to RawBody(
            "<html><head><meta http-equiv='refresh' content='0;url=${request.query("url")?.let { java.net.URLDecoder.decode(it, "UTF-8") }}'></head></html>", HTML,
        )
        request.path.endsWith("/WechatPayHK/Return", ignoreCase = true) -> 200 to RawBody(weChatPayReturnPage(request), HTML)
        request.path == "/Pay" -> 200 to RawBody(webCheckoutPage(request), HTML)
        request.path == "/V2/QuickCheckout/Pay" -> 200 to RawBody(quickCheckoutPayPage(request), HTML)
        request.path == "/Pay/Finish" -> 200 to RawBody("<html><head><title>Paid</title></head><body>Order ${request.query("orderCode")} is paid.</body></html>", HTML)
        request.path.startsWith(COMPLETE) -> {
            val order = request.state.cart.orders.firstOrNull { it.code == request.path.removePrefix(COMPLETE) }
            if (order == null) 404 to RawBody("<html><body>No such order</body></html>", HTML) else 200 to RawBody(completePage(order), HTML)
        }
        else -> null
    }

    private const val HTML = "text/html; charset=utf-8"

    private fun ShopRequest.query(name: String): String? =
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun host(request: ShopRequest) = "http://" + request.exchange.requestHeaders.getFirst("Host")

    private fun encode(text: String) = java.net.URLEncoder.encode(text, "UTF-8")

    private fun owner(request: ShopRequest) = request.member?.let { "member:${it.memberId}" } ?: "guest:${request.query("guid")}"

    /**
     * The web checkout of the asking member's cart: its total, and the buttons that pay on the device (each posts, in
     * data-pay, the pay process data the page hands the app's onClickPaymentButton) or place the order.
     */
    private fun webCheckoutPage(request: ShopRequest): String {
        val products = request.state.products.products
        val items = request.state.products.carts[owner(request)].orEmpty()
        val total = items.sumOf { item -> (products[item.salePageId]?.skus?.firstOrNull { it.id == item.skuId }?.price ?: 0) * item.qty }
        val key = request.query("k").orEmpty()
        val googlePay = """{"ShoppingCartV2":{"TotalPayment":$total}}"""
        val easyWallet = """{"ShoppingCartV2":{"TotalPayment":$total},"EasyWallet":{"PaymentUrl":"https://easywallet.example/pay?k=$key","ReturnUrl":"${host(request)}/Pay/EasyWallet/Return"}}"""
        return "<html><head><title>Checkout</title></head><body><p>Total NT$$total</p>" +
            "<button data-pay='$googlePay' data-type='GooglePay'>Pay with Google Pay</button>" +
            "<button data-pay='$easyWallet' data-type='EasyWallet'>Pay with Easy Wallet</button></body></html>"
    }

    /** The quick checkout's payment page (PX Pay Plus): pay (to the order's finish page), or back to the cart. */
    private fun quickCheckoutPayPage(request: ShopRequest): String {
        val code = request.query("orderCode").orEmpty()
        val order = request.state.cart.orders.firstOrNull { it.code == code }
        return "<html><head><title>PX Pay Plus</title></head><body><p>Order $code: NT$${order?.total ?: 0}</p>" +
            "<a href='/Pay/Finish?orderCode=$code'>Pay</a> <a href='/V2/ShoppingCart'>Back to the cart</a></body></html>"
    }

    /** The cart: it reports the cart, its items and the shop's exchange rates on load; each item its view and "one more"; clear, pay apps, place order. */
    private fun cartPage(request: ShopRequest): String {
        val cartId = owner(request)
        val products = request.state.products.products
        val items = request.state.products.carts[cartId].orEmpty()
        val itemList = items.joinToString(",") { item ->
            val price = products[item.salePageId]?.skus?.firstOrNull { it.id == item.skuId }?.price ?: 0
            """{"salePageId":${item.salePageId},"skuId":${item.skuId},"quantity":${item.qty},"price":$price}"""
        }
        val rates = request.state.rates.entries.joinToString(",") { (code, rate) ->
            """{"fromCurrency":"${request.state.salesCurrency}","toCurrency":"$code","exchangeRate":$rate}"""
        }
        val onload = """[{"method":"Tracking","eventName":"CartSync","data":{"cartId":"$cartId"}},""" +
            """{"method":"Tracking","eventName":"CartItems","data":{"cartItemList":[$itemList]}},""" +
            """{"method":"SetApp","eventName":"CurrencyRate","data":{"rates":[$rates]}}]"""
        val buttons = ArrayList<Pair<String, String>>()
        items.forEach { item ->
            val product = products[item.salePageId] ?: return@forEach
            val price = product.skus.firstOrNull { it.id == item.skuId }?.price ?: product.price
            buttons += "View ${product.title}" to """[{"method":"Tracking","eventName":"EcommerceProductView","data":{"price":$price,"quantity":${item.qty},"productId":"${product.id}","sku":"${item.skuId}","currency":"TWD"}}]"""
            buttons += "One more ${product.title}" to """[{"method":"Tracking","eventName":"AddToCart","data":{"shopId":1,"salePageId":${product.id}}},""" +
                """{"method":"Tracking","eventName":"EcommerceAddToCart","data":{"productId":"${product.id}","quantity":1,"price":$price,"name":"${product.title}"}}]"""
        }
        buttons += "Clear cart" to """[{"method":"Tracking","eventName":"ClearCart","data":{"cartIds":["$cartId"]}}]"""
        buttons += "Pay with LINE Pay" to """[{"method":"TriggerApp","eventName":"OpenApp","data":{"paymentType":"LinePay"}}]"""
        buttons += "Get LINE Pay" to """[{"method":"TriggerApp","eventName":"OpenMarket","data":{"paymentType":"LinePay"}}]"""
        val checkoutItems = items.joinToString(",") { item ->
            val product = products[item.salePageId]
            val price = product?.skus?.firstOrNull { it.id == item.skuId }?.price ?: 0
            """{"salePageId":"${item.salePageId}","salePageName":"${product?.title}","price":$price,"quantity":${item.qty}}"""
        }
        val total = items.sumOf { item -> (products[item.salePageId]?.skus?.firstOrNull { it.id == item.skuId }?.price ?: 0) * item.qty }
        buttons += "Pay with Google Pay" to """[{"method":"TriggerApp","eventName":"GooglePay","data":{"value":$total},"callbackId":"googlePay"}]"""
        buttons += "Pay with WeChat Pay" to "[]"
        buttons += "Place order" to """[{"method":"Tracking","eventName":"BeginCheckout","data":{"items":[$checkoutItems],"quantity":${items.sumOf { it.qty }},"price":$total,"total":$total,"version":"2"}},""" +
            """{"method":"Tracking","eventName":"EcommerceCheckout","data":{"customerId":"$cartId","currency":"TWD","paymentMethod":"CreditCardOnce"}}]"""
        return buildString {
            append("<!DOCTYPE html><html><head><title>Shopping cart</title><script>")
            append("function post(ms){ms.forEach(function(m){window.NyAppBridge.postMessage(JSON.stringify(m));});}")
            append("function send(path,then,data){fetch(path,{method:'POST',body:JSON.stringify({Data:data})}).then(function(r){return r.json();}).then(then);}")
            append("</script></head><body onload='post(JSON.parse(document.body.dataset.message))' data-message='$onload'>")
            items.forEach { item -> append("<p>${products[item.salePageId]?.title} x ${item.qty}</p>") }
            buttons.forEach { (label, message) ->
                val then = when (label) {
                    "Clear cart" -> "send(\"$CART/Clear\",function(){location.reload();});"
                    "Place order" -> "send(\"$CART/Checkout\",function(a){if(a.Url)location.href=a.Url;});"
                    "Pay with WeChat Pay" -> "send(\"$CART/WeChatPay\",function(a){if(a.Url)location.href=a.Url;},$WECHAT_PAY_TYPE);"
                    else -> ""
                }
                append("<button data-message='$message' onclick='post(JSON.parse(this.dataset.message));$then'>$label</button>")
            }
            append("</body></html>")
        }
    }

    /** What the WeChat Pay button posts: the order is paid with WeChat Pay HK. */
    const val WECHAT_PAY_TYPE = """{"selectedCheckoutPayTypeGroup":{"statisticsTypeDef":"WeChatPayHK"}}"""

    /**
     * Where WeChat Pay returns: the order's payment as the stand-in answers it. Paid goes on to the
     * order's page; refused leaves back for the cart; not paid stays, with no page to go back to.
     */
    private fun weChatPayReturnPage(request: ShopRequest): String {
        val code = request.query("orderCode").orEmpty()
        val (text, result) = when (request.state.webCart.weChatPay[code]) {
            true -> "Order $code is paid." to """{"url":"${host(request)}$COMPLETE$code","currentUrl":"${host(request)}$COMPLETE$code"}"""
            false -> "WeChat Pay refused the payment of order $code." to """{"currentUrl":"${host(request)}$CART?shopId=1"}"""
            null -> "Order $code is not paid yet." to """{"currentUrl":""}"""
        }
        val onload = """[{"method":"TriggerApp","eventName":"WeChatPayResult","data":$result}]"""
        return "<!DOCTYPE html><html><head><title>WeChat Pay</title><script>" +
            "function post(ms){ms.forEach(function(m){window.NyAppBridge.postMessage(JSON.stringify(m));});}</script></head>" +
            "<body onload='post(JSON.parse(document.body.dataset.message))' data-message='$onload'><p>$text</p></body></html>"
    }

    /** A placed order's page: it reports the purchase on load. */
    private fun completePage(order: CartState.Order): String {
        val onload = """[{"method":"Tracking","eventName":"Purchase","data":{"orderId":"${order.code}"}},""" +
            """{"method":"Tracking","eventName":"EcommercePurchase","data":{"orderId":"${order.code}","total":${order.total},"currency":"TWD"}}]"""
        return "<!DOCTYPE html><html><head><title>Order ${order.code}</title><script>" +
            "function post(ms){ms.forEach(function(m){window.NyAppBridge.postMessage(JSON.stringify(m));});}</script></head>" +
            "<body onload='post(JSON.parse(document.body.dataset.message))' data-message='$onload'><p>Thank you! Your order ${order.code} is placed.</p></body></html>"
    }
}
