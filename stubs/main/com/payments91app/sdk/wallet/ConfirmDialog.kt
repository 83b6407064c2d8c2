/*
 * Stand-in for the payments wallet SDK (served by no registry): its confirmation dialog, a
 * description with a cancel and a confirm button; confirm runs the positive action.
 */
package com.payments91app.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.StringResIds

class ConfirmDialog : DialogFragment() {
    private var desc: String = ""
    private var positiveAction: (() -> Unit)? = null

    fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(desc)
        .setNegativeButton(StringResIds.cancel, null)
        .setPositiveButton(StringResIds.confirm) { _, _ -> positiveAction?.invoke() }
        .create()

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    companion object {
        const val TAG = "ConfirmDialog"

        fun setPositiveAction(dialog: ConfirmDialog, action: () -> Unit) {
            dialog.positiveAction = action
        }
    }
}
