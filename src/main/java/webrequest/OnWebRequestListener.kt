/*
 * WebViewController calls onRequest for every request, before the screen's client may intercept
 * it.
 */
package webrequest

import android.webkit.WebResourceRequest
import webevent.EventScope

/** Hears each request that a screen's web view makes (pages, redirects), without changing it. */
interface OnWebRequestListener {
    fun onRequest(scope: EventScope, request: WebResourceRequest?)
}
