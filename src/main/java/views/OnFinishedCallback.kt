/*
 * Text watcher that, after each edit, reads the field as an int and writes it to the layout's
 * periodTimes, marking the write as coming from typing.
 */
package views

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.BrireDexTimesLayout

/**
 * Puts the times typed into a regular order's times field into its value; while not listening,
 * text the field is given is not taken as typed.
 */
class OnFinishedCallback(private val layout: BrireDexTimesLayout) : TextWatcher {
    var isListening = true

    /** Set when the value came from typing, so it is not written back over the field. */
    var skipNextUpdate = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (!isListening) return
        // Empty, non-numeric or out-of-range text becomes 0: "12" gives 12 and "" gives 0.
        val times = s.toString().toIntOrNull() ?: 0
        skipNextUpdate = true
        layout.periodTimes.value = times
    }
}
