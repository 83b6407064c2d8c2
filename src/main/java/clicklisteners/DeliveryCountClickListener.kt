/*
 * Opens a single-choice dialog of delivery counts built from the wrapper's delivery data. The pick
 * is handed back as a SelectedMaxDeliveryCount through the view's optional set-times listener.
 * Only type 1 reacts to a click.
 */
package clicklisteners

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.shoppingcart.registration.StringResourceIds
import cartdata.RegularPurchaseWrapper
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView

/** Type 1: the regular order's delivery counts, one up to the most it allows; the one picked goes to the view's count listener. */
class DeliveryCountClickListener(
    private val type: Int,
    private val view: RegularPurchaseView,
    private val wrapper: RegularPurchaseWrapper,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type != 1) return
        val context = view.context
        // For a count of 3 the options are 1, 2 and 3. A count of 0 or less gives an empty list,
        // and the dialog shows no options.
        val counts = (1..wrapper.deliveryData.count).toList()
        AlertDialog.Builder(context)
            .setTitle(StringResourceIds.shoppingcart_regular_order_select_delivery_count)
            .setSingleChoiceItems(
                counts.map { context.getString(StringResourceIds.shoppingcart_regular_order_delivery_count_option, it.toString()) }.toTypedArray(),
                counts.indexOf(wrapper.deliveryData.maxDeliveryCount?.maxDeliverCount),
            ) { dialog, which ->
                dialog.dismiss()
                // which indexes counts directly because the labels were mapped from the same list
                // in the same order. With no listener set, the dialog still closes and nothing is
                // sent.
                view.onSetTimesListener?.invoke(SelectedMaxDeliveryCount(counts[which]))
            }
            .show()
    }
}
