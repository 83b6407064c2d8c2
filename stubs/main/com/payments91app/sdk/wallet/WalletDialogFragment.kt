/*
 * Stand-in for the payments wallet SDK's dialog fragment, which no registry serves: the base of
 * the SDK's dialogs, with what their confirm button runs (onConfirmClick, or callback given the activity).
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.selrinor.DismissClickListener

open class WalletDialogFragment : DialogFragment() {
    var onConfirmClick: (() -> Unit)? = null
    var callback: ((FragmentActivity) -> Unit)? = null

    /** The confirm button: runs the callback with the activity, then closes. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply { setText(android.R.string.ok); setOnClickListener(DismissClickListener(this@WalletDialogFragment, 2)) }
}
