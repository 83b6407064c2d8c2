/*
 * Merges each non-empty item list into the view model's current SidebarUiState and picks a default
 * selection when needed. The result is pushed through updateSidebar only if it differs from what
 * contentLiveData holds. Empty lists are ignored.
 */
package app.navigationpage

import kotlinx.coroutines.flow.FlowCollector
import sidebar.SidebarItem
import sidebar2.SidebarStatusStore
import sidebarui.ActionPayload
import sidebarui.SidebarAction
import sidebarui.SidebarUiState

internal class SidebarFlowCollector(private val viewModel: MultiLayerNavigationViewModel) :
    FlowCollector<List<SidebarItem>> {

    override suspend fun emit(items: List<SidebarItem>) {
        if (items.isNotEmpty()) {

            var currentState = this.viewModel.contentLiveData.value ?: SidebarUiState()

            if (items != currentState.items) {
                currentState = currentState.copy(items = items)
            }

            val preSelected = SidebarStatusStore.sidebarConfig?.selectedItem

            // A stored preselection that is present in the list leaves the current selection
            // untouched. Otherwise the first normal item that can be preselected and has an
            // Internal action or a Referee custom payload wins. With no normal items at all, the
            // selection stays as it was.
            if (preSelected == null || !items.contains(preSelected)) {
                val normalItems = items
                    .filterIsInstance<SidebarItem.NormalItem>()
                // Fall back to the first normal item when none can be preselected
                (normalItems
                    .firstOrNull { item ->
                        when (val action = item.action) {
                            is SidebarAction.Internal -> item.canBePreSelected
                            is SidebarAction.Custom<*> -> (action.payload is ActionPayload.Referee) && item.canBePreSelected
                            else -> false
                        }
                    } ?: normalItems.firstOrNull())?.let { item ->
                        currentState = currentState.copy(selectedItem = item)
                    }
            }

            // This skips the update when both the items and the selection already match what is
            // shown.
            if (currentState != this.viewModel.contentLiveData.value) {
                this.viewModel.updateSidebar(currentState.items, currentState.selectedItem)
            }
        }
    }
}
