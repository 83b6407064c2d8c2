/*
 * Sends a link down three paths in order: the registered deep-link handler, a sale page match,
 * then any app on the device that views it. Each path returns once taken, so a link an earlier
 * path claims never reaches a later one.
 */
package linking

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import deeplink.DeepLinkRegistry

/** Opens the links the shop's pages carry. */
object LinkOpener {
    /**
     * Matches the sale page segment anywhere in the path, ignoring case; the id runs until the
     * next slash, question mark or hash, so the path /salepage/index/12345/detail gives 12345.
     */
    private val salePagePath = Regex("/SalePage/Index/([^/?#]+)", RegexOption.IGNORE_CASE)

    /**
     * A link into the app opens its screen through the app's deep-link resolver, a link to a sale
     * page (…/SalePage/Index/{id}) its product page; any other link opens in the apps that view it.
     * A null or empty link does nothing.
     */
    @JvmStatic
    fun open(link: String?, context: Context) {
        if (link.isNullOrEmpty()) return
        // With no handler registered, or none that resolves the link, action is null and the link
        // moves on to the sale page check.
        val action = DeepLinkRegistry.handler?.resolve(link)
        if (action != null) return action.execute(context)
        // Only the path is matched, so the query string never supplies an id; a Uri without a path
        // gives an empty string and no match.
        val salePage = salePagePath.find(Uri.parse(link).path.orEmpty())?.groupValues?.get(1)
        if (salePage != null) {
            RouteFactory.createProductPageRoute(ProductPageActivityArgs(salePage, AppConfig.getShopId(), "Normal", null, false))
                .navigate(context, null)
            return
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
            // Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app views such links.
        }
    }
}
