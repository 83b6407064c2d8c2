/*
 * Rebuilds a vertical list of plain TextViews on each setData, one per area, and bolds the area
 * whose id equals selectedAreaId.
 */
package app.shipping

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import app.shipping.model.ShippingAreaListViewData

/** The shipping areas, one line each; the chosen one in bold. */
class ShippingAreaListView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun setData(data: ShippingAreaListViewData) {
        // Clearing first makes a second setData replace the rows rather than add to them.
        removeAllViews()
        data.areas.forEach { area ->
            addView(TextView(context).apply {
                text = area.name
                setPadding(48, 32, 48, 32)
                setTypeface(null, if (area.id == data.selectedAreaId) Typeface.BOLD else Typeface.NORMAL)
            })
        }
    }
}
