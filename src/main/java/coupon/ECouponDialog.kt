package coupon

import com.torlanix.base.router.external.externalRoute
import com.torlanix.nineyirouter.RouteMeta

/** Routes that leave the app from a web page. */
object ECouponDialog {
    /** The route that opens [url] in the app that takes [action] on it, with the intent's [flags]; [source] is the caller's code. */
    @JvmStatic
    fun newRoute(url: String, flags: Int, action: String, source: Int): RouteMeta =
        externalRoute(url, action).also { it.externalIntent!!.addFlags(flags) }
}
