package urloverride

import android.webkit.WebResourceRequest
import webevent.EventScope

/**
 * Returning false lets the request go on as usual.
 */
interface UrlOverrider {
    /**
     * Returns true when the request has been handled.
     */
    fun overrideUrl(scope: EventScope, request: WebResourceRequest?): Boolean
}
