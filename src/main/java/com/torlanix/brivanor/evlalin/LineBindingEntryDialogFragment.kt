/*
 * Builds a two-button AlertDialog that invites the member to bind LINE. Once the dialog is shown,
 * both buttons get click listeners that are handed this fragment. The caller sets the two
 * callbacks for those listeners, and nothing in this class invokes them directly.
 */
package com.torlanix.brivanor.evlalin

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.evlalin.privacy.MultiActionClickListener
import app.evlalin.privacy.ObjectClickListener
import com.torlanix.R

/**
 * The shop's invitation to bind LINE as the member zone opens (its LINE binding popup setting):
 * onConfirmClick goes on to the binding, onCancelClick closes it.
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    var onConfirmClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null

    /**
     * Both buttons are created with null listeners and rewired in the show listener, because
     * getButton only has the buttons once the dialog is shown. A listener set on the button itself
     * replaces the dialog's own dismiss-on-click.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_line_binding_privacy_title)
            .setMessage(R.string.brivanor_line_binding_entry_message)
            .setPositiveButton(R.string.member_zone_line_binding_hint_bind, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ObjectClickListener(this@LineBindingEntryDialogFragment, 0))
                    getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(MultiActionClickListener(this@LineBindingEntryDialogFragment, 0))
                }
            }

    companion object {
        const val TAG = "lineBindingEntryDialog"
    }
}
