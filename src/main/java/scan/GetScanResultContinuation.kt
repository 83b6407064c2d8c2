/*
 * Looks up a barcode's scan result for the configured brand, runs the network call on the IO
 * dispatcher and writes the outcome into the view model's Compose state. A thrown error sets
 * hasError and is passed to ErrorReporter only when reportError is true. A successful response
 * clears isLoading and publishes any data it carries.
 */
package scan

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.scan.poya.ScanResultResponse
import crashreport.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webapi.continuation.getPoyaScanResultSuspend

suspend fun GetScanResultContinuation(
    reportError: Boolean,
    viewModel: ScanResultViewModel,
    barcode: String,
) {
    try {
        val brandId = AppConfig.getBrandId()
        val result: ScanResultResponse = withContext(Dispatchers.IO) {
            getPoyaScanResultSuspend(brandId, barcode)
        }
        // Any other return code sets hasError and returns with isLoading still true.
        if (result.returnCode != "API0001") {
            viewModel.hasError.value = true
            return
        }
        val dataObj = result.data
        // A successful response without data turns the loading state off rather than flagging an
        // error.
        if (dataObj == null) {
            viewModel.isLoading.value = false
            return
        }
        viewModel.isLoading.value = false
        viewModel.scanResult.value = dataObj
    } catch (err: Throwable) {
        if (reportError) {
            ErrorReporter.report(err)
        }
        viewModel.hasError.value = true
    } finally {
        // Runs on every path, early returns and exceptions included, so isProcessing never stays
        // true.
        viewModel.isProcessing.value = false
    }
}
