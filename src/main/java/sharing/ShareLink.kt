package sharing

import com.torlanix.base.config.AppConfig

object ShareLink {
    /** A page of the shop's web site to share: its title and its search query (a tag page's tags, comma-separated). */
    class LinkBuilder {
        var title: String = ""
        var query: String = ""

        /** The web page of the query's tags. */
        fun createLink(): String = android.net.Uri.parse(AppConfig.webServer).buildUpon()
            .appendEncodedPath("tag").appendQueryParameter("tags", query).build().toString()
    }
}
