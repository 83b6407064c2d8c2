/*
 * A pay type row that inherits expandable behaviour unchanged; its companion turns the shop's HTML
 * declaration into styled text in compact mode, where block elements are separated by single line
 * breaks.
 */
package qk

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat

/** A pay type's row of the delivery and payment sheet; its declaration opens below it. */
class PayProfileItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ExpandableItemView(context, attrs, defStyleAttr) {
    companion object {
        /** The declaration the shop writes in HTML, as text with its links. */
        @JvmStatic
        fun formatDeclaration(context: Context, declaration: String): CharSequence =
            HtmlCompat.fromHtml(declaration, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
