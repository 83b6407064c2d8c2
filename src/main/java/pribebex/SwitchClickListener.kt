/*
 * Dispatches a dialog click by case: 0 reloads points on the exchange list activity, and any other
 * case runs an OverweightStrategy step's callback.
 */
package pribebex

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import dialogs.OverweightStrategy

class SwitchClickListener(
        val from: Any,
        val case: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (case) {
            // With no presenter set, this case does nothing.
            0 -> (from as PribeBexExchangeListActivity).exchangePresenter?.loadPoints()
            else -> {
                val temp1 = from as OverweightStrategy
                val temp2 = temp1 as OverweightStrategy.Step
                temp2.callback.invoke()
            }
        }
    }

}
