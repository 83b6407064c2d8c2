/*
 * Builds a white, horizontally padded header by inflating a layout into itself and exposing four
 * of its TextViews as properties found by id within this view.
 */
package app.zenmetix

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.ui.DensityUtils
import ui.drawable.ColorRes
import com.torlanix.base.views.ViewFinder

class BrivaNorHeaderView (context: Context) : RelativeLayout(context, null, 0) {

    val locationMemberBelowText by
    ViewFinder.find<TextView>(CmsResourceIds.member_has_locationmember_below_text, this)

    val registrationFlowTitle by
    ViewFinder.find<TextView>(CmsResourceIds.registration_flow_text, this)

    val mWrittenInfoAlone by
    ViewFinder.find<TextView>(CmsResourceIds.member_writen_info_alone, this)

    val hasLocationMemberText by
    ViewFinder.find<TextView>(CmsResourceIds.member_has_locationmember, this)

    init {
        // attachToRoot is true, so the inflated children sit directly under this RelativeLayout
        // and the id lookups above search inside this view.
        LayoutInflater.from(context).inflate(LayoutResources.membercard_settingcard_header, this, true)

        val color = context.getColor(ColorRes.cms_color_white)
        setBackgroundColor(color)

        // 16dp is converted to pixels for the current screen density, so at density 3.0 it gives
        // 48 px; only left and right padding are set.
        val padding = DensityUtils.dpToPx(16f, resources.displayMetrics)
        setPadding(padding, 0, padding, 0)
    }
}
