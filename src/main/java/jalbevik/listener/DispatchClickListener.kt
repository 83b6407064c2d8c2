/*
 * Routes a click to one of five behaviors chosen by action, and casts target to the type each
 * behavior expects. Action 0 logs the selected floating-tool item and hides the toolbox, 1 picks a
 * coupon dialog, and 2 opens a sale page item unless a restriction blocks it. Action 3 refreshes
 * the loyalty dialog, and any other value collapses a ProgressView.
 */
package jalbevik.listener

import android.view.View
import analytics.Analytics
import base.R
import com.google.gson.Gson
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.coupon.service.CouponFilter
import com.torlanix.product.RestrictedProductDialog
import app.coupon.detail.CouponDetailView2
import app.coupon.detail.CouponPaymentResultListener
import app.progress.ExpandState
import app.progress.ProgressView
import encoding.JsonSerializers
import app.shoppingcart.navigation.LoyaltyPointDialog
import listeners.DialogButtonListener
import navigation.ECouponDialog
import pointexchange.PointExchangeDialog
import salepage.SalePageItemHolder

internal class DispatchClickListener(
        private val target: Any,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as JalbeVik).apply {
                // The event is tracked only when an item is selected, but hide runs in both cases.
                presenter.getSelectedItem()?.let {
                    val itemId = it.id.value
                    val itemDesc = getToolboxTitle(it.id, it.customName)
                    val url = it.linkUrl
                    Analytics.getInstance().trackEvent(context.getString(R.string.fa_floating_tool),
                            itemId, itemDesc, null, null, url)
                }
                presenter.hide()
            }
            1 -> (target as CouponDetailView2).let {
                val self = (it.coupon.isPointExchange && it.coupon.isAvailable
                        && it.coupon.isOnlineGift)
                val ecouponSelf = (!it.coupon.isPointExchange && it.coupon.isAvailable
                        && it.coupon.isOnlineGift)
                // Both flags need a coupon that is available and an online gift, and they differ
                // only in isPointExchange. If neither holds, for example for an unavailable
                // coupon, the fallback shows the dialog for all coupon types.
                when {
                    self -> PointExchangeDialog.create(it.context, CouponPaymentResultListener(it)).show()
                    ecouponSelf -> {
                        val userId = JsonSerializers.encodeId(it.coupon.couponId.toString())
                        ECouponDialog.create(Gson().toJson(it.coupon), userId).show(it.activity, null)
                    }
                    else -> it.showPointExchangeDialog(CouponFilter.Type.All)
                }
            }
            2 -> (target as SalePageItemHolder).let {
                // A restricted item opens only after the restriction dialog has passed. An isPass
                // value of null counts as not passed, and the dialog's listener gets this holder
                // with code 2.
                if (it.mData.isRestricted && RestrictedProductDialog.isPass.value != true) {
                    RestrictedProductDialog.showWithDefaultNegative(it.view.context,
                            DialogButtonListener(it, 2))
                    return
                }
                it.listener?.onItemClick(it.mData)
            }
            3 -> (target as LoyaltyPointDialog).refresh()
            else -> (target as ProgressView).apply {
                // Collapsing also hides the progress before the collapse message is shown.
                setState(ExpandState.Collapse)
                hideProgress()
                showMessage(context.getString(R.string.fa_retail_store_delivery_trades_order_click_to_collapse))
            }
        }
    }
}
