/*
 * Stand-in for the payments wallet SDK's dialog fragment, which no registry serves: the base of
 * the SDK's dialogs, of which the app calls only what DialogFragment has.
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

open class WalletDialogFragment : DialogFragment()
