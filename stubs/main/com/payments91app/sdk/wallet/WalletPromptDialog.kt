/*
 * Stand-in for the payments wallet SDK's prompt dialog, which no registry serves: only the
 * members the app calls. Closing it calls onCloseClick.
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

open class WalletPromptDialog : DialogFragment() {
    var onCloseClick: (() -> Unit)? = null
}
