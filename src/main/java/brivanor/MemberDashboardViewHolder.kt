/*
 * Binding runs as a template: a subclass first rejects data that isn't its own, then maps the
 * source to items, and the base sets the grid to four columns, hides it when there are no items,
 * and lets the subclass add the views.
 */
package brivanor

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.gridlayout.widget.GridLayout
import app.shop.LayoutInflaterProvider
import app.ui.AnalyticsManager
import com.torlanix.R
import databinding.MemberDashboardBinding
import member.MemberCardSource

/**
 * A member zone dashboard of menu items (an icon and a title each) in a grid of four columns under
 * a header; subclasses pick the items of their data and bind them.
 */
abstract class MemberDashboardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    protected val context: Context = itemView.context

    protected val binding = MemberDashboardBinding.bind(itemView)

    /** An item of the dashboard. */
    interface Item

    override fun bind(data: MemberCardSource) {
        // Data that isn't this holder's leaves its views as they were last bound.
        if (isNotCustomData(data)) return
        val items = setupData(data)
        binding.gridLayout.columnCount = 4
        // An empty list hides the grid, yet bindItems still runs with it.
        binding.gridLayout.isVisible = items.isNotEmpty()
        bindItems(items)
    }

    protected fun showHeader(title: String, isShow: Boolean) {
        binding.header.isVisible = isShow
        binding.header.text = title
        // The header's view is tracked only when it shows.
        if (isShow) AnalyticsManager.getInstance().trackView(binding.header)
    }

    /** One menu item: the icon (a drawable) above its title; a tap does onClickListener. */
    protected fun createMenuItem(icon: Int, title: String, onClickListener: () -> Unit): View {
        val view = LayoutInflaterProvider.from(context).inflate(R.layout.brivanor_dashboard_item_entry, binding.gridLayout, false)
        // The icon drawable is set as the icon TextView's background, so it is drawn stretched to
        // that view's size.
        view.findViewById<TextView>(R.id.dashboard_item_icon).background = ContextCompat.getDrawable(context, icon)
        view.findViewById<TextView>(R.id.dashboard_item_title).text = title
        // Weight 1 in both the row and column specs spreads the items evenly across the four
        // columns.
        view.layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
        view.setOnClickListener { onClickListener() }
        return view
    }

    protected abstract fun isNotCustomData(data: MemberCardSource): Boolean

    protected abstract fun setupData(data: MemberCardSource): List<Item>

    protected abstract fun bindItems(items: List<Item>)
}
