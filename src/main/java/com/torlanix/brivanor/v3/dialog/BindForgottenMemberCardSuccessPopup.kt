/*
 * Fills the shared action_popup layout with the partly-bound title and a message built from two
 * counts, then wires its two buttons. The confirm button goes through
 * BindForgottenSuccessClickListener with this popup. The cancel button appears only if
 * cancelListener was set before the view was created.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.brivanor.click.BindForgottenSuccessClickListener
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.R

/** The popup of forgotten cards partly bound: how many were bound and how many not (arguments arg_success_count, arg_fail_count). */
class BindForgottenMemberCardSuccessPopup : DialogFragment() {
    /**
     * Both listeners live only in memory, not in the arguments, so they are null after the popup
     * is recreated.
     */
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /** The confirm callback under the name that the confirm button's click listener calls. */
    var onSubmit: (() -> Unit)?
        get() = confirmListener
        set(value) { confirmListener = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The title is fixed; only the message depends on the arguments.
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).text = getString(R.string.forget_member_card_bind_partly_popup_title)
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).text =
            getString(R.string.forget_member_card_bind_partly_popup_message, args.getString("arg_success_count"), args.getString("arg_fail_count"))
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).setOnClickListener(BindForgottenSuccessClickListener(this))
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            // Visibility is decided once, when the view is created; a listener set later does not
            // bring the button back.
            visibility = if (cancelListener == null) View.GONE else View.VISIBLE
            setOnClickListener { cancelListener?.invoke() }
        }
    }
}
