/*
 * ShareLink passes its title and url to SharePageNavigator, with the url as the whole text.
 * LinkBuilder separately builds a tag page address on AppConfig.webServer from a query.
 */
package sharing

import android.app.Activity
import com.torlanix.base.config.AppConfig
import sharepage.SharePageNavigator

/** A link shared with its title through the apps that send text. */
class ShareLink private constructor(private val title: String?, private val url: String?) {
    class Builder {
        var title: String? = null
        var url: String? = null

        fun build() = ShareLink(title, url)
    }

    /** A page of the shop's web site to share: its title and its search query (a tag page's tags, comma-separated). */
    class LinkBuilder {
        var title: String = ""
        /**
         * createLink appends "tag" to the server's path and adds query as the "tags" parameter.
         * appendQueryParameter encodes the value, so a query "a,b" ends the link in
         * tag?tags=a%2Cb.
         */
        var query: String = ""

        /** The web page of the query's tags. */
        fun createLink(): String = android.net.Uri.parse(AppConfig.webServer).buildUpon()
            .appendEncodedPath("tag").appendQueryParameter("tags", query).build().toString()
    }

    /** Offers the link to the apps that send text; without an activity, nothing. */
    fun share(activity: Activity?) {
        // Without an activity, nothing is shared.
        activity ?: return
        SharePageNavigator.Builder().also {
            it.title = title
            // The url becomes the message, so the shared text holds only the link.
            it.message = url
        }.build().start(activity)
    }
}
