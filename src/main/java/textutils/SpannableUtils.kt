/*
 * Appends a piece of text styled by several spans at once.
 */
package textutils

import android.text.Spannable
import android.text.SpannableStringBuilder

object SpannableUtils {
    /** Appends text to builder with each span covering the appended text alone. */
    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        // Example: for a builder holding "Price: " (7 chars), appending "$10" spans positions 7 to
        // 10; the exclusive ends leave text appended later unstyled.
        spans.forEach { builder.setSpan(it, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }
}
