/*
 * A vertical view with a header over a chip group. label and count feed the single header line,
 * setTags rebuilds every chip on each call, and each chip's tap goes through open with that tag's
 * URL.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import linking.LinkOpener
import routing.RouteDeepLinkResolver
import util.ContextUtils

/** Smart tags under a label and their count; a tap on a tag opens its page (a link into the app opens its screen). */
class SmartTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val header = TextView(context)
    private val chips = ChipGroup(context)

    var label: String = ""
        set(value) {
            field = value
            updateHeader()
        }

    var count: String = ""
        set(value) {
            field = value
            updateHeader()
        }

    init {
        orientation = VERTICAL
        addView(header)
        addView(chips)
    }

    /** Shows tags (smart tags; others are left out); expanded shows them all, else a row's worth. */
    fun setTags(tags: List<*>, expanded: Boolean) {
        // Earlier chips are dropped, so each call shows exactly this list.
        chips.removeAllViews()
        // When collapsed the chips stay on one line; when expanded they wrap.
        chips.isSingleLine = !expanded
        tags.filterIsInstance<Android_smartTagDataQuery.Tag>().forEach { tag ->
            chips.addView(
                Chip(context).apply {
                    text = tag.name
                    setOnClickListener { open(tag.url) }
                },
            )
        }
    }

    /** A link into the app opens its screen (in the activity, through the chips' theme), any other link where links open. */
    private fun open(url: String?) {
        // When no activity is found behind the view, the view's own context is used.
        val activity = ContextUtils.findActivity(this) ?: context
        // When the router gives no route for the URL, the link goes to LinkOpener instead.
        RouteDeepLinkResolver().resolve(url)?.execute(activity) ?: LinkOpener.open(url, activity)
    }

    private fun updateHeader() {
        // A label "Tags" with count "12" shows "Tags (12)"; an empty count shows the label alone.
        header.text = if (count.isEmpty()) label else "$label ($count)"
    }
}
