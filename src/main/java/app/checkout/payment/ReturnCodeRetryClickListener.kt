/*
 * Re-shows the payment result dialog when a dialog button is pressed, replaying the return code,
 * statistics type, and request and result codes captured at construction. The dialog and the
 * button index are ignored, so every button does the same thing.
 */
package app.checkout.payment

import android.content.DialogInterface
import com.torlanix.data.model.shoppingcart.v4.PayProcessResult as ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class ReturnCodeRetryClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
    private val returnCode: ReturnCode,
    private val statisticsTypeDef: String,
    private val requestCode: Int,
    private val resultCode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showPayResultDialog(
            returnCode,
            statisticsTypeDef,
            requestCode,
            resultCode
        )
    }
}
