/*
 * Function object that writes a total into the popup's totalPayment view and then refreshes that
 * price view, using static helpers on QuickCheckoutOrderInfoPopup.
 */
package shoppingcart.quickcheckout.callbacks

import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import java.math.BigDecimal

// 更新總付款金額
class TotalPaymentUpdater(private val popup: QuickCheckoutOrderInfoPopup)
    : (BigDecimal?) -> Unit {
    /**
     * A null total throws NullPointerException at the !! before any text changes.
     */
    override fun invoke(totalPaymentOpenShop: BigDecimal?) {
        val totalPayment: TextView = popup.binding.totalPayment
        QuickCheckoutOrderInfoPopup.setPriceText(
            totalPayment,
            totalPaymentOpenShop!!,
            false
        )
        QuickCheckoutOrderInfoPopup.refreshPriceView(popup, totalPayment)
    }
}
