/*
 * Dispatches a click by the integer kind to one of four screens. 0 dismisses the filter sheet, 1
 * goes back, 2 switches the main tab to the coupon list, and any other value forwards the click to
 * a product card list view. target must match its kind's type, or the cast throws on click.
 */
package salepage.filter

import android.view.View
import app.presenter.AppScheme
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import com.torlanix.productcard.view.ProductCardListView

class ViewActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> (target as SalePageBottomSheetDialogFragment).onCloseClick()
            1 -> (target as LargePictureActivity).onBackClick()
            2 -> (target as MelreVioListFragment).onCouponListClick()
            else -> (target as ProductCardListView).onCardClick()
        }
    }

    private fun SalePageBottomSheetDialogFragment.onCloseClick() {
        dismiss()
    }

    private fun LargePictureActivity.onBackClick() {
        // Sends the back press through the activity's dispatcher, so any registered back callbacks
        // run before the default handling.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun MelreVioListFragment.onCouponListClick() {
        mainViewModel.updateTabState(AppScheme.CouponList.stopByScheme, "Coupon")
    }

    private fun ProductCardListView.onCardClick() {
        performClick()
    }
}
