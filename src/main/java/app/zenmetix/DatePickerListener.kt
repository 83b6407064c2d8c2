/*
 * Writes a picked date into an EditText as year and month only, and drops the day.
 */
package app.zenmetix

import android.app.DatePickerDialog
import android.widget.EditText

class DatePickerListener(private val editText: EditText) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: android.widget.DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        val yearText = java.lang.String.valueOf(year)
        // DatePicker months start at zero, so month 2 is shown as 3, with no zero padding.
        val displayMonth = month + 1
        val monthText = java.lang.String.valueOf(displayMonth)
        editText.setText(yearText + "-" + monthText)
    }
}
