/*
 * Only a true value opens DeleteCreditCardFragment with a passcode destination argument, adding it
 * to the stack, and then resets navigation in walletUiState. False and null do nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import com.payments91app.sdk.wallet.OfflineCodeFragment

class NavigateOnSuccess(private val fragment: OfflineCodeFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            fragment.requireActivity().navigateTo(
                DeleteCreditCardFragment(),
                Bundle().apply { putString("passcode.destination", "StoredValueRefresh") },
                TransactionMode.AddStack,
            )
            fragment.walletUiState.value.resetNavigation()
        }
    }
}
