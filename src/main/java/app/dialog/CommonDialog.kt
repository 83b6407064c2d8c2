/*
 * Keeps its texts in the arguments Bundle and its button listeners in plain fields, and show()
 * fills both before adding the fragment to the activity it finds by unwrapping the context.
 * onViewCreated reads the Bundle, sets whether the title shows and wires each button through
 * bindButton.
 */
package app.dialog

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.melrabex.DelegatingClickListener

/**
 * The app's common dialog: an optional title, a message, a positive button and, when its text or
 * listener is given, a negative one. A button calls its listener and closes the dialog; a button
 * without a listener only closes it.
 */
open class CommonDialog : DialogFragment() {

    /**
     * Read only in onViewCreated, so a listener set after the view exists doesn't reach its
     * button.
     */
    var positiveListener: DialogInterface.OnClickListener? = null

    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException when no Bundle was set; show() always sets
        // one.
        val args = requireArguments()
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).apply {
            val title = args.getString(ARG_TITLE)
            text = title
            // A null or empty title hides the title view instead of leaving a blank line.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).text = args.getString(ARG_MESSAGE)
        bindButton(view.findViewById(CmsResourceIds.action_popup_confirm), args.getString(ARG_POSITIVE_TEXT),
            positiveListener, DialogInterface.BUTTON_POSITIVE)
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            // The button shows when either a negative listener or a negative text is given. An
            // empty text still shows the button, with the layout's own text, because bindButton
            // skips empty texts.
            val shown = negativeListener != null || args.getString(ARG_NEGATIVE_TEXT) != null
            visibility = if (shown) View.VISIBLE else View.GONE
            bindButton(this, args.getString(ARG_NEGATIVE_TEXT), negativeListener, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    private fun bindButton(button: Button, text: String?, listener: DialogInterface.OnClickListener?, which: Int) {
        if (!text.isNullOrEmpty()) button.text = text
        if (listener == null) {
            button.setOnClickListener(DelegatingClickListener(this, 3))
        } else {
            button.setOnClickListener {
                // The listener runs before dismiss(), so it runs while the dialog is still showing
                // and gets BUTTON_POSITIVE or BUTTON_NEGATIVE as which.
                listener.onClick(dialog, which)
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "CommonDialog.title"
        private const val ARG_MESSAGE = "CommonDialog.message"
        private const val ARG_POSITIVE_TEXT = "CommonDialog.positiveText"
        private const val ARG_NEGATIVE_TEXT = "CommonDialog.negativeText"
        const val TAG = "CommonDialog"

        /**
         * Shows the dialog over the activity that [context] belongs to. A null or empty positive text
         * keeps the default OK.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            title: String?,
            message: String?,
            positiveListener: DialogInterface.OnClickListener?,
            positiveText: String? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            negativeText: String? = null,
        ): CommonDialog {
            val dialog = CommonDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_TEXT, positiveText)
                    putString(ARG_NEGATIVE_TEXT, negativeText)
                }
                this.positiveListener = positiveListener
                this.negativeListener = negativeListener
            }
            // Added under TAG, so the fragment manager can find it again with
            // findFragmentByTag(TAG).
            dialog.show(activityOf(context).supportFragmentManager, TAG)
            return dialog
        }

        private fun activityOf(context: Context): FragmentActivity {
            var current = context
            // Follows baseContext through ContextWrapper layers, such as a themed wrapper, until
            // it reaches a FragmentActivity. A context outside any FragmentActivity stops the loop
            // at a non-wrapper, and the cast below then throws ClassCastException.
            while (current !is FragmentActivity && current is ContextWrapper) current = current.baseContext
            return current as FragmentActivity
        }
    }
}
