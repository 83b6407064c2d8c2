/*
 * Holds the welcome page activity and an incoming URL; its companion reports a URL to analytics
 * only when DeepLinkUtils recognizes it as a deep link.
 */
package welcomepage

import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import com.torlanix.WelcomePageActivity
import deeplink.DeepLinkUtils

class DeepLinkHandler(
    val host: WelcomePageActivity,
    val url: String?,
    source: String?,
    extra: String?
) {
    private val activity: FragmentActivity = host

    enum class DeepLinkType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other
    }

    companion object {
        fun handleDeepLink(url: String) {
            // A URL that is not a deep link is ignored, with nothing tracked.
            val uri = url.toUri()

            if (DeepLinkUtils.isDeepLink(uri)) {
                Analytics.getInstance().trackDeepLink(uri)
            }
        }
    }
}
