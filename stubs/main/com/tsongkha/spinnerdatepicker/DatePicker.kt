/*
 * Stand-in for the SpinnerDatePicker library (served by no registry reached here): its date picker
 * of three spinners, year, month and day, the days kept within the month picked.
 */
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

class DatePicker(context: Context, year: Int, month: Int, day: Int) : LinearLayout(context) {
    private val yearSpinner = NumberPicker(context).apply { minValue = 1900; maxValue = 2100; value = year; tag = "spinner.year" }
    private val monthSpinner = NumberPicker(context).apply { minValue = 1; maxValue = 12; value = month + 1; tag = "spinner.month" }
    private val daySpinner = NumberPicker(context).apply { minValue = 1; tag = "spinner.day" }

    /** The year, the month (0 for January) and the day picked. */
    val year: Int get() = yearSpinner.value
    val month: Int get() = monthSpinner.value - 1
    val dayOfMonth: Int get() = daySpinner.value

    init {
        listOf(yearSpinner, monthSpinner, daySpinner).forEach { addView(it) }
        fitDays(day)
        val refit = NumberPicker.OnValueChangeListener { _, _, _ -> fitDays(daySpinner.value) }
        yearSpinner.setOnValueChangedListener(refit)
        monthSpinner.setOnValueChangedListener(refit)
    }

    /** Sets the date shown. */
    fun updateDate(year: Int, month: Int, day: Int) {
        yearSpinner.value = year
        monthSpinner.value = month + 1
        fitDays(day)
    }

    private fun fitDays(day: Int) {
        val days = Calendar.getInstance().apply { clear(); set(year, month, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        daySpinner.maxValue = days
        daySpinner.value = day.coerceIn(1, days)
    }
}
