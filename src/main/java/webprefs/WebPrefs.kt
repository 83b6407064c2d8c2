/*
 * Writes cookies for the shop's web host through the process-wide CookieManager.
 */
package webprefs

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.base.config.AppConfig

/** Values the shop's web pages read: cookies of the shop's web site. */
class WebPrefs(private val context: Context) {
    /**
     * Fetched on each use rather than stored.
     */
    private val cookies: CookieManager get() = CookieManager.getInstance()

    /** Lets the web view keep the site's cookies. */
    fun setUp() {
        cookies.setAcceptCookie(true)
    }

    fun put(key: String, value: String) {
        // Sets one key=value cookie with no attributes, so it has no expiry.
        cookies.setCookie(AppConfig.webHost(), "$key=$value")
    }
}
