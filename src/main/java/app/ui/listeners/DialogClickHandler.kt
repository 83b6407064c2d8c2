/*
 * Runs one of two dialog button actions chosen by kind at construction, without looking at which
 * button was pressed. Kind 0 starts an e-coupon load for a sale page from a promotion host; any
 * other kind hands a sale page alert button's action and data to the cart check fragment's
 * presenter.
 */
package app.ui.listeners

import android.content.DialogInterface
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionFragmentHost
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import dialogs.SalePageAlert
import ecoupon.CartECouponLoader

internal class DialogClickHandler (

        private val kind: Int,
        private val owner: Any?,
        private val payload: Any?

) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Owner and payload must match the kind, or the cast throws ClassCastException on click.
        when (kind) {
            0 -> {
                val holder = owner as PromotionFragmentHost
                val item = payload as SalePageShort
                CartECouponLoader.create(item.SalePageId, holder.fragment.couponParams)
                        .start(holder.fragment.activity, null)
            }
            else -> {
                val fragment = owner as ShoppingCartCheckSalePageFragment
                val item = payload as SalePageAlert.Button
                val action = item.action
                val presenter = fragment.presenter()
                val data = item.data
                presenter.onButtonClick(action, data)
            }
        }
    }
}
