/*
 * Builds an alert dialog holding a year picker and a month picker, started from the arguments
 * newInstance stores. OK reports the picked values to listener, and cancel only closes the dialog.
 */
package com.torlanix.membercard

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/** A month of a year picked on two spinners; a 0 start value starts at this month's. OK tells the listener (day 1). */
class MonthYearPickerDialog : DialogFragment() {
    /**
     * Read when OK is tapped; if it is null, OK only closes the dialog.
     */
    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = requireArguments()
        val month = NumberPicker(requireContext()).apply {
            minValue = 1; maxValue = 12; tag = "spinner.month"
            // The picker shows months 1 to 12 while Calendar counts from 0, so today's month gets
            // 1 added: Calendar's 2 shows as 3.
            value = args.getInt(MONTH).takeIf { it > 0 } ?: (today.get(Calendar.MONTH) + 1)
        }
        val year = NumberPicker(requireContext()).apply {
            minValue = 1900; maxValue = 2100; tag = "spinner.year"
            value = args.getInt(YEAR).takeIf { it > 0 } ?: today.get(Calendar.YEAR)
        }
        // The year picker is added first, then the month picker.
        val spinners = LinearLayout(requireContext()).apply { addView(year); addView(month) }
        // OK turns the month back to Calendar's 0-based count and fixes the day at 1, so a picked
        // month 12 is reported as 11 with day 1 and no view.
        return AlertDialog.Builder(requireContext())
            .setView(spinners)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onDateSet(null, year.value, month.value - 1, 1) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val MONTH = "month"
        private const val YEAR = "year"

        /** month 1 to 12. */
        @JvmStatic
        fun newInstance(month: Int, year: Int) = MonthYearPickerDialog().apply {
            // The arguments hold the month as 1 to 12, unlike the 0-based month that OK reports.
            arguments = Bundle().apply { putInt(MONTH, month); putInt(YEAR, year) }
        }
    }
}
