/*
 * Shows a progress spinner in a dialog that cannot be cancelled, and keeps its own showing flag.
 * Repeated show or dismiss calls from the page are dropped, so they neither stack dialogs nor
 * fail.
 */
package com.torlanix.product

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The product page's loading spinner; showing it twice, or dismissing it when not shown, does nothing. */
class ProductPageLoadingDialog : DialogFragment() {
    private var showing = false

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()

    override fun show(manager: FragmentManager, tag: String?) {
        // A dialog shown after the manager has saved its state would throw, so the show is skipped
        // then and the flag stays false.
        if (showing || manager.isStateSaved) return
        showing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        if (!showing) return
        showing = false
        dismissAllowingStateLoss()
    }
}
