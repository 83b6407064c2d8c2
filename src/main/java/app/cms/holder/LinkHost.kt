/*
 * Shows a list of text links in one TextView, each on its own line with a URL span. Taps go
 * through NyLinkMovementMethod, which is given a LinkMovementListener for this holder and its
 * data.
 */
package app.cms.holder

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.widget.TextView
import com.torlanix.base.utils.NyLinkMovementMethod
import data.LinkItemData

/** A CMS block of text links, one a line; a tap on a link opens it as the app opens links. */
class LinkHost(private val text: TextView) : CmsViewHolder<LinkItemData>(text) {
    override fun bind(data: LinkItemData) {
        val builder = SpannableStringBuilder()
        data.links.forEachIndexed { index, link ->
            if (index > 0) builder.append('\n')
            // The start is taken before the text is added, so for links A and BC the spans cover 0
            // to 1 and 2 to 4.
            val start = builder.length
            builder.append(link.text)
            builder.setSpan(URLSpan(link.url), start, builder.length, 0)
        }
        text.text = builder
        text.movementMethod = NyLinkMovementMethod(LinkMovementListener(this, data))
    }
}
