/*
 * Shows a countdown number clamped at zero and padded to at least two digits.
 */
package com.torlanix.views.timer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A cell of a countdown: its number in two digits at least. */
class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    /** Shows value; the first time ([isInitialSet]) as well as on each tick. */
    fun setTime(value: Long, isInitialSet: Boolean) {
        // Examples: 5 shows "05", 123 shows "123", and -3 is clamped to 0 and shows "00".
        val shown = value.coerceAtLeast(0).toString().padStart(2, '0')
        // The text is replaced only when the shown string changes, unless isInitialSet forces the
        // write.
        if (isInitialSet || text.toString() != shown) text = shown
    }
}
