/*
 * Handles a code-submit state. On true, it sends the user to card selection if the wallet has no
 * cards, or to the add-credit-card dialog if it has some. It then refreshes the submit state.
 * False and null do nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.payments91app.sdk.wallet.AddCreditCardDialog
import com.payments91app.sdk.wallet.CardSelectionFragment
import com.payments91app.sdk.wallet.CodeSubmitState
import com.payments91app.sdk.wallet.CodeSubmitViewModel
import com.payments91app.sdk.wallet.WalletActivityViewModel

class AddCreditCardLambda(private val fragment: CodeSubmitViewModel) : (Boolean?)->Unit {

  override fun invoke(state: Boolean?){
    if(state == true){
      val walletModel = fragment.walletViewModel.value as WalletActivityViewModel
      val cards = walletModel.walletInfo.value?.cards?.items
      val codeSubmitState = fragment.codeSubmitState
      // A null card list and an empty one are treated the same, so both go to card selection,
      // which receives the wallet's card selection parameter under "param3".
      if (cards == null || cards.isEmpty()) {
        Navigator.navigate(
            fragment.requireActivity(),
            CardSelectionFragment(),
            Bundle().apply { putString("param3", walletModel.cardSelectionParam()) },
            NavigationMode.AddStack
        )
      } else {
        showDialogSafely(
            AddCreditCardDialog(),
            fragment.requireActivity().supportFragmentManager,
            "add.credit.card"
        )
      }
      (codeSubmitState.value as CodeSubmitState).refresh()
    }
  }
}
