/*
 * Stand-in for the payments wallet SDK (served by no registry): the credit card page as the
 * wallet's fragment. It shows the app's CreditCardManageScreen over the member's cards; a card's
 * delete icon asks to confirm (ConfirmDialogLauncher), then for the passcode
 * (DeleteCreditCardAction); the pay button asks for the passcode before the pay code
 * (SalePageBundleConfigLambda).
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.CardEntry
import app.wallet.ui.ConfirmDialogLauncher
import app.wallet.ui.CreditCard
import app.wallet.ui.CreditCardManageScreen
import app.wallet.ui.DeleteCreditCardAction
import app.wallet.ui.SalePageBundleConfigLambda
import app.wallet.ui.StringResIds
import app.wallet.ui.WalletThemeColor
import kotlinx.coroutines.launch

class WalletFragment : WalletScreen() {
    /** The card a page works on: the one to delete. */
    class CardState(var cardUuid: String? = null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = wallet.viewModel
        wallet.showTitle("Payment methods")
        val cards = mutableStateOf<List<CreditCard>?>(null)
        val page = ComposeView(requireContext()).apply {
            setContent {
                CreditCardManageScreen(
                    cards.value, listOf(CardEntry(getString(StringResIds.add_credit_card_entry), "CreditCard")), WalletThemeColor(),
                    addCard = { wallet.showAddCard() },
                    setDefaultCard = { card ->
                        lifecycleScope.launch { viewModel.call({ setDefaultCard(viewModel.accessToken, card.uuid) }) { launch { viewModel.refreshCards() } } }
                    },
                    deleteCard = { card -> ConfirmDialogLauncher(this@WalletFragment).invoke(getString(StringResIds.delete_credit_card_confirm), DeleteCreditCardAction(this@WalletFragment, card)) },
                    onInstallmentEntryClick = {},
                )
            }
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val pay = Button(requireContext()).apply {
            tag = "manage.pay"
            text = "Pay in store"
            setOnClickListener { SalePageBundleConfigLambda(this@WalletFragment).invoke() }
        }
        viewModel.cards.observe(viewLifecycleOwner) { cards.value = it }
        lifecycleScope.launch { viewModel.refreshCards() }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(page)
            addView(pay)
        }
    }

    companion object {
        fun cardStateOf(fragment: WalletFragment): CardState = fragment.wallet.viewModel.cardState
    }
}
