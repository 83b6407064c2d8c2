/*
 * Builds a WebResourceRequest for tests that call a WebViewClient directly: a plain main-frame GET
 * of the given URL that is not a redirect, with no user gesture and no headers.
 */
package testing

import android.net.Uri
import android.webkit.WebResourceRequest

/** What a web view asks its client for [url], as a page's link or request makes it. */
fun webRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
