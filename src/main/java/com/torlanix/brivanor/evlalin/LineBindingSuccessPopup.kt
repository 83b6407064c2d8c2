/*
 * Shows a one-button dialog for a successful LINE binding and its coupon; the button has no
 * listener, so tapping it just closes the dialog, as AlertDialog buttons do by default.
 */
package com.torlanix.brivanor.evlalin

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Binding LINE succeeded and its coupon is the member's: says so. */
class LineBindingSuccessPopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_line_binding_success_title)
            .setMessage(R.string.brivanor_line_binding_success_coupon)
            .setPositiveButton(R.string.brivanor_line_binding_confirm_btn, null)
            .create()
}
