/*
 * Loads the data for the stock query result screen: a description text and a stock list. The two
 * are fetched by two concurrently launched jobs that run on the IO dispatcher. Each job writes its
 * result into the view model's state. The jobs collected by AsyncScope are handed to
 * viewModel.processesWithFail. Failures are reported only when shouldReportErrors is set.
 */
package app.storestock

import errorreport.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import asyncscope.AsyncScope
import app.webapi.continuation.fetchStockById
import app.webapi.continuation.fetchStockByMode
import app.webapi.continuation.fetchStockDescription
import app.webapi.continuation.fetchStoreStock
import com.torlanix.storestock.result.StoreStockQueryResultFragment

internal suspend fun CoroutineScope.fetchStoreStockResult(
    viewModel: StoreStockQueryResultViewModel,
    shouldReportErrors: Boolean,
    skuId: Long,
    mode: Int,
    storeId: Int?,
) {
    try {
        try {
            val launchedJobs = AsyncScope.collectedAsync(this@fetchStoreStockResult, Dispatchers.IO) {
                launch {
                    val descResponse = withContext(Dispatchers.IO) {
                        fetchStockDescription(viewModel.repo.configValue)
                    }
                    // A missing payload shows an empty text.
                    viewModel.queryTextState.value = descResponse.data?.content ?: ""
                }
                launch {
                    val response = withContext(Dispatchers.IO) {
                        // A non-null storeId takes precedence over mode.
                        when {
                            storeId != null -> fetchStockById(viewModel.repo.configValue, skuId, storeId)
                            // ALL_STORES selects the request that takes no mode
                            mode == StoreStockQueryResultFragment.ALL_STORES -> fetchStoreStock(viewModel.repo.configValue, skuId)
                            else -> fetchStockByMode(viewModel.repo.configValue, skuId, mode)
                        }
                    }
                    // A missing stock list becomes an empty list.
                    viewModel.stockItemsState.value = response.data?.stockList ?: emptyList()
                }
            }
            viewModel.processesWithFail(launchedJobs)
        } catch (exception: Throwable) {
            if (shouldReportErrors) {
                ErrorReporter.report(exception)
            }
        }
    } finally {
        // The finally block clears the loading flag after success, after a caught failure and on
        // any other exit.
        viewModel.isLoadingState.value = false
    }
}
