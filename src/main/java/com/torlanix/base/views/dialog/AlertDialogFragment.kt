/*
 * The dialog's texts and listeners are collected in a Builder. show creates the fragment, hands it
 * the Builder and adds it to the activity's fragment manager under TAG. onCreateDialog then builds
 * an AlertDialog from the Builder's fields. The Builder lives only in a field of the fragment, not
 * in its arguments. A fragment the system recreates therefore has no Builder and dismisses itself.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A message dialog kept by the activity's fragment manager, built with [Builder]. */
class AlertDialogFragment : DialogFragment() {
    /**
     * Null on a fragment the system has recreated, which onCreateDialog treats as nothing to show.
     */
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no Builder, a plain dialog is still returned as onCreateDialog requires, and the
        // fragment is dismissed at once, allowing state loss.
        val builder = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        // Set on the fragment, so back presses and outside taps follow the Builder's setting.
        isCancelable = builder.cancelable
        // The positive button is always set, even with null text, while the negative one is added
        // only when its text was set.
        return AlertDialog.Builder(requireContext())
            .setTitle(builder.title)
            .setMessage(builder.message)
            .setPositiveButton(builder.positiveText, builder.positiveListener)
            .apply { builder.negativeButtonText?.let { setNegativeButton(it, builder.negativeButtonListener) } }
            .create()
    }

    /**
     * String resources are resolved at once through activity, so the Builder holds only final
     * strings.
     */
    class Builder(private val activity: FragmentActivity) {
        @JvmField var title: String? = null
        @JvmField var cancelable: Boolean = true
        var message: String? = null
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeButtonText: String? = null
        var negativeButtonListener: DialogInterface.OnClickListener? = null

        /** The positive button: its text (a string resource) and what it does. */
        fun positiveButton(textRes: Int, listener: DialogInterface.OnClickListener?): Builder = setPositiveButton(textRes, listener)

        /**
         * Overwrites any earlier message and, like the other setters, returns the Builder for
         * chaining.
         */
        fun setMessage(messageRes: Int): Builder = apply { message = activity.getString(messageRes) }

        fun setPositiveButton(textRes: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = activity.getString(textRes)
            positiveListener = listener
        }

        fun setNegativeButton(textRes: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeButtonText = activity.getString(textRes)
            negativeButtonListener = listener
        }

        /**
         * Each call creates and shows a new fragment, so calling it twice shows two dialogs that
         * share this Builder.
         */
        fun show(): AlertDialogFragment = AlertDialogFragment().also {
            it.builder = this
            it.show(activity.supportFragmentManager, TAG)
        }
    }

    companion object {
        /**
         * Every alert dialog is added under this same tag.
         */
        const val TAG = "alert_dialog"
    }
}
