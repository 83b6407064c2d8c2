/*
 * Sorts a link into one the app opens itself and one that goes outside.
 */
package com.torlanix.utils

import android.net.Uri
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer

/**
 * Whether a link leaves the app: any scheme but the web's (a phone number, mail, another app's
 * link), or a web page that asks for the browser (`openExternalBrowser=1`).
 */
object ExternalUrlChecker {
    @JvmStatic
    fun isExternal(url: String): Boolean {
        // The url is trimmed and lowercased, so HTTPS counts as web; a url with no scheme, such as
        // a bare path, stays in the app.
        val scheme = Uri.parse(url.trim()).scheme?.lowercase() ?: return false
        // Example: a tel: link returns true at once, while an https link is true only if the
        // determiner matches it.
        return (scheme != "http" && scheme != "https") || ExternalBrowserUrlDeterminer().matches(url)
    }
}
