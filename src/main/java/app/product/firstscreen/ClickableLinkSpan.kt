/*
 * Clickable text span that runs the given callback on tap and draws its text bold and without
 * underline. It uses the regular blue color and the mmiddle_space dimension, both resolved from
 * the view holder's item view.
 */
package app.product.firstscreen

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.handlers.ColorRes
import app.res.DimenRes

class ClickableLinkSpan(
    val onClickAction: () -> Unit,
    val viewHolder: ClickableViewHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The color and size are looked up from the item view's context and resources on every
        // draw, so they follow the current resources.
        with(viewHolder.itemView) {
            ds.apply {
                color = context.getColor(ColorRes.cms_color_regularBlue)
                isUnderlineText = false
                textSize = resources.getDimension(DimenRes.mmiddle_space)
                typeface = Typeface.DEFAULT_BOLD
                fontMetrics
            }
        }
    }
}
