/*
 * Routes a view click by the to value. 0 opens the collected coupon list from the exchange
 * activity. 1 either opens a section view's received store list or starts fetching country
 * profiles. Any other value passes the click to a ClickDelegate.
 */
package pribebex

import android.view.View
import clicks.ClickDelegate
import com.torlanix.base.router.args.coupon.CouponRouteArgs as CouponRouterArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import countryselect.SectionView
import couponpage.CouponPage as CouponTab

class ViewClickHandler constructor(
        val from: Any,
        val to: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (to) {
            0 -> {
                val activity = from as PribeBexExchangeListActivity
                CouponRouterArgs(activity).toRoute(CouponTab.CollectedCouponList, CouponType.All).navigate(activity, null)
            }
            1 -> {
                val from1 = from as SectionView
                val profiles = from1.presenter.countryProfiles()
                val store = from1.presenter
                // The store list opens only when profiles are loaded, non-empty and one is
                // selected. Otherwise the button stops taking clicks while profiles are fetched.
                if (profiles != null && !profiles.isEmpty() && store.selectedProfile() != null) {
                    from1.openReceivedStoreList()
                } else {
                    from1.button.isClickable = false
                    store.fetchCountryProfiles()
                }
            }
            else -> (from as ClickDelegate).handleClick(v)
        }
    }

}
