/*
 * A function object that switches the view model's current state to the credit card pay type each
 * time it is invoked.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CodeSubmitViewModel
import com.payments91app.sdk.wallet.data.paytype.PayType

class SelectCreditCardAction(
    private val viewModel: CodeSubmitViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.currentState.selectPayType(PayType.CreditCard)
    }
}
