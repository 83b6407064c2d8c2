/*
 * Stand-in for the payments wallet SDK (served by no registry): the transaction's result page as
 * the wallet's fragment (arguments: the amount paid and the result code); Done ends the wallet
 * with that result through the app's ResultCodeRunnable.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.wallet.ui.ResultCodeRunnable

/** What a wallet flow ends with: the app's WalletResult under the SDK's name. */
typealias WalletResult = app.wallet.ui.WalletResult

class WalletResultFragment : WalletScreen() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val amount = TextView(requireContext()).apply { tag = "pay.result"; text = "Paid NT$${args.getInt(AMOUNT)}" }
        val done = wallet.button("pay.done", "Done") { ResultCodeRunnable(this, args.getString(CODE).orEmpty()).run() }
        return wallet.column(amount, done)
    }

    companion object {
        const val AMOUNT = "result.amount"
        const val CODE = "result.code"
    }
}
