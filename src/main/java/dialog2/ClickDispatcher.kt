/*
 * One click listener serves three unrelated screens: the action code given at construction picks
 * how the stored target is cast and which call runs on each click.
 */
package dialog2

import android.view.View

import com.torlanix.trace.backinstock.BackInStockFragment

import kj.ECouponDialog

import app.payment.views.PaymentOptionsView

class ClickDispatcher(
    val target: Any,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The target must match the type the action expects, or the cast throws ClassCastException
        // at click time. Any code other than 0 or 1 falls to the fragment branch.
        when (actionType) {
            ACTION_DISMISS_COUNTRY_DIALOG -> {
                val phoneInputViewImpl = target as PhoneInputViewImpl
                phoneInputViewImpl.countryDialog?.dismiss()
            }
            ACTION_COLLAPSE_OTHER_ROWS -> {
                val paymentOptionsView = target as PaymentOptionsView
                paymentOptionsView.collapseOtherRows(view)
            }
            else -> {
                val fragment = target as BackInStockFragment
                ECouponDialog.newInstance(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    127
                ).show(fragment.requireActivity(), null)
            }
        }
    }

    companion object {
        const val ACTION_DISMISS_COUNTRY_DIALOG = 0
        const val ACTION_COLLAPSE_OTHER_ROWS = 1
    }
}
