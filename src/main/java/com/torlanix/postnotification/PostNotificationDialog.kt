/*
 * Fills the shared action popup layout with the notification-permission wording and turns its
 * confirm and cancel buttons into Allow and Later. Each button dismisses the dialog and then calls
 * the listener's onAllow or onLater.
 */
package com.torlanix.postnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import permission.PostNotificationMode

/** Asks the member to allow the app's notifications before the system asks; the listener hears the answer. */
class PostNotificationDialog : DialogFragment() {

    /**
     * The member's two possible answers; each button tap calls exactly one of them.
     */
    interface Listener {
        fun onAllow()

        fun onLater()
    }

    /**
     * Stays REQUEST when setMode is never called.
     */
    private var mode = PostNotificationMode.REQUEST

    /**
     * Kept only in memory; with none set, the buttons just dismiss the dialog.
     */
    private var listener: Listener? = null

    fun setMode(mode: PostNotificationMode) {
        this.mode = mode
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).setText(StringResources.post_notification_title)
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).setText(StringResources.post_notification_message)
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).apply {
            setText(StringResources.post_notification_allow)
            setOnClickListener {
                // On both buttons the dialog is dismissed before the listener is told.
                dismiss()
                listener?.onAllow()
            }
        }
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            setText(StringResources.post_notification_later)
            setOnClickListener {
                dismiss()
                listener?.onLater()
            }
        }
    }
}
