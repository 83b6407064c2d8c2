/*
 * Supplies the shared plumbing for bottom sheet fragments. Subclasses build only the content in
 * onCreateContentView, and onCreateView returns it as the sheet's view. The listener set with
 * setListener is hooked to the dialog's show event in onCreateDialog. dismissAction runs after the
 * base class has handled onDismiss.
 */
package com.torlanix.base.views.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets: the subclass gives the sheet's content. */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read when the dialog fires its show event rather than when the dialog is created, so a
     * listener set before the sheet appears still runs.
     */
    private var showListener: (() -> Unit)? = null

    /** The sheet's dialog once it is created. */
    val bottomSheetDialog: BottomSheetDialog?
        get() = dialog as? BottomSheetDialog

    /** The content of the sheet. */
    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View

    /** Runs once the sheet is dismissed, e.g. to close its page too. */
    var dismissAction: (() -> Unit)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, for every kind of dismissal that reaches
        // onDismiss, including back presses and outside taps.
        dismissAction?.invoke()
    }

    /** Runs listener each time the sheet shows. */
    fun setListener(listener: () -> Unit) {
        showListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { showListener?.invoke() }
        }

    /**
     * container is passed through so the content can be inflated against it; the saved state is
     * not passed on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container)
}
