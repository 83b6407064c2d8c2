/*
 * Acts as a callback that runs only when its BooleanProvider argument yields a non-null value. It
 * copies the saved expanded state from SidebarDefaults into the fragment's sidebar adapter and
 * redraws it. It then re-expands each saved position that still fits and scrolls the layout
 * manager to the saved index and offset.
 */
package app.navigationpage

import com.torlanix.navigationpage.NavigationPageFragment
import event.BooleanProvider
import sidebar2.SidebarAdapter
import sidebar2.SidebarDefaults

/**
 * Restores the saved expanded positions and scroll position of the sidebar.
 */
class ExpandedPositionsUpdateAction(
    private val fragment: NavigationPageFragment
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as BooleanProvider<*>).value()?.let {
            with(fragment) {
                sidebarAdapter.apply {
                    expandedPositions =
                        SidebarDefaults.expandedPositions
                    SidebarAdapter.expandedPosition = SidebarDefaults.expandedPosition
                    notifyDataSetChanged()
                    // Positions at or past itemCount are skipped. For example, saved positions [2,
                    // 9] on a 5-item adapter re-expand only position 2.
                    expandedPositions.forEach { position ->
                        if (position < itemCount) {
                            val viewModel = this@with.sidebarViewModel
                            // A missing menu item or a null nextList gives an empty header list
                            // instead of failing.
                            val headers = menuItems[position]?.nextList?.toList() ?: emptyList()
                            viewModel.expandCategoryChildren(position, getItemViewType(position), headers)
                        }
                    }
                }
                with(SidebarDefaults) {
                    linearLayoutManager.scrollToPositionWithOffset(
                        scrollIndex,
                        scrollOffset
                    )
                }
            }
        }
    }
}
