/*
 * Stand-in for the payments wallet SDK's dialog fragment, which no registry serves: the base of
 * the SDK's dialogs, with what their confirm button runs (onConfirmClick, or callback given the activity).
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

open class WalletDialogFragment : DialogFragment() {
    var onConfirmClick: (() -> Unit)? = null
    var callback: ((FragmentActivity) -> Unit)? = null
}
