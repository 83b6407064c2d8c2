/*
 * Dispatches a click by the integer kind. 0 clears the filter sheet's state holder, and any other
 * value switches the main tab to the coupon list. target must match the type its kind expects, or
 * the cast throws on click.
 */
package salepage.filter

import android.view.View
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.store.CouponTabNavigator
import app.presenter.AppScheme

class FilterActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> (target as SalePageBottomSheetDialogFragment).onResetClick()
            else -> (target as CouponTabNavigator).onCouponListClick()
        }
    }

    private fun SalePageBottomSheetDialogFragment.onResetClick() {
        // If there is no state holder, the reset does nothing.
        filterStateHolder?.reset()
    }

    private fun CouponTabNavigator.onCouponListClick() {
        mainViewModel.updateTabState(AppScheme.CouponList.stopByScheme, "Coupon")
    }
}
