/*
 * Joins the shop's web server address with fixed member page paths.
 */
package links

import com.torlanix.base.config.AppConfig

/** Addresses of the shop's member pages on its web site. */
object JsonSerializers {
    /**
     * Read again on each call, so a changed server address is used; a slash is added only when one
     * is missing, so the base and the path always have a slash between them.
     */
    private val site: String get() = AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" }

    /** The member's store credit page. */
    @JvmStatic
    fun memberStoreCreditUrl(): String = site + "V2/StoreCredit"

    /** The page of a member zone link group (its groupName): the member's orders, or the group's member page. */
    @JvmStatic
    fun groupRoute(groupName: String): String = site + if (groupName == "MemberOrder") "V2/TradesOrder/List" else "V2/Member/$groupName"
}
