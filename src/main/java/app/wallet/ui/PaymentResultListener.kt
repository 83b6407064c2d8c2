/*
 * Reacts to a payment fragment result: an interrupted payment shows an error dialog, and a
 * transactionPopup action loads the matching transaction popup.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.CodeSubmitViewModel
import com.payments91app.sdk.wallet.CodeSubmitViewModel.PaymentInterruptedLambda
import kotlinx.coroutines.launch

internal class PaymentResultListener(private val screen: CodeSubmitViewModel) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val interrupt = result.getBoolean("pay.interrupt", false)
        val type = result.getString("pay.action.type")
        // Interrupt is checked first, so it wins even when an action type is also set.
        if (interrupt)
            screen.requireActivity().showErrorDialog(desc = screen.getString(StringResIds.payment_not_completed_message), positiveListener = PaymentInterruptedLambda(screen))
        else if (type.equals("transactionPopup", true))
            // Nothing happens unless pay.id.type matches a TransIdType name, ignoring case, and
            // pay.id is present.
            result.getString("pay.id.type")?.let { idType -> TransIdType.values().find { it.name.equals(idType, true) }?.also { type -> result.getString("pay.id")?.also { id -> screen.submitState.value.run { viewModelScope.launch { loadTransactionPopup(type, id) } } } } }
    }
}
