/*
 * Builds the product page's bottom sheets. create inflates the sheet layout and sets its title,
 * and add appends text rows to that layout's row container, so add only works on a view that
 * create returned.
 */
package com.torlanix.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources

/** The product page's list sheets: a title, then rows of text. */
internal object ProductSheetRows {
    fun create(inflater: LayoutInflater, container: ViewGroup?, title: String): View =
        inflater.inflate(LayoutResources.dialog_product_list_sheet, container, false).also {
            it.findViewById<TextView>(CmsResourceIds.product_sheet_title).text = title
        }

    /** Adds a row of text to sheet; a header row is bold. */
    fun add(sheet: View, text: String, header: Boolean = false, onClick: (() -> Unit)? = null): TextView {
        val row = TextView(sheet.context)
        row.text = text
        // The padding is 16 raw pixels above and below, not scaled by density.
        row.setPadding(0, PADDING, 0, PADDING)
        if (header) row.setTypeface(row.typeface, android.graphics.Typeface.BOLD)
        onClick?.let { action -> row.setOnClickListener { action() } }
        sheet.findViewById<LinearLayout>(CmsResourceIds.product_sheet_rows).addView(row)
        // The row is returned so a caller can set its own click listener, which replaces any
        // listener set from onClick.
        return row
    }

    private const val PADDING = 16
}
