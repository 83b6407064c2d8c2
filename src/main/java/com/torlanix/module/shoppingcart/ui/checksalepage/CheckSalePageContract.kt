/*
 * Groups the callbacks that the cart page's rows call. CheckSalePageAdapter.ShippingHintListener
 * extends the nested interface, and CheckSalePageFragment implements it.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View

/** What the cart's page does for its rows. */
interface CheckSalePageContract {
    /** A row's taps: a shipping hint's (its tip, or done checking), and a promotion's (its id and the kind of promotion page). */
    interface ShippingHintListener {
        /**
         * The page's implementation ignores the view and moves on to checkout, as onCompleted
         * does.
         */
        fun onTemperatureTipClick(view: View)

        fun onPromotionClick(promotionId: Long, promotionType: String)

        /** The cart is checked: on to the next step. */
        fun onCompleted()
    }
}
