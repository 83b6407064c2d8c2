package textutil

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends text with span over it. */
fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
