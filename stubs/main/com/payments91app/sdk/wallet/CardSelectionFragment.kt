/*
 * Stand-in for the payments wallet SDK (served by no registry): the page that adds a credit card
 * as the wallet's fragment, for the session whose access token is its argument param3; back to
 * the page it covers once the card is added.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CardSelectionFragment : WalletScreen() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wallet.showTitle("Add a credit card")
        return wallet.addCardForm(requireArguments().getString("param3").orEmpty()) { parentFragmentManager.popBackStack() }
    }
}
