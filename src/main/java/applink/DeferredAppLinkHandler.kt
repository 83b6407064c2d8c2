/*
 * Passes a deferred Facebook app link's target URI on to a UriListener.
 */
package applink

import callback.UriListener
import com.facebook.applinks.AppLinkData

/** Hands the target of a deferred Facebook app link, or null, to the listener. */
class DeferredAppLinkHandler(private val listener: UriListener) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        // With no deferred link, appLinkData is null and the listener gets null.
        listener.onUriResult(appLinkData?.targetUri)
    }
}
