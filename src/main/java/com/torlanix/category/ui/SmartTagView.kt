package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import linking.LinkOpener

/** Smart tags under a label and their count; a tap on a tag opens its page. */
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

    /** Shows tags; expanded shows them all, else a row's worth. */
    fun setTags(tags: List<Android_smartTagDataQuery.Tag>, expanded: Boolean) {
        chips.removeAllViews()
        chips.isSingleLine = !expanded
        tags.forEach { tag ->
            chips.addView(
                Chip(context).apply {
                    text = tag.name
                    setOnClickListener { LinkOpener.open(tag.url, context) }
                },
            )
        }
    }

    private fun updateHeader() {
        header.text = if (count.isEmpty()) label else "$label ($count)"
    }
}
