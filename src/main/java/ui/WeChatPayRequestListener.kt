/*
 * Watches WebView requests for redirect URLs. When a redirect's url query parameter parses to a
 * path starting with WechatPayHK in any case, it sends that target URL through the event scope. It
 * then clears the WebView history, with both steps on the main thread.
 */
package ui

import android.net.Uri
import android.webkit.WebResourceRequest
import kotlinx.coroutines.launch
import urlutils.isRedirectUrl
import webevent.EventScope
import webrequest.OnWebRequestListener

class WeChatPayRequestListener(
    private val host: WeChatPayProcessor,
) : OnWebRequestListener {
    override fun onRequest(scope: EventScope, request: WebResourceRequest?) {
        val url = request?.url?.toString() ?: ""
        if (url.isRedirectUrl()) {
            request?.url?.getQueryParameter("url")?.let { rawUrl ->
                val path = Uri.parse(rawUrl)?.path
                // Comparing with true counts a null path, or an unparsable parameter, as no match.
                if (path?.startsWith("WechatPayHK", ignoreCase = true) == true) {
                    host.coroutineScope.launch {
                        scope.sendEvent(rawUrl)
                        // The history is cleared only after sendEvent returns, and no WebView
                        // means nothing is cleared.
                        scope.webViewHolder.getVideoPlayerWrapper()?.webView?.clearHistory()
                    }
                }
            }
        }
    }
}
