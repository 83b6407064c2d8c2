/*
 * Stand-in for the payments wallet SDK (served by no registry): the base of the wallet's pages,
 * fragments of the wallet screen (WalletActivity), whose title they set.
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

open class WalletScreen : Fragment() {
    val wallet: WalletActivity get() = requireActivity() as WalletActivity
}
