/*
 * Builds shop page URLs from AppConfig.webServer, a page type's path, an id and an optional query.
 */
package vn

import com.torlanix.base.config.AppConfig

/** Builds links to the shop's web pages. */
class ECouponLinkFactory {
    /**
     * The link to page id of type on the shop's web site; code and count, when given, go along
     * as its query.
     */
    fun create(type: ECouponLinkType, id: String, code: String, count: Int): String {
        // A slash is added only when it is missing, so the path never gets a double slash.
        val base = AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" }
        val query = listOfNotNull(code.takeIf { it.isNotEmpty() }?.let { "code=$it" }, count.takeIf { it > 0 }?.let { "count=$it" })
        // For example, base B with ECouponDetail, id 5, empty code and count 2 gives
        // B/ECoupon/Detail/5?count=2.
        return "$base${type.path}/$id" + if (query.isEmpty()) "" else query.joinToString("&", "?")
    }

    /** The link to page id of type, with no query. */
    fun createLink(type: ECouponLinkType, id: String): String = create(type, id, "", 0)
}
