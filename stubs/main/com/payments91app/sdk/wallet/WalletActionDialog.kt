/*
 * Stand-in for the payments wallet SDK's two-button action dialog, which no registry serves: only
 * the members the app calls. Its buttons call onPrimaryClick and onSecondaryClick.
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

open class WalletActionDialog : DialogFragment() {
    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null
}
