/*
 * Receives line-binding results from a flow and turns them into the view model's loading flag.
 * Successful responses are also cached in the repository.
 */
package brivanor

import com.torlanix.data.model.brivanor.LineBindingDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import status.ApiReturnCode

class LineBindingCollector<T : Any>(private val viewModel: BrivaNorViewModelV3, private val scope: CoroutineScope) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws ClassCastException if the emitted value is not a LineBindingDisplay.
            val data = value as LineBindingDisplay
            data.let {
                // Only an API0001 return code caches the response. Any other code, or a response
                // with no data, sets the flag to false.
                if (it.returnCode == ApiReturnCode.API0001.toString()) {
                    viewModel.repo.cache.lineBindingDisplay = it
                    it.data?.let {
                        // The flag is true if card, hint or popup is true, and null counts as not
                        // true. For example, card null with hint true gives true.
                        viewModel.loadingLiveData.value = (it.lineBindingCard == true || it.lineBindingHint == true || it.lineBindingPopup == true)
                    } ?: run {
                        viewModel.loadingLiveData.value = false
                    }
                } else {
                    viewModel.loadingLiveData.value = false
                }
            }
        }
    }
