/*
 * Builds a router RouteMeta for the coupon detail activity; the caller navigates it.
 */
package coupondialog

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes to a coupon. */
object ECouponDialog {
    /** The route of coupon couponId (of slave coupon slaveId, 0 for none), opened from from. */
    @JvmStatic
    fun create(couponId: Long, slaveId: Long, from: String): RouteMeta =
        RouterHelper.build(RouteNames.routingECouponDetailActivity).also {
            // Extras go under the keys couponId, slaveId and from; ProductListLayout passes
            // memberECouponId as slaveId.
            it.extras = bundleOf("couponId" to couponId, "slaveId" to slaveId, "from" to from)
        }
}
