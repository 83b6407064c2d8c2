package app.storestock

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.torlanix.data.model.storestock.StoreStockItemData

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Holds the store stock list, query text, loading and error flags as Compose state; the read-only
 * State views keep writes inside this class.
 */
internal class StoreStockViewModel(
    private val repo: StoreStockRepository,
) : ViewModel() {
    private val _stockItems = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val stockItems: State<List<StoreStockItemData>> = _stockItems

    private val _queryText = mutableStateOf("")
    val queryText: State<String> = _queryText

    /**
     * Starts true so the screen shows loading until the first result arrives.
     */
    private val _isLoading = mutableStateOf(true)
    val isLoading: State<Boolean> = _isLoading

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
}
