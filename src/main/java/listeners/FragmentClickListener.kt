/*
 * Routes a view click by kind. Kind 0 tells the alert listener to subscribe, kind 1 forwards a
 * button click to the hidden sale page presenter, and any other kind copies the clicked text to
 * the clipboard.
 */
package listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.cms.HiddenSalePageFragment
import app.coupon.detail.CouponDetailView2
import utils.ClipboardCopier

class FragmentClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as BackInStockAlertDialogFragment
                f.listener.onSubscribe()
            }
            1 -> (target as HiddenSalePageFragment).presenter.onButtonClick()
            else -> {
                val f = target as CouponDetailView2
                // The clicked view must be an AppCompatTextView, or the cast throws.
                ClipboardCopier((view as AppCompatTextView).text).copy(f.context)
            }
        }
    }
}
