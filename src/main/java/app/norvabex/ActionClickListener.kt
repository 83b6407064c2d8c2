/*
 * Runs one of four click actions, chosen by kind, against the screen object passed in as target:
 * open the default route from the history fragment, leave the offline coupon screen, apply coupon
 * choices to checkout and go back, or return a wallet redirect URL as an activity result. target
 * must be the class that kind expects, since each branch casts it with as and a mismatch throws
 * ClassCastException.
 */
package app.norvabex

import android.app.Activity
import android.content.Intent
import android.view.View
import app.checkout.CheckoutState
import app.coupon.CouponStrings
import app.couponitems.CouponWrapper
import app.route.RouteFactory
import app.ui.LayoutInflaterProvider
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.wallet.WalletWelcomeActivity
import java.util.HashMap

// Shared click listener; kind picks the screen whose action runs.
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as NorvaBexFragment
                RouteFactory.getDefault().navigate(fragment.requireContext(), null)
            }
            1 -> {
                val activity = target as CouponOfflineUseActivity
                // The completed message is shown only once redemption has finished, but the screen
                // is closed either way.
                if (activity.viewModel.redeemStatus.isCompleted()) {
                    val context = view.context
                    val string = activity.getString(CouponStrings.redeem_completed)
                    LayoutInflaterProvider.showMessage(context, string)
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val fragment = target as RalreNiaFragment
                val viewModel = fragment.viewModel
                val wrappersData = viewModel.wrappers
                val repo = viewModel.repository

                // A null wrapper list is treated as empty, so every id below falls back to 0 and
                // the checked map stays empty.
                val wrappers = wrappersData.value ?: emptyList()
                val shopCoupon = wrappers.firstOrNull {
                    it is CouponWrapper.ShopCoupon && it.isSelected
                } as? CouponWrapper.ShopCoupon
                if (shopCoupon != null) {
                    repo.getCheckoutState().setShopCouponId(shopCoupon.id)
                } else {
                    // 0 is written when no shop coupon is selected, so a previous choice does not
                    // remain in the checkout state.
                    repo.getCheckoutState().setShopCouponId(0L)
                }

                // Every checkable coupon is recorded, unchecked ones as false, so the map mirrors
                // the whole list rather than only the checked ids.
                val checkedMap = HashMap<Long, Boolean>()
                for (wrapper in wrappersData.value ?: emptyList()) {
                    if (wrapper is CouponWrapper.CheckableCoupon) {
                        checkedMap[wrapper.id] = wrapper.isChecked
                    }
                }
                repo.getCheckoutState().setCheckedCouponMap(checkedMap)

                val commonDiscount = (wrappersData.value ?: emptyList()).firstOrNull {
                    it is CouponWrapper.CommonDiscount && it.isSelected
                } as? CouponWrapper.CommonDiscount
                if (commonDiscount != null) {
                    repo.getCheckoutState().setCommonDiscountId(commonDiscount.id)
                } else {
                    repo.getCheckoutState().setCommonDiscountId(0L)
                }

                // Calculate is set only after all three selections are stored, so the checkout
                // state already holds the new ids when the action is raised.
                repo.getCheckoutState().setAction(CheckoutState.Action.Calculate)
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                val activity = target as WalletWelcomeActivity
                val intent = Intent()
                intent.putExtra("REDIRECT_URL", activity.args.redirectUrl)
                // The caller receives the redirect URL as the extra REDIRECT_URL.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
