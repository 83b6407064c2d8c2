/*
 * Decides each link: a deep link that the registry resolves runs its action, http and https links
 * load in place, and any other scheme goes out through AppUtils.openUrl.
 */
package webclient

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.utils.AppUtils
import deeplink.DeepLinkRegistry

/**
 * Keeps web pages in the web view; a link into the app opens its screen, and any other link
 * (tel:, mailto:, other apps) opens with the app that handles it.
 */
class NyWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // With no handler registered, every link skips the app-screen step.
        val action = DeepLinkRegistry.handler?.resolve(url)
        if (action != null) {
            action.execute(activity)
            return true
        }
        // Returning false lets the WebView load ordinary web links itself.
        if (request.url.scheme == "http" || request.url.scheme == "https") return false
        AppUtils.openUrl(activity, url, false)
        return true
    }
}
