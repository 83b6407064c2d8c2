/*
 * Fetches the deferred app link as a suspending call and stores the resulting Uri, which may be
 * null, in the view model's launchUri.
 */
package welcomepage

import android.net.Uri
import applink.AppLinkManager
import applink.DeferredAppLinkHandler
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun appLinkFetchCoroutine(viewModel: WelcomePageViewModel): Unit {
    val repository = viewModel.repository
    // The coroutine stays suspended until the callback built on this continuation resumes it.
    val deferredUri = suspendCoroutine<Uri?> { continuation ->
        AppLinkManager.getInstance()
        val callback = UriResultCallback(continuation)
        AppLinkData.fetchDeferredAppLinkData(repository.context, DeferredAppLinkHandler(callback))
    }
    viewModel.launchUri = deferredUri
}
