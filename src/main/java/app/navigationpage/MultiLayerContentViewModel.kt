/*
 * Holds the navigation page's LiveData streams and one-shot events, fed by a SidebarRepo. On
 * creation it collects the repo's sidebarState flow and mirrors each state into contentLiveData.
 * For each Loaded state it also starts a LoginCheckCoroutine. Coroutines in this package, such as
 * RefereeProfileCoroutine and CheckRefereeManCoroutine, write loading, login and referee results
 * directly into its public MutableLiveData fields.
 */
package app.navigationpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deeplink.DeepLinkAction
import event.BooleanProvider
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import livedata.ActionLiveData
import navigationstate.ContentState
import navigationstate.RefereeAction
import navigationstate.RefereeStatus
import navigationstate.UiState
import sidebar2.SidebarRepo
import sidebar2.SidebarScrollStatus

class MultiLayerContentViewModel(val repo: SidebarRepo) : ViewModel() {

    private val contentLiveData = MutableLiveData<ContentState>()
    /**
     * This alias refers to the same object as contentLiveData, so observers see writes made
     * through either name.
     */
    val contentLiveDataReadOnly: MutableLiveData<ContentState> = contentLiveData

    val refereeLiveData = MutableLiveData<RefereeStatus>()
    val uiStateLiveData = MutableLiveData<UiState>()

    val navigationEvent = ActionLiveData<DeepLinkAction>()

    val shareLinkEvent = ActionLiveData<String>()

    val refereeEvent = ActionLiveData<RefereeAction>()

    val refereeContentLiveData = MutableLiveData<SidebarRefereeInfo>()
    val refereeContentLiveDataReadOnly: MutableLiveData<SidebarRefereeInfo> = refereeContentLiveData

    val loginRequiredLiveData = MutableLiveData<Boolean>()
    val loginRequiredLiveDataReadOnly: MutableLiveData<Boolean> = loginRequiredLiveData

    val loginPromptLiveData = MutableLiveData<BooleanProvider<Boolean>>()
    val loginPromptLiveDataReadOnly: MutableLiveData<BooleanProvider<Boolean>> = loginPromptLiveData

    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveDataReadOnly: MutableLiveData<Boolean> = loadingLiveData

    init {
        viewModelScope.launch {
            // collect on a state flow does not complete, so this coroutine runs until
            // viewModelScope is cancelled when the view model is cleared.
            repo.sidebarState.asStateFlow().collect {
                contentLiveData.value = it
                if (it is ContentState.Loaded)
                    // Each Loaded emission starts its own coroutine, so a newer Loaded state can
                    // begin a second login check while an earlier one is still running.
                    viewModelScope.launch {
                        LoginCheckCoroutine(false, this@MultiLayerContentViewModel, it).run()
                    }
            }
        }
    }

    /**
     * Initialisers and init blocks run in textual order, so this is set from the repo after
     * collection has been launched.
     */
    var currentConfig: SidebarScrollStatus = repo.initialSecondaryStatus
}
