/*
 * Handles a tap on the period row. Type 0 offers the wrapper's period options in a single-choice
 * dialog and hands the chosen option's id, as an Int, to the view.
 */
package regularpurchase

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.shoppingcart.registration.StringResourceIds
import cartdata.RegularPurchaseWrapper
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView

/** Type 0: the period row's text opens the periods offered; the one picked goes to the view's period listener. */
class RegularPurchaseClickListener(
    private val view: RegularPurchaseView,
    private val type: Int,
    private val text: TextView,
    private val wrapper: RegularPurchaseWrapper,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type != 0) return
        val options = wrapper.periodOptions
        // indexOfFirst gives -1 when no option is selected, and the dialog then checks no item;
        // the names keep the options' order, so index which finds the tapped option.
        AlertDialog.Builder(text.context)
            .setTitle(StringResourceIds.shoppingcart_regular_order_select_period)
            .setSingleChoiceItems(options.map { it.name }.toTypedArray(), options.indexOfFirst { it.isSelected }) { dialog, which ->
                dialog.dismiss()
                // The dialog closes before the listener runs; with a null listener the choice is
                // dropped.
                view.onSetPeriodListener?.invoke(SelectedDeliveryPeriod(options[which].id.toInt()))
            }
            .show()
    }
}
