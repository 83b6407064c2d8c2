/*
 * Shows a two-button question as a plain framework AlertDialog rather than a DialogFragment, so
 * nothing restores it when the activity is recreated.
 */
package com.torlanix.base.views.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** A question with two answers. */
class QuestionDialogFragment {
    /** Asked from context, which must be there (a detached fragment's null activity throws). */
    class Builder(context: Context?) {
        val context: Context = context!!
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        /**
         * Both buttons are set even when their text is null; the dialog is built and shown in one
         * step and returned so the caller can dismiss it.
         */
        fun show(): AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .show()
    }
}
