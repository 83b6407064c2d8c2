/*
 * Stand-in for the payments wallet SDK (served by no registry): the offline pay page as the
 * wallet's fragment. It shows the pay code for the cashier for the card to pay with (the wallet's
 * payCardUuid, else the default card), renewed when it expires (PayOfflineViewModel with the app's
 * PayOfflinePollingJob). A paid code's amount goes into the page's state through the app's
 * AmountUpdateLambda before the result shows; a refused code request shows its dialog through the
 * app's ErrorDialogHandler. A new code asked for by hand (Refresh code) needs the passcode first:
 * the page's state asks for the passcode page (the app's NavigateOnSuccess), which comes back to a
 * new code.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.AmountUpdateLambda
import app.wallet.ui.ErrorDialogHandler
import app.wallet.ui.NavigateOnSuccess
import app.wallet.ui.PayOfflinePollingJob
import app.wallet.ui.StringResIds
import kotlinx.coroutines.launch

class OfflineCodeFragment : WalletScreen() {
    /** The page's transaction: the pay code that was paid and the amount charged. */
    data class Transaction(val code: String, val amount: Int = 0)

    /** What the page shows: the pay code, and its transaction (e) once paid. */
    data class OfflineCodeState(val code: PayCode? = null, val e: Transaction? = null)

    class UiState(val defaultState: OfflineCodeState) {
        val liveState = MutableLiveData<OfflineCodeState?>()
    }

    val uiState = UiState(OfflineCodeState())

    /** Whether the page is to open the passcode page for a new code; reset once it has. */
    class WalletUiState {
        val navigateToPasscode = MutableLiveData<Boolean?>()

        fun resetNavigation() {
            navigateToPasscode.value = null
        }
    }

    val walletUiState = lazy { WalletUiState() }
    private lateinit var pay: PayOfflineViewModel
    private lateinit var errorView: TextView

    fun viewModel(): PayOfflineViewModel = pay

    fun showError(message: String) {
        errorView.text = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wallet.showTitle("Pay in store")
        val cardView = TextView(requireContext()).apply { tag = "pay.card" }
        val codeView = TextView(requireContext()).apply { tag = "pay.code"; textSize = 24f }
        errorView = TextView(requireContext()).apply { tag = "pay.error" }
        val switch = Button(requireContext()).apply {
            tag = "pay.switch"
            text = "Switch card"
            setOnClickListener { wallet.showCardSwitch() }
        }
        uiState.liveState.observe(viewLifecycleOwner) { codeView.text = it?.code?.code.orEmpty() }
        walletUiState.value.navigateToPasscode.observe(viewLifecycleOwner, NavigateOnSuccess(this)::invoke)
        val refresh = Button(requireContext()).apply {
            tag = "pay.refresh"
            setText(StringResIds.pay_offline_refresh_code)
            setOnClickListener { walletUiState.value.navigateToPasscode.value = true }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val wallet = wallet
            wallet.viewModel.refreshCards()
            val cards = wallet.viewModel.cards.value.orEmpty().filter { !it.expired }
            val card = cards.firstOrNull { it.uuid == wallet.payCardUuid } ?: cards.firstOrNull { it.default } ?: cards.firstOrNull()
            if (card == null) {
                codeView.text = "Add a credit card to pay in store"
                return@launch
            }
            wallet.payCardUuid = card.uuid
            cardView.text = wallet.cardLabel(card)
            pay = PayOfflineViewModel(wallet.viewModel, card.uuid, this)
            pay.codeInfo.observe(viewLifecycleOwner) { uiState.liveState.value = (uiState.liveState.value ?: uiState.defaultState).copy(code = it) }
            pay.result.observe(viewLifecycleOwner) { paid ->
                paid ?: return@observe
                uiState.liveState.value = (uiState.liveState.value ?: uiState.defaultState).copy(e = Transaction(paid.code))
                AmountUpdateLambda(this@OfflineCodeFragment).invoke(paid.amount)
                wallet.showResult(uiState.liveState.value?.e?.amount ?: 0)
            }
            val errorDialog = ErrorDialogHandler(this@OfflineCodeFragment)
            pay.error.observe(viewLifecycleOwner) { errorDialog(it) }
            pay.newCode()
            PayOfflinePollingJob(pay).run()
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            listOf(cardView, codeView, errorView, refresh, switch).forEach { addView(it) }
        }
    }
}
