/*
 * Stand-in for the payments wallet SDK (served by no registry): the sheet that adds a credit card
 * over a wallet page; it closes, and the member's cards load anew, once the card is added.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class AddCreditCardDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wallet = requireActivity() as WalletActivity
        return wallet.addCardForm(wallet.viewModel.accessToken) {
            dismiss()
            wallet.lifecycleScope.launch { wallet.viewModel.refreshCards() }
        }
    }
}
