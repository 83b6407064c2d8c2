/*
 * Builds styled text with SpannableStringBuilder, either by joining texts or by appending one text
 * with spans over it.
 */
package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text: texts joined, and a text appended with its spans. */
object SpanHelper {
    fun join(vararg parts: CharSequence): CharSequence = SpannableStringBuilder().apply { parts.forEach { append(it) } }

    fun complex(builder: SpannableStringBuilder, text: String, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        // Spans cover only the new text: appending "cd" to "ab" spans 2 to 4. Exclusive ends keep
        // text later inserted at either edge unstyled.
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }
}
