/*
 * Stand-in for the payments wallet SDK (served by no registry): its confirmation dialog, a
 * title and description with a cancel and a confirm button (or the texts given); each runs its
 * listener.
 */
package com.payments91app.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.wallet.ui.StringResIds

class ConfirmDialog : DialogFragment() {
    var title: String? = null
    @set:JvmName("putDesc")
    var desc: String = ""
    var positiveText: String? = null
    var positiveListener: (() -> Unit)? = null
    var negativeText: String? = null
    var negativeListener: (() -> Unit)? = null

    fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(desc)
        .setNegativeButton(negativeText ?: getString(StringResIds.cancel)) { _, _ -> negativeListener?.invoke() }
        .setPositiveButton(positiveText ?: getString(StringResIds.confirm)) { _, _ -> positiveListener?.invoke() }
        .create()

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    /** Shows the dialog unless the screen has already saved its state (it is going away). */
    fun showDialogSafely(manager: FragmentManager, tag: String) = app.wallet.ui.showDialogSafely(this, manager, tag)

    companion object {
        const val TAG = "ConfirmDialog"

        fun setPositiveAction(dialog: ConfirmDialog, action: () -> Unit) {
            dialog.positiveListener = action
        }
    }
}
