/*
 * Styles a text view as a bold 18sp title with fixed padding and fills its text and colour from a
 * CmsTitle.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.m_2
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The title row over a CMS block: its text in its colour (dark grey when it gives none or one that
 * can't be read).
 */
class CmsTitleView(context: Context) : AppCompatTextView(context) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTypeface(typeface, Typeface.BOLD)
        setPadding(m_2.a(this, 10f), m_2.a(this, 12f), m_2.a(this, 10f), m_2.a(this, 4f))
    }

    fun setupCmsTitle(title: CmsTitle) {
        text = title.text.orEmpty()
        // A null or empty colour, or one Color.parseColor rejects (it throws), falls back to dark
        // grey; "#FF0000" gives red.
        setTextColor(title.textColor?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.DKGRAY)
    }
}
