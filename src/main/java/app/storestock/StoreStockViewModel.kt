package app.storestock

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.torlanix.data.model.storestock.StoreStockItemData

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.awaitAll

/**
 * Holds the store stock list, query text, loading and error flags as Compose state; the fetch
 * ([fetchStoreStockResult]) writes the list, text and loading flag, the screen reads the State views.
 */
internal class StoreStockViewModel(
    internal val repo: StoreStockRepository,
) : ViewModel() {
    val stockItemsState = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val stockItems: State<List<StoreStockItemData>> = stockItemsState

    val queryTextState = mutableStateOf("")
    val queryText: State<String> = queryTextState

    /**
     * Starts true so the screen shows loading until the first result arrives.
     */
    val isLoadingState = mutableStateOf(true)
    val isLoading: State<Boolean> = isLoadingState

    private val _showError = mutableStateOf(false)
    val showError: State<Boolean> = _showError

    // Waits for all requests and flags an error at the first failed result.
    private suspend fun ArrayList<Deferred<Result<StoreStockItemData>>>.awaitStockResults() {
        // awaitAll fails if any request throws; a returned failure Result instead sets the error
        // flag and stops without checking later results.
        awaitAll().map { result ->
            if (result.isFailure) {
                _showError.value = true
                return
            } else {
                result
            }
        }
    }

    /** Waits for the fetches; one that failed shows the error. */
    suspend fun processesWithFail(jobs: List<Job>) {
        jobs.joinAll()
        if (jobs.any { it.isCancelled }) _showError.value = true
    }
}
