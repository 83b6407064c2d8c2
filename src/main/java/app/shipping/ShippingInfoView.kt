package app.shipping

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.base.views.custom.NyBottomSheetDialog

/** Shipping information with the sheet of its shipping areas, which a tap on it opens and closes. */
class ShippingInfoView(context: Context) : FrameLayout(context) {
    val shippingAreaListView = ShippingAreaListView(context)

    val bottomSheetDialog = NyBottomSheetDialog(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}
