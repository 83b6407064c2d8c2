/*
 * Supplies the three button handlers of the pay-ready screen's dialogs: go to the main screen,
 * dismiss, or retry the payment. Each handler reads the fragment only at click time, so a fragment
 * that has left its activity makes the home button do nothing.
 */
package paymentflow

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Leaves the paid order's page for the main screen. */
class BackToHomeClickListener(private val fragment: TaiwanPayReadyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Returns without navigating when the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        RouterHelper.build(RouteNames.routingMainActivity).navigate(activity, null)
        // Finishing after navigating takes the paid order's screen off the back stack, so Back
        // does not return to it.
        activity.finish()
    }
}

/** Stays on the page. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/** Tries Google Pay again with the page's pay process. */
class RetryClickListener(private val fragment: TaiwanPayReadyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The pay type is sent as the GooglePay constant's toString text, together with the pay
        // process string the page stored earlier.
        fragment.startPayment(fragment.payProcessState.data.payProcessData, alipay.PaymentType.GooglePay.toString())
    }
}
