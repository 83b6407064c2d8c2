/*
 * Stand-in for the shop's web pages that the app shows in its web views. Each page posts its
 * events to the app's web view bridge (window.NyAppBridge.postMessage) from buttons whose
 * data-message holds the message, so the tests can read the messages a page sends.
 */
package shopserver

object WebEndpoints : ShopEndpoints {
    private const val EXTRA_PURCHASE_LIST = "/V2/AddOnsSalePage/ExtraPurchaseList/"
    private const val ADD_ON_DETAIL = "/V2/AddOnsSalePage/Detail/"
    private const val SALE_PAGE_BUNDLE = "/SalePage/Bundle/"
    private const val LEGACY_DESIGN_CLOUD = "/site/legacy/"

    override fun answer(request: ShopRequest): Pair<Int, Any>? = when {
        request.path.startsWith(EXTRA_PURCHASE_LIST) ->
            200 to RawBody(extraPurchaseList(request.path.removePrefix(EXTRA_PURCHASE_LIST)), "text/html; charset=utf-8")
        request.path.startsWith(ADD_ON_DETAIL) ->
            request.state.products.products[request.path.removePrefix(ADD_ON_DETAIL).toIntOrNull()]
                ?.let { 200 to RawBody(addOnDetail(it), "text/html; charset=utf-8") }
        request.path.startsWith(SALE_PAGE_BUNDLE) ->
            request.state.products.products[request.path.removePrefix(SALE_PAGE_BUNDLE).toIntOrNull()]
                ?.let { 200 to RawBody(salePageBundle(it), "text/html; charset=utf-8") }
        request.path.startsWith(LEGACY_DESIGN_CLOUD) ->
            200 to RawBody(legacyDesignCloudPage(request.path.removePrefix(LEGACY_DESIGN_CLOUD)), "text/html; charset=utf-8")
        else -> null
    }

    /** A design-cloud page of the site, as the older web form shows it: its view, list, products' taps, cart and favourite buttons, an order, a link, an error and a page-named event. */
    private fun legacyDesignCloudPage(pageId: String): String {
        val pageView = """{"method":"Tracking","eventName":"PageViewed","data":{"viewType":"DesignCloud","viewTitle":"Summer picks","viewId":"$pageId","viewFrom":"home","contentSource":"dc"}}"""
        val buttons = listOf(
            "Show the list" to """{"method":"Tracking","eventName":"ViewItemList","data":{"viewType":"DesignCloud","contentType":"product","contentSource":"dc","currency":"TWD","items":[{"itemId":"1001","itemName":"Linen shirt","price":890.50,"affiliation":"shop"},{"itemId":"1002","itemName":"Canvas tote"}]}}""",
            "Linen shirt" to """{"method":"Tracking","eventName":"SelectContent","data":{"viewType":"DesignCloud","contentType":"product","viewId":"$pageId","itemId":"1001","itemName":"Linen shirt","contentLink":"torlanix://ProductPageActivity?salePageId=1001","contentSource":"dc"}}""",
            "Add to cart" to """{"method":"Tracking","eventName":"AddToCart","data":{"viewType":"DesignCloud","viewId":"$pageId","itemId":"1001","itemName":"Linen shirt","price":890,"skuId":"5001","skuName":"M","quantity":2,"viewTitle":"Summer picks","contentSource":"dc"}}""",
            "Add to favourites" to """{"method":"TriggerApp","eventName":"AddFavorite","data":{"id":"1001"}}""",
            "Order placed" to """{"method":"Tracking","eventName":"Order","data":{"totalPrice":1780,"status":"Success","orderId":"TG9","shippingFee":60,"currency":"TWD","orderType":"Normal"}}""",
            "Open the shirt" to """{"method":"TriggerApp","eventName":"Redirect","data":{"url":"torlanix://ProductPageActivity?salePageId=1001"}}""",
            "Broken block" to """{"method":"Tracking","eventName":"Error","data":{"message":"block 3 failed"}}""",
            "Share" to """{"method":"Tracking","eventName":"General","data":{"eventName":"share","parameters":{"method":"line"}}}""",
        )
        return buildString {
            append("<!DOCTYPE html><html><head><title>Summer picks</title><script>")
            append("function post(m){window.NyAppBridge.postMessage(JSON.stringify(m));}")
            append("</script></head><body onload='post(JSON.parse(document.body.dataset.message))' data-message='$pageView'>")
            buttons.forEach { (label, message) -> append("<button data-message='$message' onclick='post(JSON.parse(this.dataset.message))'>$label</button>") }
            append("</body></html>")
        }
    }

    /** The add-ons page of cart bundle [bundleId]: it reports its view, and each button one event. */
    private fun extraPurchaseList(bundleId: String): String {
        val pageView = """{"method":"Tracking","eventName":"PageViewed","data":{"viewType":"AddOns","viewTitle":"Add-ons","viewId":"$bundleId","isPopupView":false}}"""
        val buttons = listOf(
            "Added to cart" to """{"method":"TriggerApp","eventName":"ShowToast","data":{"toastType":"Success","message":"Added to cart"}}""",
            "Keep shopping?" to """{"method":"TriggerApp","eventName":"ShowPopup","callbackId":"popup-1","data":{"title":"Add-ons","message":"Keep shopping?","buttonA":{"text":"Yes","data":{"choice":"yes"}},"buttonB":{"text":"No","data":{"choice":"no"}}}}""",
            "Open cart" to """{"method":"TriggerApp","eventName":"Redirect","data":{"url":"torlanix://MainActivity"}}""",
            "Cancel order" to """{"method":"Tracking","eventName":"CancelOrder","data":{"totalPrice":"300","quantity":"2","currency":"TWD","salePageId":"$bundleId","salePageName":"Add-on","orderId":"TG1"}}""",
            "Close button" to """{"method":"SetApp","eventName":"HeaderBackAction","data":{"icon":"Close","action":"NativeBack"}}""",
            "App version" to """{"method":"AppInfo","eventName":"GetAppVersion","callbackId":"version-1","data":{}}""",
            "Done" to """{"method":"SetApp","eventName":"Close","data":{}}""",
            "Add-on details" to """{"method":"TriggerApp","eventName":"Redirect","data":{"url":"torlanix://AddOnsDetailWebActivity?salePageId=1006"}}""",
        )
        return buildString {
            append("<!DOCTYPE html><html><head><title>Add-ons $bundleId</title><script>")
            append("function post(m){window.NyAppBridge.postMessage(JSON.stringify(m));}")
            append("function onAppResult(id,r){document.getElementById('result').textContent=id+': '+JSON.stringify(r);}")
            append("</script></head><body onload='post(JSON.parse(document.body.dataset.message))' data-message='$pageView'>")
            buttons.forEach { (label, message) -> append("<button data-message='$message' onclick='post(JSON.parse(this.dataset.message))'>$label</button>") }
            append("<p id='result'></p></body></html>")
        }
    }

    /** The detail page of add-on [product]: it puts its first SKU in the cart (two of it), sets its header's back button, and closes. */
    private fun addOnDetail(product: ProductState.Product): String {
        val sku = product.skus.first()
        val buttons = listOf(
            "Add to cart" to """{"method":"TriggerApp","eventName":"AddToCart","callbackId":"cart-1","data":{"productId":"${product.id}","skuId":"${sku.id}","quantity":"2"}}""",
            "Close button" to """{"method":"SetApp","eventName":"HeaderBackAction","data":{"icon":"Close","action":"NativeBack"}}""",
            "Done" to """{"method":"SetApp","eventName":"Close","data":{}}""",
        )
        return buildString {
            append("<!DOCTYPE html><html><head><title>${product.title}</title><script>")
            append("function post(m){window.NyAppBridge.postMessage(JSON.stringify(m));}</script></head><body>")
            buttons.forEach { (label, message) -> append("<button data-message='$message' onclick='post(JSON.parse(this.dataset.message))'>$label</button>") }
            append("</body></html>")
        }
    }

    /** The bundle page of [product]: one button a SKU, which puts one of it in the basket. */
    private fun salePageBundle(product: ProductState.Product): String = buildString {
        append("<!DOCTYPE html><html><head><title>${product.title}</title><script>")
        append("function post(m){window.NyAppBridge.postMessage(JSON.stringify(m));}</script></head><body>")
        product.skus.filter { it.stock > 0 }.forEach { sku ->
            val message = """{"method":"TriggerApp","eventName":"AddToBasket","data":{"salePageId":${product.id},"skuId":${sku.id},""" +
                """"quantity":1,"title":"${product.title}","skuName":"${sku.names}","price":${sku.price},"originalPrice":${product.suggestPrice},"stockQuantity":${sku.stock}}}"""
            append("<button data-message='$message' onclick='post(JSON.parse(this.dataset.message))'>${sku.names.ifEmpty { product.title }}</button>")
        }
        append("</body></html>")
    }
}
