/*
 * Owns one WebView once attached and links it to the app: attach enables JavaScript and DOM
 * storage, installs the bridge object and mirrors the page's title and load progress into
 * LiveData. Event handlers, URL overriders and request listeners are kept in lists, and
 * setWebViewClient wraps the screen's client so the overriders and listeners run ahead of it. Page
 * messages arrive on a background thread, are posted to the main thread, parsed, matched to a
 * handler by method and event name, and any answer is returned through evaluateJavascript. Until
 * attach runs, loadUrl, setWebViewClient and sendResult reach no view and do nothing.
 */
package webcontroller

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import app.livebuy.LiveBuyViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import executor.ActionExecutor
import json.JsonSerializers
import scope.EventScope
import scope.WebViewHolder
import urloverride.UrlOverrider
import webrequest.OnWebRequestListener

/**
 * Drives a screen's web view: loads the shop's pages and carries the JS bridge between them and
 * the app. A page posts `{"method", "eventName", "data", "callbackId"}` as JSON to
 * `window.NyAppBridge.postMessage`; the handler registered under that method and event name gets
 * it, and a non-null answer goes back to the page's `onAppResult(callbackId, answer)`.
 */
class WebViewController : LiveBuyViewModel, ActionExecutor {
    private var webView: WebView? = null
    /**
     * Searched in the order handlers were added, so the first one added for a method and event
     * name wins.
     */
    private val handlers = ArrayList<EventHandler>()
    private val urlOverriders = ArrayList<UrlOverrider>()
    private val requestListeners = ArrayList<OnWebRequestListener>()
    /**
     * Moves work to the main thread, where the WebView and LiveData must be used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The title of the page shown. */
    val title = MutableLiveData<String>()

    /** How much of the page has loaded, 0 to 100. */
    val progress = MutableLiveData(0)

    @SuppressLint("SetJavaScriptEnabled")
    fun attach(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // An injected object is visible to the page only after the page next loads.
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                this@WebViewController.title.value = title.orEmpty()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.value = newProgress
            }
        }
    }

    fun getWebView(): WebView? = webView

    fun addEventHandlers(handlers: List<EventHandler>) = handlers.forEach(::addJsHandler)

    /**
     * Wires the handler back to this controller as its executor before storing it, so its answers
     * can come back through sendResult.
     */
    fun addJsHandler(handler: EventHandler) {
        handler.setExecutor(this)
        handlers += handler
    }

    /** A page's link goes to the first URL overrider that takes it; the screen's web view client gets the rest. */
    fun addUrlOverrider(overrider: UrlOverrider) {
        urlOverriders += overrider
    }

    /** Hears each request of the web view. */
    fun addRequestListener(listener: OnWebRequestListener) {
        requestListeners += listener
    }

    /** Sets the screen's web view client, behind the URL overriders and request listeners added before. */
    fun setWebViewClient(client: WebViewClient) {
        // The choice is made now. Overriders or listeners added after a direct set are never
        // consulted; those added after wrapping are, because the wrapper reads the lists on each
        // call.
        if (urlOverriders.isEmpty() && requestListeners.isEmpty()) {
            webView?.webViewClient = client
            return
        }
        webView?.webViewClient = object : WebViewClient() {
            // any stops at the first overrider that returns true, and the client is asked only if
            // none does.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                urlOverriders.any { it.overrideUrl(scope(), request) } || client.shouldOverrideUrlLoading(view, request)

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // Every listener sees the request, on the WebView's background thread, before the
                // client may answer it.
                requestListeners.forEach { it.onRequest(scope(), request) }
                return client.shouldInterceptRequest(view, request)
            }
        }
    }

    /** The scope of the page's events: its web view, whose address is read where it is used. */
    private fun scope() = EventScope(null, WebViewHolder(webView))

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun goBack(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    /** Hands a message the page posted to its handler; a message no handler takes is dropped. */
    fun onMessage(message: String) {
        val json = try {
            // Anything that is not a JSON object, such as an array or broken text, is logged and
            // dropped.
            JsonParser.parseString(message).asJsonObject
        } catch (e: Exception) {
            Log.w(TAG, "Unreadable message from the page: $message")
            return
        }
        val method = json.text("method")
        val eventName = json.text("eventName")
        val callbackId = json.text("callbackId")
        // Both names must match, and null matches null; for example, method "Tracking" with
        // eventName "Error" reaches ErrorEvent.
        val handler = handlers.firstOrNull { it.method?.name == method && it.eventName == eventName }
        if (handler == null) {
            Log.w(TAG, "No handler for $method $eventName")
            return
        }
        // data is passed on as JSON text; missing or JSON-null data becomes null.
        val data = json.get("data")?.takeUnless { it.isJsonNull }?.toString()
        val answer = handler.execute(EventScope(webView?.url, WebViewHolder(webView)), data, callbackId)
        if (answer != null) sendResult(callbackId, answer)
    }

    override fun sendResult(callbackId: String?, json: String) {
        mainHandler.post {
            // callbackId is JSON-encoded into a quoted string or null, but json is inserted raw
            // and must already be a JavaScript expression: id 7 with {"ok":true} runs
            // onAppResult("7", {"ok":true}).
            webView?.evaluateJavascript("onAppResult(${JsonSerializers.gson.toJson(callbackId)}, $json)", null)
        }
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    /** What the page reaches as window.NyAppBridge; its messages are handled on the main thread. */
    inner class Bridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            // WebView calls this on a background thread, so the message is moved to the main
            // thread before it touches the view or the handlers.
            mainHandler.post { onMessage(message) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "NyAppBridge"
        private const val TAG = "WebViewController"
    }
}
