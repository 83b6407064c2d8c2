/*
 * Holds the policy repository and two lazily created live data streams, one for the HTML result
 * and one for loading state.
 */
package app.evlalin.privacy

import androidx.lifecycle.ViewModel
import livedata.ActionLiveData

class LineBindingPrivacyViewModel(
    val repo: LineBindingPrivacyRepo
) : ViewModel() {

    val htmlLiveData: Lazy<ActionLiveData<String>> = lazy(ResultLiveDataInitializer)
    private val loadingLiveData: Lazy<ActionLiveData<Boolean>> = lazy(LoadingLiveDataInitializer)

    fun getLoadingLiveData(): ActionLiveData<Boolean> = loadingLiveData.value
}
