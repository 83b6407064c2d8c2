/*
 * When the route arrives, clears the coupon fragment's view model state, so later controller reads
 * in CouponRouteBuilder use routeArgs.
 */
package coupon.main

import cj.ProductCardRepository
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta

internal class CouponRouteCallback(
    private val fragment: CouponMainFragment,
) : ProductCardRepository() {
    override fun onArrival(route: RouteMeta) {
        fragment.viewModel.state.value = null
    }
}
