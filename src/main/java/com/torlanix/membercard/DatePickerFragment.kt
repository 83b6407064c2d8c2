/*
 * Shows a spinner date dialog. newInstance stores year, month and day as arguments, and
 * setOnDateSetListener keeps the listener. onCreateDialog replaces zero values with today's before
 * passing the date and listener to b.
 */
package com.torlanix.membercard

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tsongkha.spinnerdatepicker.b
import java.util.Calendar

/** A date picked on spinners (year, month, day); a 0 start value starts at today's, but month 0 is January when a year is given. OK tells the listener. */
class DatePickerFragment : DialogFragment() {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    private var listener: b.a? = null

    fun setOnDateSetListener(listener: b.a) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = requireArguments()
        // A missing argument reads as 0, getInt's default, so an unset year also starts at today's
        // year.
        val year = args.getInt(YEAR).takeIf { it > 0 } ?: today.get(Calendar.YEAR)
        // The year is checked again, unfiltered. Arguments (0, 0, 0) open at today, while (a year,
        // 0, 0) open at January of that year on today's day of the month.
        val month = args.getInt(MONTH).takeIf { it > 0 || args.getInt(YEAR) > 0 } ?: today.get(Calendar.MONTH)
        val day = args.getInt(DAY).takeIf { it > 0 } ?: today.get(Calendar.DAY_OF_MONTH)
        return b(requireContext(), listener, year, month, day)
    }

    companion object {
        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val DAY = "day"

        /** spinner: the date on spinners (the only form here). */
        @JvmStatic
        fun newInstance(year: Int, month: Int, day: Int, spinner: Boolean) = DatePickerFragment().apply {
            arguments = Bundle().apply { putInt(YEAR, year); putInt(MONTH, month); putInt(DAY, day) }
        }
    }
}
