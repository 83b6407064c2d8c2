/*
 * Builds a DatePicker at construction, reads the field's current text and caps the date at today.
 * show wraps the picker in a dialog. The confirm listener then reads the chosen date through
 * getYear, getMonth and getDay and writes it back through getEditText. The date is not written
 * into the field here.
 */
package com.torlanix.event

import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import java.util.Calendar

/**
 * The date picker of a date field of the member settings form (the birthday): it starts at the
 * field's date (yyyy/MM/dd) or today, and hands the picked date to onConfirm. Months are 0-based.
 */
class BrivaNorSettingDatePicker(context: Context, private val editText: EditText, private val isBirthday: Boolean) {
    val datePicker = DatePicker(context).apply {
        // Splitting on "/" and dropping non-numbers turns "1990/05/20" into [1990, 5, 20].
        // updateDate then receives 1990, 4 and 20.
        val parts = editText.text.toString().split("/").mapNotNull { it.toIntOrNull() }
        val today = Calendar.getInstance()
        // Text that does not give exactly three numbers, such as an empty field, leaves the picker
        // at its own starting date.
        if (parts.size == 3) updateDate(parts[0], parts[1] - 1, parts[2])
        // Capping at the current time stops a future date from being picked.
        maxDate = today.timeInMillis
    }

    fun getYear(): Int = datePicker.year

    /**
     * The month is 0-based, so May reads 4. A caller writing yyyy/MM/dd back must add 1.
     */
    fun getMonth(): Int = datePicker.month

    fun getDay(): Int = datePicker.dayOfMonth

    fun getIsBirthday(): Boolean = isBirthday

    fun getEditText(): EditText = editText

    /**
     * The dialog uses the picker's context. Cancel has no listener, so it only dismisses, and
     * nothing changes unless onConfirm acts.
     */
    fun show(onConfirm: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(datePicker.context)
            .setView(datePicker)
            .setPositiveButton(R.string.ok, onConfirm)
            .setNegativeButton(R.string.cancel, null)
            .show()
}
