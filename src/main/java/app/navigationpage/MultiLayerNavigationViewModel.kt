/*
 * Backs the multi-layer drawer with LiveData for its rows and selection, login prompts, referee
 * info and share links. Its suspend helpers are launched on viewModelScope and given this view
 * model, so they are cancelled when it is cleared.
 */
package app.navigationpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.BooleanProvider
import kotlinx.coroutines.launch
import navigationstate.ContentState
import reporting.ErrorReporter
import sidebar.SidebarItem
import sidebar2.SidebarRepo
import sidebar2.SidebarStatusStore
import sidebarstate.SidebarConfig
import sidebarui.ActionPayload
import sidebarui.SidebarAction
import sidebarui.SidebarUiState

/**
 * The multi-layer drawer: its first layer from the drawer's data, the selected row whose layer
 * shows beside it, the referee check and the app's share link.
 */
class MultiLayerNavigationViewModel(val repo: SidebarRepo, val listGenerator: MultiLayerListGenerator) : ViewModel() {

    val contentLiveData = MutableLiveData<SidebarUiState>()
    val loginRequiredLiveData = MutableLiveData<BooleanProvider<Boolean>>()
    val refereeLiveData = MutableLiveData<SidebarRefereeInfo>()
    val shareLinkLiveData = MutableLiveData<String>()

    /** Loads the first layer; the referee entry asks for the member and binds no referee. */
    fun loadSidebar() {
        viewModelScope.launch { InitApiSidebarSuspend(this@MultiLayerNavigationViewModel, true, isRequireLogin = true, isBindMan = false)() }
    }

    fun updateSidebar(items: List<SidebarItem>, selectedItem: SidebarItem?) {
        contentLiveData.value = SidebarUiState(items, selectedItem)
        // Also publishes the rows to the repo's shared sidebar state as Loaded, beside the UI
        // state.
        repo.sidebarState.value = ContentState.Loaded(items)
    }

    /** Shows the item's layer beside the first one; the referee entry checks the member's referee. */
    fun selectItem(item: SidebarItem) {
        // Keeps the current rows and swaps only the selection. Before any content arrives, it
        // starts from a default SidebarUiState.
        contentLiveData.value = (contentLiveData.value ?: SidebarUiState()).copy(selectedItem = item)
        // The selection is also stored in the global SidebarStatusStore, which is shared beyond
        // this view model.
        SidebarStatusStore.sidebarConfig = SidebarConfig(item)
        val payload = ((item as? SidebarItem.NormalItem)?.action as? SidebarAction.Custom<*>)?.payload
        // Only a referee row starts the referee check, with the login and binding flags that row
        // was built with.
        if (payload is ActionPayload.Referee) {
            viewModelScope.launch { CheckRefereeManSuspend(this@MultiLayerNavigationViewModel, true, payload.isRequireLogin, payload.isBindMan)() }
        }
    }

    /** Makes a short link to url for sharing the app. */
    fun createShareLink(url: String) {
        viewModelScope.launch {
            // Failures are reported, not rethrown, so a failed link does not crash the scope.
            try {
                CreateShortLinkSuspend(url, this@MultiLayerNavigationViewModel)()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
