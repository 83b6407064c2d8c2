/*
 * Builds a two-button dialog from the shared action_popup layout and fills its title, message and
 * button texts in onViewCreated. The confirm button gets a DialogClickListener and the cancel
 * button a PopupClickListener, each given this fragment and 0. Callers set requestListener,
 * directly or through setOnBtnClickListener, and may also add a dismiss listener, which runs after
 * the fragment's own dismissal.
 */
package com.torlanix.base.melrabex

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
import app.handlers.StringResources
import app.melrabex.DialogClickListener
import app.melrabex.PopupClickListener

/**
 * Asks the member to allow screenshot detection, which protects the shop's member info; the
 * request listener hears which button was pressed, and each button closes the dialog.
 */
class ScreenshotRequestDialog : DialogFragment() {

    /**
     * The two outcomes a caller handles, held in requestListener.
     */
    interface RequestListener {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * A plain field, so a fragment that the system recreates starts with it null; a null listener
     * means nothing is told.
     */
    var requestListener: RequestListener? = null

    /**
     * Also a plain field that is not restored on recreation; it is set only through
     * setOnDismissListener.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnBtnClickListener(listener: RequestListener) {
        requestListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    /**
     * Passes false so the view is not attached here; the fragment machinery adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    /**
     * Runs after onCreateView, so every id looked up here must exist in action_popup; if one is
     * missing, findViewById returns null and the call throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).setText(StringResources.screenshot_request_title)
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).setText(StringResources.screenshot_request_message)
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).apply {
            setText(StringResources.screenshot_request_allow)
            setOnClickListener(DialogClickListener(this@ScreenshotRequestDialog, 0))
        }
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).apply {
            setText(StringResources.screenshot_request_later)
            setOnClickListener(PopupClickListener(this@ScreenshotRequestDialog, 0))
        }
    }

    /**
     * Calls super first so the fragment finishes its own dismissal before the caller's listener
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
