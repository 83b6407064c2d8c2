/*
 * Stand-in for the payments wallet SDK (served by no registry): the credit card page as the
 * wallet's fragment. It shows the app's CreditCardManageScreen over the member's cards; a card's
 * delete icon asks to confirm (ConfirmDialogLauncher), then for the passcode
 * (DeleteCreditCardAction); the pay button asks for the passcode before the pay code
 * (SalePageBundleConfigLambda). As the wallet's home (argument HOME) it shows above them the
 * member's stored value cards (CardList through the app's WalletContentLambda: a tap on the
 * selected card opens its stored value) and the home's options (WalletScreenLambda).
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.CardEntry
import app.wallet.ui.ConfirmDialogLauncher
import app.wallet.ui.CreditCard
import app.wallet.ui.CreditCardManageScreen
import app.wallet.ui.DeleteCreditCardAction
import app.wallet.ui.OptionType
import app.wallet.ui.SalePageBundleConfigLambda
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.StringResIds
import app.wallet.ui.WalletContentLambda
import app.wallet.ui.WalletScreenLambda
import app.wallet.ui.WalletThemeColor
import kotlinx.coroutines.launch

class WalletFragment : WalletScreen() {
    /** The card a page works on: the one to delete. */
    class CardState(var cardUuid: String? = null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = wallet.viewModel
        wallet.showTitle("Payment methods")
        val cards = mutableStateOf<List<CreditCard>?>(null)
        val home = arguments?.getBoolean(HOME) == true
        val storedValue = mutableStateOf<StoredValueCardsData?>(null)
        val selectedText = mutableStateOf("")
        val page = ComposeView(requireContext()).apply {
            setContent { Column {
                if (home) {
                    WalletContentLambda(
                        storedValue.value,
                        { index -> viewModel.storedValueCards.value = viewModel.storedValueCards.value?.copy(selectedIndex = index) },
                        { entry -> wallet.showStoredValue(entry.card.cardInfo.idType, entry.card.cardInfo.id) },
                        { selectedText.value = it },
                        Modifier.fillMaxWidth().height(96.dp),
                    )()
                    Text(selectedText.value, Modifier.fillMaxWidth().testTag("stored.selected"), fontSize = 13.sp, textAlign = TextAlign.Center)
                    WalletScreenLambda(Modifier.fillMaxWidth(), ::open)()
                }
                Box(Modifier.weight(1f)) { CreditCardManageScreen(
                    cards.value, listOf(CardEntry(getString(StringResIds.add_credit_card_entry), "CreditCard")), WalletThemeColor(),
                    addCard = { wallet.showAddCard() },
                    setDefaultCard = { card ->
                        lifecycleScope.launch { viewModel.call({ setDefaultCard(viewModel.accessToken, card.uuid) }) { launch { viewModel.refreshCards() } } }
                    },
                    deleteCard = { card -> ConfirmDialogLauncher(this@WalletFragment).invoke(getString(StringResIds.delete_credit_card_confirm), DeleteCreditCardAction(this@WalletFragment, card)) },
                    onInstallmentEntryClick = {},
                ) }
            } }
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val pay = Button(requireContext()).apply {
            tag = "manage.pay"
            text = "Pay in store"
            setOnClickListener { SalePageBundleConfigLambda(this@WalletFragment).invoke() }
        }
        viewModel.cards.observe(viewLifecycleOwner) { cards.value = it }
        lifecycleScope.launch { viewModel.refreshCards() }
        if (home) {
            viewModel.storedValueCards.observe(viewLifecycleOwner) { storedValue.value = it }
            lifecycleScope.launch { viewModel.refreshStoredValueCards() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(page)
            addView(pay)
        }
    }

    /** A home option opens what it names: the pay code (after the passcode), or the app's trades or member cards. */
    private fun open(option: OptionType) = when (option) {
        OptionType.PayOffline -> SalePageBundleConfigLambda(this).invoke()
        OptionType.TradesHistory -> wallet.finishWith("Redirect", "wallet-sdk-result://TradesHistory")
        OptionType.MemberCards -> wallet.finishWith("Redirect", "wallet-sdk-result://MemberCards")
    }

    companion object {
        const val HOME = "wallet.home"

        fun cardStateOf(fragment: WalletFragment): CardState = fragment.wallet.viewModel.cardState
    }
}
