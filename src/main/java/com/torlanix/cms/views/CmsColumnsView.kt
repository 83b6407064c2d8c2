/*
 * Lays out a horizontal row of CmsImageView cells that share the width equally.
 */
package com.torlanix.cms.views

import android.content.Context
import android.widget.LinearLayout

/** A row of [columns] CMS pictures of equal width. */
class CmsColumnsView(context: Context, columns: Int) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        repeat(columns) {
            // Width 0 with weight 1 splits the row evenly: 3 columns in 900px give 300px each. A
            // count of 0 or less adds no cells.
            addView(CmsImageView(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
