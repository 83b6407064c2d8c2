/*
 * Finds a dashboard's header text and its grid of menu items under an inflated view; the header
 * comes from the id dashboard_header.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.torlanix.R

/** The views of a member zone dashboard of menu items (layout member_dashboard). */
class MemberDashboardBinding(val root: View, val header: TextView, val gridLayout: GridLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View): MemberDashboardBinding =
            MemberDashboardBinding(view, view.findViewById(R.id.dashboard_header), view.findViewById(R.id.grid_layout))
    }
}
