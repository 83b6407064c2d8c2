/*
 * Shows a message dialog whose texts travel in the fragment arguments, set by the companion's
 * factories, while its click behaviour lives in listener properties that onViewCreated reads. The
 * many listener names are aliases over three backing properties, so setting any alias sets the
 * shared one. Listeners must be set before the view is created, because the cancel button's
 * visibility is decided only once, there.
 */
package com.torlanix.brivanor.v3.dialog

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
 * The app's plain popup: an optional title, a message and a confirm button, with a cancel button
 * only while a cancel listener is set. A button without a listener dismisses the popup.
 */
class NormalCustomPopup : DialogFragment() {

    /**
     * Called by the confirm button; while it is set, that click no longer dismisses the popup, so
     * the listener must call dismiss itself if the popup should close.
     */
    var confirmListener: (() -> Unit)? = null

    /**
     * Read once in onViewCreated to decide whether the cancel button shows, so a listener set
     * after the view exists leaves the button hidden.
     */
    var cancelListener: (() -> Unit)? = null

    /** The card screens' names of the two buttons: left/negative is cancel, right/positive is confirm. */
    var leftListener: (() -> Unit)? by ::cancelListener
    var rightListener: (() -> Unit)? by ::confirmListener
    var negativeListener: (() -> Unit)? by ::cancelListener
    var positiveListener: (() -> Unit)? by ::confirmListener

    /** Called whenever the popup goes away, by a button, back or a touch outside. */
    var dismissListener: (() -> Unit)? = null
    /**
     * Each alias delegates to a property reference, so reading or writing it reads or writes the
     * backing property itself; onDismiss here is dismissListener.
     */
    var onDismiss: (() -> Unit)? by ::dismissListener
    var onCancel: (() -> Unit)? by ::cancelListener
    /**
     * callback and onCancel both go to cancelListener, so setting callback also makes the cancel
     * button appear, and confirmCallback goes to confirmListener.
     */
    var callback: (() -> Unit)? by ::cancelListener
    var confirmCallback: (() -> Unit)? by ::confirmListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).apply {
            val title = args.getString(ARG_TITLE)
            text = title
            // A null or empty title hides the row; for example, create(message = "Saved") shows
            // only the message.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).text = args.getString(ARG_MESSAGE)
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).apply {
            args.getString(ARG_CONFIRM_TEXT)?.takeIf { it.isNotEmpty() }?.let { text = it }
            setOnClickListener { confirmListener?.invoke() ?: dismiss() }
        }
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            visibility = if (cancelListener == null) View.GONE else View.VISIBLE
            setOnClickListener { cancelListener?.invoke() ?: dismiss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal; a click whose listener doesn't
        // dismiss never reaches it.
        dismissListener?.invoke()
    }

    companion object NormalCustomPopupFactory {
        private const val ARG_TITLE = "NormalCustomPopup.title"
        private const val ARG_MESSAGE = "NormalCustomPopup.message"
        private const val ARG_CONFIRM_TEXT = "NormalCustomPopup.confirmText"

        /**
         * Differs from newInstance only in that message has no default, so Kotlin callers must
         * pass it.
         */
        @JvmStatic
        fun create(title: String? = null, message: String?, confirmText: String? = null): NormalCustomPopup = newInstance(title, message, confirmText)

        /** A null or empty confirm text keeps the default OK. */
        @JvmStatic
        fun newInstance(title: String? = null, message: String? = null, confirmText: String? = null): NormalCustomPopup =
            NormalCustomPopup().apply {
                // The texts go into the arguments because onViewCreated reads them with
                // requireArguments, which throws for a popup built with the plain constructor and
                // no arguments.
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_CONFIRM_TEXT, confirmText)
                }
            }
    }
}
