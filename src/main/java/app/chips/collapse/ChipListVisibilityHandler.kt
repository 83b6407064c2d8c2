/*
 * Reacts to a new chip list by collapsing any expanded view, then refreshing the collapsed view
 * with the selected chips once the pending view work has run, and finally showing or hiding the
 * container and telling the visibility listener.
 */
package app.chips.collapse

import android.view.View
import com.torlanix.base.config.AppConfig
import nv.w_2

class ChipListVisibilityHandler(private val owner: CollapsibleChipController) : (List<CollapseChipDataInterface>) -> Unit {
        override fun invoke(it: List<CollapseChipDataInterface>) {
            if (owner.isExpanded) {
                owner.collapse()
            }
            owner.collapseView.post {
                owner.collapseView.updateChips(owner.chipState.selectedChips())
            }
            owner.container.apply {
                // An empty list always hides the container. A single chip is hidden when w_2.r
                // returns true for AppConfig.unit() and "px". For example, a one-chip list with
                // that result ends at GONE.
                if (it.size > 1 || !w_2.r(AppConfig.unit(), "px", true)) {
                    if (it.isNotEmpty()) {
                        visibility = View.VISIBLE
                        owner.visibilityListener?.let { fn -> fn(true) }
                        return
                    }
                }
                visibility = View.GONE
                owner.visibilityListener?.let { fn -> fn(false) }
            }
        }
    }
