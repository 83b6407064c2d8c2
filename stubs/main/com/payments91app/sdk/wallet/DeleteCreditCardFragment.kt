/*
 * Stand-in for the payments wallet SDK (served by no registry): the passcode page as the wallet's
 * fragment. Once the passcode is verified it goes on to its destination (argument
 * passcode.destination): DeleteCreditCard deletes the card of the wallet's card state and goes
 * back to the credit card page; PayOffline shows the pay code; StoredValueRefresh and
 * PayOfflineRefresh go back to the page they cover; Pay pays the pay page's payment (pay.code)
 * with its card (pay.card) and hands the pay page the transaction, or an interrupt if it was refused.
 * Where biometric unlock is on, it asks for the biometrics first (refresh): the passcode they open
 * is submitted for the member.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.BiometricResult
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.DefaultWalletStateSource
import app.wallet.ui.PasscodeSubmitHandler2
import app.wallet.ui.PasscodeViewModel
import app.wallet.ui.StringResIds
import app.wallet.ui.TransIdType
import kotlinx.coroutines.launch

class DeleteCreditCardFragment : WalletScreen() {
    val activityViewModel = activityViewModels<WalletActivityViewModel>()
    val viewModel: PasscodeViewModel get() = wallet.passcodeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wallet.showTitle("Enter your wallet passcode")
        val unlock = Button(requireContext()).apply {
            tag = "biometrics.unlock"
            text = getString(StringResIds.passcode_enter_biometrics_entry)
            setOnClickListener { refresh() }
        }
        activityViewModel.value.biometricEnabled.observe(viewLifecycleOwner) { unlock.visibility = if (it) View.VISIBLE else View.GONE }
        if (savedInstanceState == null && DefaultWalletStateSource(requireContext()).isBiometricReady()) refresh()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(wallet.passcodeForm { onVerified() })
            addView(unlock)
        }
    }

    /** Asks for the biometrics; the passcode they open is submitted, any other outcome goes to BiometricResultHandler. */
    fun refresh() {
        val vault = BiometricVault(requireActivity())
        vault.authenticate(requireActivity()) { result ->
            val passcode = if (result == BiometricResult.Success) vault.passcode() else null
            if (passcode != null) PasscodeSubmitHandler2(this).invoke(passcode)
            else BiometricResultHandler(this, DefaultWalletStateSource(requireContext())).invoke(result)
        }
    }

    private fun onVerified() {
        val viewModel = wallet.viewModel
        when (arguments?.getString("passcode.destination")) {
            "DeleteCreditCard" -> lifecycleScope.launch {
                val uuid = viewModel.cardState.cardUuid.orEmpty()
                viewModel.call({ deleteCard(viewModel.accessToken, uuid) }, onError = { parentFragmentManager.popBackStack(); viewModel.message.value = it.message }) {
                    viewModel.cardState.cardUuid = null
                    parentFragmentManager.popBackStack()
                }
            }
            "PayOffline" -> wallet.showPayOffline()
            "StoredValueRefresh", "PayOfflineRefresh" -> parentFragmentManager.popBackStack()
            "Pay" -> lifecycleScope.launch {
                val pages = parentFragmentManager
                val args = requireArguments()
                viewModel.call({ pay(viewModel.accessToken, args.getString("pay.code").orEmpty(), PayRequest(args.getString("pay.card").orEmpty())) }, onError = {
                    pages.setFragmentResult(CodeSubmitViewModel.RESULT_KEY, bundleOf("pay.interrupt" to true))
                }) {
                    pages.setFragmentResult(CodeSubmitViewModel.RESULT_KEY, bundleOf("pay.action.type" to "transactionPopup", "pay.id.type" to TransIdType.TransactionId.name, "pay.id" to it.id))
                }
                pages.popBackStack()
            }
        }
    }
}
