/*
 * Builds the coupon list's button to the point exchange list, which starts hidden and appears once
 * show(true) is called.
 */
package exchangeview

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/**
 * The coupon list's way to the coupons bought with points: it opens the point exchange list. It
 * shows only where the shop shows point exchange coupons (show).
 */
class CouponPointExchangeView(activity: Activity) : AppCompatButton(activity) {
    init {
        setText(R.string.coupon_point_exchange_list_title)
        visibility = View.GONE
        // A click opens the exchange list route from this button's context, which is the activity
        // it was made with.
        setOnClickListener { RouterHelper.build(RouteNames.routingPribeBexExchangeListActivity).navigate(context, null) }
    }

    fun show(enabled: Boolean) {
        visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
