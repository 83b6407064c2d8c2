package com.torlanix.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import shoppingcart.quickcheckout.callbacks.ButtonClickListener

/**
 * The QA environment a debug build of the app talks to: its number keyed in ("qa3" or 3) is kept;
 * a text that names none says so (ButtonClickListener's case 1).
 */
class QaEnvSettingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(qan(requireContext())?.let { "qa$it" }.orEmpty()) }
        return AlertDialog.Builder(requireContext())
            .setTitle("QA environment")
            .setView(input)
            .setPositiveButton(android.R.string.ok, ButtonClickListener(1, this, input))
            .create()
    }

    /** Keeps QA environment [qan]. */
    fun applyQan(qan: Int) {
        prefs(requireContext()).edit().putInt(KEY, qan).apply()
        dismiss()
    }

    companion object {
        private const val KEY = "com.torlanix.settings.qan"

        private fun prefs(context: Context) = context.getSharedPreferences("com.torlanix.settings.qa", Context.MODE_PRIVATE)

        /** The QA environment kept, or null. */
        fun qan(context: Context): Int? = prefs(context).getInt(KEY, -1).takeIf { it >= 0 }

        /** The number "qa3" or "3" names; another text throws. */
        @JvmStatic
        fun parseQan(text: String): Int = text.trim().removePrefix("qa").toInt()
    }
}
