/*
 * Holds what a tap on a page of the theme home flipper does, and each strategy has its fields
 * filled in before onClick is called.
 */
package flipperclick

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.shopapp.home.ECoupon
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.ui.BannerFlipper
import routes.RouteNames
import routing.ShareHelper

/** What a tap on a page of the theme home's flipper does; the flipper stops on the page picked. */
object FlipperClickStrategies {
    interface ClickStrategy {
        fun onClick()
    }

    /** An e-coupon's page: opens the coupon's detail. */
    class CouponClickStrategy : ClickStrategy {
        /**
         * Must be set before onClick is called, or reading it throws.
         */
        lateinit var activity: FragmentActivity
        var coupon: ECoupon? = null
        var flipper: BannerFlipper? = null
        var index = 0

        override fun onClick() {
            // A missing coupon or a missing id returns before the flipper is touched.
            val id = coupon?.id ?: return
            flipper?.apply { stopFlipping(); displayedChild = index }
            // Passes the id to the detail as the couponId extra.
            RouterHelper.build(RouteNames.routingECouponDetailActivity).also { it.extras = bundleOf("couponId" to id) }.navigate(activity, null)
        }
    }

    /** A promotion's page: opens the promotion (one the promotion engine doesn't run as a special one). */
    class PromotionClickStrategy : ClickStrategy {
        /**
         * Must be set before onClick is called, as in the coupon strategy.
         */
        lateinit var activity: FragmentActivity
        var promotionId = 0
        var isPromotionEngine = false
        var flipper: BannerFlipper? = null
        var index = 0

        override fun onClick() {
            flipper?.apply { stopFlipping(); displayedChild = index }
            // isPromotionEngine chooses openPromotion, and otherwise openSpecialPromotion is used,
            // both with the same promotionId.
            if (isPromotionEngine) ShareHelper.openPromotion(activity, promotionId, false) else ShareHelper.openSpecialPromotion(activity, promotionId, false)
        }
    }
}
