/*
 * An error message is shown through a Builder. show puts the title and message into the fragment's
 * arguments, keeps the OK listener in a field and adds the fragment under TAG. onCreateDialog
 * reads the texts from the arguments, so they return after recreation, but the listener is held
 * only in a field and does not.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R

/** An error message with an OK button; clickListener runs on OK. */
class ErrorDialogFragment : DialogFragment() {
    private var clickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws for a fragment not created through show, and an empty title
        // counts as no title.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE).takeUnless { it.isNullOrEmpty() })
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(R.string.ok, clickListener)
            .create()
    }

    class Builder(activity: FragmentActivity?) {
        /**
         * A null activity fails here, when the Builder is constructed, rather than later in show.
         */
        val activity: FragmentActivity = requireNotNull(activity)
        @JvmField
        var title: String? = null
        @JvmField
        var message: String? = null
        @JvmField
        var onPositiveClick: DialogInterface.OnClickListener? = null

        fun show(): ErrorDialogFragment = ErrorDialogFragment().also {
            it.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
            }
            it.clickListener = onPositiveClick
            it.show(activity.supportFragmentManager, TAG)
        }
    }

    companion object {
        const val TAG = "ErrorDialogFragment"
        /**
         * Argument keys shared only by show and onCreateDialog.
         */
        private const val TITLE = "title"
        private const val MESSAGE = "message"
    }
}
