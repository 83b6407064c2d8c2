package urls

import com.torlanix.base.config.AppConfig

/** The shop's web pages the app opens by URL. */
object JsonSerializers {
    /** The member's trades history page, opened from source with this filter. */
    fun getTradesHistoryUrl(source: String, filter: String): String =
        AppConfig.webServer.removeSuffix("/") + "/trades-history?source=$source&filter=$filter"
}
