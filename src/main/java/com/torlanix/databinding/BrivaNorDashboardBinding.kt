/*
 * Binds the dashboard layout's header text and grid to typed fields, with the given view kept as
 * root.
 */
package com.torlanix.databinding

import android.view.View
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.torlanix.R

/** The views of a member zone dashboard (layout brivanor_dashboard): its header and grid. */
class BrivaNorDashboardBinding(val root: View, val containerHeader: TextView, val dashboardContainer: GridLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View): BrivaNorDashboardBinding =
            BrivaNorDashboardBinding(view, view.findViewById(R.id.container_header), view.findViewById(R.id.dashboard_container))
    }
}
