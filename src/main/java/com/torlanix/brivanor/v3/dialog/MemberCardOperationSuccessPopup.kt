/*
 * Fills the shared action_popup layout with the title and message stored in its arguments by
 * newInstance. The confirm button goes through SwitchClickListener, and the cancel button shows
 * only if cancelListener is set when the view is created. Every dismissal, however it happens,
 * ends in dismissListener.
 */
package com.torlanix.brivanor.v3.dialog

import app.brivanor.click.SwitchClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources

/**
 * The popup of a card operation that went through (bound, unbound, points moved): its title and
 * message, OK, and a cancel button only while a cancel listener is set.
 */
class MemberCardOperationSuccessPopup : DialogFragment() {
    /**
     * All three listeners live only in memory, not in the arguments, so they are null after the
     * popup is recreated.
     */
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    /** What the confirm button does: the confirm listener, else close the popup. */
    val onSubmit: (() -> Unit)? get() = confirmListener ?: ::dismiss

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).text = requireArguments().getString(ARG_TITLE)
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).text = requireArguments().getString(ARG_MESSAGE)
        // SwitchClickListener receives this popup, from which onSubmit can be read.
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).setOnClickListener(SwitchClickListener(this, 0))
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            // Visibility is decided once, when the view is created; a listener set later does not
            // show the button.
            visibility = if (cancelListener == null) View.GONE else View.VISIBLE
            setOnClickListener { cancelListener?.invoke() }
        }
    }

    /**
     * Runs after the base dismissal on every close, including the ::dismiss fallback used when
     * there is no confirm listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    companion object MemberCardOperationSuccessPopupFactory {
        /**
         * The keys carry the class name so they do not mix with other argument keys.
         */
        private const val ARG_TITLE = "MemberCardOperationSuccessPopup.title"
        private const val ARG_MESSAGE = "MemberCardOperationSuccessPopup.message"

        /**
         * Title and message go into the arguments, so they survive recreation; listeners must be
         * set again by the caller.
         */
        @JvmStatic
        fun newInstance(title: String?, message: String?): MemberCardOperationSuccessPopup =
            MemberCardOperationSuccessPopup().apply { arguments = Bundle().apply { putString(ARG_TITLE, title); putString(ARG_MESSAGE, message) } }

        /**
         * Another name for newInstance.
         */
        @JvmStatic
        fun create(title: String?, message: String?): MemberCardOperationSuccessPopup = newInstance(title, message)
    }
}
