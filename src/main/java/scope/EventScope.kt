/*
 * Loads addresses into a page's web view, when one was given. A relative address is resolved
 * against the web view's current URL, or pageUrl when it has none.
 */
package scope

import android.webkit.WebView
import java.net.URI

/** Where a web page's event comes from: the address of the page that posted it, and its web view. */
class EventScope(val pageUrl: String?, val webViewHolder: WebViewHolder = WebViewHolder(null)) {
    /** Takes the page's web view to [url]; a relative address is taken from the page's own. */
    fun sendEvent(url: String) {
        // Without a web view nothing happens.
        val webView = webViewHolder.getVideoPlayerWrapper()?.webView ?: return
        val base = webView.url ?: pageUrl
        // URI.resolve keeps an absolute url as it is and takes a relative one from the base, so
        // "item" against a page at /shop/list gives /shop/item; with no base, the url is loaded as
        // given.
        webView.loadUrl(if (base == null) url else URI(base).resolve(url).toString())
    }
}

/** The web view of a page's event, if the screen gave it. */
class WebViewHolder(private val webView: WebView?) {
    fun getVideoPlayerWrapper(): WebViewWrapper? = webView?.let(::WebViewWrapper)
}

/** A page's web view, as the event handlers reach it. */
class WebViewWrapper(val webView: WebView)
