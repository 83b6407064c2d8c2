/*
 * Tells whether a Uri opens in the app.
 */
package deeplink

import android.net.Uri
import com.torlanix.base.config.AppConfig

object DeepLinkUtils {
    /** Whether uri leads into the app: the app's own scheme, or a page of the shop's web site. */
    @JvmStatic
    fun isDeepLink(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme == APP_SCHEME) return true
        val shopHost = Uri.parse(AppConfig.webServer).host
        // The non-null host check stops two missing hosts from matching, and any port or path on
        // that host counts.
        return (scheme == "http" || scheme == "https") && uri.host != null && uri.host == shopHost
    }

    const val APP_SCHEME = "torlanix"
}
