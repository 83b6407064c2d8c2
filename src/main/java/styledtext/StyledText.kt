/*
 * Builds spanned text from wrapped decorators. PlainStyledText is the base, and each
 * SpanStyledText builds its inner text and then spans all of it with one new span. Example:
 * EmphasizedStyledText(ColoredStyledText(PlainStyledText("Sale"), red)) yields "Sale" both
 * coloured and bold.
 */
package styledtext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** A text with styles over its whole length, each added by a decorator around another. */
interface StyledText {
    fun build(): CharSequence
}

class PlainStyledText(private val text: String) : StyledText {
    override fun build(): CharSequence = SpannableString(text)
}

/** Adds [span] over the whole of [inner]'s text. */
abstract class SpanStyledText(private val inner: StyledText, private val span: () -> Any) : StyledText {
    override fun build(): CharSequence {
        // Copies inner's result into a new SpannableString that keeps the inner spans, which is
        // how nested decorators stack their styles.
        val text = SpannableString(inner.build())
        // span is a factory, so each build makes a fresh span object; the inclusive ends make text
        // inserted later at either edge take the style too.
        text.setSpan(span(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return text
    }
}

/**
 * color is an ARGB colour int, not a resource id.
 */
class ColoredStyledText(inner: StyledText, color: Int) : SpanStyledText(inner, { ForegroundColorSpan(color) })

/** The text at [size] scaled pixels. */
class SizedStyledText(inner: StyledText, size: Int) : SpanStyledText(inner, { AbsoluteSizeSpan(size, true) })

class EmphasizedStyledText(inner: StyledText) : SpanStyledText(inner, { StyleSpan(Typeface.BOLD) })
