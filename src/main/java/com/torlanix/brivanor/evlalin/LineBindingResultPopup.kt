/*
 * Builds a result popup for LINE binding from its arguments: a title, a message, a positive button
 * label and a flag for an optional cancel button. Once the popup is shown, its buttons are rewired
 * to click listeners that are handed this popup, and the caller sets the callbacks for those
 * listeners.
 */
package com.torlanix.brivanor.evlalin

import app.evlalin.privacy.PopupClickListener
import app.evlalin.privacy.ViewClickDispatcher

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * How binding LINE ended: a title, a message and a button (arguments "com.torlanix.title.text",
 * "com.torlanix.subtitle.text", "com.torlanix.show.positive.btn.text"), with a cancel button when
 * "com.torlanix.show.negative.btn" is set.
 */
class LineBindingResultPopup : DialogFragment() {
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    /** The confirm and the other button, under the names the popup's click listeners call them by. */
    var onConfirmClick: (() -> Unit)?
        get() = onConfirmBtnClick
        set(value) { onConfirmBtnClick = value }
    /**
     * This property has no field of its own and reads and writes onCancelBtnClick.
     */
    var onButtonClick: (() -> Unit)?
        get() = onCancelBtnClick
        set(value) { onCancelBtnClick = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set, so the popup must be created with
        // them.
        val args = requireArguments()
        // getBoolean gives false for a missing flag, so without the flag there is no cancel
        // button.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("com.torlanix.title.text"))
            .setMessage(args.getString("com.torlanix.subtitle.text"))
            .setPositiveButton(args.getString("com.torlanix.show.positive.btn.text"), null)
            .apply { if (args.getBoolean("com.torlanix.show.negative.btn")) setNegativeButton(R.string.cancel, null) }
            .create()
            .apply {
                // The buttons go through the popup's click listeners (which close it through their callbacks).
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PopupClickListener(this@LineBindingResultPopup, 0))
                    // The ?. skips the wiring when getButton gives null.
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener(ViewClickDispatcher(this@LineBindingResultPopup, 0))
                }
            }
    }
}
