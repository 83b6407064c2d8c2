/*
 * Wraps a URL so it can be navigated like a route, passing it to LinkOpener.
 */
package app.navigation

import android.content.Context
import linking.LinkOpener

/** A link as a route: it opens the way the app opens links (LinkOpener). */
class UrlRoute(val url: String) {
    fun navigate(context: Context) = LinkOpener.open(url, context)
}
