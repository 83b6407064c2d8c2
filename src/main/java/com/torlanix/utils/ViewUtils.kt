package com.torlanix.utils

import android.view.View
import app.handlers.CmsResourceIds

/** Tags views with what the tracking of impressions and clicks reports. */
object ViewUtils {
    /** Tags view with its sale page (its id, or a hidden page's code); null clears it. */
    @JvmStatic
    fun setTrackingTag(view: View, salePage: String?) = view.setTag(CmsResourceIds.tracking_sale_page_tag, salePage)
}

/** [ViewUtils.setTrackingTag] of this view. */
fun View.setSalePageTag(salePage: String?) = ViewUtils.setTrackingTag(this, salePage)
