/*
 * Builds the web page route by name and replaces its extras with a bundle of "url" and "title"; a
 * null title is stored as a null value.
 */
package routeargs

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The route of the app's web page showing [url] under [title]. */
object WebPageArgs {
    @JvmStatic
    fun create(url: String, title: String?): RouteMeta =
        RouterHelper.build(RouteNames.routingWebActivity).also { it.extras = bundleOf("url" to url, "title" to title) }
}
