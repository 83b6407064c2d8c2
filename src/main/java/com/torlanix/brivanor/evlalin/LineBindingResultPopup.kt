package com.torlanix.brivanor.evlalin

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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("com.torlanix.title.text"))
            .setMessage(args.getString("com.torlanix.subtitle.text"))
            .setPositiveButton(args.getString("com.torlanix.show.positive.btn.text")) { _, _ -> onConfirmBtnClick?.invoke() }
            .apply {
                if (args.getBoolean("com.torlanix.show.negative.btn")) {
                    setNegativeButton(R.string.cancel) { _, _ -> onCancelBtnClick?.invoke() }
                }
            }
            .create()
    }
}
