/*
 * Runs once on the given scope: any data already shown is published again to the view model's live
 * data, then the view model loads, as a refresh when isRefresh is set.
 */
package brivanor

import com.torlanix.brivanor.v2.BrivaNorV2Data
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the member zone when it starts. The app version and language it is given go with every
 * call to the shop (the API client adds them), so the load itself does not pass them.
 */
internal class InitBrivaNorDataLauncher(
    private val isRefresh: Boolean,
    private val shownData: BrivaNorV2Data?,
    private val viewModel: BrivaNorViewModelV3,
    val appVersionName: String,
    val language: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null shownData leaves the live data as it is.
        shownData?.let { viewModel.brivaNorLiveData.value = it }
        viewModel.loadBrivaNor(isRefresh)
    }
}
