/*
 * Binds a member card source into a grid dashboard: subclasses decide whether there is anything to
 * show, build the items and add their views, while this base class sizes the grid. bind stops
 * early when hasNoItems is true. Otherwise it calls buildItems, sets the column and row counts
 * from the item count, and then passes the items to bindItems. Subclasses build each cell with
 * createDashboardItemView and toggle the grid header with setHeaderText.
 */
package brivanor

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.gridlayout.widget.GridLayout
import app.handlers.LayoutResIds
import app.shop.LayoutInflaterProvider
import app.ui.AnalyticsManager
import com.torlanix.databinding.BrivaNorDashboardBinding
import com.torlanix.databinding.BrivanorDashboardItemEntryBinding
import member.MemberCardSource
import kotlin.math.ceil

abstract class BrivaNorDashboardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    protected val context: Context = itemView.context

    private val binding = BrivaNorDashboardBinding.bind(itemView)

    override fun bind(data: MemberCardSource) {
        // On this early return the grid keeps the orientation, size and children from any earlier
        // bind, since nothing is cleared.
        if (hasNoItems(data)) {
            return
        }

        val items = buildItems(data)

        binding.dashboardContainer.orientation = GridLayout.HORIZONTAL

        // More than three items use four columns, and rows are the ceiling of items over columns.
        // For example, 5 items give 4 columns and 2 rows, 3 items give 3 columns and 1 row, and an
        // empty list gives 3 columns and 0 rows.
        val columnCount = if (items.size > 3) {
            4
        } else {
            3
        }
        binding.dashboardContainer.columnCount = columnCount

        val rowCount = ceil(items.size.toFloat() / columnCount).toInt()
        binding.dashboardContainer.rowCount = rowCount
        // bindItems runs only after the grid is sized.
        bindItems(items)
    }

    protected fun createDashboardItemView(
        @StringRes titleResId: Int? = null,
        titleString: String = "",
        @StringRes iconResId: Int? = null,
        @DrawableRes iconBackgroundResId: Int? = null,
        isShowDot: Boolean? = false,
        onClick: (() -> Unit)? = null,
    ): ConstraintLayout {
        // Inflated against the grid with attachToRoot false, so the caller chooses when to add it.
        val view = LayoutInflaterProvider.from(context).inflate(
            LayoutResIds.brivanor_dashboard_item_entry,
            binding.dashboardContainer,
            false,
        )
        val layoutBinding = BrivanorDashboardItemEntryBinding.bind(view)

        // Only an explicit true shows the badge, so null hides it like false.
        layoutBinding.badge.isVisible = isShowDot == true

        // Icon text wins: when both ids are given the background is not set, and when neither is
        // given the icon is left unchanged.
        if (iconResId != null) {
            layoutBinding.icon.text = context.getString(iconResId)
        } else if (iconBackgroundResId != null) {
            layoutBinding.icon.background = ContextCompat.getDrawable(context, iconBackgroundResId)
        }

        if (titleResId != null) {
            layoutBinding.title.text = context.getString(titleResId)
        } else {
            layoutBinding.title.text = titleString
        }

        // The listener is always set, so the cell is clickable even with a null onClick, which
        // then does nothing.
        layoutBinding.root.setOnClickListener { onClick?.invoke() }

        return layoutBinding.root
    }

    protected fun setHeaderText(headerText: String, isShow: Boolean) {
        val containerHeader = binding.containerHeader
        if (isShow) {
            containerHeader.isVisible = true
            containerHeader.text = headerText
            // Each show reports a view, so repeated binds report it again.
            AnalyticsManager.getInstance().trackView(containerHeader)
        } else {
            containerHeader.isVisible = false
        }
    }

    protected abstract fun hasNoItems(data: MemberCardSource): Boolean
    protected abstract fun buildItems(data: MemberCardSource): List<DashboardItem>
    protected abstract fun bindItems(items: List<DashboardItem>)

    protected interface DashboardItem
}
