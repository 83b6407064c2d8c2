/*
 * Binds one dashboard item view to typed fields. The view itself must be the ConstraintLayout
 * root, and its icon is a TextView.
 */
package com.torlanix.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R

/** The views of one dashboard item (layout brivanor_dashboard_item_entry): icon, title and dot. */
class BrivanorDashboardItemEntryBinding(val root: ConstraintLayout, val icon: TextView, val title: TextView, val badge: View) {
    /**
     * The cast throws ClassCastException if the inflated root is not a ConstraintLayout. A missing
     * id makes the non-null parameter throw as well.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): BrivanorDashboardItemEntryBinding = BrivanorDashboardItemEntryBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.dashboard_item_icon),
            view.findViewById(R.id.dashboard_item_title),
            view.findViewById(R.id.dashboard_item_badge),
        )
    }
}
