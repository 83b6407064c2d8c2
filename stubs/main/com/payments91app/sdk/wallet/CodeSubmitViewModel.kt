/*
 * Stand-in for the payments wallet SDK (served by no registry): the pay page as the wallet's
 * fragment, opened on a checkout's pay link (CheckMode.PayWithUrl). The link's code is submitted
 * (the app's CodeSubmitHandler) for its payment; the member picks credit card as the pay type
 * (SelectCreditCardAction), may add a card (AddCreditCardLambda), and pays with the passcode
 * (DeleteCreditCardFragment, destination Pay). The passcode page's outcome comes back as a
 * fragment result (the app's PaymentResultListener): the paid transaction's popup, or the
 * not-completed dialog.
 */
package com.payments91app.sdk.wallet

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.AddCreditCardLambda
import app.wallet.ui.CodeSubmitHandler
import app.wallet.ui.DialogHelper
import app.wallet.ui.NavigationMode
import app.wallet.ui.Navigator
import app.wallet.ui.PaymentResultListener
import app.wallet.ui.SelectCreditCardAction
import app.wallet.ui.ShowPayOfflineRefreshLambda
import app.wallet.ui.StringResIds
import com.payments91app.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class CodeSubmitViewModel : WalletScreen() {
    val walletViewModel: Lazy<WalletActivityViewModel> = activityViewModels()
    val codeSubmitState: Lazy<CodeSubmitState> = viewModels { viewModelFactory { initializer { CodeSubmitState(walletViewModel.value) } } }

    /** The page's state, under the other names its callers use. */
    val submitState: Lazy<CodeSubmitState> get() = codeSubmitState
    val currentState: CodeSubmitState get() = codeSubmitState.value

    /** After an interrupted payment: the passcode again, and the page's payment anew. */
    class PaymentInterruptedLambda(screen: CodeSubmitViewModel) : (FragmentActivity) -> Unit by ShowPayOfflineRefreshLambda(screen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener(RESULT_KEY, this, PaymentResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wallet.showTitle("Pay")
        val state = currentState
        val wallet = walletViewModel.value
        val amount = TextView(requireContext()).apply { tag = "pay.amount"; textSize = 24f }
        val creditCard = Button(requireContext()).apply {
            tag = "pay.type.card"
            text = getString(StringResIds.pay_offline_type_credit_card)
            setOnClickListener { SelectCreditCardAction(this@CodeSubmitViewModel).invoke() }
        }
        val cardView = TextView(requireContext()).apply { tag = "pay.card" }
        val addCard = Button(requireContext()).apply {
            tag = "pay.add.card"
            text = getString(StringResIds.add_credit_card_entry)
            setOnClickListener { state.addCard.value = true }
        }
        val pay = Button(requireContext()).apply { tag = "pay.confirm"; text = getString(StringResIds.confirm_to_pay) }
        fun update() {
            val payment = state.payment.value
            val cards = wallet.cards.value.orEmpty().filter { !it.expired }
            // Credit card pays with the card set to pay with, else the first that can.
            val card = (cards.firstOrNull { it.default } ?: cards.firstOrNull()).takeIf { state.payType.value == PayType.CreditCard }
            amount.text = payment?.let { "NT$${it.amount}" }.orEmpty()
            cardView.text = when {
                state.payType.value == null -> ""
                card == null -> getString(StringResIds.pay_offline_no_credit_card)
                else -> this.wallet.cardLabel(card)
            }
            pay.isEnabled = payment != null && payment.transactionId == null && card != null
            pay.setOnClickListener {
                Navigator.navigate(requireActivity(), DeleteCreditCardFragment(), bundleOf("passcode.destination" to "Pay", "pay.code" to payment?.code, "pay.card" to card?.uuid), NavigationMode.AddStack)
            }
        }
        state.payment.observe(viewLifecycleOwner) { update() }
        state.payType.observe(viewLifecycleOwner) { update() }
        wallet.cards.observe(viewLifecycleOwner) { update() }
        state.addCard.observe(viewLifecycleOwner) { AddCreditCardLambda(this).invoke(it) }
        state.transaction.observe(viewLifecycleOwner) { transaction ->
            transaction ?: return@observe
            state.transaction.value = null
            DialogHelper.showDialog(requireActivity(), getString(StringResIds.pay_success_title), "Paid NT$${transaction.amount}", null, { this.wallet.finishWith("PayResultSuccess") }, 0)
        }
        if (state.payment.value == null) CodeSubmitHandler(this).invoke(Uri.parse(arguments?.getString(ARG_URL).orEmpty()).getQueryParameter("code"))
        viewLifecycleOwner.lifecycleScope.launch { wallet.refreshCards() }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            listOf(amount, creditCard, cardView, addCard, pay).forEach { addView(it) }
        }
    }

    companion object {
        const val ARG_URL = "pay.url"

        /** The fragment result the passcode page pays with. */
        const val RESULT_KEY = "pay.result"

        fun stateOf(fragment: CodeSubmitViewModel): CodeSubmitState = fragment.currentState
    }
}
