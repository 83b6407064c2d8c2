/*
 * Gives the class names of the coupon and promotion modules' list screens, looked up in the
 * router's route table by route name each time one is asked for.
 */
package entrance

import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The entrances of the coupon and promotion modules: the screens their lists open in, by class name. */
object ServiceLocator {
    class CouponEntrance {
        fun couponListFragmentName(): String = RouterHelper.getRouteMeta(RouteNames.routingCouponListFragment).className

        fun couponListActivityName(): String = RouterHelper.getRouteMeta(RouteNames.routingCouponMainActivity).className
    }

    class PromotionEntrance {
        fun promotionListFragmentName(): String = RouterHelper.getRouteMeta(RouteNames.routingPromotionListFragment).className
    }

    /**
     * Each call makes a new entrance, and the entrances hold no fields.
     */
    @JvmStatic
    fun couponEntrance(): CouponEntrance = CouponEntrance()

    @JvmStatic
    fun promotionEntrance(): PromotionEntrance = PromotionEntrance()
}
