/*
 * Starts deleting a credit card. It first stores the card's uuid in the fragment's card state,
 * then pushes DeleteCreditCardFragment in AddStack mode, passing the strings passcode.destination
 * and DeleteCreditCard through a_2.a.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.colorspace.a_2
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import com.payments91app.sdk.wallet.WalletFragment

class DeleteCreditCardAction(
    private val fragment: WalletFragment,
    private val cardInfo: CreditCard
) : Function0<Unit> {
    override fun invoke() {
        WalletFragment.cardStateOf(fragment).cardUuid = cardInfo.uuid
        DialogHelper.navigate(fragment.requireActivity(), DeleteCreditCardFragment(), a_2.a("passcode.destination", "DeleteCreditCard"), NavigationMode.AddStack, null, 8)
    }
}
