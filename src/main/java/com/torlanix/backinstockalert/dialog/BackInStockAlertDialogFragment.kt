/*
 * Builds an alert dialog around an e-mail field, and in onStart attaches its own click handlers to
 * the buttons in place of the builder's null ones. The caller reads email from the fragment and
 * decides what subscribing does. The listener must be set before show; without it, the dialog
 * closes itself.
 */
package com.torlanix.backinstockalert.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.handlers.StringResources
import com.torlanix.R
import listeners.ActionClickListener

/**
 * Asks for the e-mail address that back-in-stock alerts go to; its listener is told whether the
 * user subscribes with it or cancels.
 */
class BackInStockAlertDialogFragment : DialogFragment() {
    interface Listener {
        fun onSubscribe()
        fun onCancel()
    }

    /**
     * Set by the caller before show. It is not part of the fragment's saved state.
     */
    lateinit var listener: Listener

    private lateinit var input: EditText

    /** The address typed. */
    val email: String get() = input.text.toString()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        input = EditText(requireContext()).apply {
            id = R.id.back_in_stock_alert_email
            // The e-mail variation only picks the keyboard; the text is not checked here.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setHint(R.string.back_in_stock_alert_email_hint)
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.back_in_stock_alert_email_message)
            .setView(input)
            .setPositiveButton(StringResources.btn_back_in_stock_alert, null)
            .setNegativeButton(StringResources.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Recreated by the system (after a rotation), the dialog has lost the listener that
        // BackInStockHelper set when it showed it, so it closes instead of offering its buttons.
        if (!::listener.isInitialized) {
            dismiss()
            return
        }
        val dialog = dialog as AlertDialog
        // Subscribe tells the listener, which reads email, and then closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { listener.onSubscribe(); dismiss() }
        // Cancel is left to ActionClickListener, built with this fragment and 0.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ActionClickListener(this, 0))
    }
}
