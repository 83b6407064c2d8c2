/*
 * Shows the chosen shipping area under a title; bind hands the view and its data to a click
 * listener on the whole view.
 */
package app.shipping

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.product.list.ActionClickListener
import app.shipping.model.ShippingAreaListViewData
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.base.views.custom.NyBottomSheetDialog

/** Shipping information: the area the cart ships to, whose tap opens (and closes) the sheet of the shop's shipping areas. */
class ShippingInfoView(context: Context) : LinearLayout(context) {
    val areaText = TextView(context).apply { setPadding(0, 24, 0, 24) }

    val shippingAreaListView = ShippingAreaListView(context)

    val bottomSheetDialog = NyBottomSheetDialog(context)

    init {
        orientation = VERTICAL
        addView(areaText)
        // The bottom sheet is added as a full-width child view, below the area text.
        addView(bottomSheetDialog, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(data: ShippingAreaListViewData) {
        // A null or unmatched selection leaves the area empty, so the text is the title, a colon
        // and nothing after it.
        val area = data.areas.firstOrNull { it.id == data.selectedAreaId }?.name.orEmpty()
        areaText.text = context.getString(StringResourceIds.shoppingcart_checksalepage_shipping_area_title) + ": " + area
        // Replaced on every bind, so the listener holds the latest data.
        setOnClickListener(ActionClickListener(1, this, data))
    }
}
