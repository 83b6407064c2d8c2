/*
 * Stand-in for the SpinnerDatePicker library (served by no registry reached here): its date dialog
 * (`b`), the spinners above OK and Cancel; OK hands the date picked to its date-set listener (`a`).
 */
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context

class b(context: Context, private val listener: a?, year: Int, month: Int, day: Int) : AlertDialog(context) {
    /** Told the date picked: year, month (0 for January), day. */
    fun interface a {
        fun J1(view: DatePicker, year: Int, month: Int, day: Int)
    }

    val picker = DatePicker(context, year, month, day)

    init {
        setView(picker)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> listener?.J1(picker, picker.year, picker.month, picker.dayOfMonth) }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}
